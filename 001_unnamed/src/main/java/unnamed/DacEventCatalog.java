/*
 * Fills a caller-supplied table with a fixed catalog of 339 event descriptors arranged as a tree
 * of OIDs under the common prefix 7.3.1.4. The constructor passes the name to RefreshablePanel,
 * checks and stores the table, then calls populateEvents at once. As a result the table is already
 * filled when construction returns, and no later call is required. populateEvents clears the table
 * and adds every entry in depth-first order, each parent OID before its children. Grouping entries
 * carry Severity.NONE, leaves carry MAJOR, MINOR or WARNING, and each entry gets a distinct
 * integer.
 */
package unnamed;

import wmt.common.framework.EventOID;

/**
 * Declared final, so no subclass can change what it builds. The only state it adds to
 * RefreshablePanel is the table reference. Every descriptor it produces is written out in code
 * rather than read from any input, so changing the catalog means editing populateEvents directly.
 * Each edit has to keep the OID, description, integer and severity of an entry consistent with its
 * neighbours.
 */
public final class DacEventCatalog extends RefreshablePanel 
{
  /**
   * Refers to the same object the caller passed in, not a copy, so the entries added here are
   * visible through the caller's own reference. The null initializer runs before the constructor
   * body and is replaced before populateEvents reads the field. Nothing shown assigns it again
   * after construction.
   */
  private ov table = null;
  
  /**
   * Construction is a fixed four-step sequence: hand the name to the superclass, check the table,
   * store it, then populate it. The name is used only by the super call and is not kept in this
   * class. Because population happens inside the constructor, a table that already holds entries
   * may be passed in; the clear at the start of populateEvents runs before any catalog entry is
   * added.
   */
  public DacEventCatalog(String name, ov table)
  {
    // Java requires the superclass constructor call to come first, so the panel part of the object
    // is set up before any of this class's own steps run.
    super(name);
    
    // The check runs before the assignment, so a null table is rejected here instead of being
    // stored. Without it, a null would reach populateEvents and fail there with a
    // NullPointerException on the call to clear.
    Preconditions.checkNotNull(table);
    
    // This assignment must stay ahead of populateEvents, which reads the field rather than the
    // constructor parameter. If the two lines were swapped, the field would still be null when
    // clear is called.
    this.table = table;
    
    // Every new instance rebuilds the catalog in the table it is given. If two instances are given
    // the same table object, the second one clears it before re-adding the same 339 entries.
    populateEvents();
  }
  
  /**
   * Builds the catalog in one straight pass with no loops or branches: a clear, then 339
   * addComponent calls in a fixed order. The order is depth-first, so each entry whose OID is a
   * prefix of others is added just before its descendants. Every entry whose OID has children
   * carries Severity.NONE, and every leaf carries a different severity. It is private and is
   * called only from the constructor, so in the shown code it runs once per instance, after the
   * table field has been set.
   */
  private void populateEvents()
  {
    // Remove all descriptors first
    table.clear();
    
    // Root of the tree. Its four components 7, 3, 1, 4 begin every OID added below, so all 339
    // arrays share this prefix, and changing it means editing each one. It takes integer 0, the
    // first of a count that rises by one per entry through the first 173 entries.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4}), "DAC", 0, Severity.NONE, null));
    // First branch under the root, at depth 5 with last component 1. It and its descendants take
    // integers 1 through 6: this group node, the Component failure node and four leaves.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 1}), "Hardware", 1, Severity.NONE, null));
    // Component failure adds a sixth component. Its four children append 1 to 4 as a seventh
    // component and take integers 3 to 6. Within this group, each leaf's integer is therefore its
    // last OID component plus 2.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 1, 1}), "Component failure", 2, Severity.NONE, null));
    // First leaf in the catalog and the first entry with a severity other than NONE. Across the
    // four Component failure leaves, the severities run MAJOR, WARNING, MAJOR, MAJOR.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 1, 1, 1}), "FPGA software load failure", 3, Severity.MAJOR, null));
    // The only WARNING leaf in the Hardware branch; its OID ends in 2 and its integer is 4, which
    // is 2 + 2 by the rule of this group.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 1, 1, 2}), "EEPROM failure", 4, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 1, 1, 3}), "LIU failure", 5, Severity.MAJOR, null));
    // Last Hardware leaf, integer 6. The next entry moves back up two levels to the Software
    // branch, so the OID length drops from 7 to 5.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 1, 1, 4}), "Clock generator failure", 6, Severity.MAJOR, null));
    // Second branch under the root, last component 2, integer 7. It has two direct leaves and no
    // intermediate node, so its children sit at depth 6 rather than 7 as in the Hardware branch.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 2}), "Software", 7, Severity.NONE, null));
    // The two Software leaves are the only entries in the whole catalog given Severity.MINOR.
    // Every other leaf is MAJOR or WARNING.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 2, 1}), "Configuration not supported", 8, Severity.MINOR, null));
    // Second Software leaf, last component 2, integer 9. It is the last entry before the
    // Diagnostic branch, so integers 0 to 9 cover the root and the first two branches.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 2, 2}), "Software / hardware incompatible", 9, Severity.MINOR, null));
    // Third branch, last component 3, integer 10. Its subtree holds two groups: Traffic, with 162
    // entries including itself, and Protection, with 3. Traffic and all its descendants are added
    // first, then Protection, so Protection's entries follow integer 172 in insertion order.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3}), "Diagnostic", 10, Severity.NONE, null));
    // Traffic at depth 6, integer 11, has a single child, the Tributary node below. The next 161
    // entries therefore all belong to that one group.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1}), "Traffic", 11, Severity.NONE, null));
    // Tributary group for traffic at OID 7.3.1.4.3.1.1, integer 12. It has 32 children numbered 1
    // to 32 in the eighth component, and each child has four leaves. That gives 32 × 5 = 160
    // entries, which take integers 13 through 172.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1}), "Tributary", 12, Severity.NONE, null));
    // Each tributary n in this block takes integer 5n + 8, and its four leaves take 5n + 9 to 5n +
    // 12. For n = 1 that gives 13 here and 14 to 17 for the leaves; for n = 32 it gives 168 and
    // 169 to 172. The integers are written out by hand, so inserting a tributary means renumbering
    // every later entry to keep this sequence.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 1}), "Tributary 1", 13, Severity.NONE, null));
    // The four leaves of a tributary always append the same ninth component in the same order: 1
    // output AIS enabled, 2 radio facing loopback, 3 line facing loopback, 4 link test enabled.
    // All four are WARNING, and the pattern repeats unchanged for each of the 32 tributaries.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 1, 1}), "Trib 1 output AIS enabled", 14, Severity.WARNING, null));
    // In this block, a leaf's integer is its tributary node's integer plus the leaf's own last OID
    // component: here 13 + 2 = 15.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 1, 2}), "Trib 1 radio facing loopback", 15, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 1, 3}), "Trib 1 line facing loopback", 16, Severity.WARNING, null));
    // 13 + 4 = 17, the last integer belonging to tributary 1. The next entry starts tributary 2 at
    // 18.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 1, 4}), "Trib 1 link test enabled", 17, Severity.WARNING, null));
    // Second tributary: the eighth component becomes 2, and the formula gives 5 × 2 + 8 = 18, with
    // leaves 19 to 22. Only the tributary number in the OID, the description text and the integer
    // change from the block above. The leaf components and severities stay the same.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 2}), "Tributary 2", 18, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 2, 1}), "Trib 2 output AIS enabled", 19, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 2, 2}), "Trib 2 radio facing loopback", 20, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 2, 3}), "Trib 2 line facing loopback", 21, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 2, 4}), "Trib 2 link test enabled", 22, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 3}), "Tributary 3", 23, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 3, 1}), "Trib 3 output AIS enabled", 24, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 3, 2}), "Trib 3 radio facing loopback", 25, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 3, 3}), "Trib 3 line facing loopback", 26, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 3, 4}), "Trib 3 link test enabled", 27, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 4}), "Tributary 4", 28, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 4, 1}), "Trib 4 output AIS enabled", 29, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 4, 2}), "Trib 4 radio facing loopback", 30, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 4, 3}), "Trib 4 line facing loopback", 31, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 4, 4}), "Trib 4 link test enabled", 32, Severity.WARNING, null));
    // For n = 5 the formula gives 33 here and 34 to 37 below. The tributary number is written in
    // both the OID array and the description text of each of these five entries, and it also fixes
    // the integer. All three must agree when an entry is edited.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 5}), "Tributary 5", 33, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 5, 1}), "Trib 5 output AIS enabled", 34, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 5, 2}), "Trib 5 radio facing loopback", 35, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 5, 3}), "Trib 5 line facing loopback", 36, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 5, 4}), "Trib 5 link test enabled", 37, Severity.WARNING, null));
    // n = 6 gives 5 × 6 + 8 = 38, so the leaves run 39 to 42, again node integer plus last
    // component.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 6}), "Tributary 6", 38, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 6, 1}), "Trib 6 output AIS enabled", 39, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 6, 2}), "Trib 6 radio facing loopback", 40, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 6, 3}), "Trib 6 line facing loopback", 41, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 6, 4}), "Trib 6 link test enabled", 42, Severity.WARNING, null));
    // n = 7 gives 43, with leaves 44 to 47, that is 43 + 1 through 43 + 4.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 7}), "Tributary 7", 43, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 7, 1}), "Trib 7 output AIS enabled", 44, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 7, 2}), "Trib 7 radio facing loopback", 45, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 7, 3}), "Trib 7 line facing loopback", 46, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 7, 4}), "Trib 7 link test enabled", 47, Severity.WARNING, null));
    // n = 8 gives 48. Tributaries 1 to 8 together use the 40 integers 13 to 52.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 8}), "Tributary 8", 48, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 8, 1}), "Trib 8 output AIS enabled", 49, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 8, 2}), "Trib 8 radio facing loopback", 50, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 8, 3}), "Trib 8 line facing loopback", 51, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 8, 4}), "Trib 8 link test enabled", 52, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 9}), "Tributary 9", 53, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 9, 1}), "Trib 9 output AIS enabled", 54, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 9, 2}), "Trib 9 radio facing loopback", 55, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 9, 3}), "Trib 9 line facing loopback", 56, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 9, 4}), "Trib 9 link test enabled", 57, Severity.WARNING, null));
    // From tributary 10 on, the number is still a single array element. These OIDs therefore keep
    // length 8 for the node and 9 for its leaves, as for tributaries 1 to 9. Here n = 10 gives 5 ×
    // 10 + 8 = 58, with leaves 59 to 62.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 10}), "Tributary 10", 58, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 10, 1}), "Trib 10 output AIS enabled", 59, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 10, 2}), "Trib 10 radio facing loopback", 60, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 10, 3}), "Trib 10 line facing loopback", 61, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 10, 4}), "Trib 10 link test enabled", 62, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 11}), "Tributary 11", 63, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 11, 1}), "Trib 11 output AIS enabled", 64, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 11, 2}), "Trib 11 radio facing loopback", 65, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 11, 3}), "Trib 11 line facing loopback", 66, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 11, 4}), "Trib 11 link test enabled", 67, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 12}), "Tributary 12", 68, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 12, 1}), "Trib 12 output AIS enabled", 69, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 12, 2}), "Trib 12 radio facing loopback", 70, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 12, 3}), "Trib 12 line facing loopback", 71, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 12, 4}), "Trib 12 link test enabled", 72, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 13}), "Tributary 13", 73, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 13, 1}), "Trib 13 output AIS enabled", 74, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 13, 2}), "Trib 13 radio facing loopback", 75, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 13, 3}), "Trib 13 line facing loopback", 76, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 13, 4}), "Trib 13 link test enabled", 77, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 14}), "Tributary 14", 78, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 14, 1}), "Trib 14 output AIS enabled", 79, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 14, 2}), "Trib 14 radio facing loopback", 80, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 14, 3}), "Trib 14 line facing loopback", 81, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 14, 4}), "Trib 14 link test enabled", 82, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 15}), "Tributary 15", 83, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 15, 1}), "Trib 15 output AIS enabled", 84, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 15, 2}), "Trib 15 radio facing loopback", 85, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 15, 3}), "Trib 15 line facing loopback", 86, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 15, 4}), "Trib 15 link test enabled", 87, Severity.WARNING, null));
    // Halfway through the 32 traffic tributaries: n = 16 gives 88, with leaves 89 to 92. The 80
    // entries from integer 13 to 92 cover tributaries 1 to 16, five per tributary.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 16}), "Tributary 16", 88, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 16, 1}), "Trib 16 output AIS enabled", 89, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 16, 2}), "Trib 16 radio facing loopback", 90, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 16, 3}), "Trib 16 line facing loopback", 91, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 16, 4}), "Trib 16 link test enabled", 92, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 17}), "Tributary 17", 93, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 17, 1}), "Trib 17 output AIS enabled", 94, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 17, 2}), "Trib 17 radio facing loopback", 95, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 17, 3}), "Trib 17 line facing loopback", 96, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 17, 4}), "Trib 17 link test enabled", 97, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 18}), "Tributary 18", 98, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 18, 1}), "Trib 18 output AIS enabled", 99, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 18, 2}), "Trib 18 radio facing loopback", 100, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 18, 3}), "Trib 18 line facing loopback", 101, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 18, 4}), "Trib 18 link test enabled", 102, Severity.WARNING, null));
    // n = 19 gives 103. Its radio facing loopback leaf is 103 + 2 = 105, and the pattern continues
    // unchanged past 100.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 19}), "Tributary 19", 103, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 19, 1}), "Trib 19 output AIS enabled", 104, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 19, 2}), "Trib 19 radio facing loopback", 105, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 19, 3}), "Trib 19 line facing loopback", 106, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 19, 4}), "Trib 19 link test enabled", 107, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 20}), "Tributary 20", 108, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 20, 1}), "Trib 20 output AIS enabled", 109, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 20, 2}), "Trib 20 radio facing loopback", 110, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 20, 3}), "Trib 20 line facing loopback", 111, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 20, 4}), "Trib 20 link test enabled", 112, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 21}), "Tributary 21", 113, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 21, 1}), "Trib 21 output AIS enabled", 114, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 21, 2}), "Trib 21 radio facing loopback", 115, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 21, 3}), "Trib 21 line facing loopback", 116, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 21, 4}), "Trib 21 link test enabled", 117, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 22}), "Tributary 22", 118, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 22, 1}), "Trib 22 output AIS enabled", 119, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 22, 2}), "Trib 22 radio facing loopback", 120, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 22, 3}), "Trib 22 line facing loopback", 121, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 22, 4}), "Trib 22 link test enabled", 122, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 23}), "Tributary 23", 123, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 23, 1}), "Trib 23 output AIS enabled", 124, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 23, 2}), "Trib 23 radio facing loopback", 125, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 23, 3}), "Trib 23 line facing loopback", 126, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 23, 4}), "Trib 23 link test enabled", 127, Severity.WARNING, null));
    // n = 24 gives 5 × 24 + 8 = 128, with leaves 129 to 132. The remaining eight tributaries take
    // the 40 integers 133 to 172.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 24}), "Tributary 24", 128, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 24, 1}), "Trib 24 output AIS enabled", 129, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 24, 2}), "Trib 24 radio facing loopback", 130, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 24, 3}), "Trib 24 line facing loopback", 131, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 24, 4}), "Trib 24 link test enabled", 132, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 25}), "Tributary 25", 133, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 25, 1}), "Trib 25 output AIS enabled", 134, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 25, 2}), "Trib 25 radio facing loopback", 135, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 25, 3}), "Trib 25 line facing loopback", 136, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 25, 4}), "Trib 25 link test enabled", 137, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 26}), "Tributary 26", 138, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 26, 1}), "Trib 26 output AIS enabled", 139, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 26, 2}), "Trib 26 radio facing loopback", 140, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 26, 3}), "Trib 26 line facing loopback", 141, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 26, 4}), "Trib 26 link test enabled", 142, Severity.WARNING, null));
    // n = 27 gives 143, with leaves 144 to 147.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 27}), "Tributary 27", 143, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 27, 1}), "Trib 27 output AIS enabled", 144, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 27, 2}), "Trib 27 radio facing loopback", 145, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 27, 3}), "Trib 27 line facing loopback", 146, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 27, 4}), "Trib 27 link test enabled", 147, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 28}), "Tributary 28", 148, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 28, 1}), "Trib 28 output AIS enabled", 149, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 28, 2}), "Trib 28 radio facing loopback", 150, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 28, 3}), "Trib 28 line facing loopback", 151, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 28, 4}), "Trib 28 link test enabled", 152, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 29}), "Tributary 29", 153, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 29, 1}), "Trib 29 output AIS enabled", 154, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 29, 2}), "Trib 29 radio facing loopback", 155, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 29, 3}), "Trib 29 line facing loopback", 156, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 29, 4}), "Trib 29 link test enabled", 157, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 30}), "Tributary 30", 158, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 30, 1}), "Trib 30 output AIS enabled", 159, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 30, 2}), "Trib 30 radio facing loopback", 160, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 30, 3}), "Trib 30 line facing loopback", 161, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 30, 4}), "Trib 30 link test enabled", 162, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 31}), "Tributary 31", 163, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 31, 1}), "Trib 31 output AIS enabled", 164, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 31, 2}), "Trib 31 radio facing loopback", 165, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 31, 3}), "Trib 31 line facing loopback", 166, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 31, 4}), "Trib 31 link test enabled", 167, Severity.WARNING, null));
    // Last tributary of the traffic block: n = 32 gives 168, and its leaves take 169 to 172.
    // Integer 172 is the highest value in the running count that started at 0 with the root.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 32}), "Tributary 32", 168, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 32, 1}), "Trib 32 output AIS enabled", 169, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 32, 2}), "Trib 32 radio facing loopback", 170, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 32, 3}), "Trib 32 line facing loopback", 171, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 1, 1, 32, 4}), "Trib 32 link test enabled", 172, Severity.WARNING, null));
    // Protection is the second child of Diagnostic, last component 2 at depth 6, and breaks the
    // running count. It takes 342 instead of 173, and its two leaves take 343 and 344. The next
    // entry resumes at 173, so insertion order and integer order differ for these three. Over the
    // whole method, the integers are 0 to 335 and 342 to 344, each used exactly once.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 2}), "Protection", 342, Severity.NONE, null));
    // Both Protection leaves append 1 and 2 as a seventh component and are WARNING. They are the
    // last entries in the Diagnostic subtree, which spans 166 entries in total.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 2, 1}), "Tx manual lock", 343, Severity.WARNING, null));
    // Integer 344 is the largest value passed anywhere in this method, although this entry is not
    // the last one added.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 3, 2, 2}), "Rx manual lock", 344, Severity.WARNING, null));
    // Fourth branch under the root, last component 4, integer 173. Its description text is
    // identical to that of the traffic Tributary group at 7.3.1.4.3.1.1. The text alone therefore
    // does not tell these two entries apart; the OID and the integer do.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4}), "Tributary", 173, Severity.NONE, null));
    // Tributary failure is child 1 of this branch. Each of its 32 children has exactly one leaf,
    // so the group covers 32 × 2 = 64 entries with integers 175 to 238.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1}), "Tributary failure", 174, Severity.NONE, null));
    // Here tributary n takes integer 2n + 173 and its single leaf 2n + 174: for n = 1, 175 and
    // 176. The same text, Tributary 1, also appears in the traffic block with integer 13 and in
    // the warning block with 240, each with a different OID.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 1}), "Tributary 1", 175, Severity.NONE, null));
    // LOS is the only leaf per tributary in this block. It always appends 1 as the eighth
    // component, and every one is MAJOR, unlike the WARNING leaves in the other two tributary
    // blocks.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 1, 1}), "Trib 1 LOS", 176, Severity.MAJOR, null));
    // n = 2 gives 2 × 2 + 173 = 177, with leaf 178. The OIDs here have length 7 for the tributary
    // node and 8 for the leaf, one shorter than in the traffic block, because only one group level
    // sits between this branch and its tributaries.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 2}), "Tributary 2", 177, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 2, 1}), "Trib 2 LOS", 178, Severity.MAJOR, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 3}), "Tributary 3", 179, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 3, 1}), "Trib 3 LOS", 180, Severity.MAJOR, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 4}), "Tributary 4", 181, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 4, 1}), "Trib 4 LOS", 182, Severity.MAJOR, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 5}), "Tributary 5", 183, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 5, 1}), "Trib 5 LOS", 184, Severity.MAJOR, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 6}), "Tributary 6", 185, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 6, 1}), "Trib 6 LOS", 186, Severity.MAJOR, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 7}), "Tributary 7", 187, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 7, 1}), "Trib 7 LOS", 188, Severity.MAJOR, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 8}), "Tributary 8", 189, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 8, 1}), "Trib 8 LOS", 190, Severity.MAJOR, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 9}), "Tributary 9", 191, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 9, 1}), "Trib 9 LOS", 192, Severity.MAJOR, null));
    // n = 10 gives 193, with leaf 194. The tributary number sits in the seventh component here,
    // not the eighth as in the traffic block, so an OID copied between blocks needs that position
    // changed too.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 10}), "Tributary 10", 193, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 10, 1}), "Trib 10 LOS", 194, Severity.MAJOR, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 11}), "Tributary 11", 195, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 11, 1}), "Trib 11 LOS", 196, Severity.MAJOR, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 12}), "Tributary 12", 197, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 12, 1}), "Trib 12 LOS", 198, Severity.MAJOR, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 13}), "Tributary 13", 199, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 13, 1}), "Trib 13 LOS", 200, Severity.MAJOR, null));
    // n = 14 gives 2 × 14 + 173 = 201, with leaf 202, the node integer plus one.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 14}), "Tributary 14", 201, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 14, 1}), "Trib 14 LOS", 202, Severity.MAJOR, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 15}), "Tributary 15", 203, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 15, 1}), "Trib 15 LOS", 204, Severity.MAJOR, null));
    // n = 16 gives 205 and 206. Tributaries 1 to 16 in this block occupy the 32 integers 175 to
    // 206.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 16}), "Tributary 16", 205, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 16, 1}), "Trib 16 LOS", 206, Severity.MAJOR, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 17}), "Tributary 17", 207, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 17, 1}), "Trib 17 LOS", 208, Severity.MAJOR, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 18}), "Tributary 18", 209, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 18, 1}), "Trib 18 LOS", 210, Severity.MAJOR, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 19}), "Tributary 19", 211, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 19, 1}), "Trib 19 LOS", 212, Severity.MAJOR, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 20}), "Tributary 20", 213, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 20, 1}), "Trib 20 LOS", 214, Severity.MAJOR, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 21}), "Tributary 21", 215, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 21, 1}), "Trib 21 LOS", 216, Severity.MAJOR, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 22}), "Tributary 22", 217, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 22, 1}), "Trib 22 LOS", 218, Severity.MAJOR, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 23}), "Tributary 23", 219, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 23, 1}), "Trib 23 LOS", 220, Severity.MAJOR, null));
    // n = 24 gives 221, with leaf 222.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 24}), "Tributary 24", 221, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 24, 1}), "Trib 24 LOS", 222, Severity.MAJOR, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 25}), "Tributary 25", 223, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 25, 1}), "Trib 25 LOS", 224, Severity.MAJOR, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 26}), "Tributary 26", 225, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 26, 1}), "Trib 26 LOS", 226, Severity.MAJOR, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 27}), "Tributary 27", 227, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 27, 1}), "Trib 27 LOS", 228, Severity.MAJOR, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 28}), "Tributary 28", 229, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 28, 1}), "Trib 28 LOS", 230, Severity.MAJOR, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 29}), "Tributary 29", 231, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 29, 1}), "Trib 29 LOS", 232, Severity.MAJOR, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 30}), "Tributary 30", 233, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 30, 1}), "Trib 30 LOS", 234, Severity.MAJOR, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 31}), "Tributary 31", 235, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 31, 1}), "Trib 31 LOS", 236, Severity.MAJOR, null));
    // Last failure tributary: 2 × 32 + 173 = 237, with leaf 238, closing the 64-entry group.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 32}), "Tributary 32", 237, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 1, 32, 1}), "Trib 32 LOS", 238, Severity.MAJOR, null));
    // Tributary warning is child 2 of the fourth branch, integer 239. Each of its 32 tributaries
    // has two leaves, so it spans 32 × 3 = 96 entries with integers 240 to 335, and it ends the
    // method.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2}), "Tributary warning", 239, Severity.NONE, null));
    // Tributary n here takes 3n + 237, its uncommissioned traffic leaf 3n + 238 and its AIS leaf
    // 3n + 239. For n = 1 that is 240, 241 and 242; for n = 32 it is 333, 334 and 335.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 1}), "Tributary 1", 240, Severity.NONE, null));
    // Leaf component 1 is always uncommissioned traffic and component 2 is always AIS. Both are
    // WARNING, in that order, for every tributary in this block.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 1, 1}), "Trib 1 uncommissioned traffic", 241, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 1, 2}), "Trib 1 AIS", 242, Severity.WARNING, null));
    // n = 2 gives 3 × 2 + 237 = 243, then 244 and 245. Each tributary node here is added before
    // both of its leaves, keeping the parent-first order used throughout.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 2}), "Tributary 2", 243, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 2, 1}), "Trib 2 uncommissioned traffic", 244, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 2, 2}), "Trib 2 AIS", 245, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 3}), "Tributary 3", 246, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 3, 1}), "Trib 3 uncommissioned traffic", 247, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 3, 2}), "Trib 3 AIS", 248, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 4}), "Tributary 4", 249, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 4, 1}), "Trib 4 uncommissioned traffic", 250, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 4, 2}), "Trib 4 AIS", 251, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 5}), "Tributary 5", 252, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 5, 1}), "Trib 5 uncommissioned traffic", 253, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 5, 2}), "Trib 5 AIS", 254, Severity.WARNING, null));
    // n = 6 gives 255, with leaves 256 and 257.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 6}), "Tributary 6", 255, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 6, 1}), "Trib 6 uncommissioned traffic", 256, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 6, 2}), "Trib 6 AIS", 257, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 7}), "Tributary 7", 258, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 7, 1}), "Trib 7 uncommissioned traffic", 259, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 7, 2}), "Trib 7 AIS", 260, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 8}), "Tributary 8", 261, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 8, 1}), "Trib 8 uncommissioned traffic", 262, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 8, 2}), "Trib 8 AIS", 263, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 9}), "Tributary 9", 264, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 9, 1}), "Trib 9 uncommissioned traffic", 265, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 9, 2}), "Trib 9 AIS", 266, Severity.WARNING, null));
    // n = 10 gives 267, 268 and 269. After ten tributaries, the block has used 30 integers beyond
    // its own group node at 239.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 10}), "Tributary 10", 267, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 10, 1}), "Trib 10 uncommissioned traffic", 268, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 10, 2}), "Trib 10 AIS", 269, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 11}), "Tributary 11", 270, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 11, 1}), "Trib 11 uncommissioned traffic", 271, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 11, 2}), "Trib 11 AIS", 272, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 12}), "Tributary 12", 273, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 12, 1}), "Trib 12 uncommissioned traffic", 274, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 12, 2}), "Trib 12 AIS", 275, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 13}), "Tributary 13", 276, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 13, 1}), "Trib 13 uncommissioned traffic", 277, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 13, 2}), "Trib 13 AIS", 278, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 14}), "Tributary 14", 279, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 14, 1}), "Trib 14 uncommissioned traffic", 280, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 14, 2}), "Trib 14 AIS", 281, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 15}), "Tributary 15", 282, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 15, 1}), "Trib 15 uncommissioned traffic", 283, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 15, 2}), "Trib 15 AIS", 284, Severity.WARNING, null));
    // n = 16 gives 285, 286 and 287, which closes the first half of the 96-entry block.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 16}), "Tributary 16", 285, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 16, 1}), "Trib 16 uncommissioned traffic", 286, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 16, 2}), "Trib 16 AIS", 287, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 17}), "Tributary 17", 288, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 17, 1}), "Trib 17 uncommissioned traffic", 289, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 17, 2}), "Trib 17 AIS", 290, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 18}), "Tributary 18", 291, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 18, 1}), "Trib 18 uncommissioned traffic", 292, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 18, 2}), "Trib 18 AIS", 293, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 19}), "Tributary 19", 294, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 19, 1}), "Trib 19 uncommissioned traffic", 295, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 19, 2}), "Trib 19 AIS", 296, Severity.WARNING, null));
    // n = 20 gives 3 × 20 + 237 = 297, with leaves 298 and 299.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 20}), "Tributary 20", 297, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 20, 1}), "Trib 20 uncommissioned traffic", 298, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 20, 2}), "Trib 20 AIS", 299, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 21}), "Tributary 21", 300, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 21, 1}), "Trib 21 uncommissioned traffic", 301, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 21, 2}), "Trib 21 AIS", 302, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 22}), "Tributary 22", 303, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 22, 1}), "Trib 22 uncommissioned traffic", 304, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 22, 2}), "Trib 22 AIS", 305, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 23}), "Tributary 23", 306, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 23, 1}), "Trib 23 uncommissioned traffic", 307, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 23, 2}), "Trib 23 AIS", 308, Severity.WARNING, null));
    // n = 24 gives 309, 310 and 311. The last eight tributaries then fill 312 to 335.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 24}), "Tributary 24", 309, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 24, 1}), "Trib 24 uncommissioned traffic", 310, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 24, 2}), "Trib 24 AIS", 311, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 25}), "Tributary 25", 312, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 25, 1}), "Trib 25 uncommissioned traffic", 313, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 25, 2}), "Trib 25 AIS", 314, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 26}), "Tributary 26", 315, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 26, 1}), "Trib 26 uncommissioned traffic", 316, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 26, 2}), "Trib 26 AIS", 317, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 27}), "Tributary 27", 318, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 27, 1}), "Trib 27 uncommissioned traffic", 319, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 27, 2}), "Trib 27 AIS", 320, Severity.WARNING, null));
    // n = 28 gives 321, with leaves 322 and 323.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 28}), "Tributary 28", 321, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 28, 1}), "Trib 28 uncommissioned traffic", 322, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 28, 2}), "Trib 28 AIS", 323, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 29}), "Tributary 29", 324, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 29, 1}), "Trib 29 uncommissioned traffic", 325, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 29, 2}), "Trib 29 AIS", 326, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 30}), "Tributary 30", 327, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 30, 1}), "Trib 30 uncommissioned traffic", 328, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 30, 2}), "Trib 30 AIS", 329, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 31}), "Tributary 31", 330, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 31, 1}), "Trib 31 uncommissioned traffic", 331, Severity.WARNING, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 31, 2}), "Trib 31 AIS", 332, Severity.WARNING, null));
    // Last tributary in the catalog: 3 × 32 + 237 = 333, with leaves 334 and 335.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 32}), "Tributary 32", 333, Severity.NONE, null));
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 32, 1}), "Trib 32 uncommissioned traffic", 334, Severity.WARNING, null));
    // Final add. After it, the table holds 339 descriptors: 10 for the root and the Hardware and
    // Software branches, 166 for Diagnostic and 163 for the fourth branch. The largest integer
    // added is 344, from a Protection leaf, so the number of entries is not the largest integer
    // plus one.
    table.addComponent(new EventDescriptor(new EventOID(new int[] {7, 3, 1, 4, 4, 2, 32, 2}), "Trib 32 AIS", 335, Severity.WARNING, null));
  }
}
