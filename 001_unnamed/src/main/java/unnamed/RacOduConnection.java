package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * RacOduConnection represents a RAC component and an ODU component
 * connected together, with a link panel tracking the link state.
 */
public class RacOduConnection extends LogicalComponent implements Resolvable, EventChangeListener {

    /** Accesssor for the panel on the link. */
    private final LinkPanel2 link;

    /** Label for the external link. */
    private final String label;


    /** Constructor for RacOduConnection */
    public RacOduConnection(
            String id, 
            MonitorHost controller,
            PhysicalComponent rac, PhysicalComponent odu,
            String label,
            ComponentFactory3 factory, EventSource events
    ) {
        // Construct view.
        super(
                id,
                controller,
                new PhysicalComponent[] { rac, odu },
                factory, events
        );

        // Assert required parameters.
        Preconditions.checkNotNull(controller, label);
        // Checked after super, so the base class already holds the components when validation
        // throws.
        validateComponents(rac, odu);

        // Setup components.
        this.label = label;

        // Setup the link panel.
        this.link = (LinkPanel2)
                createView(ConfigKeys.LINK_PANEL,
                        ProtectionLevel.LOCAL_ONLY,
                        true
        );

        assert link != null;

        // Listen for source state changes.
        addDependent(link, true);

    } // RacOduConnection()


    private static void validateComponents(
        PhysicalComponent rac, PhysicalComponent odu
    ) {
        // Check for null.
        if (rac == null || odu == null) {
            throw new IllegalArgumentException("rac and odu components must be set");
        }

        // Check for appropriate connection types.
        if (rac.getType() != ComponentType.RAC) {
            throw new IllegalArgumentException(
                "RAC component is not a RAC (" +rac+ ")"
            );
        }
        if (odu.getType() != ComponentType.ODU) {
            throw new IllegalArgumentException(
                "ODU component is not a ODU (" +odu+ ")"
            );

        }

    } // validateComponents()


    //
    // Connected component information
    //

    /**
     * Return the code for the component connection.
     */
    public final ComponentType getRange() {
        // Always reports RAC, whatever the ODU side is.
        return ComponentType.RAC;

    }


    /**
     * Return a String name for the connection endpoints.
     */
    public final String getDisplayName(ConnectionType formatCode) {

        // Indicate unfinished if unconnected.
        if (!link.isSelectable()) {
            // Until the link reports connected, the endpoints are not named.
            return "Unknown Link " + this.label;

            // Otherwise just note endpoints.
        }
        else {
            return super.getDisplayName(ConnectionType.STANDARD) + " " + this.label;

        }

    } // describe()


    /**
     * Return the connection's reported endpoints.
     */
    public final Address2[] getChildren() {
        List list;

        // Initialize array of structures.
        list = new ArrayList();

        // Add each endpoint.
        addEndpoints(list, getRacComponent(), getOduComponent());

        // Return as array.
        return (Address2[]) list.toArray(
            new Address2[ list.size() ]
        );
    }


    /**
     * Returns the ODU component.
     */
    private PhysicalComponent getOduComponent() {
        // The index matches the constructor's order: RAC at 0, ODU at 1.
        return super.locations[1];
    }


    /**
     * Returns the RAC component.
     */
    private PhysicalComponent getRacComponent() {
        return super.locations[0];
    }


    /**
     * Returns the type of the component at the given endpoint.
     *
     * @throws IllegalArgumentException if the address is not an endpoint.
     */
    public final ComponentType lookup(Address2 address) {
        // Check for illegal arguments.
        Preconditions.checkNotNull(address);

        // Return the component if it is an endpoint.
        if (getRacComponent().getLocation().equals(address)) {
            return getRacComponent().getType();

        }
        else if (getOduComponent().getLocation().equals(address)) {
            return getOduComponent().getType();

        }
        else {
            // Only the two component locations are endpoints; any other address throws.
            throw new IllegalArgumentException(
                "Unknown location " +address
            );
        }

    } // resolveType()


    /**
     * Adds the endpoints of the components to a list.
     *
     * @param list list to add endpoints to, must not be null.
     * @param rac  RAC component whose location is added.
     * @param odu  ODU component whose location is added.
     */
    private static void addEndpoints(
        List list, PhysicalComponent rac, PhysicalComponent odu
    ) {
        // Add the rac address.
        list.add(rac.getLocation());

        // Add the odu address.
        list.add(odu.getLocation());
    }


    /**
     * Starts listening to the link before the normal startup.
     */
    public final void start() {
        //
        // Listen for state changes.
        //
        link.itemAdded(this);

        // Do normal startup.
        super.start();

    } // onAttach()


    public final void onStop() {
        // Stop listening for state changes.
        link.itemRemoved(this);

        // Do normal shutdown.
        super.onStop();

    } // onDetach()


    /**
     * Notify listeners when the link changes state.
     */
    public final void eventOccurred(PropertyEvent event) {
        notifyChanged();

    } // onChanged()


    /**
     * Overloaded equals to provide a fixed sort order.
     */
    public boolean equals(Object o) {
        return ElementUtil.equalsElement(this, o);
    }


    /**
     * Overloaded hashCode to provide a fixed sort order.
     */
    public int hashCode() {
        return ElementUtil.hashElement(this);
    }


    /**
     * Overloaded compareTo imposes a fixed sort ordering.
     */
    public int compareTo(Object o) {
        return ElementUtil.compare(this, o);
    }


    /**
     * @see unnamed.Resolvable
     */
    public final Labeled getPrimaryAddress() {
        return getRacComponent().getLocation();
    }


    public String toString() {
        return super.toString() + " "
                + getRange()
                + " " +label
                + " " +getPrimaryAddress();
    }


    // Note the status of the ODU.
    public final String getOduStatus() {
        return getLocationName(getOduComponent());
    }


    public final boolean isUnknown() {
        // Compares against the literal status text "Unknown".
        return getOduStatus().equals("Unknown");
    }


    public final String getOduLabel() {
        return "ODU " + getOduComponent().getLocation().number;
    }

}
