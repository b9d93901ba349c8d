package unnamed;

import javax.swing.Icon;

/**
 * A value paired with a label, an optional description, an optional icon and
 * an {@link ItemSet}.
 */
public final class ListItem
{
  public final Object value;
  /** Told when the item becomes selected, in a single-choice list. */
  public ItemCallback callback;
  private boolean selected;
  
  private final ItemSet mapper;
  private final String label;
  private final String description;
  private final Icon icon;

  /**
   * @param value
   * @param label
   * @param mapper
   */
  public ListItem(Object value, String label, ItemSet mapper)
  {
    // Neither description nor icon is set; getDescription then returns null.
    this(value, label, null, null, mapper);
  }

  /**
   * @param value
   * @param label
   * @param description
   * @param mapper
   */
  public ListItem(Object value, String label, String description,
    ItemSet mapper)
  {
    this(value, label, description, null, mapper);
  }

  /**
   * @param value
   * @param label
   * @param description
   * @param icon
   * @param mapper
   */
  private ListItem(Object value, String label, String description, Icon icon,
    ItemSet mapper)
  {
    // -- Conditions --------------------------------------------------
    Preconditions.checkAllNotNull(value, mapper, label);
    // ----------------------------------------------------------------

    this.value = value;
    this.mapper = mapper;
    this.label = label;
    this.description = description;
    this.icon = icon;
  }

  public final boolean isSelected()
  {
    return selected;
  }

  public final void setSelected(boolean on)
  {
    if (on == selected) return;
    selected = on;
    if (on && callback != null) callback.onItemSelected(this);
  }

  public final ItemSet getMapper()
  {
    return mapper;
  }

  public final Icon getIcon()
  {
    return icon;
  }

  public final boolean hasNoIcon()
  {
    if (icon == null) return true;
    else return false;
  }

  public final String getDescription()
  {
    return description;
  }

  /**
   * @return the label.
   */
  public final String toString()
  {
    // The label is what a list or combo box shows for this item.
    return label;
  }
}
