package unnamed;

/**
 * Marker interface combining RateSource and StateListener5.
 */
public interface DualListener extends RateSource, StateListener5
{

}
