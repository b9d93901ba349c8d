package unnamed;

/** Describes items for display. */
public interface ItemInfo
{
  /**
   * Obtain displayed string describing the viewable information for one item.
   * @param item The encapsulated data.
   * @return A formatted text description.
   */
  public abstract String describe(ChannelBinding item);

  /**
   * Obtain style element used to visually adorn the display.
   * @param item The encapsulated data.
   * @return The style element.
   */
  public abstract ReportRow getStyle(ChannelBinding item);

  /**
   * Obtain icon element used to visually adorn the display.
   * @param item The encapsulated data.
   * @return The icon element.
   */
  public abstract TipComponent getIcon(ChannelBinding item);

  /**
   * Obtain human readable description.
   * @return Formatted text suitable for User Interface.
   */
  public abstract String getTitle();

  /**
   * Sets the period whose data are described.
   * @param report The period.
   */
  public abstract void setReport(TimeSeriesRange report);
}
