package unnamed;

/**
 * Adds no members beyond BaseValue; used as a type marker.
 */
public interface Marker2 extends BaseValue {

}
