/*
 * Status adapter joining a component status item with a foldable display panel, and turning any
 * change event from either of them into its own change event.
 */
package unnamed;

import java.awt.Component;

public final class ComponentPanel extends BaseModelController implements StatusMarker
{
  private Displayable3 panel;
  private ComponentStatusItem view;

  public ComponentPanel(Displayable3 foldModel, ComponentStatusItem model, ModuleContext context)
  {
    super(context);

    Preconditions.notNull(model, foldModel);

    panel = foldModel;

    view = model;

    addDependent(view);
    addDependent(panel);

    addLink(view);
    addLink(panel);

    reportFailureToManager();
  }

  public final void onEvent(PropertyEvent evt)
  {
    notifyChanged();
  }

  public final Component getComponent()
  {
    return view.getComponent();
  }

  public final boolean isReady()
  {
    return view.isAlarmActive();
  }

  public final boolean isConnected()
  {
    return panel.isSelected();
  }

  /**
   * True when the item is clear or the panel is expanded; false only when neither holds.
   */
  public final boolean hasAny()
  {
    return !(!view.isClear() && !panel.isExpanded());
  }

  public final Component getStatusComponent()
  {
    return panel.getComponent();
  }
}
