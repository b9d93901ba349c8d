/*
 * Extends Describable2 under a separate type, adding no members.
 */
package unnamed;

public interface ObjectHandler extends Describable2 {
}
