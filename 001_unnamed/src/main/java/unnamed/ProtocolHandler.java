/*
 * Interface for handlers that are bound to a Transaction, configured with arguments, invoked with
 * a MultiPartValue to produce another one, and reset.
 */
package unnamed;

public interface ProtocolHandler {

    public abstract void bind(Transaction transaction, MultiPartValue multiparttransactioncallback1);

    public abstract void unbind(Transaction transaction);

    public abstract void setArguments(Object aobj[]);

    public abstract MultiPartValue invoke(MultiPartValue multiparttransactioncallback1, Object aobj[]);

    public abstract void reset();
}
