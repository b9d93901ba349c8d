/*
 * Marker interface that adds no members to those inherited from Registration.
 */
package unnamed;

public interface GridMarker extends Registration {
}
