package unnamed;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ListSelectionModel;

public class LicenceFileBrowser extends TableController implements ResultSink
{
	private final DataSource3 model;

	/** The currently active directory. The current {@link #entries} are taken from this directory. */
	private File directory;

	/** The current licence files taken from the active directory. */
	private ResourceFile[] entries = new ResourceFile[0];

	/** The controller file filter. */
	private LicenceFileFilter fileFilter = null;



	public LicenceFileBrowser(ModuleContext context, DataSource3 model)
	{
		super(context);

		Preconditions.checkNotNull(model);

		this.model = model;

		// The model must be attached and listened to before the first event can build the file
		// filter; until then the filter stays null and every file is listed.
		addDependent(this.model);
		addLink(this.model);
		// The directory must be set before any reload, because listing entries reads it.
		initDirectory();
		addColumns();

		// Only one row can be selected at a time.
		getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}


	/**
	 * Returns this controller's file filter. May be <code>null</code>
	 * before the first event from the model has been received.
	 */
	public final FileFilter getFileFilter()
	{
		return fileFilter;
	}

	/**
	 * Returns the active directory.
	 */
	public final File getDirectory()
	{
		return directory;
	}

	/**
	 * Set the active directory to the parent directory of
	 * the specified file and select the specified file.
	 */
	public final void selectFile(File file)
	{
		Preconditions.checkNotNull(file);
		if (!file.exists() || !file.isFile()) throw new IllegalArgumentException("File " + file + " does not exist or is not a file!");
		File parent = file.getParentFile();
		assert parent.isDirectory();
		directory = parent;
		// Stores the new directory so the next browser instance opens it again.
		EngOduPrefs.putString(PreferenceKey.LICENSE_DIRECTORY_PATH, directory.getAbsolutePath());

		// Refresh entries.
		reloadEntries();

		// Select [file]
		selectByFilename(file.getName());
		// Notifies listeners after the selection is restored, so they see the chosen file rather
		// than the auto-selected first row.
		notifyChanged();
	}

	public final boolean hasSelection()
	{
		// True only while the value from selectedRow() is a valid row index, from zero to one below
		// the table's row count.
		if (selectedRow() >= 0 && selectedRow() < getTableModel().getRowCount())
			return true;
		else
			return false;
	}


	/**
	 * Makes the selected licence file the model's active one.
	 */
	public final void getState()
	{
		if (!hasSelection()) throw new IllegalStateException();
		// The table rows are built in the same order as entries, so the row index also indexes the
		// array.
		ResourceFile resource = entries[selectedRow()];
		model.setActive(resource);
	}


	/**
	 * Returns whether there is a licence installed.
	 */
	public final boolean hasLicence()
	{
		// An installed licence is taken to mean the model has a fallback resource.
		if (model.getFallback() == null) return false;
		return true;
	}


	/**
	 * Returns the name of the installed licence, if any.
	 * @see #hasLicence()
	 */
	public final String getLicenceName()
	{
		if (!hasLicence()) throw new IllegalStateException();
		return model.getFallback().getName();
	}


	/**
	 * Returns the name of the currently selected licence.
	 * @see #hasSelection()
	 */
	public final String getSelectedFilename()
	{
		if (!hasSelection()) throw new IllegalStateException();
		ResourceFile entry = entries[selectedRow()];
		return entry.name;
	}


	/**
	 * Returns the value of the specified table cell.
	 */
	public final Object computeValue(int row, int column)
	{
		return valueAt(row, column);
	}


	/**
	 * Invoked when an event is received from the data
	 * model. Reloads entries in the active directory.
	 */
	public final void onEvent(PropertyEvent evt)
	{
		// Refresh filter, entries and notify all listeners.
		createFileFilter();
		reloadEntries();
		notifyChanged();
	}


	/**
	 * Must never be invoked.
	 */
	public final void onDataChanged()
	{
		assert false;
	}

	private void createFileFilter()
	{
		// Fails if the model has no active resource yet.
		fileFilter = new LicenceFileFilter(model.getActive().name);
	}


	/**
	 * Sets the table columns.
	 */
	private void addColumns()
	{
		setColumn("Filename", false, null);									//$NON-NLS-1$
		setColumn("Creation Date", false, null);								//$NON-NLS-1$
	}


	/**
	 * Clears table and reloads all entries from the active directory.
	 */
	private void reloadEntries()
	{
		// Rows are cleared first so a reload never keeps stale rows next to new ones.
		clearRows();

		ResourceFile[] files = listEntries();
		for (int i = 0; i < files.length; i++)
		{
			// Each row holds the name in column 0, which selectByFilename compares against, and
			// the date in column 1.
			setRows(new Object[] { files[i].getName(), files[i].date });
		}

		// Auto-select #0
		if (getTableModel().getRowCount() > 0)
			selectRow(0);
	}

	/**
	 * Returns the licence files accepted by the file filter
	 * in the active directory.
	 */
	private ResourceFile[] listEntries()
	{
		File[] files;
		List list = new ArrayList();

		// listFiles returns null when the directory is missing or unreadable; that case yields an
		// empty entry list.
		if ((files = directory.listFiles(fileFilter)) != null)
		{
			for (int i = 0; i < files.length; ++i)
			{
				ResourceFile file = new ResourceFile(files[i]);
				list.add(file);
			}
		}

		// Also replaces the entries field, which the selection getters index into.
		entries = new ResourceFile[list.size()];
		list.toArray(entries);

		return entries;
	}

	/**
	 * Initialise the active directory.
	 */
	private void initDirectory()
	{
		// (1) get path from prefs
		File dir = null;
		String path = EngOduPrefs.getString(PreferenceKey.LICENSE_DIRECTORY_PATH);
		if (path != null) {
			dir = new File(path);
			// A stored path that no longer exists falls back to the default directory.
			if (!dir.exists()) dir = null;
		}

		// (2) default directory
		if (dir == null) {
			dir = new File("C:\\Program Files\\" + BrandingSettings.getApplicationShortName() + "\\");
		}

		directory = dir;
	}


	/**
	 * Selects a table row by its specified name. Does nothing if it cannot be found.
	 */
	private void selectByFilename(String name)
	{
		for (int i = 0; i < getTableModel().getRowCount(); i++)
		{
			// Compares against column 0, the file name; the first matching row wins.
			if (computeValue(i, 0).equals(name))
			{
				selectRow(i);
				return;
			}
		}
	}
}
