package unnamed;

/**
 * Bi-directional binding between a UI component and a value.
 * Implementing classes listen for changes in both directions while bound.
 */
public interface Binding {

    /**
     * Causes the binding to connect the UI component to the value container.
     */
    public abstract void bind();

    /**
     * Causes the binding to disconnect the UI component from the value container.
     */
    public abstract void unbind();

}
