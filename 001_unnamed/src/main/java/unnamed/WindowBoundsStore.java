/*
 * Saves and restores a window's bounds under one preference key, as text such as
 * "x10,y20,w800,h600". getBounds splits the stored text at commas, drops the first letter of each
 * of the four parts and parses the rest. Text that is missing, has the wrong number of parts or
 * does not parse gives a centred default instead.
 */
package unnamed;

import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.StringTokenizer;

public class WindowBoundsStore
{
    private final PreferenceKey key;
    public static Class cachedClass;
    public static final boolean assertionsDisabled = !(cachedClass == null ? (cachedClass = WindowBoundsStore.class) : cachedClass).desiredAssertionStatus();

    public WindowBoundsStore(PreferenceKey key)
    {
        if (!assertionsDisabled && key == null)
        {
            throw new AssertionError();
        }
        this.key = key;
    }

    public final Rectangle getBounds()
    {
        // An absent key gives an empty string, which has zero tokens and so leads to the default
        // bounds.
        String pref = EngOduPrefs.getStringOrDefault(key, "");
        StringTokenizer tokens = new StringTokenizer(pref, ",");
        // Exactly four parts are needed: x, y, width and height, in that order.
        if (tokens.countTokens() != 4)
        {
            return defaultBounds();
        }
        try
        {
            int x = parseCoordinate(tokens.nextToken());
            int y = parseCoordinate(tokens.nextToken());
            int w = parseCoordinate(tokens.nextToken());
            int h = parseCoordinate(tokens.nextToken());
            return new Rectangle(x, y, w, h);
        }
        catch (Exception e)
        {
            return defaultBounds();
        }
    }

    private static Rectangle defaultBounds()
    {
        Toolkit tk = Toolkit.getDefaultToolkit();

        int screenWidth = tk.getScreenSize().width;
        int screenHeight = tk.getScreenSize().height;

        // The window size is capped at 880 by 660 and shrinks on smaller screens: on a 1920 by
        // 1080 screen it is 880 by 660, placed at 520, 210.
        int winWidth = Math.min(screenWidth, 880);
        int winHeight = Math.min(screenHeight, 660);

        int winX = (screenWidth / 2) - (winWidth / 2);
        int winY = (screenHeight / 2) - (winHeight / 2);

        return new Rectangle(winX, winY, winWidth, winHeight);
    }

    private static int parseCoordinate(String value)
    {
        // Drops the one-letter prefix written by setBounds, so "w800" becomes 800; the letter
        // itself is not checked.
        String token = value.substring(1);
        return Integer.parseInt(token);
    }

    public final void setBounds(Rectangle rectangle)
    {
        if (rectangle == null)
        {
            // A null rectangle fails the assertion when assertions are enabled; otherwise it is
            // ignored and nothing is stored.
            if (!assertionsDisabled) { throw new AssertionError(); } else { return; }
        }

        StringBuffer buffer = new StringBuffer();

        buffer.append("x");
        buffer.append(rectangle.x);
        buffer.append(",y");
        buffer.append(rectangle.y);
        buffer.append(",w");
        buffer.append(rectangle.width);
        buffer.append(",h");
        buffer.append(rectangle.height);

        // The prefix letters written here are the ones parseCoordinate strips when reading the
        // value back.
        EngOduPrefs.putString(key, buffer.toString());
    }

    public static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch (ClassNotFoundException classnotfoundexception)
        {
            // Wraps the checked exception in a linkage error that keeps the original cause.
            throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(classnotfoundexception);
        }
    }
}
