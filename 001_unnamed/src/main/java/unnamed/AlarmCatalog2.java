/*
 * Builds a fixed catalogue of alarm and event descriptors and loads it into the table passed to
 * the constructor. The constructor stores the table and calls populateAlarms, which clears the
 * table and then adds 76 EventDescriptor entries in a fixed order. Each entry pairs an EventOID, a
 * label, a running number from 0 to 75 and a Severity. Entries whose OID has 1 as its third
 * element form a tree, with GROUP severity on every inner node. Entries with 2 as the third
 * element form a flat list of EVENT entries.
 */
package unnamed;

import wmt.common.framework.EventOID;

public final class AlarmCatalog2 extends RefreshablePanel {

  /**
   * Destination for every descriptor. The constructor makes sure it is non-null before
   * populateAlarms runs, and nothing in the class reassigns it afterwards.
   */
  private ov table = null;

  /**
  * Creates the catalogue and fills the table with its alarms and events.
  */
  public AlarmCatalog2(String title, ov table) {
    // Java requires super(title) to run first, so the null check comes after the parent is built.
    // A null table ends construction with a NullPointerException before any entry is added.
    super(title);
    if (table == null) {
      throw new NullPointerException();
    }
    this.table = table;
    // The table is filled once, during construction. populateAlarms is private and is not called
    // anywhere else here.
    populateAlarms();
  }

  /**
   * Order matters here. Each GROUP entry is added before its children. The number passed third
   * rises by one per call, so an entry inserted in the middle would shift every later number by
   * one to keep the run from 0 to 75 unbroken.
   */
  private void populateAlarms() {

    // Clearing first drops whatever the table held before, so the entries below are not added on
    // top of older ones.
    table.clear();
    // Root of the alarm tree, number 0, with four OID elements; every alarm OID below starts with
    // these four. The last constructor argument is null for every entry in the catalogue.
    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12}), "DAC GE", 0,
       Severity.GROUP, null));

    // First of four branches under the root, told apart by the fifth OID element running from 1 to
    // 4: Hardware, Software, Diagnostic and Traffic error.
    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 1}), "Hardware", 1,
       Severity.GROUP, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 1, 1}), "Component failure", 2,
       Severity.GROUP, null));

    // In the alarm tree only leaves carry a real severity. Among these hardware component leaves
    // all are CRITICAL except the EEPROM entry, which is MINOR.
    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 1, 1, 1}),
       "FPGA software load failure", 3, Severity.CRITICAL, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 1, 1, 2}),
       "EEPROM failure", 4, Severity.MINOR, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 1, 1, 3}),
       "LIU failure", 5, Severity.CRITICAL, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 1, 1, 4}),
       "ICPU failure", 6, Severity.CRITICAL, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 1, 1, 5}),
       "ICPU memory failure", 7, Severity.CRITICAL, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 2}),
       "Software", 8, Severity.GROUP, null));

    // Software leaves sit directly under their branch, one level higher than the hardware leaves,
    // and all three are MAJOR.
    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 2, 1}),
       "Configuration not supported", 9, Severity.MAJOR, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 2, 2}),
       "Software / hardware incompatible", 10, Severity.MAJOR, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 2, 3}),
       "ICPU software failure", 11, Severity.MAJOR, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 3}), "Diagnostic", 12,
       Severity.GROUP, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 3, 1}), "Traffic", 13,
       Severity.GROUP, null));

    // Diagnostic nests deepest: Traffic, then Channel or Port, then the numbered channel or port,
    // then the leaf. This gives leaf OIDs of nine elements, such as {7, 3, 1, 12, 3, 1, 1, 1, 1}
    // for Channel 1 PRBS active.
    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 3, 1, 1}), "Channel", 14,
       Severity.GROUP, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 3, 1, 1, 1}),
       "Channel 1", 15, Severity.GROUP, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 3, 1, 1, 1, 1}),
       "Channel 1 PRBS active", 16, Severity.MINOR, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 3, 1, 1, 1, 2}),
       "Channel 1 loopback active", 17, Severity.MINOR, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 3, 1, 1, 2}),
       "Channel 2", 18, Severity.GROUP, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 3, 1, 1, 2, 1}),
       "Channel 2 PRBS active", 19, Severity.MINOR, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 3, 1, 1, 2, 2}),
       "Channel 2 loopback active", 20, Severity.MINOR, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 3, 1, 2}),
       "Port", 21, Severity.GROUP, null));

    // Each of Ports 1 to 4 gets a loopback leaf and a monitoring leaf. The element after the Port
    // group's own OID matches the port number in the label, e.g. Port 3 monitoring ends in 3, 2.
    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 3, 1, 2, 1}),
       "Port 1", 22, Severity.GROUP, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 3, 1, 2, 1, 1}),
       "Port 1 loopback active", 23, Severity.MINOR, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 3, 1, 2, 1, 2}),
       "Port 1 monitoring", 24, Severity.MINOR, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 3, 1, 2, 2}),
       "Port 2", 25, Severity.GROUP, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 3, 1, 2, 2, 1}),
       "Port 2 loopback active", 26, Severity.MINOR, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 3, 1, 2, 2, 2}),
       "Port 2 monitoring", 27, Severity.MINOR, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 3, 1, 2, 3}),
       "Port 3", 28, Severity.GROUP, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 3, 1, 2, 3, 1}),
       "Port 3 loopback active", 29, Severity.MINOR, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 3, 1, 2, 3, 2}),
       "Port 3 monitoring", 30, Severity.MINOR, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 3, 1, 2, 4}),
       "Port 4", 31, Severity.GROUP, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 3, 1, 2, 4, 1}),
       "Port 4 loopback active", 32, Severity.MINOR, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 3, 1, 2, 4, 2}),
       "Port 4 monitoring", 33, Severity.MINOR, null));

    // Direct link is a leaf placed straight under Traffic, beside the Channel and Port groups.
    // That is why it has seven elements and no child entries.
    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 3, 1, 3}),
       "Direct link", 34, Severity.MINOR, null));

    // The Traffic error branch reuses labels such as Channel 1 and Port 1 from the Diagnostic
    // branch. Only the OID and the running number tell the two apart.
    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 4}), "Traffic error", 35,
       Severity.GROUP, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 4, 1}), "Transport channel failure", 36,
       Severity.GROUP, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 4, 1, 1}),
       "Channel 1", 37, Severity.GROUP, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 4, 1, 1, 1}),
       "Channel 1 switch packet errors", 38, Severity.MINOR, null));

    // In both channel groups, link down is the only MAJOR leaf; the switch packet errors and link
    // degraded leaves are MINOR.
    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 4, 1, 1, 2}),
       "Channel 1 link down", 39, Severity.MAJOR, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 4, 1, 1, 3}),
       "Channel 1 link degraded", 40, Severity.MINOR, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 4, 1, 2}),
       "Channel 2", 41, Severity.GROUP, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 4, 1, 2, 1}),
       "Channel 2 switch packet errors", 42, Severity.MINOR, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 4, 1, 2, 2}),
       "Channel 2 link down", 43, Severity.MAJOR, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 4, 1, 2, 3}),
       "Channel 2 link degraded", 44, Severity.MINOR, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 4, 2}),
       "Port failure", 45, Severity.GROUP, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 4, 2, 1}),
       "Port 1", 46, Severity.GROUP, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 4, 2, 1, 1}),
       "Port 1 link failure", 47, Severity.MINOR, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 4, 2, 2}),
       "Port 2", 48, Severity.GROUP, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 4, 2, 2, 1}),
       "Port 2 link failure", 49, Severity.MINOR, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 4, 2, 3}),
       "Port 3", 50, Severity.GROUP, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 4, 2, 3, 1}),
       "Port 3 link failure", 51, Severity.MINOR, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 4, 2, 4}),
       "Port 4", 52, Severity.GROUP, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 4, 2, 4, 1}),
       "Port 4 link failure", 53, Severity.MINOR, null));

    // This group holds four MINOR thresholds. Its label appears again for entry 63 further down,
    // under an OID from the event list.
    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 4, 3}),
       "Excessive dropped frames", 54, Severity.GROUP, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 4, 3, 1}),
       "10% of frames dropped", 55, Severity.MINOR, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 4, 3, 2}),
       "20% of frames dropped", 56, Severity.MINOR, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 4, 3, 3}),
       "40% of frames dropped", 57, Severity.MINOR, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 1, 12, 4, 3, 4}),
       "80% of frames dropped", 58, Severity.MINOR, null));

    // From here the third element is 2, and the entries form a flat list of seventeen EVENT
    // descriptors, numbers 59 to 75, whose last element counts from 1 to 17. No entry is added for
    // their shared prefix {7, 3, 2, 12}.
    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 2, 12, 1}),
       "Event system restart", 59, Severity.EVENT, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 2, 12, 2}),
       "Event log activity suspended", 60, Severity.EVENT, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 2, 12, 3}),
       "Event log activity resumed", 61, Severity.EVENT, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 2, 12, 4}),
       "Traffic alignment error", 62, Severity.EVENT, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 2, 12, 5}),
       "Excessive dropped frames", 63, Severity.EVENT, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 2, 12, 6}),
       "Unsupported configuration", 64, Severity.EVENT, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 2, 12, 7}),
       "Automatic learning disabled", 65, Severity.EVENT, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 2, 12, 8}),
       "Automatic learning enabled", 66, Severity.EVENT, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 2, 12, 9}),
       "ATU flushed", 67, Severity.EVENT, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 2, 12, 10}),
       "MAC ageing time changed", 68, Severity.EVENT, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 2, 12, 11}),
       "Max MTU size changed", 69, Severity.EVENT, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 2, 12, 12}),
       "ICPU firmware loaded", 70, Severity.EVENT, null));

    // Enable and disable changes are listed as separate consecutive events rather than as one
    // entry carrying a state.
    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 2, 12, 13}),
       "RWPR enabled", 71, Severity.EVENT, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 2, 12, 14}),
       "RWPR disabled", 72, Severity.EVENT, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 2, 12, 15}),
       "RWPR network changed", 73, Severity.EVENT, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 2, 12, 16}),
       "Rapid TC failure detect enabled", 74, Severity.EVENT, null));

    table.addComponent(new EventDescriptor(
       new EventOID(new int[] {7, 3, 2, 12, 17}),
       "Rapid TC failure detect disabled", 75, Severity.EVENT, null));

}

}
