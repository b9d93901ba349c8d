package unnamed;

/**
 * Tracks a limit derived from the transmission rate and compares a count
 * against it. Notifies listeners when any of the monitored sources change.
 */
public class ThresholdMonitor extends BaseModelController implements Labeled2
{

  private Store source;
  private CounterSource counter;
  public int limit = 0;
  private final ModeSource modeSource;

  public ThresholdMonitor(ModuleContext context, ModeSource modeSource, Store source, CounterSource counter)
  {
    super(context);

    // All three sources are required, since they are registered as children and listened to below.
    Preconditions.checkNotNull(modeSource, source, counter);

    this.modeSource = modeSource;
    this.source = source;
    this.counter = counter;

    addDependent(this.source);
    addDependent(this.counter);

    addDependent(this.modeSource);

    addLink(this.source);
    addLink((Describable2) this.counter);
    addLink((Describable2) this.modeSource);
  }

  public final void start()
  {
    super.start();

    // The limit stays 0 until start runs, so isOverLimit is meaningless before then.
    updateLimit();
  }

  /**
   * Updates the limit when the source or mode changes and notifies listeners
   * when the source, mode or counter changes.
   */
  public final void onEvent(PropertyEvent event)
  {
    // Source or mode changes can alter the limit, so it is recomputed before listeners hear of it;
    // counter changes only affect the count.
    if ((event.getSource() == source) || (event.getSource() == modeSource))
    {
      updateLimit();
      notifyChanged();
    }
    else if (event.getSource() == counter)
      notifyChanged();
    else
      assert false;
  }

  /**
   * Updates the limit based on transmission rate and mode. If an unknown rate
   * is encountered an assertion fails.
   */
  private void updateLimit()
  {
    TransmissionRate rate;

    // For an unlisted rate with assertions off, limit keeps its previous value.
    if ((rate = source.getSession()) == TransmissionRate.LINE_STM1)
      limit = 2;
    else if (rate == TransmissionRate.LINE_E1)
      limit = modeSource.getMode().isExtended() ? 106 : 100;
    else if (rate == TransmissionRate.LINE_E3)
      limit = 8;
    else if (rate == TransmissionRate.LINE_DS1)
      limit = 128;
    else if (rate == TransmissionRate.LINE_DS3)
      limit = 6;
    else
    {
      assert false;
    }
  }

  /**
   * Current limit.
   *
   * @return  the limit
   */
  public final int getState()
  {
    return limit;
  }

  /**
   * Example: base count 4 plus 3 tributary channels gives 7.
   */
  public final int computeCount()
  {
    return counter.getCount(ChannelType.AUXILIARY) + counter.getCount(ChannelType.TRIBUTARY);
  }

  public final boolean isOverLimit()
  {
    // True when the count is strictly above the limit; a count equal to the limit gives false.
    return (computeCount() > limit) ? true : false;
  }
}
