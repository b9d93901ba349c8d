/*
 * Accepts handlers, filters and observers, lets observers be removed, and reports the current
 * state.
 */
package unnamed;

public interface Registrar
{

    void addHandler(RetryListener handler);

    void addFilter(TextBuffer filter);

    void addObserver(DataElement observer);

    void removeObserver(DataElement observer);
    
    Status getState();

}
