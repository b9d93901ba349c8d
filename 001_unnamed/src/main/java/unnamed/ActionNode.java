/*
 * Marker interface extending Describable2 that declares no members of its own.
 */
package unnamed;

public interface ActionNode extends Describable2 {

}
