package unnamed;

public final class VersionFetcher {
   private final int port;

   public VersionFetcher() {
      this.port = 80;
   }

   public VersionFetcher(int port) {
      this.port = port;
   }

   /**
    * Fetches version.xml from the address over HTTP on the configured port, default 80.
    */
   public final String fetch(IpAddress2 address) throws Exception {
      StringBuffer buffer = new StringBuffer();
      buffer.append("http://").append(address).append(":").append(this.port).append("/").append("version.xml");
      String url = buffer.toString();
      return (new FileDownloader2()).downloadString(url);
   }
}
