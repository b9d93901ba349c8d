/*
 * Defines a fixed set of alarm and status levels as constants, each with a display name,
 * description, colour and icon file. Each constructor takes the next declaration position, which
 * orders the levels. It also files the five levels that have a terminal code (0 to 4) in the table
 * that fromValue reads.
 */
package unnamed;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

/**
 * Alarm and status levels. Levels compare in declaration order, the least severe first. value is
 * the level code the terminal sends (0 none to 4 critical); the other levels have -1.
 */
public final class Severity extends EventAttribute {
    /**
     * Code-to-level table filled by the constructor. It sits above the constants because static
     * fields initialize top to bottom, and the first put needs the map to exist already.
     */
    private static final Map byValue = new HashMap();
    /**
     * Next declaration position. Its explicit 0 must run before the constants: placed after them,
     * it would set the count back to 0 once they had counted up to 18.
     */
    private static int count = 0;

    private static final Color GREY = new Color(0xc0c0c0);
    private static final Color GREEN = new Color(0x00c000);

    public static final Severity UNKNOWN = new Severity("Unknown", "Status unknown", -1, GREY, "led_on_grey.png");
    public static final Severity INVALID = new Severity("Invalid", "Invalid status reported", -1, GREY, "led_on_grey.png");
    public static final Severity DEFAULT = new Severity("Default", "No status", -1, new Color(0xeeeeee), "led_off.png");
    public static final Severity NONE = new Severity("None", "No alarms", 0, GREEN, "led_off.png");
    public static final Severity NORMAL = new Severity("Normal", "Operating normally", -1, GREEN, "led_off.png");
    public static final Severity CLEARED = new Severity("Cleared", "Alarm cleared", -1, GREEN, "led_off.png");
    public static final Severity UNEXPECTED = new Severity("Unexpected", "Unexpected plug-in", -1, new Color(0x80c0ff), "led_on_grey.png");
    public static final Severity HEADER = new Severity("Header", "Event heading", -1, GREY, "led_on_arrow.png");
    public static final Severity CATEGORY = new Severity("Category", "Event category", -1, GREY, "led_on_arrow.png");
    public static final Severity GROUP = new Severity("Group", "Event group", -1, GREY, "led_on_arrow.png");
    public static final Severity INFO = new Severity("Info", "Information", -1, Color.white, "led_on_grey.png");
    public static final Severity EVENT = new Severity("Event", "Event", -1, Color.white, "led_on_grey.png");
    public static final Severity ALARM = new Severity("Alarm", "Alarm", -1, Color.red, "led_on_red.png");
    public static final Severity WARNING = new Severity("Warning", "Warning alarm", 1, Color.cyan, "led_on_cyan.png");
    public static final Severity MINOR = new Severity("Minor", "Minor alarm", 2, Color.yellow, "led_on_yellow.png");
    public static final Severity MAJOR = new Severity("Major", "Major alarm", 3, Color.orange, "led_on_orange.png");
    public static final Severity CRITICAL = new Severity("Critical", "Critical alarm", 4, Color.red, "led_on_red.png");
    public static final Severity SEVERE = new Severity("Severe", "Severe problem", -1, Color.red, "led_on_red.png");

    public final String name;
    public final String description;
    public final int value;
    public final Color color;
    private final String iconFile;
    /**
     * Instance initializers run after the super call, so the count passed to super equals the
     * ordinal taken here: UNKNOWN gets 0, NONE 3, CRITICAL 16, SEVERE 17.
     */
    private final int ordinal = count++;

    private Severity(String name, String description, int value, Color color, String iconFile) {
        super(description, iconFile, count);
        this.name = name;
        this.description = description;
        this.value = value;
        this.color = color;
        this.iconFile = iconFile;
        // Only levels with a terminal code are registered: NONE 0, WARNING 1, MINOR 2, MAJOR 3,
        // CRITICAL 4. The -1 levels stay out, so fromValue(-1) throws.
        if (value >= 0) {
            byValue.put(new Integer(value), this);
        }
    }

    /**
     * Throws IllegalArgumentException for a code no level has.
     */
    public static Severity fromValue(int value) {
        // Integer keys match by value, so a fresh Integer finds the one stored at construction;
        // fromValue(3) returns MAJOR.
        Severity s = (Severity) byValue.get(new Integer(value));
        if (s == null) {
            throw new IllegalArgumentException("Unknown severity " + value);
        }
        return s;
    }

    public String getDescription() {
        return description;
    }

    /** Resolvable reference of the level's icon, for use as an HTML image source. */
    public String getIconName() {
        return IconLoader.getIcon(this, iconFile).getDescription();
    }

    /**
     * Difference of declaration positions: MINOR against CRITICAL gives 14 - 16 = -2, and ALARM
     * (12) sorts below WARNING (13). A non-Severity argument fails the cast with
     * ClassCastException.
     */
    public int compareTo(Object other) {
        return ordinal - ((Severity) other).ordinal;
    }

    public String toString() {
        return name;
    }
}
