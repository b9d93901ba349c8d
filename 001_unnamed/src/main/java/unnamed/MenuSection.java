/*
 * A fixed set of menu section constants, all created when the class initialises and in textual
 * order. Each section holds a display label, made by joining an optional title prefix to its
 * subtitle, and keeps the subtitle on its own. The constructors are private, so no other code can
 * add sections. equals is not overridden, so two sections are equal only if they are the same
 * instance.
 */
package unnamed;

public final class MenuSection {

    static {
        new MenuSection( "Identify Terminal" );
    }

    public static final MenuSection softwareManagement = new MenuSection( "Software Management" );

    public static final MenuSection licensing = new MenuSection( "Licensing" );

    public static final MenuSection information = new MenuSection( "Information" );

    static {
        new MenuSection( "Layout" );
    }

    public static final MenuSection plugIns = new MenuSection( "Plug-ins" );

    // Circuit categories.
    public static final MenuSection circuitTraffic = new MenuSection( "Circuits - ", "Traffic" );
    
    public static final MenuSection circuitAuxiliary = new MenuSection( "Circuits - ", "Auxiliary" );
    
    // Protection.
    public static final MenuSection protection = new MenuSection( "Protection" );

    // Networking categories.
    public static final MenuSection ipAddressing = new MenuSection( "Networking - ", "IP Addressing" );

    /**
     * Has the same label and subtitle as ipAddressing but is a separate instance, so under
     * identity equality the two never compare equal.
     */
    public static final MenuSection ipAddressingSecondary = new MenuSection( "Networking - ", "IP Addressing" );

    public static final MenuSection staticRouting = new MenuSection( "Networking - ", "Static Routing" );

    static {
        new MenuSection( "Networking - ", "DHCP" );
    }

    public static final MenuSection trapDestinations = new MenuSection( "Networking - ", "Trap Destinations" );

    static {
        new MenuSection( "NMS Settings" );
    }

    public static final MenuSection dateTime = new MenuSection( "Date/Time" );

    public static final MenuSection alarmActions = new MenuSection( "Alarm Actions" );

    static {
        new MenuSection( "Events" );
    }

    public static final MenuSection enableSecurity = new MenuSection( "Enable Security" );

    public static final MenuSection security = new MenuSection( "Security" );

    public static final MenuSection systemControls = new MenuSection( "System/Controls" );
    
    public static final MenuSection parts = new MenuSection( "Parts" );

    static {
        new MenuSection( "Tests" );
        new MenuSection( "Problems" );
    }
    
    public static final MenuSection eventBrowser = new MenuSection( "Event Browser" );

    public static final MenuSection alarms = new MenuSection( "Alarms" );

    public static final MenuSection systemSummary = new MenuSection( "System Summary" );

    public static final MenuSection performance = new MenuSection( "Performance" );

    public static final MenuSection history = new MenuSection( "History" );

    static {
        new MenuSection( "History Report" );
    }

    /**
     * The application name is read once, during class initialisation, so this label does not
     * follow any later change to it.
     */
    public static final MenuSection about = new MenuSection( "About " + BrandingSettings.getApplicationName() );

    public static final MenuSection customerSupport = new MenuSection( "Customer Support" );

    public static final MenuSection statusBar = new MenuSection( "Status Bar" );

    /** Section of the module panels inside a screen (ComponentScreen). */
    public static final MenuSection COMPONENT = new MenuSection( "Module" );

    public static final MenuSection selectReports = new MenuSection( "Select Reports" );
    
    public static final MenuSection circuitLoopbacks = new MenuSection( "Circuit Loopbacks" );

    /**
     * Both Advanced Management sections share the "Advanced Management - " prefix. Here the label
     * becomes "Advanced Management - Software Reset".
     */
    public static final MenuSection softwareReset = new MenuSection( "Advanced Management - ", "Software Reset" );

    public static final MenuSection clearEventsAndHistory = new MenuSection( "Advanced Management - ", "Clear Events and History" );

    static {
        new MenuSection( "Names" );
    }

    public static final MenuSection preferences = new MenuSection( "Preferences" );

    public static final MenuSection backup = new MenuSection( "Backup" );
    public static final MenuSection restore = new MenuSection( "Restore" );

    /**
     * Holds the full display text, prefix included. For single-argument sections it equals the
     * subtitle.
     */
    public final String label;

    /**
     * Holds the text after the prefix. For example, ipAddressing gives "IP Addressing".
     */
    public final String subtitle;

    /**
     * Creates a new MenuSection.
     *
     * @param label MenuSection label. Non null.
     */
    private MenuSection( final String label ){

        // Delegates with an empty title, so label and subtitle get the same text. For example,
        // backup gives "Backup" for both.
        this( "", label );
    }// MenuSection

    /**
     * Creates a new MenuSection.
     *
     * @param title MenuSection title. Non null.
     * @param subtitle MenuSection subtitle. Non null.
     */
    private MenuSection(final String title, final String subtitle) {
        // Runs before either field is assigned, so the object is only built if this call returns.
        Preconditions.checkNotNull(title, subtitle);
        // Plain concatenation with no separator added. The separator is carried at the end of the
        // title, as in "Networking - ".
        label = new StringBuffer().append(title).append(subtitle).toString();

        // Save the subtitle.
        this.subtitle = subtitle;
    }// MenuSection

    /**
     * Obtains the display string for this MenuSection.
     *
     * @return The label associated with this MenuSection.
     */
    public final String toString(){

        // Returns the prefixed label rather than the subtitle, so concatenating a section into a
        // string shows the full text.
        return label;
    }// toString
}
