package unnamed;

import java.util.Arrays;
import java.util.HashSet;

/**
 * VLAN port set provisioning model.
 */
public final class VlanPortModel extends ModelController
        implements StatusSource, ScreenHost {

    // VLAN port set operation mode.
    public  OperationMode2 vlanMode = OperationMode2.TRANSPARENT;

    // Current VLAN port sets.
    private EthernetVlanPortSet[] vlanPorts = EthernetVlanPortSet.SINGLE_SET;

    /**
     * Creates a new VLAN port set provisioning model.
     *
     * @param context parent event autonomy. Non null.
     */
    public VlanPortModel( final ModuleContext context ){

        // Create the model with specified parent bus.
        super( context );
    }

    /**
     * Returns the current VLAN operation mode.
     *
     * @return Current the VLAN operation mode.
     */
    public final OperationMode2 getVlanMode(){

        return vlanMode;
    }

    /**
     * Sets the current VLAN operation mode, and updates the port
     * provisioning.
     *
     * @param mode Required VLAN operation mode. Non null.
     *
     * @exception IllegalArgumentException when the VLAN mode is illegal.
     * @exception NullPointerException when the VLAN mode is null.
     */
    public final void setVlanMode( final OperationMode2 mode ) {

        // Set the vlan mode.
        if( mode == null ){

            // Fails before any state changes, so a rejected mode leaves ports and mode as they
            // were.
            throw new NullPointerException();
        }

        // Set port allocations depending on VLAN mode.
        if( mode == OperationMode2.TRANSPARENT ) {

            vlanPorts = EthernetVlanPortSet.SINGLE_SET;
        }
        else if( mode == OperationMode2.MIXED ) {

            vlanPorts = EthernetVlanPortSet.TWO_SETS;
        }
        else if( mode == OperationMode2.VLAN ) {

            vlanPorts = EthernetVlanPortSet.FOUR_SETS;
        }
        else {

            throw new IllegalArgumentException( "Unrecognised VLAN mode!" );
        }

        // Save the vlan mode.
        vlanMode = mode;

        // Indicate that changes have been made.
        updateState( true );
    }

    /**
     * Returns the current VLAN port sets.
     *
     * @return Current the VLAN port sets.
     */
    public final EthernetVlanPortSet[] getVlanPorts() {

        return vlanPorts;
    }

    /**
     * Sets the current VLAN port allocation, and updates the VLAN
     * operation mode.
     *
     * @param ports Required VLAN port allocation.
     *
     * @exception IllegalArgumentException when the VLAN port allocation is illegal.
     * @exception NullPointerException when the VLAN port allocation is null.
     */
    public final void setVlanPorts( final EthernetVlanPortSet[] ports ){

        if( ports == null ){

            throw new NullPointerException();
        }

        // Compared as sets, so the same port sets in any order select the mode.
        if( sameElements( ports, EthernetVlanPortSet.SINGLE_SET ) ) {

            setVlanMode( OperationMode2.TRANSPARENT );
        }
        else if( sameElements( ports, EthernetVlanPortSet.TWO_SETS ) ) {

            setVlanMode( OperationMode2.MIXED );
        }
        else if( sameElements( ports, EthernetVlanPortSet.FOUR_SETS ) ) {

            setVlanMode( OperationMode2.VLAN );
        }
        else {

            throw new IllegalArgumentException( "Illegal VLAN port assignment" );
        }
    }

    /**
     * Compares two arrays of EthernetVlanPortSet objects for equality.
     *
     * Arrays of different lengths do not match; otherwise their contents are
     * compared as sets.
     *
     * @param first First array.
     * @param second Second array.
     *
     * @return true if they match, false otherwise.
     */
    private static boolean sameElements( EthernetVlanPortSet first[], EthernetVlanPortSet second[] ) {
      if(first == second) {
        return true;
      }
      if(first == null || second == null) {
        return false;
      }
      // else: neither array is null.

      if(first.length != second.length) {
          return false;
      }

      // Duplicates disappear in the sets, so equal lengths with different repeat counts can still
      // match.
      return new HashSet<EthernetVlanPortSet>(Arrays.asList(first)).equals(
                   new HashSet<EthernetVlanPortSet>(Arrays.asList(second)));
    }// sameElements
}
