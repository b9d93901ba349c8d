package unnamed;

/**
 * Marks a port group as Describable3.
 */
public interface PortGroupMarker extends Describable3 {}
