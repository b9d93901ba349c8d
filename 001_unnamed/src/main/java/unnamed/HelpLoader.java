/*
 * Decides once, when the class loads, which HelpSubsystem the program uses. It reads the install
 * and JRE directories from a system preferences node. It then loads a class through a new class
 * loader built over the JRE's help jar and a temporary copy of the reflection.jar resource. If
 * either path is missing or any loading step throws, a DisabledHelpSubsystem is used instead.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.prefs.Preferences;

import wmt.common.app.HelpSubsystem;

public class HelpLoader
{
	private static final String prefsNodePath = BrandingSettings.getHelpSetKey();
	private static final String jarSuffixPath = new StringBuffer()
			.append(File.separator)
			.append("lib")
			.append(File.separator)
			.append("ext")
			.append(File.separator)
			.append("jh.jar")
			.toString();
	
	/**
	 * Must stay below prefsNodePath and jarSuffixPath: static fields initialize in textual order,
	 * and the constructor already reads both.
	 */
	private static HelpLoader instance = new HelpLoader();

	public static HelpSubsystem getHelpSubsystem() {
		return instance.helpSubsystem;
	}

	
	private HelpSubsystem helpSubsystem;
	private String installDir;
	private String jreDir;

	private HelpLoader()
	{
		initialize();
	}

	private void initialize()
	{
		boolean paths_read = readInstallPaths();
		if(!paths_read || !tryLoadSubsystem()) helpSubsystem = new DisabledHelpSubsystem();
	}

	private boolean tryLoadSubsystem()
	{
		File jreJar = new File(jreDir+jarSuffixPath);
		
		try
		{
			URL rjar = getClass().getClassLoader().getResource("reflection.jar");
			URL[] urlary = 
			{
				jreJar.toURL(), rjar == null ? null : copyToTempFile(rjar)
			};
			// Using this class's loader as the parent lets the loaded class share the
			// HelpSubsystem type, so the cast below works.
			URLClassLoader loader = new URLClassLoader(urlary, getClass().getClassLoader());
			
			Class wmtHelp = loader.loadClass("wmt.reflection.WorkingHelpSubsystem");
			// fileClass and frameClass have no initializers, so values stored here while the
			// singleton is built are not reset when their declarations are reached.
			Constructor ctor = wmtHelp.getDeclaredConstructor(
					new Class[] {fileClass == null ? (fileClass = classForName("java.io.File")) : fileClass, 
					frameClass == null ? (frameClass = classForName("javax.swing.JFrame")) : frameClass});
			helpSubsystem = (HelpSubsystem)ctor.newInstance(
						new Object[] { new File(installDir), MainFrame.getInstance() });
			return true;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return false;
		}
	}
	
	private static URL copyToTempFile(URL jar) throws IOException
	{
		File tmpFile = File.createTempFile("reflection", ".jar.tmp");
		FileOutputStream out = null;
		InputStream in = null;
		byte[] buffer = new byte[8000];
		int read;
		try
		{
			in = jar.openStream();
			out = new FileOutputStream(tmpFile);

			while((read = in.read(buffer)) >= 0)
			{
				out.write(buffer, 0, read);
			}
		}
		finally
		{
			if(in != null) in.close();
			if(out != null) { out.close(); tmpFile.deleteOnExit(); }
		}
		return tmpFile.toURL();
	}
	
	private boolean readInstallPaths()
	{
		installDir = readRegistryValue("InstallDirectory");
		if(installDir == null) return false;
		installDir = normalizePath(installDir);
		
		jreDir = readRegistryValue("JRE");
		if(jreDir == null) return false;
		jreDir = normalizePath(jreDir);
		
		return true;
	}
	
	private static String normalizePath(String dirname)
	{
		// Removes surrounding double quotes, so "C:\App" becomes C:\App. A leading quote with no
		// closing quote is still dropped, because the substring is assigned inside the condition.
		if(dirname.startsWith("\"") && (dirname=dirname.substring(1, dirname.length())).endsWith("\""))
		{
			dirname = dirname.substring(0, dirname.length()-1);
		}
		return new File(dirname).getPath();
	}
	
	private static String readRegistryValue(String key)
	{
		// A missing key yields the sentinel default, which becomes null; a stored value equal to
		// the sentinel is treated the same way.
		String val = Preferences.systemRoot().node(prefsNodePath).get(key, "HELP_NOT_INSTALLED");
		return val.equals("HELP_NOT_INSTALLED") ? null : val;
	}
	
	public static Class fileClass;
	public static Class frameClass;
	public static Class loaderClass;
	
	public static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch(ClassNotFoundException cnfe)
		{
			// Rethrows as an Error with the checked exception as its cause, so callers need no
			// catch.
			throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(cnfe);
		}
	}

	
}
