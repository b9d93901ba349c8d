/*
 * Turns a byte-string reply into capacity settings held in a component list. buildResetRequest
 * adds an octet-string entry to a transaction, and handleOutput rebuilds the list from the reply's
 * first item and then calls finish.
 */
package unnamed;

public final class ByteStreamProcessor
  extends TerminalModule
{
  public ByteStreamProcessor(String aName, MonitorHost aHost, Address aRoute, ComponentList aSink)
  {
    super(aName, aHost, aRoute);
    if (aSink == null)
    {
      throw new NullPointerException();
    }

    aList = aSink;
  }
  
  public final void buildResetRequest(Transaction t)
  {
    OctetStringValue ports = new OctetStringValue(
        super.openReader(), AlarmKind.BYTE_DATA, 0);
    t.addEntry(ports);
  }

  /**
   * Replaces the list contents with the codes up to the first zero byte.
   */
  public final void handleOutput(Object[] result)
  {
    aList.clearItems();
    OctetStringValue in =  ((OctetStringValue) result[0]);
    byte[] value = in.bytes;
    boolean done = false;
    // Stops at the first zero byte: bytes {3, 5, 0, 7} add codes 3 and 5 and ignore 7, and a
    // leading zero leaves the list empty.
    for (int j = 0 ; j < value.length && !done; j++)
    {
      byte b = value[j];
      if (b == 0)
      {
        done = true;
      }
      else
      {
        aList.addItem(CapacitySetting.fromCode(b));
      }
    }
    finish();
  }
  
  private ComponentList aList = null;
}
