package unnamed;

/**
 * Raises problem indicators from a required primary source and an optional secondary source.
 */
public final class DualSourceTask
  extends IndicatorHolder
  implements ChannelSource
{
  public DualSourceTask(
      String aDescription,
      ChannelSource primary,
      ChannelSource secondary,
      ModuleContext aRoute)
  {
    super(aRoute);
    
    // The secondary source may be null, and it is added and observed only when present.
    Preconditions.checkNotNull(primary);
    
    primarySource = primary;
    secondarySource = secondary;
    
    // Both sources are cast to DataElement, so a source of any other type throws
    // ClassCastException.
    super.addElement((DataElement) primarySource, true);
    super.observeElement(primarySource);
    
    if (secondarySource != null)
    {
      super.addElement((DataElement) secondarySource, true);
      super.observeElement(secondarySource);
    }
  }
  
  public static boolean isPrimaryActive(DualSourceTask dss)
  {
    return isPrimaryReady();
  }
  
  public static boolean isSecondaryActive(DualSourceTask dss)
  {
    return getState();
  }
  
  public final void onEvent(PropertyEvent anEvent)
  {
    // Any property event recomputes the indicators before the state.
    updateIndicators();
    refreshState();
  }
  
  /**
   * Registers the problem indicators.
   */
  public final void initIndicators()
  {
    addIndicator(
        0,
        ProblemType.TRAFFIC_AFFECTED,
        new IndicatorCondition()
        {
          public final boolean isActive()
          {
            return isPrimaryActive(DualSourceTask.this);
          }
        });
    
    addIndicator(
        0,
        ProblemType.PROTECTION_DEGRADED,
        new IndicatorCondition()
        {
          public final boolean isActive()
          {
            // Protection counts as degraded only while the secondary is active and the primary is
            // not.
            return (isSecondaryActive(DualSourceTask.this) && !isPrimaryActive(DualSourceTask.this));
          }
        });
  }
  
  public final void visit(AlarmDetailsVisitor av)
  {
    // Any visitor that is not a HelpFrame throws ClassCastException.
    HelpFrame dv = (HelpFrame) av;
    
    if (hasSources())
    {
      dv.setItems(refGlob(0));
    }
  }
  
  private final ChannelSource primarySource;
  private final ChannelSource secondarySource;

  private static boolean isPrimaryReady()
  {
    return false;
  }
  
  private static boolean getState()
  {
    return false;
  }
}
