package unnamed;

/**
 * Adds no members to Describable3; it serves as a named type.
 */
public interface ControlInterface extends Describable3 {
}
