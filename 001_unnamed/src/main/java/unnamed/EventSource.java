package unnamed;

import java.util.List;

/**
 * Source of events, grouped by context.
 */
public abstract interface EventSource
{
  /**
   * Obtain collection of event metadata by context.
   * @param context The activity area (event group).
   * @return List of event entries.
   */
  public abstract List getEntriesFor(int context);

  /**
   * Attach event component for given context.
   * @param context The context the component is for.
   * @param component The attached component.
   */
  public abstract void attach(ProtectionLevel context, EventSource component);

  /** Trigger update of contained events. */
  public abstract void refresh();

  /**
   * Obtain visual interface for context.
   *
   * @param name Name for the target displaying the events.
   * @param context The activity area (event group).
   * @param severityEnabled Determines if events should use severity criticality.
   * @return The user interface.
   */
  public abstract Describable2 createView(ConfigKeys name, ProtectionLevel context, boolean severityEnabled);
}
