/*
 * Interface for a comparable circuit entry that exposes its device, records and profiles, and
 * finds a record by end type.
 */
package unnamed;

public interface CircuitEntry extends Comparable
{
	public CapacitySetting getDevice();


	public Connectable2[] getRecords();


	public Connectable2 findRecord(ConnectionType endType);


	public ProtectionType[] getProfiles();
}
