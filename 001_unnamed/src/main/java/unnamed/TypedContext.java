/*
 * Adds no members; it is an Address under another type name.
 */
package unnamed;

public interface TypedContext
    extends Address
{
}
