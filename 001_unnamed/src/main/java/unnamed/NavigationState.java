/*
 * Fixed set of seven navigation states held as shared constants. Because the constructor is
 * private, no other instances can exist, so states can be compared with ==.
 */
package unnamed;

/**
Typesafe enum type.
<br>
*/
public class NavigationState
{
    public static final NavigationState backEnabled;
    public static final NavigationState forwardEnabled;
    public static final NavigationState refreshEnabled;

    public static final NavigationState commitEnabled;
    public static final NavigationState stopEnabled;
    public static final NavigationState remoteEnabled;
    public static final NavigationState commitReady;


    /**
     * Builds every constant once when the class initializes, before any of them can be read.
     */
    static
    {
        backEnabled = new NavigationState( "Back Enabled" );
        forwardEnabled = new NavigationState( "Forward Enabled" );
        refreshEnabled = new NavigationState( "Refresh Enabled" );

        commitEnabled = new NavigationState( "Commit Enabled" );
        stopEnabled = new NavigationState( "Stop Enabled" );
        remoteEnabled = new NavigationState( "Remote Enabled" );
        commitReady = new NavigationState( "Commit Ready" );
    }


    /**
     * Display text only; it plays no part in equality, which stays identity-based.
     */
    private final String label;


    private
    NavigationState( final String label )
    {
        // Checked only when assertions are enabled at runtime.
        assert label != null;
        this.label = label;
    }


    /**
    Returns the label of this state.
    <br>
    @return  the label of this state.
    */
    public String
    toString()
    {
        return label;
    }
}
