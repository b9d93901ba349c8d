/*
 * Singleton that tracks the software version of the current device (currentObject) and fetches the
 * object definitions file for it. isUpToDate compares the version reported in the device's
 * version.xml with a baseline recorded on the first check after setCurrentObject. A mismatch is
 * reported once to the registered listeners, and the result stays false after that.
 * getDefinitionFile reads the same XML to find the file name, size and version. It reuses a local
 * copy named with that version, or downloads and unpacks the file into the working directory.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

import org.jdom.Element;

public class ObjectDefinitionManager {
   private static ObjectDefinitionManager instance = null;
   private TypedEventBroadcaster listeners;
   private VersionFetcher fetcher;
   /**
    * When true, checkVersion reports up to date without fetching anything.
    */
   public boolean downloadPending;
   /**
    * Latch that is set once a version mismatch is seen. While it is set, checkVersion returns
    * false without fetching. setCurrentObject and addListener clear it.
    */
   private boolean versionChanged;
   /**
    * Baseline version. It is null until the first checkVersion after setCurrentObject stores the
    * fetched value.
    */
   private String currentVersion;
   private IpAddress2 currentObject;
   private boolean skipCheck;
   /**
    * Used both in the version.xml URL and in the definitions download URL.
    */
   public int port;

   private ObjectDefinitionManager() {
      this.listeners = new DefinitionEventSupport();
      this.downloadPending = false;
      this.skipCheck = false;
      this.port = 80;
   }

   public static synchronized ObjectDefinitionManager getInstance() {
      if (instance == null) {
         instance = new ObjectDefinitionManager();
      }

      return instance;
   }

   /**
    * Clearing the latch makes the next check fetch again, so a listener added after a mismatch can
    * still receive an event.
    */
   public final void addListener(VersionChangeListener listener) {
      this.versionChanged = false;
      this.listeners.addListener(listener);
   }

   /**
    * The current device goes through checkVersion, and any other address is compared against the
    * baseline. Any Exception becomes a ConnectionException without a cause, but an AssertionError
    * is not caught.
    */
   public final boolean isUpToDate(IpAddress2 address) throws ConnectionException {
      try {
         return this.matchesCurrent(address) ? this.checkVersion() : this.matchesVersion(address);
      } catch (Exception e) {
         throw new ConnectionException();
      }
   }

   private boolean matchesVersion(IpAddress2 address) throws Exception {
      if (this.skipCheck) {
         return true;
      } else {
         String version = this.fetchVersionString(address);
         // Requires a baseline, so isUpToDate must already have been called for the current
         // device.
         assert this.currentVersion != null;

         return version.equals(this.currentVersion);
      }
   }

   /**
    * First call after setCurrentObject: a fetched "2.1" is stored and the method returns true. If
    * a later fetch gives "2.2", the latch is set, listeners get one event, and the method returns
    * false. After that it returns false without fetching.
    */
   private boolean checkVersion() throws Exception {
      if (this.downloadPending) {
         return true;
      } else if (this.versionChanged) {
         return false;
      } else {
         String version = this.fetchVersionString(this.currentObject);
         if (this.currentVersion == null) {
            this.currentVersion = version;
            return true;
         } else {
            this.versionChanged = !version.equals(this.currentVersion);
            if (this.versionChanged) {
               this.fireVersionChanged(version);
               return false;
            } else {
               return true;
            }
         }
      }
   }

   private String fetchVersionString(IpAddress2 address) throws Exception {
      String xml = this.getFetcher().fetch(address);
      UpdateInfo info;
      return (info = new UpdateInfo(xml)).getVersion();
   }

   private boolean matchesCurrent(IpAddress2 address) {
      assert this.currentObject != null;

      return address.equals(this.currentObject);
   }

   private void fireVersionChanged(String version) {
      VersionChangeEvent event = new VersionChangeEvent(this, version);
      this.listeners.fireEvent(event);
   }

   /**
    * When no fetcher is held, a new one is built on each call from the current port, so port
    * changes take effect on the next fetch.
    */
   private VersionFetcher getFetcher() {
      return this.fetcher == null ? new VersionFetcher(this.port) : this.fetcher;
   }

   /**
    * Resets all per-device state and replaces the listener set, so listeners registered before
    * this call no longer receive events and must register again.
    */
   public final void setCurrentObject(IpAddress2 address) {
      this.currentObject = address;
      this.versionChanged = false;
      this.downloadPending = false;
      this.currentVersion = null;
      this.listeners = new DefinitionEventSupport();
      this.fetcher = null;
   }

   /**
    * Reads the obj_def_file, embedded_version and obj_def_size attributes. If a local file with
    * the versioned name exists, it is returned. Otherwise the file is downloaded, passing "-1" as
    * the offset.
    */
   public final File getDefinitionFile(FileDownloader downloader) throws Exception {
      String xml = this.getFetcher().fetch(this.currentObject);
      Element element = parseXml(xml);
      String fileName = element.getAttributeValue("obj_def_file");
      String version = element.getAttributeValue("embedded_version");
      File localFile;
      return (localFile = this.resolveLocalFile(fileName, downloader, version)) != null && localFile.exists() ? localFile : this.downloadFile(fileName, version, element.getAttributeValue("obj_def_size"), "-1", downloader);
   }

   /**
    * Returns null when the versioned name is not a plain file name, which sends getDefinitionFile
    * to the download path.
    */
   private File resolveLocalFile(String fileName, FileDownloader downloader, String version) {
      File file = downloader.stripExtension(new File(fileName));
      String localName = versionedName(file.getName(), version);
      return isPlainName(localName) ? new File(localName) : null;
   }

   /**
    * Accepts only a non-empty name with no directory part that is not "." or "..", so files stay
    * in the working directory. For example, "sub/defs.xml" has the parent "sub" and is rejected.
    */
   private static boolean isPlainName(String name) {
      return name.length() > 0 && new File(name).getParent() == null && !name.equals(".") && !name.equals("..");
   }

   /**
    * Inserts the version before the first dot. For example, "defs.xml" with "3.2" gives
    * "defs-3.2.xml", and "defs.tar.gz" gives "defs-3.2.tar.gz". A name with no dot makes indexOf
    * return -1, and substring then throws StringIndexOutOfBoundsException.
    */
   public static String versionedName(String fileName, String version) {
      String baseName = fileName.substring(0, fileName.indexOf(46));
      String extension = fileName.substring(fileName.indexOf(46));
      StringBuffer buffer = new StringBuffer();
      buffer.append(baseName).append("-").append(version).append(extension);
      return buffer.toString();
   }

   /**
    * Builds the URL from the device text and port, and keeps only the last path part of the name
    * as the local file. It downloads, gunzips, renames the result to its versioned name and
    * deletes the compressed file.
    */
   private File downloadFile(String fileName, String version, String size, String offset, FileDownloader downloader) throws ConfigurationException {
      StringBuffer buffer = new StringBuffer();
      buffer.append("http://").append(this.currentObject.getText()).append(":").append(this.port).append("/").append(fileName);
      String url = buffer.toString();
      System.out.println("Object Definitions: Downloading object definitions file '" + url + "'.");
      String localName = new File(fileName).getName();
      if (!isPlainName(localName)) {
         throw new ConfigurationException("Invalid object definitions file name '" + fileName + "'.");
      }

      // A missing or non-numeric size makes Long.parseLong throw NumberFormatException, which is
      // not turned into a ConfigurationException.
      File downloaded = downloader.download(url, Long.parseLong(size), Long.parseLong(offset), localName);

      try {
         File unpacked;
         String versionedPath = (unpacked = downloader.gunzip(downloaded)).getName();
         versionedPath = versionedName(versionedPath, version);
         if (!isPlainName(versionedPath)) {
            throw new ConfigurationException("Invalid object definitions file name '" + versionedPath + "'.");
         }

         File versioned = new File(versionedPath);
         unpacked.renameTo(versioned);
         downloaded.delete();
         return versioned;
      } catch (IOException e) {
         throw new ConfigurationException(e.getMessage());
      }
   }

   private static Element parseXml(String xml) throws Exception {
      return XmlParser.parseXml(xml);
   }
}
