/*
 * Puts a required primary source and an optional secondary source under an alarm panel as
 * dependents and links, and registers two problem indicators. The conditions of these indicators
 * come from the static active checks. A property event refreshes the indicators and then notifies
 * listeners.
 */
package unnamed;

public final class DualSourceTask
  extends AlarmPanel
  implements ChannelSource
{
  public DualSourceTask(
      String aDescription,
      ChannelSource primary,
      ChannelSource secondary,
      ModuleContext aRoute)
  {
    super(aRoute);
    
    // Only the primary is required; a null secondary is skipped when dependents and links are
    // added.
    Preconditions.checkNotNull(primary);
    
    primarySource = primary;
    secondarySource = secondary;
    
    super.addDependent((DataElement) primarySource, true);
    super.addLink(primarySource);
    
    if (secondarySource != null)
    {
      super.addDependent((DataElement) secondarySource, true);
      super.addLink(secondarySource);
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
    // Indicators are recomputed before notifying, so listeners see the new state.
    updateIndicators();
    notifyChanged();
  }
  
  /**
   * Registers the problem indicators.
   */
  public final void initIndicators()
  {
    // Traffic is reported as affected whenever the primary check is true.
    addIndicator(
        0,
        ProblemType.TRAFFIC_AFFECTED,
        new AlarmCondition()
        {
          public final boolean isActive()
          {
            return isPrimaryActive(DualSourceTask.this);
          }
        });
    
    addIndicator(
        0,
        ProblemType.PROTECTION_DEGRADED,
        new AlarmCondition()
        {
          public final boolean isActive()
          {
            // Protection counts as degraded only when the secondary check is true and the primary
            // check is not.
            return (isSecondaryActive(DualSourceTask.this) && !isPrimaryActive(DualSourceTask.this));
          }
        });
  }
  
  public final void handle(AlarmDetailsVisitor av)
  {
    HelpFrame dv = (HelpFrame) av;
    
    // Slots are set only when the panel is selectable, and the visitor must be a HelpFrame or the
    // cast throws.
    if (isSelectable())
    {
      dv.setItems(getSlots(0));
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
