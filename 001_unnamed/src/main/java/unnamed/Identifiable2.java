package unnamed;

/**
 * Extends BaseValue and declares nothing else.
 */
public interface Identifiable2 extends BaseValue {
}
