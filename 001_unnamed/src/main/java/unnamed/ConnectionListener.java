/*
 * Callbacks for a message, a response, and start, stop and reset.
 */
package unnamed;

public interface ConnectionListener {

    void onMessage(ActionVisitor data);

    void onResponse(ModelSet data);

    void onStart();

    void onStop();

    void onReset();
}
