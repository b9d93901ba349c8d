/*
 * Fills a supplied ov table with a fixed, tree-shaped list of alarm and event descriptors when the
 * panel is built. The constructor rejects a null table, stores it and calls populateEvents, which
 * clears the table before adding entries, so the table ends up holding only this list. Each
 * descriptor pairs an EventOID path with a label, an integer, a Severity and a null last argument.
 * A child's path is its parent's path plus one element, so 7.3.1.5.1.1.1 sits under 7.3.1.5.1.1.
 */
package unnamed;

import wmt.common.framework.EventOID;

/**
 * A table of alarm and event descriptors.
 */
public final class AlarmEventTable extends RefreshablePanel {
  /**
   * Set once by the constructor; populateEvents writes into it and needs it to be non-null.
   */
  private ov eventTable = null;

  public AlarmEventTable(final String name, final ov table) {
    super(name);
    // Checked before assignment, so a null table fails here rather than later at the clear call in
    // populateEvents.
    Preconditions.checkNotNull(table);
    eventTable = table;
    // Runs from the constructor, so the table is already filled by the time the constructor
    // returns.
    populateEvents();
  }


  /**
   * Clears this event table and adds the alarm and event descriptors.
   */
  private void populateEvents() {
    // Clearing first means a repeated call replaces the entries instead of appending duplicates.
    eventTable.clear();
    eventTable.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 5}), "AUX", 0, Severity.MAJOR, null));
    eventTable.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 5, 1}), "Hardware", 1, Severity.MAJOR, null));
    eventTable.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 5, 1, 1}), "Alarm inputs", 2, Severity.MAJOR, null));
    eventTable.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 5, 1, 1, 1}), "Alarm input 1", 3, Severity.MINOR, null));
    eventTable.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 5, 1, 1, 2}), "Alarm input 2", 4, Severity.MINOR, null));
    eventTable.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 5, 1, 1, 3}), "Alarm input 3", 5, Severity.MINOR, null));
    eventTable.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 5, 1, 1, 4}), "Alarm input 4", 6, Severity.MINOR, null));
    eventTable.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 5, 1, 1, 5}), "Alarm input 5", 7, Severity.MINOR, null));
    eventTable.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 5, 1, 1, 6}), "Alarm input 6", 8, Severity.MINOR, null));
    // Component failure heads its own group at 7.3.1.5.1.2, the same path ClockFaultEvents binds
    // to its replacement-required indicator.
    eventTable.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 5, 1, 2}), "Component failure", 9, Severity.MAJOR, null));
    eventTable.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 5, 1, 2, 1}), "FPGA software load failure", 10, Severity.MAJOR, null));
      
    // The integer argument jumps from 10 to 13 here, and the three channel entries below use 46 to
    // 48, so these integers do not follow list order; each one is given explicitly.
    eventTable.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 5, 1, 3}), "Auxiliary channel clock fail", 13, Severity.MAJOR, null));
    eventTable.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 5, 1, 3, 1}), "Auxiliary channel 1 clock fail", 46, Severity.MINOR, null));
    eventTable.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 5, 1, 3, 2}), "Auxiliary channel 2 clock fail", 47, Severity.MINOR, null));
    eventTable.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 5, 1, 3, 3}), "Auxiliary channel 3 clock fail", 48, Severity.MINOR, null));

      
    // Software group at 7.3.1.5.2, the path ClockFaultEvents watches for configuration problems;
    // its two children are the only WARNING entries.
    eventTable.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 5, 2}), "Software", 14, Severity.MAJOR, null));
    eventTable.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 5, 2, 1}), "Configuration not supported", 15, Severity.WARNING, null));
    eventTable.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 5, 2, 2}), "Software / hardware incompatible", 16, Severity.WARNING, null));
    // Diagnostic nests three levels deep: Auxiliary, then Auxiliary 1 to 3, then a bus-facing and
    // a line-facing loop back leaf under each, whose paths have eight elements.
    eventTable.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 5, 3}), "Diagnostic", 17, Severity.MAJOR, null));
    eventTable.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 5, 3, 1}), "Auxiliary", 18, Severity.MAJOR, null));
    eventTable.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 5, 3, 1, 1}), "Auxiliary 1", 19, Severity.MAJOR, null));
    eventTable.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 5, 3, 1, 1, 1}), "Aux 1 bus facing loop back", 20, Severity.MINOR, null));
    eventTable.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 5, 3, 1, 1, 2}), "Aux 1 line facing loop back", 21, Severity.MINOR, null));
    eventTable.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 5, 3, 1, 2}), "Auxiliary 2", 24, Severity.MAJOR, null));
    eventTable.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 5, 3, 1, 2, 1}), "Aux 2 bus facing loop back", 25, Severity.MINOR, null));
    eventTable.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 5, 3, 1, 2, 2}), "Aux 2 line facing loop back", 26, Severity.MINOR, null));
    eventTable.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 5, 3, 1, 3}), "Auxiliary 3", 29, Severity.MAJOR, null));
    eventTable.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 5, 3, 1, 3, 1}), "Aux 3 bus facing loop back", 30, Severity.MINOR, null));
    eventTable.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 5, 3, 1, 3, 2}), "Aux 3 line facing loop back", 31, Severity.MINOR, null));
    eventTable.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 2, 5, 1}), "Event system restart", 34, Severity.INFO, null));
    eventTable.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 2, 5, 2}), "Unsupported configuration", 37, Severity.INFO, null));
    eventTable.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 2, 5, 3}), "Event log activity suspended", 35, Severity.INFO, null));
    eventTable.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 2, 5, 4}), "Event log activity resumed", 36, Severity.INFO, null));
    eventTable.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 2, 5, 5}), "Alarm output 1 activated", 38, Severity.INFO, null));
    eventTable.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 2, 5, 6}), "Alarm output 1 deactivated", 39, Severity.INFO, null));
    eventTable.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 2, 5, 7}), "Alarm output 2 activated", 40, Severity.INFO, null));
    eventTable.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 2, 5, 8}), "Alarm output 2 deactivated", 41, Severity.INFO, null));
    eventTable.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 2, 5, 9}), "Alarm output 3 activated", 42, Severity.INFO, null));
    eventTable.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 2, 5, 10}), "Alarm output 3 deactivated", 43, Severity.INFO, null));
    eventTable.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 2, 5, 11}), "Alarm output 4 activated", 44, Severity.INFO, null));
    eventTable.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 2, 5, 12}), "Alarm output 4 deactivated", 45, Severity.INFO, null));
  }
}
