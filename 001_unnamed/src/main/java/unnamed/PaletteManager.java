package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRootPane;
import javax.swing.ToolTipManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Custom constants and themes to consistently style the application.
 */
public final class PaletteManager {
    /**
     * Raw map from color key to Color; filled once in the constructor and only read afterwards
     * through getColor.
     */
    private final Map colors = new HashMap();

    /**
     * The predefined hand cursor from {@link Cursor#getPredefinedCursor(int)}.
     */
    public static final Cursor handCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);

    /**
     * Font variants used by the GUI.  The selection of uses is constrained to
     * only the few available style variants described here.
     */
    private static final Font regularFont = new Font("Dialog", Font.PLAIN, 11);
    private static final Font boldFont = new Font("Dialog", Font.BOLD, 11);
    private static final Font tinyFont = new Font("Dialog", Font.PLAIN, 9);
    private static final Font captionFont = new Font("Dialog", Font.PLAIN, 9);
    private static final Font smallFont = new Font("Dialog", Font.PLAIN, 10);
    static {
        // bold 10pt variant, created but not kept
        new Font("Dialog", Font.BOLD, 10);
    }
    private static final Font plainFont = new Font("Dialog", Font.PLAIN, 11);
    private static final Font boldPlainFont = new Font("Dialog", Font.BOLD, 11);

    /**
     * Created lazily by getInstance; the constructor installs the Metal theme, so the first call
     * to any static getter that reaches getInstance also changes global Swing settings.
     */
    private static PaletteManager instance = null;

    /** The composite theme for all components displayed on the GUI. */
    private final PaletteManager.PainterMetalTheme theme = new PainterMetalTheme();

    /**
     * Internal theme class for the application's components.  Supplies fonts
     * and color palette information to the cross-platform {@link 
     * javax.swing.plaf.metal.MetalTheme}.
     */
    private static final class PainterMetalTheme extends DefaultMetalTheme {
        /**
         * Every font accessor below returns the one textFont, so controls, menus, titles and user
         * text all use Dialog plain 12pt.
         */
        public final String getName() {
            return "ExampleMetal";
        }

        public final ColorUIResource getBlack() {
            return super.getBlack();
        }
        
        public final ColorUIResource getWhite() {
            return super.getWhite();
        }

        public final ColorUIResource getPrimary1() {
            return primaryOne;
        }

        public final ColorUIResource getPrimary2() {
            return primaryTwo;
        }

        public final ColorUIResource getPrimary3() {
            return primaryThree;
        }

        public final ColorUIResource getSecondary1() {
            return secondaryOne;
        }

        public final ColorUIResource getSecondary2() {
            return secondaryTwo;
        }

        public final ColorUIResource getSecondary3() {
            return secondaryThree;
        }

        public final FontUIResource getControlTextFont() {
            return textFont;
        }

        public final FontUIResource getMenuTextFont() {
            return textFont;
        }

        public final FontUIResource getSubTextFont() {
            return textFont;
        }

        public final FontUIResource getSystemTextFont() {
            return textFont;
        }

        public final FontUIResource getUserTextFont() {
            return textFont;
        }

        public final FontUIResource getWindowTitleFont() {
            return textFont;
        }

        /**
         * Fields are initialised before any look and feel query because the theme is constructed
         * before setCurrentTheme is called.
         */
        public final FontUIResource textFont = new FontUIResource("Dialog" , 0 , 12);
        public final ColorUIResource primaryOne = new ColorUIResource(0x2461aa);
        public final ColorUIResource primaryTwo = new ColorUIResource(0x82afe4);
        public final ColorUIResource primaryThree = new ColorUIResource(0xaccaed);
        /**
         * Not used by any MetalTheme accessor here; it is reached only through the "Highlight"
         * color key.
         */
        public final ColorUIResource highlight = new ColorUIResource(0xececec);
        public final ColorUIResource secondaryOne = new ColorUIResource(0x666666);
        public final ColorUIResource secondaryTwo = new ColorUIResource(0x999999);
        public final ColorUIResource secondaryThree = new ColorUIResource(0xdddddd);

        private PainterMetalTheme() { }
    }


    /**
     * The null check is not synchronized, so two threads calling this at once could each build an
     * instance and install the theme twice; call it from one thread, normally the event dispatch
     * thread.
     */
    public static PaletteManager getInstance() {
        if (instance == null) instance = new PaletteManager();
        return instance;
    }

    /**
     * The look and feel is set up before the color table is filled, and the theme's own colors are
     * copied into the table so getColor keys stay in step with what Metal paints.
     */
    private PaletteManager() {
        initLookAndFeel();

        // these can be fetched with getColor key
        putColor("Black", theme.getBlack());
        putColor("White", theme.getWhite());
        putColor("PrimaryOne", theme.primaryOne);
        putColor("PrimaryTwo", theme.primaryTwo);
        putColor("PrimaryThree", theme.primaryThree);
        putColor("Highlight", theme.highlight);
        putColor("SecondaryOne", theme.secondaryOne);
        putColor("SecondaryTwo", theme.secondaryTwo);
        putColor("SecondaryThree", theme.secondaryThree);
        // Taken from the theme rather than a literal, so it follows whatever DefaultMetalTheme
        // reports as its control highlight.
        putColor("SecondaryFour", theme.getControlHighlight());
        putColor("GrayHighlight", new ColorUIResource(245, 245, 245));
        putColor("Unavailable", new ColorUIResource(192, 192, 192));
        putColor("LiveDataValues", new ColorUIResource(0, 8, 191));

        // state colors
        putColor("StateCleared", new ColorUIResource(0, 255, 0));
        putColor("StateWarning", new ColorUIResource(0, 255, 255));
        putColor("StateMinor", new ColorUIResource(255, 255, 0));
        putColor("StateMajor", new ColorUIResource(255, 165, 0));
        putColor("StateCritical", new ColorUIResource(255, 0, 0));
        putColor("StateIndetermined", new ColorUIResource(128, 128, 128));
        putColor("StateInformation", new ColorUIResource(255, 255, 255));

        putColor("Error", new ColorUIResource(204, 0, 0));
        putColor("Warning", new ColorUIResource(255, 102, 0));
    }

    /**
     * Assertions only run with -ea; with assertions off a null key or color is stored as given.
     */
    private void putColor(String key, Color color) {
        assert key != null;
        assert color instanceof Color;

        colors.put(key, color);
    }

    /**
     * An unknown key fails an assertion when assertions are enabled and otherwise returns null, so
     * callers must be ready for null with assertions off.
     */
    public static Color getColor(String key) {
        Color color;
        if (getInstance().colors.containsKey(key)) {
            color = (Color) getInstance().colors.get(key);
        } else {
            assert false : "Color key " + key + " is not known";
            color = null;
        }
        return color;
    }

    /**
     * Returns the same 12pt Dialog instance as getThemeFont; both share the theme's text font.
     */
    public static Font getDefaultFont() {
        return getInstance().theme.textFont;
    }

    public static Font getThemeFont() {
        return getInstance().theme.textFont;
    }

    /**
     * Selects the {@link Font} instance for normal use in the UI.
     * 
     * @return normal Dialog font 11pt
     */
    public static Font getRegularFont() {
        return regularFont;
    }

    /**
     * Selects the {@link Font} instance in a tiny size.
     * 
     * @return normal Dialog font 9pt
     */
    public static Font getTinyFont() {
        return tinyFont;
    }

    /**
     * Selects a {@link Font} instance as a bold variant of the normal font.
     * 
     * @return bold font instance 11pt
     */
    public static Font getBoldFont() {
        return boldFont;
    }

    /**
     * Selects a {@link Font} instance for use in table/dialog heading captions.
     * 
     * @return caption font instance 9pt
     */
    public static Font getCaptionFont() {
        return captionFont;
    }

    /**
     * Selects a {@link Font} instance with smaller-than-normal point size.
     * 
     * @return small font instance 10pt
     */
    public static Font getSmallFont() {
        return smallFont;
    }

    /**
     * Selects a {@link Font} instance with normal point size.
     * 
     * @return normal font instance 11pt
     */
    public static Font getPlainFont() {
        return plainFont;
    }

    /**
     * Selects a {@link Font} instance.  The size is normal.
     * 
     * @return normal, bold font instance 11pt
     */
    public static Font getBoldPlainFont() {
        return boldPlainFont;
    }

    ///// internal theme construction /////
    
    /**
     * Installs the Metal theme and the tool tip settings.
     */
    private void initLookAndFeel() {
        // False means frames and dialogs keep the native window decorations instead of
        // Metal-painted ones.
        setDecorated(false);
        // Only affects components created after this call, and only under MetalLookAndFeel.
        MetalLookAndFeel.setCurrentTheme(theme);
        configureToolTips();
    }

    /**
     * Determines whether new frames and dialogs take their window
     * decorations from the current look and feel.
     * 
     * @param decorated {@code true} if decorated; {@code false} otherwise
     */
    private static void setDecorated(boolean decorated) {
        JFrame.setDefaultLookAndFeelDecorated(decorated);
        JDialog.setDefaultLookAndFeelDecorated(decorated);
    }

    /**
     * Adjusts the tool tip timing.
     */
    private static void configureToolTips() {
        // Integer.MAX_VALUE milliseconds is about 24.8 days, so a tip stays up until the mouse
        // leaves.
        ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);    //never timeout
        ToolTipManager.sharedInstance().setInitialDelay(400);     //400 ms before a tip shows
        ToolTipManager.sharedInstance().setReshowDelay(400);      //400 ms between different tips

    }

    ///// text padding convenience //////

    /**
     * Defines the padding decoration for general components.
     * 
     * @param component the container
     */
    public static void setPaddedBorder(JComponent component) {
        // 12 pixels of empty space on all four sides, replacing any border the component had.
        component.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
    }

    ///// convenience icon painter /////

    /**
     * Creates a preference label and sets its text.
     * 
     * @param from  the class owning the icon resource
     * @param name  the label to give the preference
     * @return      the label containing both an icon and a text
     */
    public static JLabel createLabel(final Object from, final String name) {
        final JLabel preferenceLabel = createPreferenceLabel(from);
        preferenceLabel.setText(name);
        return preferenceLabel;
    }

    /**
     * Labels any component with a standard-looking model icon, to indicate
     * that it is part of the module preferences.
     * 
     * @param from  the class from which to find the icon resource
     * @return      a label with the appropriate icon displayed
     */
    public static JLabel createPreferenceLabel(final Object from) {
        final JLabel preferenceLabel = new JLabel(IconLoader.getIcon(from, "preferences16.gif"));
        preferenceLabel.setToolTipText("This setting is a " + BrandingSettings.getApplicationShortName() + " preference, and is not sent or stored on the node");
        return preferenceLabel;
    }

    ///// titled card highlight painter /////

    /**
     * Puts a titled border with internal padding around the given component.
     *
     * @param component the jcomponent to label
     * @param title     the title to type over the border
     */
    public static void setTitledBorder(JComponent component, final String title) {


        // Padding goes inside the titled border: 6 at the top because the title text already adds
        // height, 12 on the other sides.
        final TitledBorder titledBorder = BorderFactory.createTitledBorder(title);

        // titled border with internal padding
        final Border paddedInside = BorderFactory.createEmptyBorder(6, 12, 12, 12);
        final CompoundBorder  compoundBorder = BorderFactory.createCompoundBorder(titledBorder, paddedInside);

        component.setBorder(compoundBorder);
    }

    ///// convenience display /////

    /**
     * Constructs a nice panel (consistent with others) indicating that required
     * information is currently missing.
     * 
     * @param from the source from whose resource path the dialog will fetch an icon
     * @return  a standard UI decoration for module-specific dialogs when required
     *          service configuration is incomplete or otherwise unavailable
     */
    public static JComponent createUnavailableInfo(final Object from) {
        final MessagePanel unavailablePanel = new MessagePanel();
        unavailablePanel.setMessage("Some module information currently unavailable.");
        unavailablePanel.setFont(getDefaultFont());
        final Icon informationIcon = IconLoader.getIcon(from, "information24.gif");
        unavailablePanel.updateIcon(informationIcon);
        return unavailablePanel;
    }

    ///// convenience decoration /////

    /**
     * Removes the window decoration from a dialog.
     * 
     * @param dialog    the dialog to update
     * @param style     not used
     */
    public static void setNoWindowDecoration(JDialog dialog, int style) {
        // The style argument is ignored; the decoration style is always set to JRootPane.NONE.
        dialog.getRootPane().setWindowDecorationStyle(JRootPane.NONE);
    }
}
