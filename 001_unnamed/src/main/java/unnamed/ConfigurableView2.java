package unnamed;

/**
 * Adds no members beyond those of BaseValue.
 */
public interface ConfigurableView2 extends BaseValue {

}
