package unnamed;

/**
 * Marker interface extending ThresholdSource without adding methods.
 */
public interface ThresholdProvider extends ThresholdSource
{
}
