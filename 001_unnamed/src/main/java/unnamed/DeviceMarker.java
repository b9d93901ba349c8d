/*
 * Marker interface that adds nothing to StateListener5.
 */
package unnamed;

public interface DeviceMarker extends StateListener5 { }
