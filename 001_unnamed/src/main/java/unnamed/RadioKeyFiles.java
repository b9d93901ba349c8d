/*
 * Static dialogs for reading a key from a text file and saving a key to a reset file, all sharing
 * one JFileChooser. chooseKeyFile opens a chosen file and reduces it to one key string.
 * saveResetFile writes a comment header and the key to a file the user picks. Failures are shown
 * in warning dialogs, and the caller gets null or nothing back.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public final class RadioKeyFiles {

    private static JComponent parent;
    private static JFileChooser chooser;

    public static String chooseKeyFile(String s) {
        // Preselects the given path in the dialog.
        chooser.setSelectedFile(new File(s));
        // Any result other than APPROVE_OPTION (0), such as cancel or an error, returns null.
        if(chooser.showOpenDialog(parent) != 0) {
            return null;
        }
        File file = chooser.getSelectedFile();
        if(!checkReadable(file)) {
            return null;
        }
        String s1;
        try {
            FileInputStream fileinputstream = new FileInputStream(file);
            s1 = readKey(fileinputstream);
            fileinputstream.close();
        }
        catch(IOException ioexception) {
            JOptionPane.showMessageDialog(parent, "Error while reading from file. \nPlease try again.", "File Error", 2);
            return null;
        }
        // readKey returns null when the key is too long, and that is reported as an invalid file.
        if(s1 == null) {
            JOptionPane.showMessageDialog(parent, "Invalid Key File. \nPlease select a different file.", "Invalid Key File", 2);
            return null;
        } else {
            return s1;
        }
    }

    public static void saveResetFile(String s) {
        // The default file name is the company name followed by "_code.txt".
        saveFile(s, (new StringBuffer()).append(BrandingSettings.getCompanyName()).append("_code.txt").toString(), RESET_FILE_HEADER);
    }

    private static void saveFile(String s, String s1, String s2) {
        chooser.setSelectedFile(new File(s1));
        int i = chooser.showSaveDialog(parent);
        File file;
        // 1 is CANCEL_OPTION and -1 is ERROR_OPTION.
        if(i == 1) {
            return;
        }
        if(i == -1) {
            JOptionPane.showMessageDialog(parent, "Error saving file. \nPlease check that it is not in use.", "Unknown Error", 2);
            return;
        }
        file = chooser.getSelectedFile();
        if(!prepareForWrite(file)) {
            return;
        }
        try {
            FileOutputStream fileoutputstream = new FileOutputStream(file);
            writeContent(fileoutputstream, s, s2);
            fileoutputstream.flush();
            fileoutputstream.close();
        }
        catch(IOException ioexception) {
            JOptionPane.showMessageDialog(parent, "Error saving file", "Unknown Error", 2);
        }
        return;
    }

    private static boolean writeContent(OutputStream outputstream, String s, String s1) {
        // File content is the header, then the key, then two line separators; getBytes uses the
        // platform default charset.
        String s2 = (new StringBuffer()).append(s1).append(s).append(LINE_SEPARATOR).append(LINE_SEPARATOR).toString();
        try {
            outputstream.write(s2.getBytes());
        }
        catch(IOException ioexception) {
            return false;
        }
        return true;
    }

    private static boolean checkReadable(File file) {
        if(!file.exists() || !file.canRead()) {
            JOptionPane.showMessageDialog(parent, "Cannot read from file.", "File Error", 2);
            return false;
        } else {
            return true;
        }
    }

    // Asks before replacing an existing file, then creates it empty.
    private static boolean prepareForWrite(File file) {
        if(file.exists()) {
            // Option type 1 is YES_NO_CANCEL_OPTION and type 3 is a question message; only YES (0)
            // goes on.
            if(JOptionPane.showConfirmDialog(parent, "File exists. Overwrite?", "File exists", 1, 3) != 0) {
                return false;
            }
            if(!file.delete()) {
                JOptionPane.showMessageDialog(parent, "Cannot overwrite file", "File Error", 2);
                return false;
            }
        }
        try {
            file.createNewFile();
        }
        catch(IOException ioexception) {
            JOptionPane.showMessageDialog(parent, "Cannot write to file", "File Error", 2);
            return false;
        }
        return true;
    }

    // Joins all non-comment lines without whitespace; null when the key grows over 512 characters.
    private static String readKey(InputStream inputstream)
        throws IOException {
        StringBuffer sb = new StringBuffer();
        BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(inputstream));
        String line = bufferedreader.readLine();
        while(line != null) {
            // Only lines with "#" in the first column are skipped; " #x" is kept and becomes "#x".
            if(!line.startsWith("#")) {
                sb.append(stripWhitespace(line));
            }
            line = bufferedreader.readLine();
            // Checked after each line is appended, so 512 characters pass and 513 return null.
            // Example: "# note", "AB CD", "EF" give "ABCDEF".
            if(sb.length() > 512) {
                return null;
            }
        }

        return sb.toString();
    }

    private static StringBuffer stripWhitespace(String s) {
        StringBuffer sb = new StringBuffer();
        // Default StringTokenizer delimiters are space, tab, newline, carriage return and form
        // feed, so all of them are dropped.
        StringTokenizer stringtokenizer = new StringTokenizer(s);
        while(stringtokenizer.hasMoreTokens())  {
            sb.append(stringtokenizer.nextToken());
        }
        return sb;
    }

    /**
     * Declared before RESET_FILE_HEADER because static fields are set in textual order and the
     * header reads this value.
     */
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");
    /**
     * Two comment lines naming the company and product, then a blank line, written ahead of the
     * key.
     */
    public static final String RESET_FILE_HEADER = (new StringBuffer()).append("# Send this file to ").append(BrandingSettings.getCompanyName()).append(" Customer Support to reset").append(LINE_SEPARATOR).append("# the admin password for your ").append(BrandingSettings.getProductName()).append(" radio").append(LINE_SEPARATOR).append(LINE_SEPARATOR).toString();

    static {
        // Builds the login reset header; the result is not used.
        (new StringBuffer()).append("# Load this file into ").append(BrandingSettings.getApplicationShortName()).append(" during login to reset").append(LINE_SEPARATOR).append("# the admin password for your ").append(BrandingSettings.getProductName()).append(" radio").append(LINE_SEPARATOR).append(LINE_SEPARATOR).toString();
        // Created once when the class loads, so every dialog reuses it and keeps the last folder
        // the user chose.
        chooser = new JFileChooser();
    }
}
