/*
 * Joins Describable2 and DataElement into one type and adds no members.
 */
package unnamed;

public interface Configurable2
	extends	Describable2,
				DataElement
{
}
