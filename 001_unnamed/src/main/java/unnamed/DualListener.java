package unnamed;

/**
 * Marker interface combining RateSource and Displayable.
 */
public interface DualListener extends RateSource, Displayable
{

}
