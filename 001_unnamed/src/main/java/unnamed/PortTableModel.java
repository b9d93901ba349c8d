/*
 * A table of Ethernet ports with nine read-only columns. The port label comes from the row, the
 * port name from the ConfigurableGrid, and the type, link, negotiation, duplex, speed and frame
 * counts from the PortList statuses. computeValue fetches these arrays on each call, so cells
 * follow the current models. Any property event clears the selection and notifies listeners.
 */
package unnamed;

public class PortTableModel extends TableController
  implements EventSink
{
  private PortList statsModel = null;
  private ConfigurableGrid portModel = null;

  public PortTableModel(ModuleContext module, PortList fm, ConfigurableGrid ethernetConfigModel)
  {
    super(module);
    Preconditions.checkNotNull(fm, ethernetConfigModel);
    statsModel = fm;
    portModel = ethernetConfigModel;

    addDependent(statsModel);
    addLink((Describable2)statsModel);

    addDependent(portModel);
    addLink((Describable2)portModel);

    initColumns();
  }

  public final void onEvent(PropertyEvent event)
  {
    clearSelection();
    notifyChanged();
  }

  public final Object computeValue(int row, int column)
  {
    Object o = null;

    if (column == 0) {
      // Ports are numbered from 1: row 0 gives "P1".
      o = "P" + (row + 1);
    }
    else if (column == 2) {
      // The row indexes the entries directly, so it must be below their count or the lookup
      // throws.
      EthernetPortEntry[] config = portModel.getEntries();
      switch (column) {
      case 2:
        o = config[row].name;
        break;
      default:
        if (!assertionsDisabled)
          throw new AssertionError();
        break;
      }

    }
    else if ((column == 1) || ((column >= 3) && (column <= 8))) {
      EthernetStatus[] stats = statsModel.getPortStatuses();
      switch (column) {
      case 1:
        o = stats[row].getPhysicalType();
        break;
      case 3:
        o = stats[row].isLinkUp();
        break;
      case 4:
        o = stats[row].isAutoNegotiated();
        break;
      case 5:
        o = stats[row].getDuplex();
        break;
      case 6:
        o = stats[row].getSpeed();
        break;
      case 7:
        // Frame counts are boxed as Long.
        o = new Long(stats[row].getRxFrameCount());
        break;
      case 8:
        o = new Long(stats[row].getTxFrameCount());
        break;
      default:
        if (!assertionsDisabled)
          throw new AssertionError();
        break;
      }

    }
    else if (!assertionsDisabled) {
      throw new AssertionError();
    }

    return o;
  }

  public final void onDataChanged()
  {
    if (!assertionsDisabled)
      throw new AssertionError("Sets are not supported for this model!");
  }

  private void initColumns()
  {
    setColumn("Port", false, null);
    setColumn("Type", false, null);
    // The Name column carries a key sized to the longest allowed port name.
    setColumn("Name", false, new IndexKey(EthernetPortEntry.maxNameLength()));
    setColumn("Port Up", false, null);
    setColumn("Resolved", false, null);
    setColumn("Duplex", false, null);
    setColumn("Speed", false, null);
    setColumn("Rx Frames", false, null);
    setColumn("Tx Frames", false, null);

    // Four calls, each with one slot per column defined above.
    setRows(new Object[9]);
    setRows(new Object[9]);
    setRows(new Object[9]);
    setRows(new Object[9]);

    selectRow(0);
  }

  /**
   * Computed once, when the class loads, from desiredAssertionStatus.
   */
  public static final boolean assertionsDisabled = !(PortTableModel.cachedClass == null ? (PortTableModel.cachedClass = PortTableModel.class) : PortTableModel.cachedClass).desiredAssertionStatus();

  public static Class cachedClass;

  public static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
}
