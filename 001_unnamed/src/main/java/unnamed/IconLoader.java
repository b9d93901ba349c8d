/*
 * Loads image icons as class-path resources through the class loader of the caller's class, with
 * optional grayed and scaled variants. A lazily created single instance caches one class loader
 * per caller class.
 */
package unnamed;

import java.awt.Image;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.GrayFilter;
import javax.swing.ImageIcon;

public class IconLoader {
    private final Map loaders = new HashMap();
    private static IconLoader instance = null;

    private IconLoader() {
    }

    private static IconLoader getInstance() {
        if (instance == null) {
            instance = new IconLoader();
        }

        return instance;
    }

    public static ImageIcon getIcon(Object callerObj, String filename) {
        return loadIcon(callerObj, filename, false);
    }

    /**
     * With the flag set, the loaded image is passed through GrayFilter and wrapped in a new icon,
     * giving the disabled look.
     */
    public static ImageIcon loadIcon(Object callerObj, String filename, boolean disabledString) {
        URL url = getInstance().findResource(callerObj, filename);
        ImageIcon imgIcon = new ImageIcon(url);
        if (disabledString) {
            Image image = GrayFilter.createDisabledImage(imgIcon.getImage());
            imgIcon = new ImageIcon(image);
        }

        return imgIcon;
    }

    private URL findResource(Object callerObj, String filename) {
        ClassLoader cl = this.getClassLoader(callerObj);
        // ClassLoader.getResource resolves the name from the class-path root, not from the
        // caller's package, so the filename must include any package path.
        URL url = cl.getResource(filename);
        assert url != null : "Resource " + filename + " could not be found!";

        return url;
    }

    private ClassLoader getClassLoader(Object callerObj) {
        Class wantedClass = callerObj.getClass();
        ClassLoader result;
        if (this.loaders.containsKey(wantedClass)) {
            result = (ClassLoader)this.loaders.get(wantedClass);
        } else {
            result = wantedClass.getClassLoader();
            this.loaders.put(wantedClass, result);
        }

        return result;
    }

    public static ImageIcon scaleIcon(float scaleValue, ImageIcon imgIcon) {
        Image image = imgIcon.getImage();
        // Each side is multiplied and rounded. At scale 1.5 a 24 by 24 image becomes 36 by 36, and
        // at 0.3 it becomes 7 by 7.
        int newW = Math.round((float)image.getWidth(null) * scaleValue);
        int newH = Math.round((float)image.getHeight(null) * scaleValue);
        Image newImage = image.getScaledInstance(newW, newH, 4);
        return new ImageIcon(newImage);
    }

    public static ImageIcon getScaledIcon(Object callerObj, String name, float scaleValue) {
        ImageIcon unscaledIcon = getIcon(callerObj, name);
        ImageIcon scaledIcon = scaleIcon(scaleValue, unscaledIcon);
        return scaledIcon;
    }
}
