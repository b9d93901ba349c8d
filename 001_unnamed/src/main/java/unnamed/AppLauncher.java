/*
 * Starts a new process of the branded executable and can hand it an address through a file named
 * temp.data in the working directory. launchCommand writes the text with saveTempData and then
 * spawns the process, and readTempData reads the first line of that file back as an IpAddress2 and
 * deletes it. launchPending uses the address stored by setPending, and launches without data when
 * none is stored. Launch failures are printed to standard output, not thrown.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;

public final class AppLauncher {
   /**
    * Address consumed by launchPending. It stays null until setPending is called.
    */
   private static IpAddress2 pending = null;

   private AppLauncher() {
   }

   public static void launchPending() {
      if (pending != null) {
         launch(pending);
      } else {
         // With assertions enabled, reaching this branch fails. Without them, it falls through to
         // a launch that writes no temp.data.
         assert false;

         launchDefault();
      }

   }

   public static void launch(IpAddress2 address) {
      launchCommand(address.toString());
   }

   /**
    * saveTempData catches its own errors, so the catch here only sees IOException from starting
    * the process, and the process still starts even when the file could not be written.
    */
   public static void launchCommand(String data) {
      try {
         saveTempData(data);
         executeLauncher();
      } catch (IOException e) {
         System.out.println("Failed to launch " + BrandingSettings.getApplicationShortName() + " (" + data + ")");
      }

   }

   public static void launchDefault() {
      try {
         executeLauncher();
      } catch (IOException e) {
         System.out.println("Failed to launch " + BrandingSettings.getApplicationShortName());
      }

   }

   private static void executeLauncher() throws IOException {
      String[] command = new String[]{BrandingSettings.getExecutableName()};
      // The new instance writes where this one does: a pipe that nothing reads would block it.
      new ProcessBuilder(command).inheritIO().start();
   }

   /**
    * Returns null when the file is missing, its line does not parse, or the file cannot be
    * deleted. Deleting the file on every path keeps one launch's address from being read again by
    * a later start.
    */
   public static IpAddress2 readTempData() {
      File file = new File("temp.data");
      BufferedReader reader = null;

      try {
         reader = new BufferedReader(new FileReader(file));
         String line = reader.readLine();
         reader.close();
         IpAddress2 address = IpAddress2.parse(line);
         return !file.delete() ? null : address;
      } catch (Exception e) {
         if (reader != null) {
            try {
               reader.close();
            } catch (IOException closeError) {
            }
         }

         file.delete();
         return null;
      }
   }

   /**
    * Overwrites any earlier temp.data. A failure is printed and otherwise ignored, and the writer
    * is closed whenever it was created.
    */
   private static void saveTempData(String data) {
      File file = new File("temp.data");
      PrintWriter writer = null;

      try {
         writer = new PrintWriter(new FileOutputStream(file));
         writer.println(data);
      } catch (Exception e) {
         System.out.println("Unable to save information while launching " + BrandingSettings.getApplicationShortName() + ": " + e.getMessage());
      }

      if (writer != null) {
         writer.close();
      }

   }

   public static void setPending(IpAddress2 address) {
      pending = address;
   }
}
