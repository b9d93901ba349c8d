/*
 * Declares a lookup of a tree node by name and component type.
 */
package unnamed;

public interface ComponentLocator
{
    public RingNode findComponent( String name, ComponentType type );
}
