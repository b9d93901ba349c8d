/*
 * Lets EventHandler3 listeners be added and removed.
 */
package unnamed;

public interface Observer {

    void addListener(EventHandler3 listener);

    void removeListener(EventHandler3 listener);

}
