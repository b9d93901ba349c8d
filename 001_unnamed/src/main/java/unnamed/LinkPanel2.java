/*
 * Selectable item bound to one link model; it passes on each change event from the link as its
 * own.
 */
package unnamed;

public final class LinkPanel2 extends BaseModelController implements SelectableItem
{
  private final LinkModel link;

  public LinkPanel2(LinkModel link, ModuleContext context)
  {
    super(context);

    Preconditions.notNull(link);

    this.link = link;

    addDependent(this.link, true);

    addLink(this.link);
  }

  public final void onEvent(PropertyEvent propertyEvent)
  {
    notifyChanged();
  }
}
