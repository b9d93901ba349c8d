package unnamed;

/**
 * A circuit entry with its device, connection records and protection profiles.
 */
public interface CircuitEntry extends Comparable
{
	public CapacitySetting getDevice();


	public CircuitConnection[] getRecords();


	public CircuitConnection findRecord(ConnectionType endType);


	public ProtectionType[] getProfiles();
}
