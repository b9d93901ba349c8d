package unnamed;

import wmt.common.framework.EventOID;

public final class RacAlarmCatalog extends RefreshablePanel
{

    /**
     * The caller's table object, held by reference; every clear and addComponent call in
     * populateAlarms goes to this same object.
     */
    private final ov catalog;

    /**
     * Preconditions.notNull runs on the table before it is stored. The field is assigned before
     * populateAlarms because that method reads it; the reverse order would dereference a null
     * field.
     */
    public RacAlarmCatalog(String s, ov componenttable)
    {
        super(s);
        Preconditions.notNull(componenttable);
        catalog = componenttable;
        // populateAlarms is private and called only here, so each instance loads the list exactly
        // once.
        populateAlarms();
    }

    // Fills the table with the RAC alarm tree and its events.
    private void populateAlarms()
    {
        // clear comes before every addComponent call. The adds then walk the tree depth-first,
        // each group entry ahead of its children, e.g. Hardware (7.3.1.3.1) before Component
        // failure (7.3.1.3.1.1).
        catalog.clear();
        // The int array lists the OID components in order. This root has Severity.NONE, as does
        // every entry in this list that has children, while every leaf carries a severity other
        // than NONE.
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3
        }), "RAC", 0, Severity.NONE, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 1
        }), "Hardware", 1, Severity.NONE, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 1, 1
        }), "Component failure", 2, Severity.NONE, null));
        // RAC component failure groups eight leaves, 7.3.1.3.1.1.1.1 to 7.3.1.3.1.1.1.8, numbered
        // 4 to 11. Its sibling ODU component failure follows with seventeen leaves.
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 1, 1, 1
        }), "RAC component failure", 3, Severity.NONE, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 1, 1, 1, 1
        }), "Fuse blown", 4, Severity.CRITICAL, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 1, 1, 1, 2
        }), "FPGA software load failure", 5, Severity.CRITICAL, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 1, 1, 1, 3
        }), "EEPROM failure", 6, Severity.MINOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 1, 1, 1, 4
        }), "Clock generator failure", 7, Severity.CRITICAL, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 1, 1, 1, 5
        }), "Modulator failure", 8, Severity.CRITICAL, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 1, 1, 1, 6
        }), "Demodulator failure", 9, Severity.CRITICAL, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 1, 1, 1, 7
        }), "Synth RAC cable LO failure", 10, Severity.CRITICAL, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 1, 1, 1, 8
        }), "Cable demodulator failure", 11, Severity.CRITICAL, null));
        // The second component group takes number 12. Its leaves use components 1 to 17 and
        // numbers 13 to 29, both in list order.
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 1, 1, 2
        }), "ODU component failure", 12, Severity.NONE, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 1, 1, 2, 1
        }), "ADC failure", 13, Severity.MINOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 1, 1, 2, 2
        }), "DAC failure", 14, Severity.MINOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 1, 1, 2, 3
        }), "RAM failure", 15, Severity.MINOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 1, 1, 2, 4
        }), "Flash card failure", 16, Severity.MINOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 1, 1, 2, 5
        }), "Fixed flash failure", 17, Severity.MINOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 1, 1, 2, 6
        }), "Synthesiser Tx LO failure", 18, Severity.CRITICAL, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 1, 1, 2, 7
        }), "Synthesiser Rx LO failure", 19, Severity.CRITICAL, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 1, 1, 2, 8
        }), "Synthesiser ODU cable LO", 20, Severity.CRITICAL, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 1, 1, 2, 9
        }), "Synthesiser Tx IF failure", 21, Severity.CRITICAL, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 1, 1, 2, 10
        }), "Synthesiser Rx IF failure", 22, Severity.CRITICAL, null));
        // Names repeat across the two component groups: FPGA software load failure, Clock
        // generator failure, Demodulator failure and Cable demodulator failure each appear under
        // both. Only the OID and the number tell such entries apart.
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 1, 1, 2, 11
        }), "FPGA software load failure", 23, Severity.CRITICAL, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 1, 1, 2, 12
        }), "Clock generator failure", 24, Severity.CRITICAL, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 1, 1, 2, 13
        }), "Tuner failure", 25, Severity.CRITICAL, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 1, 1, 2, 14
        }), "Demodulator failure", 26, Severity.CRITICAL, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 1, 1, 2, 15
        }), "Tx NCO failure", 27, Severity.CRITICAL, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 1, 1, 2, 16
        }), "Cable demodulator failure", 28, Severity.CRITICAL, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 1, 1, 2, 17
        }), "Cable NCO failure", 29, Severity.CRITICAL, null));
        // Power supply is a group at the same depth as Component failure; its eight leaves are
        // numbered 31 to 38 and are all MINOR.
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 1, 2
        }), "Power supply", 30, Severity.NONE, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 1, 2, 1
        }), "+5V digital supply", 31, Severity.MINOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 1, 2, 2
        }), "+3.3V digital supply", 32, Severity.MINOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 1, 2, 3
        }), "+2.5V digital supply", 33, Severity.MINOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 1, 2, 4
        }), "-5V digital supply", 34, Severity.MINOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 1, 2, 5
        }), "ODU PA current", 35, Severity.MINOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 1, 2, 6
        }), "RAC -48V supply", 36, Severity.MINOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 1, 2, 7
        }), "ODU -48V supply", 37, Severity.MINOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 1, 2, 8
        }), "+1.8V digital supply", 38, Severity.MINOR, null));
        // Temperature is a group here, numbered 39, with three MINOR leaves numbered 40 to 42.
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 1, 3
        }), "Temperature", 39, Severity.NONE, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 1, 3, 1
        }), "IF temperature", 40, Severity.MINOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 1, 3, 2
        }), "Power detector temperature", 41, Severity.MINOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 1, 3, 3
        }), "Transceiver Rx temperature", 42, Severity.MINOR, null));
        // A leaf directly under Hardware rather than inside a group, so it carries MAJOR instead
        // of NONE. The same name returns as an INFO event at the end of the list with number 114.
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 1, 4
        }), "ODU communications failure", 43, Severity.MAJOR, null));
        // Software opens the second branch under the root, numbered 44; its children mix three
        // leaves and one nested group.
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 2
        }), "Software", 44, Severity.NONE, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 2, 1
        }), "Configuration not supported", 45, Severity.MAJOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 2, 2
        }), "Software / hardware incompatible", 46, Severity.MAJOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 2, 3
        }), "Remote communications failure", 47, Severity.MAJOR, null));
        // ODU is a group under Software with one child, so it has Severity.NONE. Its child repeats
        // the name of the entry two lines above.
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 2, 4
        }), "ODU", 48, Severity.NONE, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 2, 4, 1
        }), "Software / hardware incompatible", 49, Severity.MAJOR, null));
        // Diagnostic groups ten MINOR leaves under 7.3.1.3.3, with components 1 to 10.
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 3
        }), "Diagnostic", 50, Severity.NONE, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 3, 1
        }), "Bus facing IF loopback", 51, Severity.MINOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 3, 2
        }), "Tx power mute", 52, Severity.MINOR, null));
        // This third Diagnostic leaf takes number 92 while its neighbours are 52 and 53. The
        // numbers resume in sequence from 53 on the next entry.
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 3, 3
        }), "Post distorter disabled", 92, Severity.MINOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 3, 4
        }), "ATPC disabled", 53, Severity.MINOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 3, 5
        }), "Interferer scan test", 54, Severity.MINOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 3, 6
        }), "Fade margin test", 55, Severity.MINOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 3, 7
        }), "Online RAC manual lock", 56, Severity.MINOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 3, 8
        }), "Tx manual lock", 57, Severity.MINOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 3, 9
        }), "Rx manual lock", 58, Severity.MINOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 3, 10
        }), "Bus facing digital loopback", 59, Severity.MINOR, null));
        // Radio Link is the fourth branch under the root. Beside its two plain leaves, Path
        // failure and Path warning each split into Tx and Rx groups.
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 4
        }), "Radio Link", 60, Severity.NONE, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 4, 1
        }), "Traffic path down", 61, Severity.CRITICAL, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 4, 2
        }), "Cannot switch", 62, Severity.MINOR, null));
        // Path failure and both of its direction groups carry NONE. Severities sit on the leaves,
        // all CRITICAL except Demodulator not locked, the single MAJOR one.
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 4, 3
        }), "Path failure", 63, Severity.NONE, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 4, 3, 1
        }), "Tx path failure", 64, Severity.NONE, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 4, 3, 1, 1
        }), "Tx synthesiser not locked", 65, Severity.CRITICAL, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 4, 3, 1, 2
        }), "Transceiver Tx failure", 66, Severity.CRITICAL, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 4, 3, 1, 3
        }), "Tx power failure", 67, Severity.CRITICAL, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 4, 3, 1, 4
        }), "Tx IF synthesiser not locked", 68, Severity.CRITICAL, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 4, 3, 1, 5
        }), "Modulator not locked", 69, Severity.CRITICAL, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 4, 3, 1, 6
        }), "RAC Tx cable IF synth not locked", 70, Severity.CRITICAL, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 4, 3, 1, 7
        }), "ODU Tx cable IF synth not locked", 71, Severity.CRITICAL, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 4, 3, 1, 8
        }), "ODU cable demodulator not locked", 72, Severity.CRITICAL, null));
        // This ninth Tx leaf is numbered 110, outside the 65 to 72 run of its siblings; Rx path
        // failure below resumes at 73.
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 4, 3, 1, 9
        }), "ODU Tx cable unplugged", 110, Severity.CRITICAL, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 4, 3, 2
        }), "Rx path failure", 73, Severity.NONE, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 4, 3, 2, 1
        }), "Rx synthesiser not locked", 74, Severity.CRITICAL, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 4, 3, 2, 2
        }), "Rx IF synthesiser not locked", 75, Severity.CRITICAL, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 4, 3, 2, 3
        }), "Demodulator not locked", 76, Severity.MAJOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 4, 3, 2, 4
        }), "Rx frame sync not locked", 77, Severity.CRITICAL, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 4, 3, 2, 5
        }), "RAC cable demodulator not locked", 78, Severity.CRITICAL, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 4, 3, 2, 6
        }), "Tuner not locked", 79, Severity.CRITICAL, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 4, 3, 2, 7
        }), "ODU cable modulator not locked", 80, Severity.CRITICAL, null));
        // The last two Rx leaves take 109 and 113 instead of continuing past 80; Path warning
        // resumes at 81.
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 4, 3, 2, 8
        }), "ODU Rx cable unplugged", 109, Severity.CRITICAL, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 4, 3, 2, 9
        }), "RAC Rx cable IF synth not locked", 113, Severity.CRITICAL, null));
        // Path warning mirrors Path failure with Tx and Rx groups, but every leaf beneath it is
        // MINOR.
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 4, 4
        }), "Path warning", 81, Severity.NONE, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 4, 4, 1
        }), "Tx path warning", 82, Severity.NONE, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 4, 4, 1, 1
        }), "Forward power below threshold", 83, Severity.MINOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 4, 4, 2
        }), "Rx path warning", 84, Severity.NONE, null));
        // Signal warning and Error warning are groups one level below Rx path warning, so their
        // leaves reach nine OID components, the deepest in the list.
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 4, 4, 2, 1
        }), "Signal warning", 85, Severity.NONE, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 4, 4, 2, 1, 1
        }), "RSL below threshold", 86, Severity.MINOR, null));
        // Error warning's four leaves take components 1 to 4 under 7.3.1.3.4.4.2.2 and numbers 88
        // to 91.
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 4, 4, 2, 2
        }), "Error warning", 87, Severity.NONE, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 4, 4, 2, 2, 1
        }), "ESR threshold exceeded", 88, Severity.MINOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 4, 4, 2, 2, 2
        }), "SESR threshold exceeded", 89, Severity.MINOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 4, 4, 2, 2, 3
        }), "10-3 BER threshold exceeded", 90, Severity.MINOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 4, 4, 2, 2, 4
        }), "10-6 BER threshold exceeded", 91, Severity.MINOR, null));
        // These two Rx path warning leaves sit beside the Signal and Error warning groups and take
        // numbers 108 and 111; they are the last alarm entries.
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 4, 4, 2, 3
        }), "XPIC cable unplugged", 108, Severity.MINOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 1, 3, 4, 4, 2, 4
        }), "XPIC failure", 111, Severity.MINOR, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 2, 3, 1
        }), "Event system restart", 93, Severity.INFO, null));
        // Number 101 sits here, and the following entries drop back to 94.
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 2, 3, 2
        }), "Unsupported configuration", 101, Severity.INFO, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 2, 3, 3
        }), "Event log activity suspended", 94, Severity.INFO, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 2, 3, 4
        }), "Event log activity resumed", 95, Severity.INFO, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 2, 3, 5
        }), "ATPC active", 96, Severity.INFO, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 2, 3, 6
        }), "ATPC inactive", 97, Severity.INFO, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 2, 3, 7
        }), "AIS transmitted", 98, Severity.INFO, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 2, 3, 8
        }), "AIS transmission ceased", 99, Severity.INFO, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 2, 3, 9
        }), "Rx performance monitoring reset", 100, Severity.INFO, null));
        // 102 follows 100. The numbers 103 and 104 appear nowhere in the list, and the next
        // entries continue at 105.
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 2, 3, 10
        }), "ATPC max power for 15 minutes", 102, Severity.INFO, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 2, 3, 11
        }), "Set power out of range", 105, Severity.INFO, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 2, 3, 12
        }), "ATPC max power out of range", 106, Severity.INFO, null));
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 2, 3, 13
        }), "ATPC min power out of range", 107, Severity.INFO, null));
        // 112 and then 114 close the list; 113 is already used by an Rx path failure leaf above.
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 2, 3, 14
        }), "Ring Config mismatch", 112, Severity.INFO, null));
        // Shares its name with the MAJOR alarm at 7.3.1.3.1.4 but is a separate INFO entry under
        // the event branch, with its own OID and number.
        catalog.addComponent(new EventDescriptor(new EventOID(new int[] {
            7, 3, 2, 3, 15
        }), "ODU communications failure", 114, Severity.INFO, null));
    }
}
