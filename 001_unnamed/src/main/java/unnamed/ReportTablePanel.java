/*
 * A read-only table that pairs each route in the ItemContainer with a license from the active
 * resource file of the DataSource3. Every property event rebuilds all rows. Enabled routes show
 * their own capacity, disabled routes take the next free license in order, and leftover licenses
 * appear as rows with no route. The Swing table and selection models come from a RowModel built
 * once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

public final class ReportTablePanel extends BaseModelController
	implements PropertyEventListener
{
	private final RowModel tableAdapter = TableBuilder.build(new GridCellAccess() {

		@Override
		public final Object valueAt(int i, int n) {
			// Cells are read back from the RowModel's stored rows; setValueAt ignores writes and
			// no cell is editable.
			return getTableAdapter(ReportTablePanel.this).getCellValue(i, n);
		}

		@Override
		public final void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		}

		@Override
		public final boolean isCellEditable(int rowIndex, int columnIndex) {
			return false;
		}
	});
	private final DataSource3 deviceModel;
	private final ItemContainer portList;

	public ReportTablePanel(ModuleContext module, DataSource3 dm, ItemContainer fm)
	{
		super(module);
		Preconditions.checkNotNull(dm, fm);
		deviceModel = dm;
		portList = fm;

		addDependent(deviceModel);
		addDependent(portList);

		addLink(deviceModel);
		addLink((Describable2)portList);

		initColumns();
	}

	public final TableModel getTableModel() {
		return tableAdapter.getTableModel();
	}

	public final ListSelectionModel getSelectionModel() {
		return tableAdapter.getSelectionModel();
	}

	public final boolean isRowSelectable(int row) {
		return tableAdapter.isRowEditable(row);
	}

	public final Keyed getRowRenderer(int row) {
		return tableAdapter.getRow(row);
	}

	public final String getActiveName() {
		ResourceFile cur = deviceModel.getActive();
		return cur == null ? null : cur.name;
	}

	public final String getStatusText() {
		String statusDesc = "Unknown";
		// Falls back to "Unknown" when there is no config.
		LicenseStatus status = deviceModel.getConfig();
		if (status != null) {
			statusDesc = status.description;
		}
		return statusDesc;
	}

	public final void onEvent(PropertyEvent event) {
		refreshRows();
	}

	private void initColumns() {
		tableAdapter.addEntry("RAC Plug-in", false, null);
		tableAdapter.addEntry("Licensed", false, null);
		tableAdapter.addEntry("Max Capacity", false, null);
	}

	/**
	 * Synchronized so that two refreshes cannot interleave their clear and add steps on the shared
	 * RowModel.
	 */
	private synchronized void refreshRows()
	{
		tableAdapter.clearAll();

		List state = getState();
		// This count is taken before routes claim licenses, and it caps the total rows added
		// below.
		int capacityCount = state.size();

		// Licenses already held by enabled routes are not free for the others.
		int routesCount = portList.getCount();
		for (int n = 0; n < routesCount; n++) {
			RouteKey routeKey = portList.getItem(n);
			if (routeKey.enabled) {
				state.remove(routeKey.key);
			}
		}
		// Example: licenses A, B, C and routes r1 (enabled, key B), r2 and r3 (disabled). The
		// first loop leaves A and C, so r1 shows its own next hop, r2 gets A and r3 gets C. A
		// disabled route that finds no license left shows " - ".
		for (int n = 0; n < routesCount; n++) {
			RouteKey routeKey = portList.getItem(n);
			ModemCapacity capacity = null;
			if (routeKey.enabled) {
				capacity = routeKey.nextHop;
			} else if (state.size() > 0) {
				PathLicense pathLicense = (PathLicense)state.remove(0);
				capacity = pathLicense.capacity;
			}
			tableAdapter.addRow(new Object[] { new Address2[] { routeKey.route }, routeKey.enabled ? "Yes" : "No", describe(capacity) });
		}

		// Unclaimed licenses fill rows that show no route and "-", until the row count reaches the
		// original license count.
		while ((!state.isEmpty()) && (tableAdapter.getTableModel().getRowCount() < capacityCount))
		{
			PathLicense pathLicense = (PathLicense)state.remove(0);
			tableAdapter.addRow(new Object[] { new Address2[0], "-", describe(pathLicense.capacity) });
		}
		tableAdapter.refreshRows();
		tableAdapter.selectRow(0);

		notifyChanged();
	}

	private List getState() {
		ResourceFile cur = deviceModel.getActive();
		// Expects an active ResourceFile. Copying into an ArrayList lets refreshRows remove
		// entries without changing the file's array.
		return new ArrayList(Arrays.asList(cur.files));
	}

	private static String describe(Object modulation)
	{
		// Anything that is neither type, null included, shows as " - ".
		String desc = " - ";
		if ((modulation instanceof pJ)) {
			desc = ((pJ)modulation).name;
		}
		else if ((modulation instanceof ModemCapacity)) {
			desc = ((ModemCapacity)modulation).name;
		}
		return desc;
	}

	public static RowModel getTableAdapter(ReportTablePanel panel) {
		return panel.tableAdapter;
	}
}
