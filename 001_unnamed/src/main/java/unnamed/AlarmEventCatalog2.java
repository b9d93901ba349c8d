package unnamed;

import wmt.common.framework.EventOID;

/**
 * A special event catalog viewing panel 
 */
public final class AlarmEventCatalog2 extends RefreshablePanel
{
	//  ------------------------------------------------------------------------
	//  Members
	//  ------------------------------------------------------------------------
	
	/** the table implementation */
	private final ov table;
	
	/**
	 * Creates a new AlarmEventCatalog 
	 *  
	 * @param name the panel name
	 * @param table underlying table view
	 */
	public AlarmEventCatalog2(String name, ov table)
	{
		super(name);
		
		// The check runs before populate, which uses table straight away, so a null table fails
		// here at construction.
		Preconditions.checkNotNull(table);
		
		this.table = table;
		
		// populate is private and is called only here, so the catalog is filled once, when the
		// panel is built.
		populate();
	}
	
	//  ------------------------------------------------------------------------
	//  Other methods
	//  ------------------------------------------------------------------------

	/**
	 * Populate catalog 
	 */
	private void populate ()
	{
		// Clearing first means the catalog never sits on top of whatever the table already held.
		table.clear();
		
		// The root entry has an empty label and third argument 0. Each deeper entry adds one
		// dotted component, so 7.4.1.5.1.1.1 sits under 7.4.1.5.1.1, which sits under 7.4.1.5.1.
		table.addComponent (new EventDescriptor (new EventOID ("7.4.1.5"), "", 0, Severity.CATEGORY, null));
		table.addComponent (new EventDescriptor (new EventOID ("7.4.1.5.1"), "Hardware", 1, Severity.CATEGORY, null));
    table.addComponent (new EventDescriptor (new EventOID ("7.4.1.5.1.1"), "Alarm inputs", 2, Severity.CATEGORY, null));
    table.addComponent (new EventDescriptor (new EventOID ("7.4.1.5.1.1.1"), "Alarm input one", 3, Severity.ALARM, null));
    table.addComponent (new EventDescriptor (new EventOID ("7.4.1.5.1.1.2"), "Alarm input two", 4, Severity.ALARM, null));
    table.addComponent (new EventDescriptor (new EventOID ("7.4.1.5.1.2"), "Auxiliary channel clock fail", 5, Severity.ALARM, null));
    table.addComponent (new EventDescriptor (new EventOID ("7.4.1.5.2"), "Software", 6, Severity.CATEGORY, null));
    table.addComponent (new EventDescriptor (new EventOID ("7.4.1.5.2.1"), "Configuration not supported", 7, Severity.WARNING, null));
    table.addComponent (new EventDescriptor (new EventOID ("7.4.1.5.3"), "Diagnostic", 8, Severity.CATEGORY, null));
    table.addComponent (new EventDescriptor (new EventOID ("7.4.1.5.3.1"), "Auxiliary", 9, Severity.CATEGORY, null));
    // "Auxiliary 1" is a category rather than a leaf, because the next two OIDs extend it.
    table.addComponent (new EventDescriptor (new EventOID ("7.4.1.5.3.1.1"), "Auxiliary 1", 10, Severity.CATEGORY, null));
    table.addComponent (new EventDescriptor (new EventOID ("7.4.1.5.3.1.1.1"), "Aux 1 radio facing loopback", 11, Severity.ALARM, null));
    table.addComponent (new EventDescriptor (new EventOID ("7.4.1.5.3.1.1.2"), "Aux 1 line facing loopback", 12, Severity.ALARM, null));
    
    table.addComponent (new EventDescriptor (new EventOID ("7.4.2.5.1"), "Event system restart", 15, Severity.EVENT, null));
    table.addComponent (new EventDescriptor (new EventOID ("7.4.2.5.2"), "Unsupported configuration", 18, Severity.EVENT, null));
    table.addComponent (new EventDescriptor (new EventOID ("7.4.2.5.3"), "Event log activity suspended", 16, Severity.EVENT, null));
    table.addComponent (new EventDescriptor (new EventOID ("7.4.2.5.4"), "Event log activity resumed", 17, Severity.EVENT, null));
    table.addComponent (new EventDescriptor (new EventOID ("7.4.2.5.5"), "Alarm output one activated", 19, Severity.EVENT, null));
    table.addComponent (new EventDescriptor (new EventOID ("7.4.2.5.6"), "Alarm output one deactivated", 20, Severity.EVENT, null));
    table.addComponent (new EventDescriptor (new EventOID ("7.4.2.5.7"), "Alarm output two activated", 21, Severity.EVENT, null));
    table.addComponent (new EventDescriptor (new EventOID ("7.4.2.5.8"), "Alarm output two deactivated", 22, Severity.EVENT, null));
    table.addComponent (new EventDescriptor (new EventOID ("7.4.2.5.9"), "Alarm output three activated", 23, Severity.EVENT, null));
    table.addComponent (new EventDescriptor (new EventOID ("7.4.2.5.10"), "Alarm output three deactivated", 24, Severity.EVENT, null));
    table.addComponent (new EventDescriptor (new EventOID ("7.4.2.5.11"), "Alarm output four activated", 25, Severity.EVENT, null));
    table.addComponent (new EventDescriptor (new EventOID ("7.4.2.5.12"), "Alarm output four deactivated", 26, Severity.EVENT, null));
	}
}
