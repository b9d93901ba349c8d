/*
 * Builds a Swing view of a device hierarchy. It walks the devices from the given roots, collects
 * the nodes worth showing, then turns each one into a clickable component placed in a TreeLayout.
 * Each device's handler fills a NodeItem through its visitor methods. Nodes that pass
 * isSelectedNode, plus an extra node per RacOduConnection, are kept in order in the exporters
 * list. createComponent then builds the components and registers an ItemStyler per component with
 * the SelectionModel under the node's device and every ancestor. When the options are extended, a
 * header shows the IDU icon coloured by the node with the highest effective severity.
 */
package unnamed;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class ExportTree {
	private final Dispatchable context;
	private final Category options;
	private final SelectionModel registry;
	/**
	 * Nodes in visit order, which is also the order in which createComponent adds them to the
	 * layout.
	 */
	private List exporters;
	private MouseClickHandler treeModel;
	private static final Cursor handCursor;

	public ExportTree(final Dispatchable context, final Category options, final SelectionModel registry,
			final RemoteLaunchMenu menu) {
		this.exporters = new ArrayList();
		// This popup handler is replaced in buildModel before the constructor returns, by one that
		// carries the given launch menu.
		this.treeModel = new MouseClickHandler(new PopupMenuBuilder(PopupMenuBuilder.DEFAULT));
		this.context = context;
		this.options = options;
		this.registry = registry;
		this.buildModel(menu);
	}

	private void buildModel(final RemoteLaunchMenu menu) {
		final PopupMenuBuilder builder = new PopupMenuBuilder(PopupMenuBuilder.DEFAULT);
		builder.addMenu(menu);
		this.treeModel = new MouseClickHandler(builder);
	}

	public final void addRoots(final Device[] roots) {
		// Roots are taken in array order, and addNode recurses into each root, so the result is a
		// depth-first pre-order of the whole hierarchy.
		final LinkedList list = new LinkedList(Arrays.asList(roots));
		while (!list.isEmpty()) {
			this.addNode((Device) list.removeFirst());
		}
	}

	private void addNode(final Device device) {
		final DetailsHandler handler = this.context.dispatch(device);
		final NodeItem node = new NodeItem(device);
		// isSelectedNode reads the level, so the handler is expected to set the node's type
		// through visitType.
		handler.handle(node);
		if (node.isSelectedNode()) {
			this.exporters.add(node);
		}
		// an ODU connection gets an extra ODU node and its children are not visited
		if (device instanceof RacOduConnection) {
			final RacOduConnection connection = (RacOduConnection) device;
			// The extra node is filled by the same handler, then forced to level ODU with its
			// location set to the second entry of the connection's children. That entry must
			// exist, and this node is added even if the first node was not.
			final NodeItem oduNode = new NodeItem(device);
			handler.handle(oduNode);
			oduNode.level = ComponentType.ODU;
			oduNode.kind = connection.getChildren()[1];
			this.exporters.add(oduNode);
		} else {
			final Iterator iterator = node.getChildren().iterator();
			while (iterator.hasNext()) {
				final Device child = (Device) iterator.next();
				this.addNode(child);
			}
		}
	}

	public final JComponent createComponent() {
		final TreeLayout layout = new TreeLayout(this.options);
		for (int i = 0; i < this.exporters.size(); ++i) {
			final NodeItem node = (NodeItem) this.exporters.get(i);
			final JComponent component = node.buildComponent();
			final Device source = node.source;
			ComponentHelper.addListener(component, new RowMouseHandler(this.registry,
					source));
			ComponentHelper.setTooltip(component, "Right click for menu");
			final ItemStyler styler = new ItemStyler(component, node
					.hasFlag(), node.level, layout);
			this.registry.addItem(source, styler);
			component.invalidate();
			layout.add(node.kind, node.level, component);
			this.registerStyles(node, styler);
		}
		if (this.options.isExtended()) {
			layout.add(this.createHeader());
		}
		return layout.build();
	}

	private void registerStyles(final NodeItem node, final ItemStyler styler) {
		Device parent;
		// This climbs getParentDevice until null, so selecting any ancestor reaches this node's
		// styler too.
		for (Device device = node.source; (parent = device.getParentDevice()) != null; device = parent) {
			this.registry.addItem(parent, styler);
		}
	}

	private JComponent createHeader() {
		final NodeItem primary = this.findPrimary();
		final JPanel panel = new JPanel(new FormLayout());
		panel.setOpaque(false);
		final Icon icon = ComponentType.IDU.getIcon();
		final JLabel label = new JLabel(icon);
		label.setOpaque(true);
		// findPrimary must have found a selected node here, because its style and source are read
		// directly.
		label.setBackground(primary.getEffectiveStyle().color);
		label.setPreferredSize(new Dimension(30, 30));
		panel.add(label, new GridConstraints(0, 0, 1, 1, 0.0, 0.0, 18,
				0, new Insets(1, 1, 1, 1), 4, 4));
		final JLabel label2 = new JLabel("IDU");
		label2.setFont(PaletteManager.getPlainFont());
		panel.add(label2, new GridConstraints(1, 0, 1, 1, 1.0, 0.0, 18, 0, new Insets(0,
				2, 0, 0), 0, 0));
		panel.setCursor(ExportTree.handCursor);
		panel.addMouseListener(new MouseActionAdapter(primary.source, this.treeModel));
		return panel;
	}

	// selected node with the highest effective severity
	private NodeItem findPrimary() {
		NodeItem primary = null;
		final Iterator<NodeItem> iterator = this.exporters.iterator();
		while (iterator.hasNext()) {
			final NodeItem candidate = iterator.next();
			if (candidate.isSelectedNode()) {
				if (primary != null) {
					// A candidate replaces the current one only if its severity compares strictly
					// greater, so on a tie the earliest node in visit order is kept. If no node is
					// selected, the result is null.
					if (primary.getEffectiveStyle().compareTo(candidate.getEffectiveStyle()) >= 0) {
						continue;
					}
				}
				primary = candidate;
			}
		}
		return primary;
	}

	public static Cursor getCursor() {
		return ExportTree.handCursor;
	}

	public static MouseClickHandler getTreeModel(final ExportTree tree) {
		return tree.treeModel;
	}

	static {
		// The value 12 is the AWT hand cursor constant, used for every clickable panel.
		handCursor = Cursor.getPredefinedCursor(12);
	}

	/**
	 * Visitor target filled by a device's handler. The label, type, location, children and flags
	 * it collects drive both whether the node is kept and how its panel looks.
	 */
	private final class NodeItem implements LogicalComponentVisitor, HelpFrame {
		private Device[] children;
		private String label;
		public ComponentType level;
		private Severity style;
		public Address2 kind;
		public Device source;
		private JPanel panel;
		private boolean flagA;
		private boolean flagB;

		public NodeItem(final Device source) {
			this.style = Severity.DEFAULT;
			this.source = source;
		}

		@Override
		public final String toString() {
			return "MyExporter[" + this.label + "]";
		}

		public final void visitChildren(final Device[] children) {
			this.children = children;
		}

		public final void visitFlag(final boolean b) {
			this.flagB = b;
		}

		public final void setEnabled(final boolean a) {
			this.flagA = a;
		}

		public final void visitTitle(final String label) {
			this.label = label;
		}

		public final void visitType(final ComponentType level) {
			this.level = level;
		}

		public final void visitLocation(final Address2 kind) {
			this.kind = kind;
		}

		public final void setItems(final IconType[] array) {
		}

		public final void setLevel(final Severity style) {
			Preconditions.notNull(style);
			this.style = style;
		}

		public final boolean isSelectedNode() {
			// A node is kept only when its type is a main component and a location has been set.
			return this.level.isMainComponent() && this.kind != null;
		}

		public final JComponent buildComponent() {
			// The panel is built once and cached, so later changes to the style or label do not
			// show up in it.
			if (this.panel == null) {
				final JPanel buildLevelPanel = this.buildLevelPanel();
				final JLabel label = new JLabel(this.label);
				label.setFont(PaletteManager.getSmallFont());
				this.panel = new JPanel(new FormLayout());
				// For fan types the label goes at grid position (0,1), for other types at (1,0),
				// and an ODU node gets no text label at all.
				if (this.level == ComponentType.FAN || this.level == ComponentType.FAN_2U) {
					this.panel.add(buildLevelPanel, new GridConstraints(0, 0, 1, 1, 0.0, 0.0, 10, 0, new Insets(1, 0, 0, 0), 0, 0));
					this.panel.add(label, new GridConstraints(0, 1, 1, 1, 0.0, 0.0, 18,
							0, new Insets(0, 0, 0, 0), 0, 0));
				} else {
					this.panel.add(buildLevelPanel, new GridConstraints(0, 0, 1, 1, 0.0, 0.0, 10, 1, new Insets(0, 0, 0, 0), 0, 0));
					if (this.level != ComponentType.ODU) {
						this.panel.add(label, new GridConstraints(1, 0, 1, 1, 1.0, 0.0, 17,
								0, new Insets(0, 2, 0, 0), 0, 0));
					}
				}
				this.panel.setCursor(ExportTree.getCursor());
				ComponentHelper.addListener(this.panel, new MouseActionAdapter(this.source, ExportTree.getTreeModel(ExportTree.this)));
			}
			return this.panel;
		}

		private JPanel buildLevelPanel() {
			final Severity effectiveStyle = this.getEffectiveStyle();
			final JLabel label = new JLabel(this.level.getIcon());
			label.setToolTipText(effectiveStyle.getDescription());
			final JPanel panel = new JPanel(new FormLayout());
			panel.setBackground(effectiveStyle.color);
			panel.setToolTipText(effectiveStyle.getDescription());
			panel.add(label, new GridConstraints(0, 0, 1, 1, 0.0, 0.0, 18, 0,
					new Insets(0, 0, 0, 0), 0, 0));
			return panel;
		}

		public final Collection getChildren() {
			if (this.children == null) {
				return new ArrayList();
			}
			return Arrays.asList(this.children);
		}

		public final Severity getEffectiveStyle() {
			// A node with either flag set always shows the default severity, whatever level its
			// handler set.
			if (this.hasFlag()) {
				return Severity.DEFAULT;
			}
			return this.style;
		}

		private boolean hasFlag() {
			return this.flagA || this.flagB;
		}
	}
}
