package unnamed;

/**
 * A value with get and set access plus change listeners.
 */
public interface ValueProvider {

    void addListener( PzListener listener );

    void removeListener( PzListener listener );

    Object getValue();

    void setValue( Object value );
}
