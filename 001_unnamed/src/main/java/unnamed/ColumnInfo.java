package unnamed;

/**
 * The title of a column, whether it is editable and sortable, and its renderer info.
 */
public final class ColumnInfo
{
  public boolean editable;

  public String title;

  public boolean sortable;

  public Keyed renderer;

  {
    // Columns start read-only with an empty title.
    editable = false;
    title = "";
  }

  ColumnInfo()
  {
    super();
  }
}
