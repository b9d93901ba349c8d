package unnamed;

/**
 * Tuning state, current band and supported bands of a rate.
 */
public interface RateSource
    extends BaseValue
{

    boolean isTuned();
    TxPriority getBand();
    boolean isSupported(TxPriority txPriority);
    ObservableValue2 getRange();
}
