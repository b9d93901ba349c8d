/*
 * Tree cell renderer for circuits. Circuit groups get an HTML label built with one shared
 * HtmlBuilder, single circuits get their quoted name, and ports get their text with the
 * unallocated icon. Allocated groups and circuits whose check returns items are drawn in red with
 * the incorrect icon, and a tooltip describes those items. describe builds a plain-text accessible
 * description for the same kinds of node.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class CircuitTreeRenderer extends DefaultTreeCellRenderer
{

	/**
	 * One builder is reused for every cell, so each group render path must call clear first, or
	 * text from the previous cell would remain.
	 */
	private final HtmlBuilder htmlBuilder = new HtmlBuilder();
	private final Icon allocatedIcon = IconLoader.getIcon(this, "allocatedCircuit.gif");
	private final Icon unallocatedIcon;
	private final Icon incorrectIcon = IconLoader.getIcon(this, "incorrectAllocatedCircuit.gif");
	private final Icon passThroughIcon;
	private final Icon dropInsertIcon;
	
	public CircuitTreeRenderer()
	{
		unallocatedIcon = IconLoader.getIcon(this, "unallocatedCircuit.gif");
		passThroughIcon = IconLoader.getIcon(this, "ringPassThroughCircuit.gif");
		dropInsertIcon = IconLoader.getIcon(this, "ringDropInsertCircuit.gif");
	}


	@Override
	public Component getTreeCellRendererComponent(final JTree tree, final Object objectPlaced, final boolean requireSelection,
	    final boolean defaultData, final boolean leafArrest, final int layerProcessed, final boolean withMedia)
	{
		// The superclass call sets the default text, icon and colours, including the foreground
		// for the selection state, so a red foreground set below does not carry over to the next
		// cell.
		super.getTreeCellRendererComponent(tree, objectPlaced, requireSelection, defaultData, leafArrest, layerProcessed, withMedia);

		// Nodes of any other type keep the superclass rendering.
		if ((objectPlaced instanceof CircuitGroup))
		{
			renderCircuitGroup(objectPlaced);
		}
		else if ((objectPlaced instanceof StatusTreeNode))
		{
			renderCircuit(objectPlaced);
		}
		else if ((objectPlaced instanceof TreeEntryNode))
		{
			renderPort(objectPlaced);
		}

		// describe tests for UnallocatedPort rather than TreeEntryNode, and returns an empty
		// string for a node that matches none of its types.
		getAccessibleContext().setAccessibleDescription(describe(objectPlaced));
		
		return this;
	}


	private void renderCircuitGroup(final Object objectPlaced)
	{
		final CircuitGroup entry = (CircuitGroup) objectPlaced;

		if (!entry.isUnallocated())
		{
			// Allocated groups render as a one-row table holding the count, the group text
			// followed by "to", the target location's icon and the end label.
			final Connectable2 target = entry.getConnectable();

			htmlBuilder.clear();
			htmlBuilder.beginBody();
			htmlBuilder.beginDefaultTable();

			final String bandwidthText = formatCount(entry);
			final String unitText = describeGroup(entry);		
			// The location icon is cast to ImageIcon, so it must be one to be passed to
			// HtmlBuilder.iconImage.
			final ImageIcon tickImage = (ImageIcon)target.getLocation().getIcon();
			final String endText = target.getEndLabel();
						
			htmlBuilder
				.addRow(new String[] {
							HtmlBuilder.cell(bandwidthText),
							HtmlBuilder.cell(unitText + "&nbsp;to&nbsp;"),
							HtmlBuilder.cell(HtmlBuilder.iconImage(tickImage)),
							HtmlBuilder.cell("&nbsp;" + endText) });
			
			htmlBuilder.endTable();
			htmlBuilder.endBody();

			
			final ItemSet itemsToRemove;
			// A non-empty set from findItems marks the group as incorrect, and that set's
			// description becomes the tooltip.
			if (!(itemsToRemove = entry.findItems(entry)).isEmpty())
			{
				this.setIcon(incorrectIcon);
				this.setForeground(Color.RED);
				this.setToolTipText(itemsToRemove.describe());
			}
			else
			{
				this.setGroupIcon(entry);
				this.setToolTipText("Allocated circuits");
			}
			
			final String html = htmlBuilder.getHtml();
			this.setText(html);
		}
		else
		{
			// Unallocated groups use a paragraph of font text instead of a table, and are not
			// checked with findItems.
			htmlBuilder.clear();
			htmlBuilder.beginBody();

			final String bandwidthText = formatCount(entry);
			final String unitText = describeGroup(entry);
			
			htmlBuilder.addCells(new String[] {
			          HtmlBuilder.beginParagraph(), 
			          HtmlBuilder.fontText(bandwidthText, false, false, 3),
			          HtmlBuilder.fontText(unitText, false, false, 3), 
			          HtmlBuilder.endParagraph() });
			
			htmlBuilder.endBody();
			this.setText(htmlBuilder.getHtml());
			this.setGroupIcon(entry);
			this.setToolTipText("Unallocated circuits");
		}
	}


	private void renderCircuit(final Object objectPlaced)
	{
		final StatusTreeNode circuit = (StatusTreeNode) objectPlaced;
		// The name is wrapped in single quotes; for example, the name Foo shows as 'Foo'.
		this.setText("'" + circuit.getName() + "'");
		
		final ItemSet itemsToRemove;
		if (!(itemsToRemove = circuit.map(circuit)).isEmpty())
		{
			this.setIcon(incorrectIcon);
			this.setForeground(Color.RED);
			this.setToolTipText(itemsToRemove.describe());
		}
		else
		{
			this.setIcon(allocatedIcon);
			// The tooltip depends on isExpanded: expanded circuits say they can be edited, and all
			// others say they are not editable.
			this.setToolTipText(circuit.isExpanded() ? "Click or F2 to edit" : "Not editable");
		}
	}


	private void renderPort(final Object objectPlaced)
	{
		final TreeEntryNode circuit = (TreeEntryNode) objectPlaced;
		this.setText(circuit.toString());
		this.setIcon(unallocatedIcon);
		this.setToolTipText(circuit.getLabel());
	}


	private static String formatCount(final CircuitGroup group)
	{
		final int count = group.getCount();
		// The assertion rejects negative counts only when assertions are enabled.
		assert count >= 0;
		// Counts below 10 get two extra leading spaces so that columns line up. For example, 7
		// becomes "&nbsp;&nbsp;7&nbsp;" and 12 becomes "12&nbsp;".
		return count < 10 ? "&nbsp;&nbsp;"+count+"&nbsp;" : count+"&nbsp;";
	}

	/**
	 * Returns an empty string for null or for any type that none of the branches matches, because
	 * instanceof is false for both.
	 */
	public static String describe(final Object selection)
	{
		String result = "";
		
		if ((selection instanceof CircuitGroup))
		{
			CircuitGroup entry = (CircuitGroup) selection;

			if (!entry.isUnallocated())
			{
				Connectable2 target = entry.getConnectable();
				result = "Allocated circuits: " + target.getEndLabel();
			}
			else
			{
				result = "Unallocated circuits";
			}
		}
		else if ((selection instanceof StatusTreeNode))
		{
			StatusTreeNode node = (StatusTreeNode) selection;
			result = "Allocated circuit: " + node.getName();
		}
		else if ((selection instanceof UnallocatedPort))
		{
			final UnallocatedPort port = (UnallocatedPort) selection;
			// Uses the port id's number; for example, number 4 gives "Unallocated circuit: Port
			// 4".
			result = "Unallocated circuit: Port " + port.id.number;
		}
		return result;
	}


	/**
	 * Covers four cases: an unallocated ring gives the pass-through text, an unallocated non-ring
	 * gives the unallocated text, an allocated ring gives the drop-and-insert text, and an
	 * allocated non-ring gives the target's bandwidth followed by " circuits".
	 */
	private static String describeGroup(final CircuitGroup group)
	{
		String bandwidth;
		if (group.isUnallocated())
		{
			bandwidth = group.isRing() ? "pass through ring circuits" : "circuits unallocated";
		}
		else
		{
			if (group.isRing())
			{
				bandwidth = "drop and insert ring circuits";				
			}
			else
			{
				Connectable2 target = group.getConnectable();
				bandwidth = target.getBandwidth() + " circuits";
			}
		}
		return bandwidth;
	}

	/**
	 * Uses the same two-by-two choice as describeGroup: pass-through or unallocated icon for
	 * unallocated groups, and drop-insert or allocated icon for allocated groups, depending on
	 * isRing.
	 */
	private void setGroupIcon(final CircuitGroup entry)
	{
		this.setIcon(entry.isUnallocated() ? (entry.isRing() ? passThroughIcon : unallocatedIcon)
			: (entry.isRing() ? dropInsertIcon : allocatedIcon));
	}
}
