/*
 * Declares two callbacks: one taking a Transaction, one taking an argument array.
 */
package unnamed;

public interface EventHandler {
    public void handleEvent(Transaction tx);

    public void handleArgs(Object[] args);
}
