/*
 * Backs a seven-column Swing table of the connectable units for one channel type and answers
 * selection, connection and port queries about them. The RowModel reads and writes cells through
 * UnitTableCallbacks into getValueAt and setValueAt, which index into the units array by row.
 * Data-source events rebuild that array, status events repaint rows, and detail events notify
 * listeners. Ring units take their size from a per-node port-count model that onFetchComplete
 * fetches, so findStatus relies on that fetch having run.
 */
package unnamed;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

public class UnitTableModel extends ModelLoadingPanel implements TableView, ColumnInfoSource, PropertyEventListener {
	/**
	 * Receives its callbacks before the constructor body runs, so units is still null at that
	 * point.
	 */
	private final RowModel table = TableBuilder.build(new UnitTableCallbacks(this));
	private final LogicalComponentModel unitSource;
	private final CounterSource dataSource;
	private final Store statusSource;
	private final ConnectionManager3 unitDetails;
	private final ChannelType mode;
	/**
	 * Units in row order. It is null until the first reload, and the methods that read
	 * units.length need that reload to have run.
	 */
	private Connectable2[] units;
	/**
	 * Columns are added once, on the first start.
	 */
	private boolean columnsInitialized = false;
	private static final IconType[] emptyValues = new IconType[0];
	private final ListSelectionListener selectionListener = new SelectionHandler(this);
	/**
	 * Key of the ring status model that holds each ring node's port count.
	 */
	private static final ModelIdentifier stateKey = new ModelIdentifier(ConfigKeys.RING_STATUS, ProtectionLevel.PROTECTION);
	private static final ModelIdentifier[] portKeys = { new ModelIdentifier(ConfigKeys.TRIBUTARY_PORT, ProtectionLevel.LOCAL_ONLY),
		new ModelIdentifier(ConfigKeys.LINK_INFO, ProtectionLevel.LOCAL_ONLY) };
	private final BusCircuitTypeHolder columnProvider;
	private final UnknownCircuitConnectable placeholderUnit;

	public UnitTableModel(LogicalComponentModel unitSource, CounterSource dataSource, Store statusSource, ItemContainer itemContainer, ConnectionManager3 unitDetails, BusCircuitTypeHolder columnProvider, ComponentModelManager componentModelManager, ChannelType mode, ModuleContext moduleContext) {
		super(moduleContext, unitSource, componentModelManager, false);
		// Every collaborator except mode, componentModelManager and moduleContext must be
		// non-null.
		Preconditions.checkAllNotNull(new Object[] { unitSource, dataSource, statusSource, itemContainer, unitDetails, columnProvider });
		this.unitSource = unitSource;
		this.dataSource = dataSource;
		this.statusSource = statusSource;
		this.unitDetails = unitDetails;
		this.columnProvider = columnProvider;
		this.mode = mode;
		table.getSelectionModel().addListSelectionListener(selectionListener);
		// Mode 0 is ListSelectionModel.SINGLE_SELECTION, so at most one row is selected.
		table.getSelectionModel().setSelectionMode(0);
		addDependent(this.unitSource);
		addDependent(this.dataSource);
		addDependent(this.statusSource);
		addDependent(itemContainer);
		addDependent(this.unitDetails);
		addDependent(this.columnProvider);
		addLink((Describable2)this.unitSource);
		addLink((Describable2)this.dataSource);
		addLink(this.statusSource);
		addLink((Describable2)this.unitDetails);
		placeholderUnit = new UnknownCircuitConnectable(new TextValue("Unknown"), this.mode);
	}

	public final void onFetchComplete(TaskRunner runner) {
		// Fetches ring status models for both ring component types; findStatus later looks them up
		// per ring node.
		runner.runFiltered(new ModelIdentifier[] { stateKey }, ComponentType.RING);
		runner.runFiltered(new ModelIdentifier[] { stateKey }, ComponentType.RING_ALT);
		// The units are the ports of the modules, which each module reads. The circuit table keeps
		// them once read, so that its circuits keep their ends when the screen is left.
		Describable2[] ports = runner.runAll(portKeys).toArray();
		for(int i = 0; i < ports.length; i++)
			((DataElement)ports[i]).register(dataSource, null);
	}

	public final void onModelsLoaded() {
	}

	/**
	 * Finds the ring node keyed by the unit's locator label, then the status model fetched for
	 * that node. It applies to ring units only.
	 */
	private PortCountController findStatus(Connectable2 unit) {
		assert unit.getConnectionType() == ConnectionType.RING;
		RingNode node = unitSource.findByKey(unit.getLocator().getLabel());
		return (PortCountController)getFetchedData().findModelFor(stateKey, node);
	}

	public final TreeDataModel getState() {
		Connectable2 unit;
		if((unit = getSelectedUnit()) == null)
			return null;
		else
			return unitDetails.getOrCreate(unit);
	}

	public final GuardedTreeSelectionModel getSelectedInfo() {
		Connectable2 unit;
		if((unit = getSelectedUnit()) == null)
			return null;
		else
			return unitDetails.getState(unit);
	}

	/**
	 * Any selected row outside the array, including -1 for no selection, gives null.
	 */
	public final Connectable2 getSelectedUnit() {
		if(table.getSelectedRow() > units.length - 1 || table.getSelectedRow() < 0)
			return null;
		else
			return getUnitAt(table.getSelectedRow());
	}

	/**
	 * Compares with equals on the argument, so unit must be non-null. Every matching row is passed
	 * to selectRow.
	 */
	public final void selectUnit(Connectable2 unit) {
		for(int i = 0; i < units.length; i++)
			if(unit.equals(getUnitAt(i)))
				table.selectRow(i);

	}

	/**
	 * Returns a copy of the array, so callers cannot reorder the table's rows through it.
	 */
	public final Connectable2[] getUnits() {
		return (Connectable2[])units.clone();
	}

	public final TreeEntryNode[] getSelectedProperties() {
		return getPropertiesOf(getSelectedUnit());
	}

	public final TreeEntryNode[] getPropertiesOf(Connectable2 unit) {
		if(unit == null)
			return null;
		else
			return dataSource.getProperties(unit);
	}

	/**
	 * Checks each connection on the side that belongs to the selected unit. If its from-end label
	 * matches, fromIndex is compared; otherwise toIndex is. For example, slot 3 matches fromIndex
	 * 3 when the unit is the from-end.
	 */
	public final Connection findEntry(int slot) {
		Connection pds[] = dataSource.getConnections(getSelectedUnit());
		for(int i = 0; i < pds.length; i++)
			if(getSelectedUnit().getEndLabel().equals(pds[i].getFromPole().getEndLabel())) {
				if(pds[i].fromIndex == slot)
					return pds[i];
			} else
			if(pds[i].toIndex == slot)
				return pds[i];

		return null;
	}

	/**
	 * Point count minus existing connections; for example, 8 points with 3 connections gives 5.
	 */
	public final int getFreeCount(Connectable2 unit) {
		return unit.getPointCount() - dataSource.getConnections(unit).length;
	}

	public final void assignValue(Connectable2 unit, TreeEntryNode property) {
		dataSource.assignProperty(unit, unit.getConnectionType(), property.id.number);
	}

	public final void linkUnits(Connectable2 unitA, Connectable2 unitB) {
		Connection pds[] = dataSource.getConnections(unitA);
		dataSource.moveLinks(pds, unitA, unitB);
	}

	public final void linkUnitsAt(Connectable2 unitA, int slotA, Connectable2 unitB, int slotB) {
		dataSource.link(unitA, unitA.getConnectionType(), slotA, unitB, unitB.getConnectionType(), slotB);
	}

	public final void connectUnits(Connectable2 unitA, Connectable2 unitB, IntPair portMapping[]) {
		dataSource.connect(unitA, unitA.getConnectionType(), unitB, unitB.getConnectionType(), portMapping);
	}

	public final boolean isUnconnected(Connectable2 unit) {
		return dataSource.getConnections(unit).length == 0;
	}

	public final int getLevelCount() {
		return 1;
	}

	/**
	 * Reads the port count from the ring status model of the unit in that row.
	 */
	public final int getPriorityAt(int level) {
		return findStatus(getUnitAt(level)).getPortCount();
	}

	public final boolean isFiltered() {
		return dataSource.isFiltered(mode);
	}

	public final TransmissionRate[] getColumns() {
		return columnProvider.getCircuitTypes();
	}

	/**
	 * Rejects null arguments and unavailable ends. An end covering all ports is checked by whether
	 * the whole units can be linked; otherwise the check is per port, using both ends' numbers.
	 */
	public final boolean isValidChange(TreeEntryNode end, Connectable2 newUnit, TreeEntryNode source) {
		if(Preconditions.anyNull(end, newUnit, source))
			return false;
		if(!end.isAvailable())
			return false;
		if(end.id.isAllPorts())
			return dataSource.canLinkUnits(getSelectedUnit(), newUnit);
		else
			return dataSource.canLinkPorts(getSelectedUnit(), end.id.number, newUnit, source.id.number);
	}

	public final TableModel getTableModel() {
		return table.getTableModel();
	}

	public final ListSelectionModel getSelectionModel() {
		return table.getSelectionModel();
	}

	public final boolean isRowSelected(int row) {
		return table.isRowEditable(row);
	}

	public final Keyed getColumnInfo(int column) {
		return table.getRow(column);
	}

	/**
	 * Column indices follow addColumns: 0 location icon, 1 name, 2 end label, 3 size, 4 type
	 * suffix, 5 description, 6 problem icons. Any other column gives null.
	 */
	private Object getValueAt(int row, int column) {
		if(column == 6) {
			Connectable2 unit = getUnitAt(row);
			ItemSet items;
			// Any status entries for the unit show a single incompatible icon; none gives an empty
			// icon array.
			if((items = statusSource.lookup(unit)).isEmpty())
				return emptyValues;
			else
				return (new IconType[] {
					CircuitStatus.INCOMPATIBLE
				});
		}
		if(column == 3) {
			Connectable2 unit;
			// A ring unit's size is its connection count from the ring status model; other units
			// report their point count.
			if((unit = getUnitAt(row)).getConnectionType().equals(ConnectionType.RING))
				return new Integer(findStatus(unit).getConnectionCount());
			else
				return new Integer(getUnitAt(row).getPointCount());
		}
		if(column == 4)
			return getSuffix(row);
		if(column == 0)
			return(new IconType[] {
				getUnitAt(row).getLocation()
			});
		if(column == 2)
			return getUnitAt(row).getEndLabel();
		if(column == 1) {
			String name;
			// An empty node name is shown as "Unnamed".
			if((name = getUnitAt(row).getNodeName()).length() == 0)
				return "Unnamed";
			else
				return name;
		}
		if(column == 5)
			return getUnitAt(row).getDescription();
		else
			return null;
	}

	/**
	 * Auxiliary mode always shows " x NMS". Other modes show " x " followed by the unit's
	 * bandwidth name.
	 */
	private String getSuffix(int row) {
		if(mode == ChannelType.AUXILIARY)
			return " x NMS";
		else
			return (new StringBuffer()).append(" x ").append(getUnitAt(row).getBandwidth().name).toString();
	}

	/**
	 * Only the size of ring units is written, matching isCellEditable. A failure from the status
	 * model is printed to standard output rather than passed on, and writes to any other cell are
	 * ignored.
	 */
	private void setValueAt(Object val, int row, int column) {
		if(column == 3) {
			Connectable2 unit;
			if((unit = getUnitAt(row)).getConnectionType().equals(ConnectionType.RING)) {
				assert val instanceof Integer;
				Integer newList = (Integer)val;
				try {
					findStatus(unit).setPortCount(newList.intValue());
				}
				catch(Exception error) {
					error.printStackTrace(System.out);
				}
				return;
			}
		}
	}

	private boolean isCellEditable(int row, int column) {
		if(column == 3 && getUnitAt(row).getConnectionType().equals(ConnectionType.RING))
			return true;
		else
			return false;
	}

	// Rows without a unit fall back to a placeholder when assertions are off.
	private Connectable2 getUnitAt(int row) {
		try {
			return units[row];
		}
		catch(IndexOutOfBoundsException ex) {
			assert false;
			return placeholderUnit;
		}
	}

	/**
	 * Columns must exist before the superclass starts; the flag stops repeated starts from adding
	 * them again.
	 */
	public final void start() {
		if(!columnsInitialized) {
			addColumns();
			columnsInitialized = true;
		}
		super.start();
	}

	/**
	 * Data changes rebuild the unit list, status changes repaint rows, and detail changes only
	 * notify listeners.
	 */
	public final void onEvent(PropertyEvent event) {
		Object src;
		if((src = event.getSource()) == dataSource)
			reloadAndRefresh();
		else
		if(src == statusSource)
			onStatusChanged();
		else
		if(src == unitDetails)
			refreshSelection();
	}

	private void refreshSelection() {
		notifyChanged();
	}

	private void onStatusChanged() {
		table.refreshRows();
	}

	/**
	 * Rows are rebuilt only when the unit count changes. The selection listener is detached during
	 * the rebuild, so clearing rows does not fire refreshes. The old row index is then reselected,
	 * falling back to row 0: with row 4 selected and the list shrunk to 3 units, row 0 is
	 * selected.
	 */
	private void reloadUnits() {
		Connectable2 newList[] = dataSource.getUnits(mode);
		int selected = table.getSelectedRow();
		if(units == null || units.length != newList.length) {
			table.getSelectionModel().removeListSelectionListener(selectionListener);
			table.clearAll();
			for(int i = 0; i < newList.length; i++)
				table.addRow(new Object[7]);

			table.getSelectionModel().addListSelectionListener(selectionListener);
			table.refreshRows();
		}
		// The array is replaced even when its length is unchanged, so existing rows show the new
		// units at the same indices.
		units = newList;
		selectRowSafely(selected);
		notifyChanged();
	}

	private void selectRowSafely(int row) {
		if(row != -1 && row < table.getTableModel().getRowCount())
			table.selectRow(row);
		else
			table.selectRow(0);
	}

	private void reloadAndRefresh() {
		reloadUnits();
		notifyChanged();
	}

	/**
	 * Column order must match the indices used in getValueAt. The two icon columns are sized from
	 * their icons' width and height.
	 */
	private void addColumns() {
		table.addEntry("Type", false, new SizeKey(new java.awt.Dimension(ComponentType.DAC.getIcon().getIconWidth(), ComponentType.DAC.getIcon().getIconHeight()), 1));
		table.addEntry("Name", false, null);
		table.addEntry("ID", false, null);
		table.addEntry("Size", true, null);
		table.addEntry("Type", false, null);
		table.addEntry("Description", false, null);
		table.addEntry("Problems", false, new SizeKey(new java.awt.Dimension(CircuitStatus.INCOMPATIBLE.getIcon().getIconWidth(), CircuitStatus.INCOMPATIBLE.getIcon().getIconHeight()), 1));
	}

	private void onRefresh() {
		notifyChanged();
	}

	/**
	 * Cell-access adapter for the RowModel; it forwards to the owning model's private methods.
	 */
	public static final class UnitTableCallbacks
	implements GridCellAccess {
		private final UnitTableModel model;

		public Object valueAt(int row, int column) {
			return model.getValueAt(row, column);
		}

		public void setValueAt(Object val, int row, int column) {
			model.setValueAt(val, row, column);
		}

		public boolean isCellEditable(int row, int column) {
			return model.isCellEditable(row, column);
		}

		private UnitTableCallbacks(UnitTableModel model) {
			this.model = model;
		}
	}


	/**
	 * Every selection change notifies listeners through onRefresh.
	 */
	public static final class SelectionHandler
	implements ListSelectionListener {
		private final UnitTableModel model;

		public void valueChanged(ListSelectionEvent listselectionevent) {
			model.onRefresh();
		}

		private SelectionHandler(UnitTableModel model) {
			this.model = model;
		}
	}

}
