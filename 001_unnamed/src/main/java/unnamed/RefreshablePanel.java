package unnamed;

/**
 * Base of the event catalogs: each subclass fills the event table it is given with the events of
 * one module type when it is built, and is then kept by that table.
 */
public abstract class RefreshablePanel {
    public final String name;

    protected RefreshablePanel(String name) {
        this.name = name;
    }

    /**
     * The name is what a list or combo box shows for this catalog.
     */
    public String toString() {
        return name;
    }
}
