/*
 * Sets up a Swing JLabel from a value. A non-empty Address2 array becomes an icon with no text or
 * tooltip, and anything else leaves the label blank. In both cases the accessible description
 * lists the value.
 */
package unnamed;

import javax.swing.JLabel;

/**
<p>JLabel renderer for physical locations; it shows an icon for a non-empty location array and enables or disables the label</p>
*/
public final class PhysicalLocationRenderer
{
    private
    PhysicalLocationRenderer()
    {
    }


    /**
    static method
    */
    public static void
    render( final JLabel label, final Object alarmStatus )
    {
        // The public entry point always enables the label when an icon is shown.
        renderLabel( label, alarmStatus, true );
    }


    private static void
    renderLabel( final JLabel label, final Object alarmStatus, final boolean flag )
    {
        boolean rendered = false;

        Address2[] addresses;

        if( alarmStatus instanceof Address2[] )
        {
            addresses = (Address2[])alarmStatus;

            if( addresses != null && addresses.length > 0 )
            {
                label.setText( null );
                label.setIcon( IconFactory.createIcon( addresses ) );
                label.setEnabled( flag );
                label.setToolTipText( null );
                rendered = true;
            }
        }

        // The fallback clears the text, icon and tooltip but leaves the enabled state unchanged.
        if( !rendered )
        {
            label.setText( null );
            label.setIcon( null );
            label.setToolTipText( null );
        }

        label.getAccessibleContext().setAccessibleDescription( describe( alarmStatus ) );
    }


    private static String
    describe( final Object alarmStatus )
    {
        Address2[] addresses;

        StringBuffer b = new StringBuffer();
        b.append( "PhysicalLocationRenderer " );

        // A null value fails instanceof and lands in the else branch, where StringBuffer appends
        // "null"; an empty array adds nothing after the prefix.
        if( alarmStatus instanceof Address2[] )
        {
            addresses = (Address2[])alarmStatus;

            if( addresses != null && addresses.length > 0 )
            {
                // Each name is followed by a space, so names a and b give
                // "PhysicalLocationRenderer a b ".
                for( int xp = 0; xp < addresses.length; xp++ )
                {
                    b.append( addresses[ xp ].name );
                    b.append( " " );
                }
            }
        }
        else
            b.append( alarmStatus );

        return b.toString();
    }
}
