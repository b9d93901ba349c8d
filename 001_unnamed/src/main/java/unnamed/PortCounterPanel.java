/*
 * Shows a source's port counter snapshots as a seven-column table and keeps a three-element button
 * state array. The constructor builds a table model whose cell accessor reads snapshots from the
 * source on each lookup, registers the source, and fills the headers and rows once. Property
 * events then refresh the rows and notify listeners. apply, discard and reset2 act only when the
 * source's optional feature is enabled, and each recomputes the button states afterwards.
 */
package unnamed;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

public class PortCounterPanel extends BaseModelController implements ControlMarker
{
	//	Table fields
	private RowModel tableModel;

	private StatsModel source;
	private boolean loaded;
	private boolean[] buttonStates;



	public PortCounterPanel(StatsModel source, ModuleContext context)
	{
		super(context);

		// The accessor below reads PortCounterPanel.this.source when a cell is looked up, not now,
		// so it sees the source assigned after the null check.
		this.source = null;
		loaded = false;

		tableModel = TableBuilder.build(new GridCellAccess()
				{
					public final Object valueAt(int row, int column)
					{
						// Columns 0 and 1 both read snapshot 0, and any other column c reads
						// snapshot c-1; for example, column 3 reads snapshot 2.
						int index = column == 0 ? column : column - 1;

						DescriptorEntry[] entries = PortCounterPanel.this.source.getPortSnapshot(index);

						switch (column)
						{
							//	Name column
							case 0:
								// Only the name column asks for createView(true).
								return entries[row].createView(true);
							//	Port and channel columns
							case 1:
							case 2:
							case 3:
							case 4:
							case 5:
							case 6:
								return entries[row].createView(false);

						}

						//	Any other column
						return tableModel.getCellValue(row, column);
					}


					public final void setValueAt(Object value, int row, int column)
					{
						assert false: "This column isn't edittable!";
					}


					public final boolean isCellEditable(int row, int column)
					{
						return true;
					}
				});

		// Matches what updateButtonStates(true) gives with no data: {true, false, false}.
		buttonStates = new boolean[]{true, false, false};

		Preconditions.checkNotNull(source);

		this.source = source;

		addDependent(this.source);

		addLink(this.source);

		initTable();
	}



	private void initTable()
	{
		// The loaded flag makes the header and row setup run only once, so later onEvent calls
		// only refresh.
		if (loaded)
			return;

		tableModel.resetView();
		tableModel.addEntry("Name", false, null);
		tableModel.addEntry("Port 1", false, null);
		tableModel.addEntry("Port 2", false, null);
		tableModel.addEntry("Port 3", false, null);
		tableModel.addEntry("Port 4", false, null);
		tableModel.addEntry("Channel 1", false, null);
		tableModel.addEntry("Channel 2", false, null);

		updateWhenReady();

		fillRows();

		loaded = true;
	}


	private void updateWhenReady()
	{
		if (source.restoreState())
		{
			updateButtonStates(false);
		}
	}


	private void fillRows()
	{
		DescriptorEntry[] entries = source.getPortSnapshot(0);

		// Rows are rebuilt only when the length of snapshot 0 differs from the current row count;
		// an equal count keeps the existing rows.
		if (entries.length != tableModel.getTableModel().getRowCount())
		{
			tableModel.clearAll();

			for (int i = 0; i < entries.length; i++)
			{
				tableModel.addRow(new Object[]
						{
							entries[i].createView(true),

							entries[i].createView(false),

							entries[i].createView(false),

							entries[i].createView(false),

							entries[i].createView(false),

							entries[i].createView(false),

							entries[i].createView(false)
						});

				tableModel.refreshRows();
			}

			assert tableModel.getTableModel().getRowCount() > 0;

			tableModel.selectRow(0);
		}
	}


	public final void onEvent(PropertyEvent r)
	{
		initTable();

		tableModel.refreshRows();

		notifyChanged();
	}


	public final TableModel getTableModel()
	{
		return tableModel.getTableModel();
	}


	public final ListSelectionModel getState()
	{
		return tableModel.getSelectionModel();
	}


	public final void apply()
	{
		if (source.isOptionalFeatureEnabled())
		{
			source.subscribe();

			updateButtonStates(false);
		}
	}


	private void updateButtonStates(boolean forceApply)
	{
		boolean writable = source.hasData();

		// With forceApply false, apply is always true; with forceApply true, it follows writable.
		boolean apply = !forceApply || writable;

		// A new array is made on each call, so an array returned earlier by getButtonStates keeps
		// its old values.
		buttonStates = new boolean[]
			{
				!writable, writable, apply
			};
	}


	public final void discard()
	{
		if (source.isOptionalFeatureEnabled())
		{
			source.unsubscribe();

			updateButtonStates(false);
		}
	}


	public final void reset2()
	{
		if (source.isOptionalFeatureEnabled())
		{
			source.refresh();

			updateButtonStates(true);

			tableModel.refreshRows();

			notifyChanged();
		}
	}


	public final boolean[] getButtonStates()
	{
		// States are recomputed, with force, only while the source is not ready; otherwise the
		// last stored array is returned.
		if (!source.isReady())
			updateButtonStates(true);

		return buttonStates;
	}


	public final boolean isLoaded()
	{
		return source.isReady();
	}


	public final long getTimestamp()
	{
		return source.getSampleTime();
	}
}
