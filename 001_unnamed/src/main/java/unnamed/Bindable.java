package unnamed;

/**
 * Marker interface with no members of its own.
 */
public interface Bindable extends BaseValue {
	// no additional requirements over superinterface
}
