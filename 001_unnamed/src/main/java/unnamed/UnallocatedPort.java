/*
 * A tree node for a port id that always reports itself unallocated, under a fixed label.
 */
package unnamed;

public final class UnallocatedPort extends TreeEntryNode
{
	public UnallocatedPort(PortId id)
	{
		super(id);
	}

	public final boolean isUnallocated()
	{
		return true;
	}

	public final String getLabel() {
		return "Unallocated Port";
	}
}
