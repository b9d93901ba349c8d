package unnamed;

/**
 * Marks a Device with no further members of its own.
 */
public interface Marker extends Device {

}
