package unnamed;

/**
 * Marks a port as Describable3.
 */
public interface PortMarker extends Describable3 {}
