/*
 * Callback that receives a transaction together with a labeled item.
 */
package unnamed;

public interface Handler {

   void handle(Transaction transaction, Labeled labeled);
}
