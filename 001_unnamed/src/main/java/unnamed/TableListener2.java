package unnamed;

/**
 * Marker interface extending BaseValue.
 */
public interface TableListener2 extends BaseValue
{
	
}
