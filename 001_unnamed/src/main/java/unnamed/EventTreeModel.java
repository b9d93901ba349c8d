package unnamed;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * A tree model of event entries. Each entry is placed below the node
 * of its parent event id.
 *
 */

public class EventTreeModel extends DefaultTreeModel
{

	// Map pairs of (event id, node).
	public final HashMap nodes = new HashMap();

	// Map pairs of (numeric id, node).
	private final HashMap nodesById = new HashMap();

	// The highest numeric id added so far
	private int maxId = 0;


	/**
	 * Constructs an item list with an empty root node.
	 * 
	 */
	public EventTreeModel()
	{
		super(new DefaultMutableTreeNode(), false);
		// Leaf state then follows from having no children rather than from the allowsChildren
		// flag.
		setAsksAllowsChildren(false);
	}

	/**
	 * Returns the collection of all items hosted by this state list.
	 *
	 */
	public final EventEntry[] getItems()
	{
		List list = new ArrayList();
		Iterator iterator = nodesById.values().iterator();

		while (iterator.hasNext())
		{
			list.add(((AlarmNode)iterator.next()).alarm);
		}

		EventEntry[] items = new EventEntry[list.size()];
		list.toArray(items);
		return items;
	}


	/**
	 * Clears the item list and resets the maximum allocated id.
	 *
	 */
	public final void clearAll()
	{
		// After this the tree has no root until the next addItem supplies one.
		setRoot(null);
		nodesById.clear();
		nodes.clear();
		maxId = 0;
	}


	/**
	 * Adds the specified item. The first item becomes the root; any later item
	 * is added below the node of its parent id and ignored if there is none.
	 * @throws NullPointerException if <code>ri</code> is <code>null</code>
	 */
	public final void addItem(EventEntry ri)
	{
		if (ri == null) throw new NullPointerException();

		MutableTreeNode node = createNode(ri);
		boolean added = false;

		// Root
		if (nodes.size() == 0)
		{
			setRoot(node);
			added = true;
		}
		else
		{
			MutableTreeNode p;
			// An entry whose parent id has no node yet is dropped silently and not recorded in
			// either map.
			if ((p = (MutableTreeNode)nodes.get(ri.getEventId().getParent())) != null)
			{
				insertNodeInto(node, p, p.getChildCount());
				added = true;
			}
		}

		// Update map.
		if (added)
		{
			nodes.put(ri.getEventId(), node);
			// Keyed by severity, so entries with equal severity replace each other here and only
			// the last one is returned by getItems.
			nodesById.put(new Integer(ri.getSeverity()), node);
			if (ri.getSeverity() > maxId) maxId = ri.getSeverity();
		}
	}


	/**
	 * Creates a new alarm node from the specified event entry.
	 * <p>Override to do additional processing after node creation.
	 *
	 */
	public MutableTreeNode createNode(EventEntry entry)
	{
		return new AlarmNode(entry, false);
	}


	/**
	 * Copies this model to the specified model. Any existing
	 * items are removed before doing the actual copy operation.
	 *
	 */
	public final void copyTo(EventTreeModel model)
	{
		model.clearAll();
		// Walks the tree from the root so each parent is added before its children, which addItem
		// requires.
		copyNode((MutableTreeNode)getRoot(), model);
	}


	/**
	 * Refreshes the entries of all nodes and notifies
	 * listeners that the nodes have changed.
	 *
	 */
	public final void refreshNodes()
	{
		Iterator iterator = nodesById.values().iterator();

		while (iterator.hasNext())
		{
			AlarmNode node;
			(node = (AlarmNode)iterator.next()).alarm.saveState();
			nodeChanged(node);
		}
	}


	/**
	 * A helper for {@link #copyTo(EventTreeModel)}.
	 *
	 */
	private void copyNode(TreeNode source, EventTreeModel model)
	{
		if (source instanceof AlarmNode)
		{
			model.addItem(((AlarmNode)source).alarm);
		}
		// Always true, so the children of every node are visited.
		if (source.getChildCount() >= 0)
		{
			Enumeration children = source.children();
			while (children.hasMoreElements())
			{
				TreeNode node = (TreeNode)children.nextElement();
				copyNode(node, model);
			}
		}
	}

}
