/*
 * Joins Describable2 and TitledComponent into one type and adds no members of its own.
 */
package unnamed;

public interface CompositeResult
    extends Describable2, TitledComponent
{
}
