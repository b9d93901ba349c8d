/*
 * Subtype of Describable2 that adds no members of its own.
 */
package unnamed;

public interface Labeled2
    extends Describable2
{
}
