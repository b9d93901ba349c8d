package unnamed;

/**
 * Marker interface extending {@link SlotContainer}.
 *
 */
public interface ExtendedHandler2 extends SlotContainer
{
}
