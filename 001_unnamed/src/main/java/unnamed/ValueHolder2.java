/*
 * Marker interface extending ItemCollection that declares no members of its own.
 */
package unnamed;

public interface ValueHolder2 extends ItemCollection {

}
