package unnamed;

/**
 * The title of a column and whether it is editable.
 */
public final class ColumnInfo
{
  public boolean editable;

  public String title;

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
