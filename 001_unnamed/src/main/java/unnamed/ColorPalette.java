/*
 * Holds one shared table of named colors and hands them out by name through getColor. The table is
 * built once, on the first lookup, from the Metal look-and-feel theme colors in use at that moment
 * plus fixed RGB colors for states, highlights and messages.
 */
package unnamed;

import java.awt.Color;
import java.util.HashMap;

import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Named application colors.
 */
public final class ColorPalette {

    /**
     * Created lazily by getInstance; stays null until the first getColor call.
     */
    private static ColorPalette instance = null;

    private static ColorPalette getInstance() {
        if (instance == null) {
            instance = new ColorPalette();
        }
        return instance;
    }

    /**
     * Maps each color name to its Color; a name registered twice keeps the last color.
     */
    private final HashMap colors = new HashMap();

    private ColorPalette() {
        // Theme colors are read once here, so a later theme change is not reflected in this table.
        register("Black", MetalLookAndFeel.getBlack());
        register("White", MetalLookAndFeel.getWhite());

        register("PrimaryOne",
        MetalLookAndFeel.getPrimaryControlDarkShadow());
        register("PrimaryTwo", MetalLookAndFeel.getPrimaryControlShadow());
        register("PrimaryThree", MetalLookAndFeel.getPrimaryControl());

        register("SecondaryOne", MetalLookAndFeel.getControlDarkShadow());
        register("SecondaryTwo", MetalLookAndFeel.getControlShadow());
        register("SecondaryThree", MetalLookAndFeel.getControl());
        register("SecondaryFour", MetalLookAndFeel.getControlHighlight());

        register("GrayHighlight", new Color(245, 245, 245));

        register("Unavailable", new Color(192, 192, 192));

        register("Highlight", new Color(245, 245, 255));

        register("LiveDataValues", new Color(0, 8, 191));

        register("StateCleared", new Color(0, 255, 0));
        register("StateWarning", new Color(0, 255, 255));
        register("StateMinor", new Color(255, 255, 0));
        register("StateMajor", new Color(255, 165, 0));
        register("StateCritical", new Color(255, 0, 0));
        register("StateIndetermined", new Color(128, 128, 128));
        register("StateInformation", new Color(255, 255, 255));

        register("Error", new Color(204, 0, 0));
        register("Warning", new Color(255, 102, 0));
    }

    private void register(String key, Color color) {
        assert (key != null);
        assert (color instanceof Color);

        colors.put(key, color);
    }

    /**
     * An unknown key fails the assertion when assertions are enabled; otherwise it yields null,
     * which callers then receive.
     */
    public static Color getColor(String key) {
        Color result;
        if (getInstance().colors.containsKey(key)) {
            result = (Color) getInstance().colors.get(key);
        } else {
            assert(false): "Color key " + key + " is not known";
            result = null;
        }
        return result;
    }

}
