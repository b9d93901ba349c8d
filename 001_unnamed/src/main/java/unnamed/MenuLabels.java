package unnamed;

/**
 * Looks up full menu names from menu labels.
 */
public final class MenuLabels
{

  /**
   * Created lazily without synchronization, so calls from several threads at first use may build
   * more than one instance.
   */
  private static MenuLabels instance = null;

  public static MenuLabels getInstance()
  {
    if (instance == null)
    {
      instance = new MenuLabels();
    }
    return instance;
  }

  private MenuLabels()
  {
  }

  /**
   * Gets the full name for a menu. The first four characters in the given label
   * are used to derive the name of the menu.
   *
   * @param label  the menu label
   * @return the menu name, or null if the label is not known
   */
  public static String expandMenuName(String label)
  {
    String name = null;
    // Throws for null labels or labels shorter than four characters. Only the prefix counts, so
    // "Tools..." gives "Tools".
    String prefix = label.substring(0, 4);
    if (prefix.equals("File"))
    {
      name = "File";
    }
    else if (prefix.equals("Edit"))
    {
      name = "Edit";
    }
    else if (prefix.equals("Inst"))
    {
      name = "Installation";
    }
    else if (prefix.equals("Conf"))
    {
      name = "Configuration";
    }
    else if (prefix.equals("Diag"))
    {
      name = "Diagnostics";
    }
    else if (prefix.equals("Tool"))
    {
      name = "Tools";
    }
    else if (prefix.equals("Help"))
    {
      name = "Help";
    }
    // Null for any prefix not listed.
    return name;
  }
}
