/*
 * Contract for a readable and writable value that notifies ValueChangeListeners.
 */
package unnamed;

public interface ValueProvider {

    void addListener( ValueChangeListener listener );

    void removeListener( ValueChangeListener listener );

    Object getValue();

    void setValue( Object value );
}
