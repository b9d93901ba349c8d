/*
 * Binds a route table to the route monitor. Each row shows a route's destination, mask, interface
 * and next hop, plus a fifth read-only "Ok" column that reports whether the row passes validation.
 * Cell reads and writes go straight to the monitor, while the row model holds only placeholder
 * rows that are rebuilt when the monitor's route count changes. Cut, copy and paste share a
 * one-route clipboard. start builds the columns and selects the first row, and the controller
 * reports itself selectable from then until onStop.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

public final class RouteTableController extends BaseModelController implements ProtectionItem2, ColumnInfoSource {
	private final RouteMonitor model;

	private boolean started = false;

	/**
	 * The row model delegates every cell access back to this controller, so its own cells never
	 * hold route data.
	 */
	private RowModel tableModel = TableBuilder.build(new GridCellAccess() {
		public final Object valueAt(int row, int column) {
			return RouteTableController.this.getCellValue(row, column);
		}

		public final void setValueAt(Object o, int row, int column) {
			RouteTableController.this.setCellValue(o, row, column);
		}

		public final boolean isCellEditable(int row, int column) {
			// The next hop can only be edited when the interface type needs one
			if (column == 3) {
				return RouteTableController.getInterfaceTypeAt(RouteTableController.this, row).requiresNextHop();
			}
			return true;
		}
	});

	private InterfacePolicy policy;
	private RouteEntry clipboard = null;
	private boolean suppressSync;

	public RouteTableController(ModuleContext ctx, RouteMonitor monitor, InterfacePolicy policy) {
		super(ctx);
		Preconditions.checkNotNull(monitor, policy);
		this.model = monitor;
		this.policy = policy;

		// Mode 0 is ListSelectionModel.SINGLE_SELECTION, so a selection always names at most one
		// route.
		getSelectionModel().setSelectionMode(0);
		addLink(model);
		addLink(policy);
		addDependent(model);
	}

	public final boolean isSelectable() {
		return started;
	}

	public final void addRoute() {
		model.addRoute();
		updateSelection();
	}

	public final void removeRoute() {
		int row;

		// The bound check skips a selection left on a row the monitor no longer has.
		if ((row = tableModel.getSelectedRow()) != -1 && row < model.getRouteCount()) {
			model.removeRoute(row);
			// Reselecting the same index moves the selection to the route that followed the
			// removed one. updateSelection corrects it when that index is now past the end.
			tableModel.selectRow(row);
			updateSelection();
		}
	}

	/**
	 * Keeps the selection only if it points at an existing route; otherwise it selects the last
	 * route, or clears the selection when there are none. Example: after the last of three routes
	 * is removed, row 2 is still selected but 2 < 2 fails, so row 1 is selected.
	 */
	private void updateSelection() {
		boolean i;

		i = !getSelectionModel().isSelectionEmpty() && tableModel.getSelectedRow() < model.getRouteCount();

		if (i) {
			return;
		}

		if (model.getRouteCount() > 0) {
			tableModel.selectRow(model.getRouteCount() - 1);
		} else {
			getSelectionModel().clearSelection();
		}
	}

	public final void cutRoute() {
		// suppressSync stops change notifications while the removal and reselection run, and
		// syncTable sends a single one at the end.
		suppressSync = true;
		int row;

		if ((row = tableModel.getSelectedRow()) != -1 && row < model.getRouteCount()) {
			RouteEntry entry;
			// The clipboard is replaced only when the monitor returns the removed entry. A null
			// result keeps the previous clipboard.
			if ((entry = model.removeRoute(row)) != null) {
				clipboard = entry;
			}
			tableModel.selectRow(row);
		}

        updateSelection();
        suppressSync = false;
        syncTable();
	}

	public final void copyRoute() {
		int row;
		if ((row = tableModel.getSelectedRow()) != -1 && row < model.getRouteCount()) {
			clipboard = new RouteEntry(model.getDestination(row), model.getMask(row), model.getInterface(row),
                                       model.getNextHop(row));
		}

        tableModel.refreshRows();
        syncTable();
	}

	public final boolean hasClipboard() {
		if (clipboard != null) {
			return true;
		}
		return false;
	}

	public final void pasteRoute() {
		if (clipboard == null) {
			throw new IllegalStateException("There is no route to paste!");
		}

		// Batching wraps the new row and its four setter calls. Without a clipboard, the method
		// throws before any route is added.
		setBatching(true);
        int index = model.addRoute();
        model.setDestination(index, clipboard.destination);
        model.setMask(index, clipboard.mask);
        model.setInterface(index, clipboard.nextHop);
        model.setNextHop(index, clipboard.gateway);
		setBatching(false);

		updateSelection();
	}

	public final boolean isRowEnabled(int row) {
		return tableModel.isRowEditable(row);
	}

	/**
	 * Column 2 offers the monitor's interfaces as choices, leaving out internal ones unless the
	 * policy allows all interfaces. Every other column takes its info from the row model.
	 */
	public final Keyed getColumnInfo(int column) {
		if (column == 2) {
			// The interface column
			NamedOption[] nextHops = model.getInterfaces();
			if (!policy.allowsAllInterfaces()) {
				nextHops = filterInterfaces(nextHops);
			}
			return new ChoiceList(nextHops);
		} else {
			return tableModel.getRow(column);
		}
	}

	private static NamedOption[] filterInterfaces(NamedOption[] nextHops) {
		List list = new ArrayList();
		for (int i = 0; i < nextHops.length; i++) {
			NamedOption nextHop;
			if ((nextHop = nextHops[i]).getType() != InterfaceId.INTERNAL) {
				list.add(nextHop);
			}
		}
		NamedOption[] result;
		return (result = (NamedOption[]) list.toArray(new NamedOption[list.size()]));
	}

	/**
	 * Validates one cell from the row's current values. Default routes are never valid. Columns 0,
	 * 1 and 3 each test their own value. Column 4 requires a public destination, a mask containing
	 * it, and a valid gateway when the interface type needs a next hop. Column 2 always gives
	 * false.
	 */
	public final boolean isCellEditable(int row, int column) {
		IpAddress2 destination = (IpAddress2)
				getTableModel().getValueAt(row, 0);
		IpAddress2 mask = (IpAddress2)
				getTableModel().getValueAt(row, 1);
		IpAddress2 gateway = (IpAddress2)
				getTableModel().getValueAt(row, 3);
		NamedOption nextHop = (NamedOption)
				getTableModel().getValueAt(row, 2);

		RouteEntry entry = new RouteEntry(destination, mask,
				nextHop, gateway);

		if (entry.isDefaultRoute()) {
			return false;
		} else {
			if (column == 0) {
				return destination.isPublic();
			} else if (column == 1) {
				return mask.contains(destination);
			} else if (column == 3) {
				// The gateway must be a valid host for the row's interface address and mask, given
				// the monitor's destination.
				return gateway.isValidHost(model.getInterfaceAddress(row),
						model.getInterfaceMask(row), model.getDestination(row));
			} else if (column == 4) {
				boolean okMaskGateway;
				if (getInterfaceType(row).requiresNextHop()) {
					okMaskGateway =
							gateway.isValidHost(model.getInterfaceAddress(row), model.getInterfaceMask(row),
									destination);
				} else {
					okMaskGateway = true;
				}

				if (destination.isPublic() &&
						mask.contains(destination) &&
						okMaskGateway) {
					return true;
				} else {
					return false;
				}
			}
		}

		return false;
	}

	public final Object getCellValue(final int row, final int column) {
		Object o;

		switch (column) {
			case 0:
				o = model.getDestination(row);
				break;
			case 1:
				o = model.getMask(row);
				break;
			case 2:
				o = model.getInterface(row);
				break;
			case 3:
				o = model.getNextHop(row);
				break;
			case 4:
				// The "Ok" column is computed on each read, so it always reflects the row's
				// current values.
				o = new Boolean(isCellEditable(row, column));
				break;
			default:
				throw new IndexOutOfBoundsException();
		}

		return o;
	}

	public final void setCellValue(final Object value, final int row, final int column) {
		switch (column) {
			case 0:
				// Destination and next hop are parsed from the value's text, while the mask uses
				// the IpAddress2 constructor; column 4 cannot be written.
				model.setDestination(row, IpAddress2.parse(value.toString()));
				break;
			case 1:
				model.setMask(row, new IpAddress2(value.toString()));
				break;
			case 2:
				model.setInterface(row, (NamedOption) value);
				break;
			case 3:
				model.setNextHop(row, IpAddress2.parse(value.toString()));
				break;
			default:
				throw new IndexOutOfBoundsException();
		}
	}

	public final void start() {
		buildColumns();
		tableModel.selectRow(0);
		updateSelection();
		started = true;
		super.start();
	}

	public final void onStop() {
		started = false;
		super.onStop();
	}

	/**
	 * Placeholder rows are rebuilt only when the counts differ. The cells are then refreshed and a
	 * change is reported unless suppressed.
	 */
	private void reload() {
		if (model.getRouteCount() != getTableModel().getRowCount()) {
			getState();
		}

        tableModel.refreshRows();

        syncTable();
	}

	private void syncTable() {
		if (!suppressSync) {
			notifyChanged();
		}
	}

	private void getState() {
		tableModel.clearAll();
		int count = model.getRouteCount();
		for (int i = 0; i < count; i++) {
			// Five nulls per row give the table its row count; the real values come from
			// getCellValue.
			tableModel.addRow(new Object[]{null, null, null, null, null});

		}
        tableModel.refreshRows();
	}

	/**
	 * The column order must match the indexes used in getCellValue, setCellValue and
	 * isCellEditable: 0 destination, 1 mask, 2 interface, 3 next hop, 4 Ok.
	 */
	private void buildColumns() {
        tableModel.resetView();

		tableModel.addEntry("Destination", true, new MarkerKey());
		tableModel.addEntry("Subnet Mask", true, new MarkerKey());
		tableModel.addEntry("Interface", true, new ChoiceList(new NamedOption[0]));
		tableModel.addEntry("Next Hop", true, new MarkerKey());
		tableModel.addEntry("Ok", false, null);
	}

	public final void onEvent(PropertyEvent r) {
		if (r.getSource() == model) {
			// Only events whose source is the route monitor trigger a reload.
			reload();
		}
	}

	public final TableModel getTableModel() {
		return tableModel.getTableModel();
	}

	public final ListSelectionModel getSelectionModel() {
		return tableModel.getSelectionModel();
	}

	private InterfaceId getInterfaceType(int row) {
		return model.getInterfaceType(row);
	}

	public static InterfaceId getInterfaceTypeAt(RouteTableController controller, int row) {
		return controller.getInterfaceType(row);
	}
}
