/*
 * Collects channel route entries from polled replies and publishes them as RouteKey items of the
 * container. A PollingTransactionTask built in the constructor drives the polling. handleCommand
 * fills each request with five entries. handleReply decodes one reply into a RouteKey and appends
 * it to a private list, and close copies that list into the container's items. A reply flag of 1
 * clears the earlier entries first, so a full dump replaces the set instead of extending it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ChannelRecordSet
  extends ItemContainer
  implements MessageHandler
{
  /**
   * setRefreshInterval, setEnabledFlag, onRefresh and onLoad only forward to this task.
   */
  private final PollingTransactionTask bridge;
  
  /**
   * RouteKey objects built by handleReply; they reach the container only when close copies them.
   */
  private final List entries = new ArrayList();
  
  public ChannelRecordSet(
      MonitorHost aHost,
      Address domain,
      DataSource2 aModel,
      ModuleContext aRoute)
  {
    super(aRoute, aModel);
    
    bridge =
      new PollingTransactionTask(
          this,
          connection, aHost, domain);
  }
  
  public final void setRefreshInterval(int anIndex)
  {
    bridge.setDelay(anIndex);
  }
  
  public final void setEnabledFlag(boolean aBoolean)
  {
    bridge.paused = aBoolean;
  }

  public final void onRefresh()
  {
    bridge.start3();
  }
  
  public final void onLoad()
  {
    bridge.stop();
  }
  
  public final void handleCommand(Transaction aTransaction)
  {
    // The order of these entries fixes the positions handleReply reads: 0 is the name, 1 and 2 are
    // capacity codes, and 3 and 4 are modulation codes.
    aTransaction.addEntry(
        new DisplayString(
            bridge.getView(), AlarmKind.ENTRY_NAME, 0));
    aTransaction.addEntry(
        new IntegerDataItem(
            bridge.getView(), AlarmKind.ENTRY_TYPE, 0));
    aTransaction.addEntry(
        new IntegerDataItem(
            bridge.getView(), AlarmKind.ENTRY_LEVEL, 0));
    aTransaction.addEntry(
        new IntegerDataItem(
            bridge.getView(), AlarmKind.ENTRY_MODE, 0));
    aTransaction.addEntry(
        new IntegerDataItem(
            bridge.getView(), AlarmKind.ENTRY_SLOT, 0));
  }
  
  public final void handleReply(Object[] someItems)
  {
    ProtocolMessage msg = ((ProtocolMessage) someItems[0]);
    int flags = msg.data.getFirstPartValue();
    
    // The channel name
    DisplayString data = (DisplayString) someItems[0];
    
    Address2 domain = null;
    try
    {
      // A name that does not resolve, or a lookup that throws, drops the whole reply without
      // touching the entries.
      domain = findByName(PortContext.toKnownName(data.text));
      if (domain == null)
      {
        return;
      }
    }
    catch (Exception e)
    {
      // No point... just drop it
      return;
    }
    
    IntegerDataItem field = ((IntegerDataItem) someItems[1]);
    ModemCapacity firstCapacity;
    try
    {
      // With assertions enabled an unknown code ends the call with an AssertionError; otherwise
      // E1_4 is used so that the entry is still recorded.
      firstCapacity = ModemCapacity.fromCode(field.value);
    }
    catch (Exception e)
    {
      // Unexpected code
      assert (false);
      // Will just have to keep going as best possible.
      firstCapacity = ModemCapacity.E1_4;
    }
    
    field = ((IntegerDataItem) someItems[2]);
    ModemCapacity secondCapacity;
    try
    {
      secondCapacity = ModemCapacity.fromCode(field.value);
    }
    catch (Exception e)
    {
      // Unexpected code
      assert (false);
      // Will just have to keep going as best possible.
      secondCapacity = ModemCapacity.E1_4;
    }
    
    field = ((IntegerDataItem) someItems[3]);
    pJ firstModulation;
    try
    {
      // Unknown modulation codes follow the same rule, falling back to FSK4 when assertions are
      // off.
      firstModulation = pJ.ofCode(field.value);
    }
    catch (Exception e)
    {
      // Unexpected code
      assert (false);
      // Will just have to keep going as best possible.
      firstModulation = pJ.FSK4;
    }
    
    field = ((IntegerDataItem) someItems[4]);
    pJ secondModulation;
    try
    {
      secondModulation = pJ.ofCode(field.value);
    }
    catch (Exception e)
    {
      // Unexpected code
      assert (false);
      // Will just have to keep going as best possible.
      secondModulation = pJ.FSK4;
    }

    // Any flag other than 1 appends to what earlier replies left in the list.
    if (flags == 1) // Absolute dump and replace
    {
      entries.clear();
    }
    
    // Each accepted reply adds exactly one RouteKey, and the published items stay unchanged until
    // close runs.
    entries.add(new RouteKey(domain, true, firstCapacity, firstModulation, secondCapacity, secondModulation));
  }

  public final void close()
  {
    List list = null;
    synchronized (this)
    {
      // The copy is taken under the lock so that setItems works on a snapshot outside it.
      list = new ArrayList(entries);
    }
    this.setItems((RouteKey[]) list.toArray(new RouteKey[0]));
  }
}
