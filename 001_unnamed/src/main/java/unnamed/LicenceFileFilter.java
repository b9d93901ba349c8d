package unnamed;

import java.io.File;
import java.io.FileFilter;

/*
 * Accepts readable licence files of the expected size. If a licence
 * name is known, only files carrying that licence name are accepted.
 */

final public class LicenceFileFilter implements FileFilter
{

	// Fields
	private final String licence;

	// Constructor

	public LicenceFileFilter(String licence)
	{
		this.licence = licence;
	}

	// FileFilter interface

	public final boolean accept(File file)
	{
		boolean accept = false;
		// Only readable regular files of exactly 170 bytes are considered.
		if (file.isFile() && file.canRead() && file.length() == 170L)
		{
			// A missing licence name or one of the placeholder names accepts every file of the
			// right size.
			if (licence == null || licence.equals("Unknown") || //$NON-NLS-1$
				licence.equals("No licence!")) accept = true; //$NON-NLS-1$
			else
			{
				ResourceFile data = null;
				try
				{
					data = new ResourceFile(file);
					if (data.name.equals(licence)) accept = true;
				}
				catch (Exception e)
				{
					// A file that cannot be read as a resource is rejected, not propagated as an
					// error.
					accept = false;
				}
			}
		}
		return accept;
	}

}
