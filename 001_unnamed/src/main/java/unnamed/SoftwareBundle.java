/*
 * Wraps a software pack archive on disk. The constructor checks that the file exists, takes the
 * first entry whose name ends in .BDF in any case, and derives a version number from that name.
 * extractTo later copies every non-directory entry under an output folder. An entry that resolves
 * outside that folder stops extraction with an IOException, and extracted files are marked for
 * deletion when the JVM exits.
 */
package unnamed;

import java.io.File;

public class SoftwareBundle
{
  public SoftwareBundle(File someFile)
  {
    Preconditions.checkNotNull(someFile);
    
    file = someFile;
    // A missing file fails here, so the later archive reads can assume the path exists.
    if (!file.exists())
    {
      throw new java.lang.IllegalArgumentException(
          new java.lang.StringBuffer()
          .append("Software pack file '")
          .append(someFile)
          .append("' does not exist.").toString());
    }
    
    // Should wind up with the name of the BDF Descriptor
    bdfFileName = findBdfEntry(file);
    // For example, an entry named "PACK-01_02_03.bdf" becomes "PACK-01_02_03" without its suffix,
    // then "01_02_03" after the last '-', and then "01.02.03".
    bdfDescriptor = new VersionNumber(parseVersion(bdfFileName));
  }
  
  public String toString()
  {
    return new java.lang.StringBuffer()
      .append("SoftwareBundle[").append(file)
      .append("]")
      .toString();
  }
  
  public final void extractTo(String anOutputLocation)
    throws java.io.IOException
  {
    // The archive is closed in finally even when an entry fails, but entries already written stay
    // on disk.
    java.util.jar.JarFile zip = new java.util.jar.JarFile(file);
    try
    {
      java.util.Enumeration entries = zip.entries();
      while (entries.hasMoreElements())
      {
        extractEntry(zip, (java.util.jar.JarEntry) entries.nextElement(), anOutputLocation);
      }
    }
    finally
    {
      zip.close();
    }
  }

  private static void extractEntry(
      java.util.jar.JarFile zip,
      java.util.jar.JarEntry entry,
      String anOutputLocation)
    throws java.io.IOException
  {
    if (entry.isDirectory())
    {
      return;
    }
    
    final String name = entry.getName();
    final java.io.File zf = new java.io.File(name);
    final String path = zf.getPath();
    final java.io.InputStream is = zip.getInputStream(entry);
    final java.io.BufferedInputStream bis = new java.io.BufferedInputStream(is);
    
    java.lang.String toLocation = anOutputLocation;
    // With a trailing separator the entry path can be joined by plain concatenation: "out" and
    // "a/b.txt" give "out/a/b.txt" where the separator is '/'.
    if (!toLocation.endsWith(java.io.File.separator))
    {
      toLocation = toLocation.concat(java.io.File.separator);
    }

    final java.io.File file = new java.io.File(toLocation.concat(path));
    // Comparing canonical paths rejects entries such as "../x" that would land outside the output
    // folder; the input stream is closed before the exception is thrown.
    if (!isWithin(new java.io.File(toLocation), file))
    {
      bis.close();
      throw new java.io.IOException(
          new java.lang.StringBuffer()
          .append("Software pack entry '")
          .append(name)
          .append("' lies outside the output location.").toString());
    }
    // Extracted files last only until the JVM ends normally.
    file.deleteOnExit();

    final java.io.File targetDir = file.getParentFile();
    // Parent folders are created as needed; createNewFile does nothing for an existing file, and
    // the output stream then overwrites it.
    targetDir.mkdirs();
    file.createNewFile();
    
    final java.io.FileOutputStream fos = new java.io.FileOutputStream(file);
    final java.io.BufferedOutputStream bos = new java.io.BufferedOutputStream(fos);

    // The copy goes one byte at a time, and the buffered streams keep the number of actual reads
    // and writes low.
    for (
        int value = bis.read();
        value != -1;
        value = bis.read())
    {
        bos.write(value);
    }
    
    bis.close();
    bos.close();
  }
  
  private static boolean isWithin(java.io.File base, java.io.File target)
    throws java.io.IOException
  {
    String basePath = base.getCanonicalPath();
    // Without the trailing separator a sibling such as "/out2" would pass a prefix test against
    // "/out".
    if (!basePath.endsWith(java.io.File.separator))
    {
      basePath = basePath.concat(java.io.File.separator);
    }
    return target.getCanonicalPath().startsWith(basePath);
  }

  private static String findBdfEntry(final java.io.File aFile)
  {
    assert aFile != null;
    String zipBdf = null;

    try
    {
      java.util.jar.JarFile zip = new java.util.jar.JarFile(aFile);
      java.util.Enumeration entries = zip.entries();
      while (entries.hasMoreElements())
      {
        java.util.jar.JarEntry boEntry = (java.util.jar.JarEntry) entries.nextElement();
        String entryName = boEntry.getName();
        // The match ignores case and stops at the first matching entry in archive order.
        if (entryName.toUpperCase().endsWith(
            SoftwareBundle.TYPE_BDF.toUpperCase()))
        {
          zipBdf = entryName;
          break;
        }
      }
      zip.close();
    }
    catch (java.io.IOException e)
    {
      // An I/O error while scanning only trips the assertion; with assertions off it falls through
      // to the missing-descriptor error below.
      assert false;
    }

    if (zipBdf == null)
    {
      // Can't find a BDF descriptor - malformed zip.
      throw new java.lang.IllegalArgumentException(
          new java.lang.StringBuffer()
          .append("Could not find a BDF file in the software pack ")
          .append(aFile).toString());
    }
    
    return zipBdf;
  }

  private static String parseVersion(String aBdf)
  {
    if (aBdf == null)
    {
      return "Unknown";
    }
    
    String vname = aBdf.toUpperCase();
    assert vname.endsWith(SoftwareBundle.TYPE_BDF.toUpperCase());
    
    final String shortName = vname.substring(0, vname.length() - TYPE_BDF.length());
    // A name with no '-' yields "Unknown" instead of a version.
    final int index = shortName.lastIndexOf('-');
    
    // No file version
    if (index == -1)
    {
      return "Unknown";
    }
    
    // The version is expected to be the last 8 characters after the '-'
    assert (index + 1) == (shortName.length() - 8);
    vname = shortName.substring(index + 1);

    // Underscores become dots, so the version reads like "01.02.03".
    vname = vname.replace('_', '.');
    
    return vname;
  }

  public final File file;
  public final String bdfFileName;
  public final VersionNumber bdfDescriptor;
  /**
   * Comparisons use this suffix in upper case, so ".bdf" and ".BDF" entries both match.
   */
  private static final String TYPE_BDF = ".BDF";
  
}
