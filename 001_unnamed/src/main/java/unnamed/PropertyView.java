package unnamed;

/**
 * Marker type that adds nothing to BaseValue.
 */
public interface PropertyView extends BaseValue {

}
