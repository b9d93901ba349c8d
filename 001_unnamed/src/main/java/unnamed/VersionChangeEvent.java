package unnamed;

import java.util.EventObject;

/**
 * Event fired when the device reports a different software version. The version string passed in
 * is not stored. The static getMessage builds the restart notice from the branding names.
 */
public class VersionChangeEvent extends EventObject {
   public VersionChangeEvent(Object source, String version) {
      super(source);
   }

   public static String getMessage() {
      String message = "A new version of " + BrandingSettings.getApplicationShortName() + " software has been loaded, " + "and " + BrandingSettings.getApplicationShortName() + " must be restarted to auto-version with the " + BrandingSettings.getProductName() + " software. ";
      return message;
   }
}
