/*
 * Loads per-user file permissions from a colon-separated file called "usersecurity" in the working
 * directory. Each line is an id, a file name and an optional permission. Lines whose id matches
 * userName, ignoring case, and whose file name passes FileNames.isValid are added to
 * securityEntries as FtpPermission objects. checkPermissions grants access and loads the file when
 * no login is cached or the login matches the cached one.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.StringTokenizer;
import java.util.Vector;

public final class UserSecurity
{
  public String userName;
  public String loginName;
  private String cachedLogin;
  public boolean permitted = false;
  private boolean needsCheck = true;

  public Vector securityEntries = new Vector();

  public final void checkPermissions()
  {
    if( !needsCheck )
      return;
      
    // When cachedLogin is null, loginName is never read, so a null loginName is accepted.
    if( cachedLogin == null
    ||  loginName.equalsIgnoreCase( cachedLogin ) )
    {
      permitted = true;
      loadSecurityFile();
    }
    else
      permitted = false;
    
  }
  
  public final String toString()
  {
    return userName;
  }

  public final boolean resetLogin()
  {
    // Clearing the cache makes the next check permit any login name.
    cachedLogin = null;
    return true;
  }
  
  private void loadSecurityFile()
  {
    File file;
    BufferedReader reader;
    StringTokenizer parser;

    String idString = null;
    String permString = null;
    String fileName = null;

    try {
      file = new File ("usersecurity");
      reader = new BufferedReader(new FileReader(file));
    }
    catch (FileNotFoundException e) {
      // A missing file leaves the entries unchanged and permitted still true.
      return;
    }

    try {
      String line = reader.readLine();
      while (line != null) {

        parser = new StringTokenizer(line, ":");
        // An empty line makes nextToken throw; the catch below then stops reading and keeps the
        // entries added so far.
        idString = parser.nextToken();
        if (idString.equalsIgnoreCase (userName)) {
          fileName = parser.nextToken();

          // Without a third field the permission is null.
          if (parser.hasMoreTokens())
            permString = parser.nextToken();
          else
            permString = null;

          if (FileNames.isValid(fileName))
            securityEntries.add(new FtpPermission(fileName, permString, 1));
        }

        line = reader.readLine();
      }

      reader.close();
    }

    catch (Exception e) {
      System.out.println("Exception while reading user security file, permissions may not be set correctly.");
      return;
    }
  }
}
