package unnamed;

import wmt.common.framework.EventOID;

public final class IduAlarmCatalog extends RefreshablePanel
{

    /**
     * The caller's table object, held by reference; every clear and addComponent call in
     * populateAlarms goes to this same object.
     */
    private final ov catalog;

    /**
     * The table is checked with Preconditions.notNull and stored before populateAlarms runs. That
     * method reads the field, so calling it before the assignment would dereference null.
     * populateAlarms is private and called only here, so each instance loads the list once.
     */
    public IduAlarmCatalog(String s, ov componenttable)
    {
        super(s);
        Preconditions.notNull(componenttable);
        catalog = componenttable;
        populateAlarms();
    }

    // Fills the table with the IDU alarm tree and its events.
    private void populateAlarms()
    {
        // clear comes before every add, and the adds then follow the tree depth-first, e.g.
        // Hardware at 7.4.1.2.1 before Component failure at 7.4.1.2.1.1.
        catalog.clear();
        // Every entry with children in this list has Severity.NONE, and every leaf has another
        // severity, e.g. Temperature at 7.4.1.2.1.3 has no children and is MINOR.
        catalog.addComponent(new EventDescriptor(new EventOID("7.4.1.2"), "IDU", 0, Severity.NONE, null));
        catalog.addComponent(new EventDescriptor(new EventOID("7.4.1.2.1"), "Hardware", 1, Severity.NONE, null));
        catalog.addComponent(new EventDescriptor(new EventOID("7.4.1.2.1.1"), "Component failure", 2, Severity.NONE, null));
        catalog.addComponent(new EventDescriptor(new EventOID("7.4.1.2.1.1.1"), "FPGA software load failure", 3, Severity.CRITICAL, null));
        catalog.addComponent(new EventDescriptor(new EventOID("7.4.1.2.1.1.2"), "RAM failure", 4, Severity.MINOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID("7.4.1.2.1.1.3"), "Flash card failure", 5, Severity.MINOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID("7.4.1.2.1.1.4"), "Fixed flash failure", 6, Severity.MINOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID("7.4.1.2.1.1.5"), "ADC failure", 7, Severity.MINOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID("7.4.1.2.1.1.6"), "RTC failure", 8, Severity.MINOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID("7.4.1.2.1.1.7"), "Clock generator failure", 9, Severity.MINOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID("7.4.1.2.1.2"), "Power supply", 10, Severity.NONE, null));
        catalog.addComponent(new EventDescriptor(new EventOID("7.4.1.2.1.2.1"), "+5V digital supply", 11, Severity.MINOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID("7.4.1.2.1.2.2"), "-5V digital supply", 12, Severity.MINOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID("7.4.1.2.1.2.3"), "+3.3V digital supply", 13, Severity.MINOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID("7.4.1.2.1.2.4"), "+1.8V digital supply", 14, Severity.MINOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID("7.4.1.2.1.2.5"), "-48V supply", 15, Severity.MINOR, null));
        // These two take numbers 27 and 28, and Temperature then resumes at 16. Across the list
        // each number from 0 to 28 appears once except 26, so the number does not follow list
        // position.
        catalog.addComponent(new EventDescriptor(new EventOID("7.4.1.2.1.2.6"), "+1.2V digital supply", 27, Severity.MINOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID("7.4.1.2.1.2.7"), "+2.5V digital supply", 28, Severity.MINOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID("7.4.1.2.1.3"), "Temperature", 16, Severity.MINOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID("7.4.1.2.2"), "Software", 17, Severity.NONE, null));
        catalog.addComponent(new EventDescriptor(new EventOID("7.4.1.2.2.1"), "Configuration corrupt ", 18, Severity.CRITICAL, null));
        catalog.addComponent(new EventDescriptor(new EventOID("7.4.1.2.2.2"), "Configuration not supported", 19, Severity.MAJOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID("7.4.1.2.2.3"), "Software / hardware incompatible", 20, Severity.MAJOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID("7.4.1.2.2.4"), "Date and time not set", 21, Severity.MINOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID("7.4.2.2.1"), "Event system restart", 22, Severity.INFO, null));
        catalog.addComponent(new EventDescriptor(new EventOID("7.4.2.2.2"), "Unsupported configuration", 23, Severity.INFO, null));
        catalog.addComponent(new EventDescriptor(new EventOID("7.4.2.2.3"), "Event log activity suspended", 24, Severity.INFO, null));
        catalog.addComponent(new EventDescriptor(new EventOID("7.4.2.2.4"), "Event log activity resumed", 25, Severity.INFO, null));
    }
}
