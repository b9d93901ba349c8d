package unnamed;

/**
 * Adds no members to BaseValue and serves only as a type marker.
 */
public interface StatusListener2 extends BaseValue
{}
