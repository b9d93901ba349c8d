/*
 * Callback contract for command transactions, reply arguments, and closing.
 */
package unnamed;

public interface MessageHandler
{

    public abstract void handleCommand(Transaction transaction);

    public abstract void handleReply(Object args[]);

    public abstract void close();
}
