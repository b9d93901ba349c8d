/*
 * Fills a supplied catalog with a fixed tree of event descriptors as soon as the panel is built.
 * The constructor checks that the catalog is non-null, keeps it in a final field and calls
 * buildEvents, which calls clear on it and then adds each descriptor with addComponent. Each
 * descriptor's EventOID is an int path, and a child's path is its parent's path plus one trailing
 * number. Entries with children use Severity.GROUP, while leaves carry CRITICAL, MAJOR, MINOR or
 * INFO. The third constructor argument is the event code, which does not follow tree order.
 */
package unnamed;

import wmt.common.framework.EventOID;

/**
 * Adds no state beyond the catalog reference and does all its work once, from the constructor;
 * nothing in this class adds the entries again later.
 */
public final class EventCatalog extends RefreshablePanel
{
    /**
     * The caller's own object, not a copy, so the descriptors added here are seen through any
     * other reference to it.
     */
    private final ov catalog;

    /**
     * aName only reaches the RefreshablePanel constructor; aCatalog must be non-null and is filled
     * before the constructor returns.
     */
    public EventCatalog(
        final String aName,
        final ov aCatalog)
    {
        // Java requires the superclass call first, so the name is passed on before aCatalog is
        // checked.
        super(aName);
        // Checking once here lets buildEvents call the catalog without any null test of its own.
        Preconditions.checkNotNull(aCatalog);

        // Must be assigned before buildEvents runs, since that method works only through this
        // field.
        catalog = aCatalog;

        // Every construction reruns the full list of calls on the given catalog, so two panels
        // built on one catalog object repeat the same clear and adds.
        buildEvents();
    }

    /**
     * Adds entries parent first and depth first, where depth is the number of path elements: each
     * GROUP descriptor is followed by all of its descendants before its next sibling, so {7,4,1,3}
     * comes first, then {7,4,1,3,1} under it, then {7,4,1,3,1,1} under that.
     */
    private void buildEvents()
    {
        // This call comes ahead of every addComponent in the method; new entries belong after it.
        catalog.clear();

        // RadioUnit
        catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3}),
            "Radio", 0, Severity.GROUP, null));

            // RadioUnit - Hardware
            catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 1}),
                "Hardware", 1, Severity.GROUP, null));

                // RadioUnit - Hardware - Component failure
                catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 1, 1}),
                    "Component failure", 2, Severity.GROUP, null));

                    // RadioUnit - Hardware - Component failure - IDU
                    catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 1, 1, 1}),
                        "IDU component failure", 3, Severity.GROUP, null));

                        // IDU leaves extend the IDU group path {7,4,1,3,1,1,1} with 1 to 4 and are
                        // all CRITICAL; their codes are 4, 78, 79 and 80, so codes are not
                        // contiguous inside a group.
                        catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 1, 1, 1, 1}),
                            "Cable demodulator failure", 4, Severity.CRITICAL, null));

                        // Codes from 78 upward appear in tree order across several branches: 78 to
                        // 80 here, 81 and 82 at the end of the ODU block, 83 to 85 in Diagnostic,
                        // 86 to 88 and then 89 and 90 in the Tx and Rx path failures, 91 and 92 in
                        // Radio link, and 93 to 96 in the event system branch.
                        catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 1, 1, 1, 2}),
                            "Modulator failure", 78, Severity.CRITICAL, null));

                        // This name is also used by the ODU leaf {7,4,1,3,1,1,2,11};
                        // EventDescriptor equality and ordering use only the id, so the two stay
                        // separate entries even though toString gives the same text.
                        catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 1, 1, 1, 3}),
                            "Demodulator failure", 79, Severity.CRITICAL, null));

                        // Last IDU leaf; the next add steps back to depth seven to open the
                        // sibling ODU group {7,4,1,3,1,1,2}.
                        catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 1, 1, 1, 4}),
                            "Synth IDU Cable LO failure", 80, Severity.CRITICAL, null));

                    // RadioUnit - Hardware - Component failure - ODU
                    catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 1, 1, 2}),
                        "ODU component failure", 5, Severity.GROUP, null));

                        // ODU leaves take positions 1 to 16 under {7,4,1,3,1,1,2}; the first four
                        // are MINOR and every later one is CRITICAL.
                        catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 1, 1, 2, 1}),
                            "ADC failure", 6, Severity.MINOR, null));

                        // For positions 1 to 14 the code is the last path number plus five:
                        // position 2 gives code 7, and position 14 gives code 19.
                        catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 1, 1, 2, 2}),
                            "DAC failure", 7, Severity.MINOR, null));

                        // Position 3 gives code 3 + 5 = 8, following the same rule as its
                        // neighbours.
                        catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 1, 1, 2, 3}),
                            "RAM failure", 8, Severity.MINOR, null));

                        // Last MINOR ODU leaf; from position 5 onward the severity is CRITICAL.
                        catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 1, 1, 2, 4}),
                            "Fixed flash failure", 9, Severity.MINOR, null));

                        // First CRITICAL ODU leaf; the Tx and Rx LO synthesiser entries sit side
                        // by side at positions 5 and 6, with codes 10 and 11.
                        catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 1, 1, 2, 5}),
                            "Synthesiser Tx LO failure", 10, Severity.CRITICAL, null));

                        // Position 6 gives code 6 + 5 = 11; the Rx IF counterpart of the next Tx
                        // IF entry is placed at position 16 rather than beside it.
                        catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 1, 1, 2, 6}),
                            "Synthesiser Rx LO failure", 11, Severity.CRITICAL, null));

                        // Tx IF is at position 7 with code 12; its Rx IF partner is the last ODU
                        // leaf, with code 82.
                        catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 1, 1, 2, 7}),
                            "Synthesiser Tx IF failure", 12, Severity.CRITICAL, null));

                        // Position 8 gives code 13, still inside the plus-five run of codes.
                        catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 1, 1, 2, 8}),
                            "FPGA software load failure", 13, Severity.CRITICAL, null));

                        catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 1, 1, 2, 9}),
                            "Clock generator failure", 14, Severity.CRITICAL, null));

                        catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 1, 1, 2, 10}),
                            "Tuner failure", 15, Severity.CRITICAL, null));

                        // Shares its name with the IDU leaf carrying code 79; only the id ending
                        // {…,2,11} and code 16 tell the two apart.
                        catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 1, 1, 2, 11}),
                            "Demodulator failure", 16, Severity.CRITICAL, null));

                        catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 1, 1, 2, 12}),
                            "Tx NCO failure", 17, Severity.CRITICAL, null));

                        // Shares its name with the first IDU leaf, which has code 4; this one has
                        // an id ending {…,2,13} and code 18.
                        catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 1, 1, 2, 13}),
                            "Cable demodulator failure", 18, Severity.CRITICAL, null));

                        // Position 14 with code 19 is the last ODU leaf that follows the plus-five
                        // rule.
                        catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 1, 1, 2, 14}),
                            "Cable NCO failure", 19, Severity.CRITICAL, null));

                        // From position 15 the code leaves that rule and continues the run that
                        // started at 78: 81 here and 82 for the last ODU leaf.
                        catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 1, 1, 2, 15}),
                            "Synthesiser ODU cable LO failure", 81, Severity.CRITICAL, null));

                        // Last ODU leaf; the next add returns to depth six for the Power supply
                        // group {7,4,1,3,1,2}.
                        catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 1, 1, 2, 16}),
                            "Synthesiser Rx IF failure", 82, Severity.CRITICAL, null));

                // RadioUnit - HW - Power supply
                catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 1, 2}),
                    "Power supply", 20, Severity.GROUP, null));

                    // Power supply leaves sit at depth seven, directly under {7,4,1,3,1,2}, with
                    // no further grouping; all three are MINOR, and their codes 21 to 23 follow
                    // the group's 20.
                    catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 1, 2, 1}),
                        "ODU PA current", 21, Severity.MINOR, null));

                    catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 1, 2, 2}),
                        "ODU -48V supply", 22, Severity.MINOR, null));

                    // Last power supply leaf; Temperature repeats the same shape one position
                    // along, at {7,4,1,3,1,3}.
                    catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 1, 2, 3}),
                        "+1.8V digital supply", 23, Severity.MINOR, null));

                // RadioUnit - HW - Temperature
                catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 1, 3}),
                    "Temperature", 24, Severity.GROUP, null));

                    // Temperature leaves mirror the power supply block: depth seven, all MINOR,
                    // codes 25 to 27 after the group's 24.
                    catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 1, 3, 1}),
                        "IF temperature", 25, Severity.MINOR, null));

                    catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 1, 3, 2}),
                        "Power detector temperature", 26, Severity.MINOR, null));

                    // After this leaf the Hardware branch ends with a single MAJOR leaf at depth
                    // six, placed directly under Hardware rather than inside a group.
                    catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 1, 3, 3}),
                        "Transceiver Rx temperature", 27, Severity.MINOR, null));

                // RadioUnit - HW - ODU Communications Failure
                catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 1, 4}),
                    "ODU communications failure ", 28, Severity.MAJOR, null));

            // RadioUnit - Software
            catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 2}),
                "Software", 29, Severity.GROUP, null));

                // RadioUnit - Software - Configuration not supported
                catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 2, 1}),
                    "Configuration not supported", 30, Severity.MAJOR, null));

                // RadioUnit - Software - Remote communications failure
                catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 2, 2}),
                    "Remote communications failure", 31, Severity.MAJOR, null));

                // RadioUnit - Software - ODU
                catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 2, 3}),
                    "ODU", 32, Severity.GROUP, null));

                    // RadioUnit - Software - ODU - Software/hardware incompatible
                    catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 2, 3, 1}),
                        "Software / hardware incompatible", 33, Severity.MAJOR, null));

            // RadioUnit - Diagnostic
            catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 3}),
                "Diagnostic", 34, Severity.GROUP, null));

                // RadioUnit - Diagnostic - Tx power mute
                catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 3, 1}),
                    "Tx power mute", 35, Severity.MINOR, null));

                // RadioUnit - Diagnostic - ATPC disabled
                catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 3, 2}),
                    "ATPC disabled", 36, Severity.MINOR, null));

                // RadioUnit - Diagnostic - Interferer scan test
                catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 3, 3}),
                    "Interferer scan test", 37, Severity.MINOR, null));

                // RadioUnit - Diagnostic - Fade margin test
                catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 3, 4}),
                    "Fade margin test", 38, Severity.MINOR, null));

                // RadioUnit - Diagnostic - Line facing digital loopback
                catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 3, 5}),
                    "Line facing digital loopback", 39, Severity.MINOR, null));

                // RadioUnit - Diagnostic - Line facing IF loopback
                catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 3, 6}),
                    "Line facing IF loopback", 83, Severity.MINOR, null));

                // RadioUnit - Diagnostic - Tx manual lock
                catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 3, 7}),
                    "Tx manual lock", 84, Severity.MINOR, null));

                // RadioUnit - Diagnostic - Rx manual lock
                catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 3, 8}),
                    "Rx manual lock", 85, Severity.MINOR, null));

            // RadioUnit - Radio Link
            catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 4}),
                "Radio link", 40, Severity.GROUP, null));

                // RadioUnit - Radio Link - Traffic path down
                catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 4, 1}),
                    "Traffic path down", 41, Severity.CRITICAL, null));

                // RadioUnit - Radio Link - Path failure
                catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 4, 2}),
                    "Path failure", 42, Severity.GROUP, null));

                    // RadioUnit - Radio Link - Path failure - Tx path failure
                    catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 4, 2, 1}),
                        "Tx path failure", 43, Severity.GROUP, null));

                        // Tx path failure leaves are at depth eight under {7,4,1,3,4,2,1} and all
                        // CRITICAL; positions 1 to 6 take codes 44 to 49, and positions 7 to 9
                        // take 86 to 88.
                        catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 4, 2, 1, 1}),
                            "Tx synthesiser not locked", 44, Severity.CRITICAL, null));

                        catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 4, 2, 1, 2}),
                            "Transceiver Tx failure", 45, Severity.CRITICAL, null));

                        catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 4, 2, 1, 3}),
                            "Tx power failure", 46, Severity.CRITICAL, null));

                        catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 4, 2, 1, 4}),
                            "Tx IF synthesiser not locked", 47, Severity.CRITICAL, null));

                        catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 4, 2, 1, 5}),
                            "Modulator not locked", 48, Severity.CRITICAL, null));

                        // Position 6 with code 49 is the last Tx leaf whose code follows the
                        // group's 43 in sequence.
                        catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 4, 2, 1, 6}),
                            "ODU cable demodulator not locked", 49, Severity.CRITICAL, null));

                        // Position 7 starts the later 86 to 88 run inside this group.
                        catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 4, 2, 1, 7}),
                            "RAC Tx cable IF synth not locked", 86, Severity.CRITICAL, null));

                        catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 4, 2, 1, 8}),
                            "ODU Tx cable IF synth not locked", 87, Severity.CRITICAL, null));

                        // Last Tx path leaf; the Rx path failure group follows as the next sibling
                        // under {7,4,1,3,4,2}.
                        catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 4, 2, 1, 9}),
                            "ODU Tx cable unplugged", 88, Severity.CRITICAL, null));

                    // RadioUnit - Radio Link - Rx Path Failure
                    catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 4, 2, 2}),
                        "Rx path failure", 50, Severity.GROUP, null));

                        // Rx path failure leaves sit at depth eight under {7,4,1,3,4,2,2};
                        // positions 1 to 5 take codes 51 to 55, and positions 6 and 7 take 89 and
                        // 90.
                        catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 4, 2, 2, 1}),
                            "Rx synthesiser not locked", 51, Severity.CRITICAL, null));

                        // The only MAJOR leaf in the Rx block; every sibling is CRITICAL.
                        catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 4, 2, 2, 2}),
                            "Demodulator not locked", 52, Severity.MAJOR, null));

                        catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 4, 2, 2, 3}),
                            "IDU cable demodulator not locked", 53, Severity.CRITICAL, null));

                        catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 4, 2, 2, 4}),
                            "Tuner not locked", 54, Severity.CRITICAL, null));

                        catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 4, 2, 2, 5}),
                            "ODU cable modulator not locked", 55, Severity.CRITICAL, null));

                        // Position 6 switches to the later code run: 89 here and 90 next.
                        catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 4, 2, 2, 6}),
                            "Rx IF synthesiser not locked", 89, Severity.CRITICAL, null));

                        // Last Rx path leaf; the Path warning group that follows is a sibling of
                        // Path failure at depth six.
                        catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 4, 2, 2, 7}),
                            "ODU Rx cable unplugged", 90, Severity.CRITICAL, null));

                // RadioUnit - Radio Link - Path warning
                catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 4, 3}),
                    "Path warning", 56, Severity.GROUP, null));

                    // Unlike the failure branch, Tx path warning is itself a GROUP at depth seven,
                    // so its single leaf lands at depth eight.
                    catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 4, 3, 1}),
                        "Tx path warning", 57, Severity.GROUP, null));

                        // The only leaf under Tx path warning, and MINOR like every leaf in the
                        // warning branch.
                        catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 4, 3, 1, 1}),
                            "Forward power below threshold", 58, Severity.MINOR, null));

                    // Rx path warning holds two more GROUPs, so its leaves reach depth nine, the
                    // longest paths in the catalog.
                    catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 4, 3, 2}),
                        "Rx path warning", 59, Severity.GROUP, null));

                        // Signal warning is a GROUP with one leaf, {7,4,1,3,4,3,2,1,1}.
                        catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 4, 3, 2, 1}),
                            "Signal warning", 60, Severity.GROUP, null));

                            // This nine-element path is the group path {7,4,1,3,4,3,2,1} with 1
                            // appended.
                            catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 4, 3, 2, 1, 1}),
                                "RSL below threshold", 61, Severity.MINOR, null));

                        // The Error warning group holds four MINOR leaves, with codes 63 to 66
                        // following its own 62.
                        catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 4, 3, 2, 2}),
                            "Error warning", 62, Severity.GROUP, null));

                            catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 4, 3, 2, 2, 1}),
                                "ESR threshold exceeded", 63, Severity.MINOR, null));

                            catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 4, 3, 2, 2, 2}),
                                "SESR threshold exceeded", 64, Severity.MINOR, null));

                            catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 4, 3, 2, 2, 3}),
                                "10-3 BER threshold exceeded", 65, Severity.MINOR, null));

                            // Last leaf of the warning branch; the next adds return to depth six
                            // for the Switch and protection cable leaves.
                            catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 4, 3, 2, 2, 4}),
                                "10-6 BER threshold exceeded", 66, Severity.MINOR, null));

                // RadioUnit - Radio Link - Switch
                catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 4, 4}),
                    "Cannot Switch", 91, Severity.MINOR, null));

                // RadioUnit - Radio Link - Cable unplugged

                catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 3, 4, 5}),
                    "Protection cable unplugged", 92, Severity.MINOR, null));

        // Event System

            // Event System - Event system restart
            catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 2, 3, 1}),
                "Event system restart", 67, Severity.INFO, null));

            // Event System - Unsupported configuration
            catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 2, 3, 2}),
                "Unsupported configuration", 75, Severity.INFO, null));

            // Event System - Event log activity suspended
            catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 2, 3, 3}),
                "Event log activity suspended", 68, Severity.INFO, null));

            // Event System - Event log activity resumed
            catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 2, 3, 4}),
                "Event log activity resumed", 69, Severity.INFO, null));

            // Event System - ATPC Active
            catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 2, 3, 5}),
                "ATPC active", 70, Severity.INFO, null));

            // Event System - ATPC inactive
            catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 2, 3, 6}),
                "ATPC inactive", 71, Severity.INFO, null));

            // Event System - AIS transmitted
            catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 2, 3, 7}),
                "AIS transmitted", 72, Severity.INFO, null));

            // Event System - AIS transmission ceased
            catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 2, 3, 8}),
                "AIS transmission ceased", 73, Severity.INFO, null));

            // Event System - Rx Performance Monitoring reset
            catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 2, 3, 9}),
                "Rx performance monitoring reset", 74, Severity.INFO, null));

            // Event System - ATPC max power for 15 minutes
            catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 2, 3, 10}),
                "ATPC max power for 15 minutes", 76, Severity.INFO, null));

            // Event System - Set power out of range
            catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 2, 3, 11}),
                "Set power out of range", 93, Severity.INFO, null));

            // Event System - ATPC Max power out of range
            catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 2, 3, 12}),
                "ATPC max power out of range", 94, Severity.INFO, null));

            // Event System - ATPC Min power out of range
            catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 2, 3, 13}),
                "ATPC min power out of range", 95, Severity.INFO, null));

            // Event System - ODU Communications
            catalog.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 2, 3, 14}),
                "ODU communications failure", 96, Severity.INFO, null));

    }
}
