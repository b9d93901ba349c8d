package unnamed;

/**
 * A row of the settings table.
 */
public final class SettingsRow 
{
  /**
   * The value of the setting.
   */
  public String value;

  /**
   * The key the row is looked up by.
   */
  public String key;

  /**
   * The display value shown in the table.
   */
  public String display;

  SettingsRow()
  {
    // Fields start non-null so lookups and display never meet null.
    value = "";
    key = "";
    display = "----";
  }
}
