/*
 * Callback interface that receives each StateChange through onStateChanged.
 */
package unnamed;

public interface StateListener {
   void onStateChanged(StateChange change);
}
