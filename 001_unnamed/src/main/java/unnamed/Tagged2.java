package unnamed;

/**
 * Combines Device, CircuitEntry and Address; it declares no members of its own.
 */
public interface Tagged2 extends Device, CircuitEntry, Address {
}
