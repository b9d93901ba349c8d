/*
 * Builds the terminal's object table as public static TaggedKey constants, each made once when the
 * class loads by one of the private factories at the end. Each factory fixes the type code for one
 * kind of value and either fixes the size (4 for integer-like kinds, 8 for counter64, 16 for
 * addresses, 11 for dates) or takes a caller's maximum length (text and octets). All factories
 * hand their values to key(), the one place a TaggedKey is built, which adds the same two fixed
 * arguments and Standard.SNMP to every entry. Ids run from 101 to 362, then sit in blocks per
 * screen or module (901, 1001, 1101, 1301, 1601, 1701, 1801, 2001, 2101), and no id appears twice.
 */
package unnamed;

/**
 * The terminal's object table: one key per object the program reads or writes, with this
 * project's own object id (log on/off, 10000, is TerminalConnection's), a label, the SNMP type
 * code of ConstantTables and the size. The size is the byte size of an integer (1, 2, 4 or 8) or
 * the longest length of an octet or display string, which is never 1, 2, 4 or 8, so that the size
 * alone tells the two apart.
 */
public final class AlarmKind
{
    /**
     * An octet string of up to 16 bytes; because 16 is none of 1, 2, 4 or 8, the size alone marks
     * it as a string and not an integer.
     */
    public static final TaggedKey ACTION_KEY = octets(101, "action key", 16);
    public static final TaggedKey ADDITIONAL_INFO = text(102, "additional info", 64);
    public static final TaggedKey ADDRESS_LEARNING = truth(103, "address learning");
    /**
     * 1024 is the largest size any key in the table has; ES_DATA_SOURCE, GE_DATA_SOURCE,
     * MESSAGE_FRAME and OCTET_STRING share it.
     */
    public static final TaggedKey ALARM_STATE = octets(104, "alarm state", 1024);
    public static final TaggedKey ALARM_USED = integer(105, "alarm used");
    public static final TaggedKey AUTO_NEGOTIATED = truth(106, "auto negotiated");
    public static final TaggedKey AUX_OPTION = integer(107, "aux option");
    public static final TaggedKey BAND = integer(108, "band");
    public static final TaggedKey BAND_HIGH_FREQUENCY = integer(109, "band high frequency");
    public static final TaggedKey BAND_LOW_FREQUENCY = integer(110, "band low frequency");
    public static final TaggedKey BUS = integer(111, "bus");
    public static final TaggedKey BYTE_DATA = octets(112, "byte data", 32);
    public static final TaggedKey CARD_LEVEL = integer(113, "card level");
    public static final TaggedKey CARD_TYPE = integer(114, "card type");
    public static final TaggedKey CLOSED_DURATION = text(115, "closed duration", 32);
    public static final TaggedKey CONDITION = integer(116, "condition");
    public static final TaggedKey CONFIG_STATUS = integer(117, "config status");
    public static final TaggedKey CONTACT = text(118, "contact", 64);
    public static final TaggedKey CONTEXT_NAME = text(119, "context name", 32);
    public static final TaggedKey CONTROL_ENTRY = integer(120, "control entry");
    public static final TaggedKey COUNTERS_FLAGGED = truth(121, "counters flagged");
    /**
     * COUNTER_HIGH, COUNTER_LOW and CURRENT_BER are the only counter64 keys, so they are the only
     * keys with an 8-byte integer size.
     */
    public static final TaggedKey COUNTER_HIGH = counter64(122, "counter high");
    public static final TaggedKey COUNTER_LOW = counter64(123, "counter low");
    public static final TaggedKey CURRENT_BER = counter64(124, "current ber");
    public static final TaggedKey CURRENT_MODEM_PROFILE = integer(125, "current modem profile");
    public static final TaggedKey DAC_BACKPLANE_PORTS = integer(126, "dac backplane ports");
    public static final TaggedKey DAC_BACKPLANE_TYPE = integer(127, "dac backplane type");
    public static final TaggedKey DAC_TC_PORTS = integer(128, "dac tc ports");
    /**
     * Every dateAndTime key carries size 11, the longer of the two DateAndTime forms, so an 8-byte
     * value also fits.
     */
    public static final TaggedKey DATE_AND_TIME = dateAndTime(129, "date and time");
    public static final TaggedKey DEFAULT_ALARM = integer(130, "default alarm");
    public static final TaggedKey DESCRIPTION_1 = text(131, "description 1", 32);
    public static final TaggedKey DESCRIPTION_2 = text(132, "description 2", 32);
    public static final TaggedKey DESCRIPTION_3 = text(133, "description 3", 32);
    public static final TaggedKey DESCRIPTION_4 = text(134, "description 4", 32);
    public static final TaggedKey DESCRIPTION_5 = text(135, "description 5", 32);
    public static final TaggedKey DHCP_ENABLE = truth(136, "dhcp enable");
    /**
     * Every address key, masks and next hops included, gets size 16 and the same type code,
     * whether the value is IPv4 or IPv6.
     */
    public static final TaggedKey DHCP_FIRST_IP = address(137, "dhcp first ip");
    public static final TaggedKey DHCP_LAST_IP = address(138, "dhcp last ip");
    public static final TaggedKey DHCP_SUBNET_MASK = address(139, "dhcp subnet mask");
    public static final TaggedKey DIRECTION = integer(140, "direction");
    public static final TaggedKey DISPLAY_NAME = text(141, "display name", 32);
    public static final TaggedKey DUPLEX = integer(142, "duplex");
    public static final TaggedKey EDGE = integer(143, "edge");
    public static final TaggedKey ENABLED = truth(144, "enabled");
    public static final TaggedKey ENTRY_LEVEL = integer(145, "entry level");
    public static final TaggedKey ENTRY_MODE = integer(146, "entry mode");
    public static final TaggedKey ENTRY_NAME = text(147, "entry name", 32);
    public static final TaggedKey ENTRY_SLOT = integer(148, "entry slot");
    public static final TaggedKey ENTRY_TYPE = integer(149, "entry type");
    public static final TaggedKey ES_DATA_SOURCE = octets(150, "es data source", 1024);
    public static final TaggedKey ETHERNET_CAPACITY_TYPE = integer(151, "ethernet capacity type");
    public static final TaggedKey ETHERNET_PACKET_SIZE = integer(152, "ethernet packet size");
    public static final TaggedKey EVENT_MASK = octets(153, "event mask", 128);
    public static final TaggedKey FALLBACK_VALUE = octets(154, "fallback value", 170);
    public static final TaggedKey FIELD_1 = integer(155, "field 1");
    public static final TaggedKey FIELD_2 = integer(156, "field 2");
    public static final TaggedKey FIELD_3 = integer(157, "field 3");
    public static final TaggedKey FIELD_4 = integer(158, "field 4");
    public static final TaggedKey FIELD_5 = integer(159, "field 5");
    public static final TaggedKey FIRST = integer(160, "first");
    public static final TaggedKey FLOW_CONTROL = integer(161, "flow control");
    /**
     * A counter key has size 4 just like an integer key, so size cannot tell counters, gauges and
     * truths from integers; only the type code from the factory (65 here, 2 for integer) separates
     * them.
     */
    public static final TaggedKey FRAME_LOSS_SECONDS = counter(162, "frame loss seconds");
    public static final TaggedKey FRAME_SIZE = integer(163, "frame size");
    public static final TaggedKey FREQUENCY_RESOLUTION = integer(164, "frequency resolution");
    public static final TaggedKey GE_DATA_SOURCE = octets(165, "ge data source", 1024);
    public static final TaggedKey INITIAL_FIELD = integer(166, "initial field");
    public static final TaggedKey INTEGER = integer(167, "integer");
    /**
     * Built by truth() and not integer(): the kind of a key comes from the factory that made it,
     * not from its name.
     */
    public static final TaggedKey INTEGER_TYPE = truth(168, "integer type");
    public static final TaggedKey INTERFACE_TYPE = integer(169, "interface type");
    public static final TaggedKey IP_ADDRESS = address(170, "ip address");
    public static final TaggedKey LABEL_ATTRIBUTE = text(171, "label attribute", 32);
    public static final TaggedKey LEVEL = integer(172, "level");
    /**
     * LINK_AGGREGATION_AVAILABLE (173) and LINK_AGG_AVAILABLE (174) are two separate keys with
     * their own ids, not aliases of one object; reading one never gives the value of the other.
     */
    public static final TaggedKey LINK_AGGREGATION_AVAILABLE = truth(173, "link aggregation available");
    public static final TaggedKey LINK_AGG_AVAILABLE = truth(174, "link agg available");
    public static final TaggedKey LINK_AGG_MEMBER = integer(175, "link agg member");
    public static final TaggedKey LINK_AGG_WEIGHT = integer(176, "link agg weight");
    public static final TaggedKey LINK_STATUS_PROPAGATION = truth(177, "link status propagation");
    public static final TaggedKey LINK_STATUS_PROPAGATION_CAPABLE = truth(178, "link status propagation capable");
    public static final TaggedKey LINK_UP = truth(179, "link up");
    public static final TaggedKey LOCKED_CLEARED = integer(180, "locked cleared");
    public static final TaggedKey LOCKED_RAISED = integer(181, "locked raised");
    public static final TaggedKey LOGIN_CREDENTIALS = octets(182, "login credentials", 32);
    public static final TaggedKey MAX_PACKET_SIZE_LIMIT = integer(183, "max packet size limit");
    public static final TaggedKey MDIX = integer(184, "mdix");
    public static final TaggedKey MESSAGE_FRAME = octets(185, "message frame", 1024);
    public static final TaggedKey MIB_VERSION = integer(186, "mib version");
    public static final TaggedKey MODEM_CAPACITY = integer(187, "modem capacity");
    public static final TaggedKey MODEM_MODULATION = integer(188, "modem modulation");
    public static final TaggedKey MODEM_PROFILE = integer(189, "modem profile");
    public static final TaggedKey MODEM_PROFILE_ALTERNATE = integer(190, "modem profile alternate");
    public static final TaggedKey MODULATION = integer(191, "modulation");
    /**
     * The MODULATION_POWER_ keys (192 to 194) and the MOD_POWER_ keys (196 to 198) are likewise
     * distinct objects with their own ids.
     */
    public static final TaggedKey MODULATION_POWER_MAXIMUM = integer(192, "modulation power maximum");
    public static final TaggedKey MODULATION_POWER_MINIMUM = integer(193, "modulation power minimum");
    public static final TaggedKey MODULATION_POWER_MODULATION = integer(194, "modulation power modulation");
    public static final TaggedKey MODULE_TYPE = integer(195, "module type");
    public static final TaggedKey MOD_POWER_MAX = integer(196, "mod power max");
    public static final TaggedKey MOD_POWER_MIN = integer(197, "mod power min");
    public static final TaggedKey MOD_POWER_MODULATION = integer(198, "mod power modulation");
    public static final TaggedKey MUX_MODE = integer(199, "mux mode");
    public static final TaggedKey NAME = text(200, "name", 32);
    public static final TaggedKey NOTE_1 = text(201, "note 1", 64);
    public static final TaggedKey NOTE_2 = text(202, "note 2", 64);
    public static final TaggedKey NOTE_3 = text(203, "note 3", 64);
    public static final TaggedKey NOTE_4 = text(204, "note 4", 64);
    public static final TaggedKey NOTE_5 = text(205, "note 5", 64);
    public static final TaggedKey OCTET_STRING = octets(206, "octet string", 1024);
    public static final TaggedKey OCTET_STRING_TYPE = octets(207, "octet string type", 32);
    public static final TaggedKey ODU_BAND = integer(208, "odu band");
    public static final TaggedKey ODU_TX_BAND = integer(209, "odu tx band");
    public static final TaggedKey OPEN_DURATION = text(210, "open duration", 32);
    public static final TaggedKey OSPF_AREA = address(211, "ospf area");
    public static final TaggedKey OSPF_ENABLED = truth(212, "ospf enabled");
    public static final TaggedKey PACKET_COUNTERS = octets(213, "packet counters", 64);
    public static final TaggedKey PARITY = integer(214, "parity");
    public static final TaggedKey PEER_ENABLED = truth(215, "peer enabled");
    public static final TaggedKey PEER_PARTNER_INFO = text(216, "peer partner info", 64);
    public static final TaggedKey PEER_POLARITY = integer(217, "peer polarity");
    public static final TaggedKey PHYSICAL_TYPE = integer(218, "physical type");
    public static final TaggedKey PLUG_IN_TABLE = text(219, "plug in table", 32);
    public static final TaggedKey PLUG_IN_TYPE = integer(220, "plug in type");
    public static final TaggedKey POLL_REQUEST = integer(221, "poll request");
    public static final TaggedKey POOL_SIZE = integer(222, "pool size");
    public static final TaggedKey PORT_COUNT = integer(223, "port count");
    public static final TaggedKey PORT_MAX_PACKET_SIZE = integer(224, "port max packet size");
    public static final TaggedKey PORT_SET_BITS = integer(225, "port set bits");
    public static final TaggedKey PORT_SET_INDEX = integer(226, "port set index");
    public static final TaggedKey PORT_STATE = text(227, "port state", 32);
    public static final TaggedKey PORT_TYPE = integer(228, "port type");
    public static final TaggedKey PORT_VLAN_TAGGING = integer(229, "port vlan tagging");
    public static final TaggedKey PRIMARY = integer(230, "primary");
    public static final TaggedKey PRIMARY_EXTENDED = integer(231, "primary extended");
    public static final TaggedKey PRIMARY_TYPE = integer(232, "primary type");
    public static final TaggedKey PRIORITY_MAP = integer(233, "priority map");
    public static final TaggedKey PRIORITY_MAP_TABLE = octets(234, "priority map table", 32);
    public static final TaggedKey PRIORITY_MODE = integer(235, "priority mode");
    public static final TaggedKey PRIORITY_MODE_CAPABILITY = octets(236, "priority mode capability", 32);
    public static final TaggedKey PRODUCT_NAME = text(237, "product name", 64);
    public static final TaggedKey PROTECTION_AVAILABILITY = integer(238, "protection availability");
    public static final TaggedKey RAPID_TC_FAILURE_DETECTION = truth(239, "rapid tc failure detection");
    public static final TaggedKey RATE = integer(240, "rate");
    public static final TaggedKey RING_CIRCUIT_COUNT = integer(241, "ring circuit count");
    public static final TaggedKey RING_UNWRAP_DURATION = integer(242, "ring unwrap duration");
    public static final TaggedKey RING_UNWRAP_MODE = integer(243, "ring unwrap mode");
    public static final TaggedKey RING_UNWRAP_PRIMARY = integer(244, "ring unwrap primary");
    public static final TaggedKey RING_UNWRAP_SECONDARY = integer(245, "ring unwrap secondary");
    public static final TaggedKey RING_UNWRAP_TIME_OF_DAY = dateAndTime(246, "ring unwrap time of day");
    public static final TaggedKey RING_WRAP_MODE = integer(247, "ring wrap mode");
    public static final TaggedKey RIP_MODE = integer(248, "rip mode");
    public static final TaggedKey ROUTE_ADDRESS = address(249, "route address");
    public static final TaggedKey ROUTE_INTERFACE = integer(250, "route interface");
    public static final TaggedKey ROUTE_MASK = address(251, "route mask");
    public static final TaggedKey ROUTE_NEXT_HOP = address(252, "route next hop");
    public static final TaggedKey ROUTE_TYPE = integer(253, "route type");
    public static final TaggedKey RWPR_COST = integer(254, "rwpr cost");
    public static final TaggedKey RWPR_ENABLE = truth(255, "rwpr enable");
    public static final TaggedKey RWPR_PORT_STATE = integer(256, "rwpr port state");
    public static final TaggedKey RWPR_PRIORITY = integer(257, "rwpr priority");
    public static final TaggedKey RX_ERRORS = counter(258, "rx errors");
    public static final TaggedKey RX_FRAME_COUNT = counter(259, "rx frame count");
    public static final TaggedKey RX_FREQUENCY = integer(260, "rx frequency");
    public static final TaggedKey SAVE_CONFIG = integer(261, "save config");
    public static final TaggedKey SAVE_STATUS = integer(262, "save status");
    public static final TaggedKey SECOND = integer(263, "second");
    public static final TaggedKey SECONDARY = integer(264, "secondary");
    public static final TaggedKey SECONDARY_EXTENDED = integer(265, "secondary extended");
    public static final TaggedKey SECONDARY_TYPE = integer(266, "secondary type");
    public static final TaggedKey SECOND_BAND_HIGH_FREQUENCY = integer(267, "second band high frequency");
    public static final TaggedKey SECOND_BAND_LOW_FREQUENCY = integer(268, "second band low frequency");
    public static final TaggedKey SENSOR_REQUEST = integer(269, "sensor request");
    public static final TaggedKey SENSOR_SUBSCRIBE = integer(270, "sensor subscribe");
    public static final TaggedKey SEVERITY = integer(271, "severity");
    public static final TaggedKey SITE_GRID = text(272, "site grid", 40);
    public static final TaggedKey SITE_NAME = text(273, "site name", 32);
    public static final TaggedKey SLOT = integer(274, "slot");
    public static final TaggedKey SNTP_ENABLE = truth(275, "sntp enable");
    public static final TaggedKey SNTP_SERVER = address(276, "sntp server");
    public static final TaggedKey SPACING = integer(277, "spacing");
    public static final TaggedKey SPEED = integer(278, "speed");
    public static final TaggedKey STANDARD = truth(279, "standard");
    public static final TaggedKey START = integer(280, "start");
    public static final TaggedKey STATE = integer(281, "state");
    public static final TaggedKey STATUS = text(282, "status", 32);
    public static final TaggedKey STATUS_CODE = integer(283, "status code");
    public static final TaggedKey STATUS_ENTRY = integer(284, "status entry");
    public static final TaggedKey STOP_BITS = integer(285, "stop bits");
    public static final TaggedKey SUBNET_MASK = address(286, "subnet mask");
    public static final TaggedKey SWITCH_STATUS = integer(287, "switch status");
    public static final TaggedKey TARGET_ADDRESS = address(288, "target address");
    public static final TaggedKey TC_CAPABILITY = integer(289, "tc capability");
    public static final TaggedKey TERMINAL_NAME = text(290, "terminal name", 32);
    public static final TaggedKey TERMINAL_TYPE = integer(291, "terminal type");
    public static final TaggedKey TERTIARY_ENABLED = truth(292, "tertiary enabled");
    public static final TaggedKey TERTIARY_TYPE = integer(293, "tertiary type");
    public static final TaggedKey THICKNESS = integer(294, "thickness");
    public static final TaggedKey TITLE_ATTRIBUTE = text(295, "title attribute", 32);
    public static final TaggedKey TRIBUTARY_COMMISSIONED = truth(296, "tributary commissioned");
    public static final TaggedKey TRIBUTARY_COUNT = integer(297, "tributary count");
    public static final TaggedKey TRIBUTARY_MAPPING = integer(298, "tributary mapping");
    public static final TaggedKey TRIBUTARY_NAME = text(299, "tributary name", 32);
    public static final TaggedKey TRIBUTARY_TYPE = integer(300, "tributary type");
    public static final TaggedKey TRIB_PM_CRC_ERRORED_FRAMES = counter(301, "trib pm crc errored frames");
    public static final TaggedKey TRIB_PM_FRAME_ALIGNMENT_ERRORS = counter(302, "trib pm frame alignment errors");
    public static final TaggedKey TRIB_PM_START_TIME = dateAndTime(303, "trib pm start time");
    public static final TaggedKey TX_COLLISIONS = counter(304, "tx collisions");
    public static final TaggedKey TX_FRAME_COUNT = counter(305, "tx frame count");
    public static final TaggedKey TX_FREQUENCY = integer(306, "tx frequency");
    public static final TaggedKey TX_MUTE = truth(307, "tx mute");
    public static final TaggedKey TX_POWER = integer(308, "tx power");
    public static final TaggedKey TX_POWER_STEP = integer(309, "tx power step");
    public static final TaggedKey TX_RANGE_LOWER = integer(310, "tx range lower");
    public static final TaggedKey TX_RANGE_UPPER = integer(311, "tx range upper");
    /**
     * TX_RATE is the only key built by gauge(), so it is the only one with that type code.
     */
    public static final TaggedKey TX_RATE = gauge(312, "tx rate");
    public static final TaggedKey TX_RX_SPACING = integer(313, "tx rx spacing");
    public static final TaggedKey TYPE = integer(314, "type");
    public static final TaggedKey UNLOCKED_CLEARED = integer(315, "unlocked cleared");
    public static final TaggedKey UNLOCKED_RAISED = integer(316, "unlocked raised");
    public static final TaggedKey XP4_MTU_ENABLED = truth(317, "xp4 mtu enabled");
    public static final TaggedKey auxAsyncCapacity = integer(318, "aux async capacity");
    public static final TaggedKey auxAsyncDataBits = integer(319, "aux async data bits");
    public static final TaggedKey auxAsyncParity = integer(320, "aux async parity");
    public static final TaggedKey auxAsyncSpeed = integer(321, "aux async speed");
    public static final TaggedKey lockNameCleared = integer(322, "lock name cleared");
    public static final TaggedKey lockNameRaised = integer(323, "lock name raised");
    public static final TaggedKey lockSourceCleared = integer(324, "lock source cleared");
    public static final TaggedKey lockSourceRaised = integer(325, "lock source raised");
    public static final TaggedKey lockStateCleared = integer(326, "lock state cleared");
    public static final TaggedKey lockStateRaised = integer(327, "lock state raised");
    public static final TaggedKey nmsTransportMode = integer(328, "nms transport mode");
    public static final TaggedKey opticalTransceiverType = integer(329, "optical transceiver type");
    public static final TaggedKey signalDegradeThreshold = integer(330, "signal degrade threshold");
    public static final TaggedKey stmFrameType = integer(331, "stm frame type");
    public static final TaggedKey stmMediaType = integer(332, "stm media type");
    public static final TaggedKey stmOperationMode = integer(333, "stm operation mode");
    public static final TaggedKey BAND_SPACING = integer(334, "band spacing");
    public static final TaggedKey BUS_LOOPBACK_DURATION = integer(335, "bus loopback duration");
    public static final TaggedKey BUS_LOOPBACK_LABEL = text(336, "bus loopback label", 32);
    public static final TaggedKey ETHERNET_PRIORITY_MODE = integer(337, "ethernet priority mode");
    public static final TaggedKey HIGH_THRESHOLD = integer(338, "high threshold");
    public static final TaggedKey LEFT_STATE = integer(340, "left state");
    public static final TaggedKey LOW_THRESHOLD = integer(341, "low threshold");
    public static final TaggedKey PRIMARY_KEY = integer(342, "primary key");
    public static final TaggedKey PRIMARY_VALUE = integer(343, "primary value");
    public static final TaggedKey RIGHT_STATE = integer(344, "right state");
    public static final TaggedKey SECONDARY_KEY = integer(345, "secondary key");
    public static final TaggedKey SECONDARY_VALUE = integer(346, "secondary value");
    public static final TaggedKey firstLockSetting = integer(347, "first lock setting");
    public static final TaggedKey firstLockStatus = integer(348, "first lock status");
    public static final TaggedKey secondLockSetting = integer(349, "second lock setting");
    public static final TaggedKey secondLockStatus = integer(350, "second lock status");
    public static final TaggedKey thirdLockSetting = integer(351, "third lock setting");
    public static final TaggedKey thirdLockStatus = integer(352, "third lock status");
    public static final TaggedKey unitProtectionMode = integer(353, "unit protection mode");
    /**
     * Despite its name this key is built by octets(), not address(): type code 4 and a maximum of
     * 6 bytes, not the 16 of the address keys.
     */
    public static final TaggedKey ADDRESS = octets(354, "address", 6);
    public static final TaggedKey BAND_INDEX = integer(355, "band index");
    public static final TaggedKey MODE = integer(356, "mode");
    public static final TaggedKey RETRIES = integer(357, "retries");
    public static final TaggedKey ROUNDING_ENABLED = truth(358, "rounding enabled");
    public static final TaggedKey SPACING_INDEX = integer(359, "spacing index");
    public static final TaggedKey TIMEOUT = integer(360, "timeout");
    public static final TaggedKey USE_INFORM = truth(361, "use inform");
    public static final TaggedKey BRIDGE_ID = octets(362, "bridge id", 16);
    /**
     * The NTP keys leave the main run of ids and take 1101 and 1102, a block of their own between
     * the circuit block (1001) and the software block (1301).
     */
    public static final TaggedKey NTP_STATUS = integer(1101, "ntp status");
    public static final TaggedKey NTP_SYNC = integer(1102, "ntp sync");

    // shared module models: DAC tributary table of TributaryState (name and commissioned are the
    // TRIBUTARY_ objects above)
    public static final TaggedKey TRIBUTARY_ENCODING = integer(2001, "tributary encoding");
    /**
     * The tributary keys of this block use 2001 to 2003, kept apart from the 2101 block so each
     * group can grow without meeting the next.
     */
    public static final TaggedKey TRIBUTARY_LINE_LENGTH = integer(2002, "tributary line length");
    public static final TaggedKey TRIBUTARY_IMPEDANCE = integer(2003, "tributary impedance");

    // RAC automatic Tx power control (TxSettingsModel); powers and margin in tenths of a dB(m)
    public static final TaggedKey ATPC_ENABLED = truth(2101, "atpc enabled");
    /**
     * Stored as a plain 4-byte integer in tenths, so a maximum power of 23.5 dBm is held as 235
     * and a fade margin of 3.0 dB as 30.
     */
    public static final TaggedKey ATPC_MAX_POWER = integer(2102, "atpc max power");
    public static final TaggedKey ATPC_MIN_POWER = integer(2103, "atpc min power");
    public static final TaggedKey ATPC_FADE_MARGIN = integer(2104, "atpc fade margin");

    // DAC tributary performance monitoring set-up (TributaryPerformancePanel)
    public static final TaggedKey TRIB_PM_ENABLED = truth(2105, "trib pm enabled");
    public static final TaggedKey TRIB_PM_TRIBUTARY = integer(2106, "trib pm tributary");
    public static final TaggedKey TRIB_PM_DIRECTION = integer(2107, "trib pm direction");

    // RAC modem constellation: I/Q sample pairs, one signed byte each (Constellation)
    public static final TaggedKey CONSTELLATION_SAMPLES = octets(2108, "constellation samples", 256);

    // DAC multiplexer capabilities, one row per unit, mapped unit and mux mode (CounterRenderer);
    // impedances and encodings are bit masks of the codes, bit n for code n
    public static final TaggedKey DAC_CAP_UNIT = integer(2109, "dac capability unit");
    public static final TaggedKey DAC_CAP_MAPPED_UNIT = integer(2110, "dac capability mapped unit");
    public static final TaggedKey DAC_CAP_MUX_MODE = integer(2111, "dac capability mux mode");
    public static final TaggedKey DAC_CAP_PORTS = integer(2112, "dac capability ports");
    public static final TaggedKey DAC_CAP_TRIBUTARIES = integer(2113, "dac capability tributaries");
    /**
     * Bit n is set for code n, so a unit offering codes 0 and 2 reports 1 + 4 = 5; the encodings
     * mask reads the same way.
     */
    public static final TaggedKey DAC_CAP_IMPEDANCES = integer(2114, "dac capability impedances");
    public static final TaggedKey DAC_CAP_ENCODINGS = integer(2115, "dac capability encodings");
    public static final TaggedKey DAC_CAP_BACKPLANE = integer(2116, "dac capability backplane ports");
    public static final TaggedKey DAC_CAP_CHANNEL = integer(2117, "dac capability channel");
    // DAC single-choice list (TrapDestinationList): the chosen value of an entry
    public static final TaggedKey DAC_LIST_CHOICE = integer(2118, "dac list choice");

    // circuits and protection (ConfEditCircuits, ConfEditProtection, ConfEditUnitProtection)
    public static final TaggedKey PRIMARY_UNIT_ADDRESS = address(1001, "primary unit address");
    /**
     * Both unit addresses use the 16-byte address layout, so the same kind of value serves either
     * IP version.
     */
    public static final TaggedKey SECONDARY_UNIT_ADDRESS = address(1002, "secondary unit address");
    public static final TaggedKey CIRCUIT_COUNT = integer(1003, "circuit count");
    public static final TaggedKey CIRCUIT_NAME = text(1004, "circuit name", 32);
    public static final TaggedKey CIRCUIT_TYPE = integer(1005, "circuit type");
    public static final TaggedKey CIRCUIT_COMMISSIONED = truth(1006, "circuit commissioned");
    /**
     * A circuit end is a context held as text of up to 32 characters plus a port number held as an
     * integer; the B end repeats that pair under ids 1009 and 1010.
     */
    public static final TaggedKey CIRCUIT_A_CONTEXT = text(1007, "circuit a context", 32);
    public static final TaggedKey CIRCUIT_A_PORT = integer(1008, "circuit a port");
    public static final TaggedKey CIRCUIT_B_CONTEXT = text(1009, "circuit b context", 32);
    public static final TaggedKey CIRCUIT_B_PORT = integer(1010, "circuit b port");
    public static final TaggedKey CIRCUIT_STATUS = integer(1011, "circuit status");
    public static final TaggedKey BUS_CIRCUIT_TYPE = integer(1012, "bus circuit type");
    // the protection pairs of the terminal (ProtectionPairs): a table of a row per protection context
    public static final TaggedKey PAIR_CONTEXT = text(1013, "pair context", 32);
    /**
     * Pair rows repeat the circuit layout: a text context of up to 32 characters for each side and
     * an integer threshold for each side, under ids 1013 to 1019.
     */
    public static final TaggedKey PAIR_TYPE = integer(1014, "pair type");
    public static final TaggedKey PAIR_A_CONTEXT = text(1015, "pair a context", 32);
    public static final TaggedKey PAIR_B_CONTEXT = text(1016, "pair b context", 32);
    public static final TaggedKey PAIR_A_THRESHOLD = integer(1017, "pair a threshold");
    public static final TaggedKey PAIR_B_THRESHOLD = integer(1018, "pair b threshold");
    public static final TaggedKey PAIR_NAME = text(1019, "pair name", 32);

    // system controls, clock source protection of the NPC (DiagSystemControls)
    public static final TaggedKey CLOCK_LOCK = integer(1801, "clock source lock");
    /**
     * Labels are written out by hand and need not match the constant name; this one reads "clock
     * source locked to".
     */
    public static final TaggedKey CLOCK_LOCK_SOURCE = integer(1802, "clock source locked to");
    public static final TaggedKey CLOCK_PROTECTION = truth(1803, "clock source protection available");
    // system controls, loopbacks of the ports of an AUX (DiagSystemControls), a table by port
    // number: a duration, -1 on and 0 off
    public static final TaggedKey AUX_RADIO_LOOPBACK = integer(1811, "aux radio facing loopback");
    /**
     * Keeps the encoding of AUX_RADIO_LOOPBACK, and since it is a signed 4-byte integer, -1 fits
     * as it is.
     */
    public static final TaggedKey AUX_LINE_LOOPBACK = integer(1812, "aux line facing loopback");

    // event log (DiagProblemsEventBrowser), a table by log index; data kept for the program
    // (history reset date of DiagHistoryReset), a table by key id
    public static final TaggedKey EVENT_LOG_OID = text(1601, "event log oid", 32);
    public static final TaggedKey EVENT_LOG_CONTEXT = text(1602, "event log context", 32);
    public static final TaggedKey EVENT_LOG_TEXT = text(1603, "event log text", 64);
    public static final TaggedKey EVENT_LOG_RAISED = truth(1604, "event log raised");
    /**
     * The event log time uses the 11-byte dateAndTime layout like every other timestamp in the
     * table.
     */
    public static final TaggedKey EVENT_LOG_TIME = dateAndTime(1605, "event log time");
    public static final TaggedKey EVENT_LOG_CLEARS = integer(1606, "event log clears");
    public static final TaggedKey EVENT_LOG_SEVERITY = integer(1607, "event log severity");
    /**
     * HISTORY_DATA is an octet string of up to 32 bytes, kept in a table indexed by key id and not
     * by log index like the event log keys above it.
     */
    public static final TaggedKey HISTORY_DATA = octets(1608, "history data", 32);

    // Ethernet port settings of a DAC ES/GE (ConfEditPlugins), a table by port number
    public static final TaggedKey ETH_PORT_NAME = text(901, "ethernet port name", 60);
    /**
     * At 60 characters this is the only text key of that length; SITE_GRID (40) and
     * SOFTWARE_SOURCE (128) are also lengths used only once.
     */
    public static final TaggedKey ETH_PORT_ENABLED = truth(902, "ethernet port enabled");
    public static final TaggedKey ETH_PORT_DUPLEX = integer(903, "ethernet port duplex");
    public static final TaggedKey ETH_PORT_SPEED = integer(904, "ethernet port speed");
    public static final TaggedKey ETH_PORT_MDIX = integer(905, "ethernet port mdix");
    public static final TaggedKey ETH_PORT_PRIORITY = integer(906, "ethernet port priority");
    /**
     * Port flow control here is a truth key, while FLOW_CONTROL (161) is an integer key; they are
     * different objects of different kinds.
     */
    public static final TaggedKey ETH_PORT_FLOW_CONTROL = truth(907, "ethernet port flow control");
    public static final TaggedKey ETH_PORT_VLAN_ID = integer(908, "ethernet port vlan id");
    public static final TaggedKey ETH_PORT_QUEUE = integer(909, "ethernet port queue");
    public static final TaggedKey ETH_PORT_TAG_MODE = integer(910, "ethernet port tag mode");
    public static final TaggedKey ETH_PORT_UNTAG = integer(911, "ethernet port untag");

    // software load of a module (ConfSoftwareManagement): where to fetch the bundle (an ftp URL),
    // the ConfigAction code to run, and the module's load state, percent done and last message
    public static final TaggedKey SOFTWARE_SOURCE = text(1301, "software source", 128);
    /**
     * The action is held as a 4-byte integer holding a ConfigAction code, and progress as a 4-byte
     * integer percentage, so half done is 50.
     */
    public static final TaggedKey SOFTWARE_ACTION = integer(1302, "software action");
    public static final TaggedKey SOFTWARE_STATE = integer(1303, "software state");
    public static final TaggedKey SOFTWARE_PROGRESS = integer(1304, "software progress");
    public static final TaggedKey SOFTWARE_MESSAGE = text(1305, "software message", 64);

    // G.826 link history of a radio module (DiagHistory): the index of the last period written,
    // and the periods of the quarter-hour and the daily table by index: start (date and time),
    // complete (truth), counters (7 x 4 bytes: available, unavailable, errored, severely errored
    // seconds, background block errors, errored blocks, blocks a second), bit error ratio (3 x 8
    // bytes: minimum, maximum, average in units of 1E-14), RSL (3 x 4 bytes: minimum, maximum,
    // average in tenths of a dBm)
    public static final TaggedKey QHOUR_G826_LAST_CHANGE_INDEX = integer(1701, "quarter-hour g826 last change index");
    public static final TaggedKey QHOUR_G826_START = dateAndTime(1702, "quarter-hour g826 start");
    public static final TaggedKey QHOUR_G826_COMPLETE = truth(1703, "quarter-hour g826 complete");
    /**
     * 7 counters of 4 bytes make 28; counter k, counted from 0, sits at bytes 4k to 4k+3, so
     * errored blocks, the sixth, sits at bytes 20 to 23.
     */
    public static final TaggedKey QHOUR_G826_COUNTERS = octets(1704, "quarter-hour g826 counters", 28);
    /**
     * 3 values of 8 bytes make 24; the average is the third, at bytes 16 to 23, and a stored 5
     * means a ratio of 5E-14.
     */
    public static final TaggedKey QHOUR_G826_BER = octets(1705, "quarter-hour g826 ber", 24);
    /**
     * 3 values of 4 bytes make 12; the average sits at bytes 8 to 11, and -655 stands for -65.5
     * dBm.
     */
    public static final TaggedKey QHOUR_G826_RSL = octets(1706, "quarter-hour g826 rsl", 12);
    /**
     * Each daily G.826 id is its quarter-hour id plus 10 (1701 to 1711, 1706 to 1716), and each
     * daily key has the same kind and size as its quarter-hour twin.
     */
    public static final TaggedKey DAILY_G826_LAST_CHANGE_INDEX = integer(1711, "daily g826 last change index");
    public static final TaggedKey DAILY_G826_START = dateAndTime(1712, "daily g826 start");
    public static final TaggedKey DAILY_G826_COMPLETE = truth(1713, "daily g826 complete");
    public static final TaggedKey DAILY_G826_COUNTERS = octets(1714, "daily g826 counters", 28);
    public static final TaggedKey DAILY_G826_BER = octets(1715, "daily g826 ber", 24);
    public static final TaggedKey DAILY_G826_RSL = octets(1716, "daily g826 rsl", 12);
    // Ethernet history of a DAC ES/GE: the index of the last period written, and the periods of the
    // quarter-hour and the daily table by index: start, complete, counters (for ports 1-4 and
    // channels 1-2, eleven 4-byte counters each: received octets, unicast, multicast, broadcast
    // frames, discards, errors, sent octets, unicast, multicast, broadcast frames, errors)
    public static final TaggedKey ETH_QHOUR_LAST_CHANGE_INDEX = integer(1721, "ethernet quarter-hour last change index");
    public static final TaggedKey ETH_QHOUR_START = dateAndTime(1722, "ethernet quarter-hour start");
    public static final TaggedKey ETH_QHOUR_COMPLETE = truth(1723, "ethernet quarter-hour complete");
    /**
     * Ports 1 to 4 and channels 1 to 2 make 6 blocks of 11 counters of 4 bytes, that is 44 bytes
     * each, and 6 × 44 = 264.
     */
    public static final TaggedKey ETH_QHOUR_COUNTERS = octets(1724, "ethernet quarter-hour counters", 264);
    /**
     * The Ethernet daily ids follow straight on from the quarter-hour ones (1721 to 1724, then
     * 1725 to 1728) instead of stepping by 10 as the G.826 history does.
     */
    public static final TaggedKey ETH_DAILY_LAST_CHANGE_INDEX = integer(1725, "ethernet daily last change index");
    public static final TaggedKey ETH_DAILY_START = dateAndTime(1726, "ethernet daily start");
    public static final TaggedKey ETH_DAILY_COMPLETE = truth(1727, "ethernet daily complete");
    public static final TaggedKey ETH_DAILY_COUNTERS = octets(1728, "ethernet daily counters", 264);

    /**
     * Takes the type code before the size; both are ints, so swapping them (integer passes 2 then
     * 4) would still compile and give a wrong key, which makes the argument order the thing to
     * check when adding a factory.
     */
    private static TaggedKey key(int id, String label, int type, int size)
    {
        // Every code the factories pass is 70 or less, so the byte cast keeps it unchanged; a code
        // above 127 would turn negative.
        return new TaggedKey(id, label, (byte) type, size, -1, true, Standard.SNMP);
    }

    /**
     * Used for the most keys in the table; the size is always 4, whatever range the value really
     * uses.
     */
    private static TaggedKey integer(int id, String label)
    {
        // Type code 2 and size 4 are fixed here, so no integer key can carry any other size.
        return key(id, label, 2, 4);
    }

    /**
     * A truth has the same size as an integer; only its type code tells a reader to treat the
     * value as true or false.
     */
    private static TaggedKey truth(int id, String label)
    {
        // Type code 68 and size 4.
        return key(id, label, 68, 4);
    }

    /**
     * Type code 65 and size 4; the same size as integer() and gauge(), with only the type code
     * telling them apart.
     */
    private static TaggedKey counter(int id, String label)
    {
        // Fixed 4-byte size for every counter key.
        return key(id, label, 65, 4);
    }

    /**
     * Type code 66 and size 4; TX_RATE is its only caller.
     */
    private static TaggedKey gauge(int id, String label)
    {
        return key(id, label, 66, 4);
    }

    /**
     * The only factory that yields size 8; no factory in the class yields 1 or 2, so 4 and 8 are
     * the only integer sizes the table uses.
     */
    private static TaggedKey counter64(int id, String label)
    {
        // Type code 70 and size 8.
        return key(id, label, 70, 8);
    }

    /**
     * The caller gives the maximum length. To keep the class rule that size alone tells strings
     * from integers, it must not be 1, 2, 4 or 8; nothing here checks that.
     */
    private static TaggedKey text(int id, String label, int maxLength)
    {
        // Type code 0x14 with the caller's length as the size.
        return key(id, label, 0x14, maxLength);
    }

    /**
     * Same length rule as text(): keys such as ADDRESS (6) and QHOUR_G826_RSL (12) pass lengths
     * that avoid 1, 2, 4 and 8.
     */
    private static TaggedKey octets(int id, String label, int maxLength)
    {
        // The type code 4 here is the type argument, not a size; the length comes after it.
        return key(id, label, 4, maxLength);
    }

    /** IPv4 or IPv6 address bytes. */
    private static TaggedKey address(int id, String label)
    {
        // Type code 64 and a fixed 16 bytes for every address key, room enough for an IPv6
        // address.
        return key(id, label, 64, 16);
    }

    /** SNMP DateAndTime, 8 or 11 bytes. */
    private static TaggedKey dateAndTime(int id, String label)
    {
        // Type code 0x24 with size 11.
        return key(id, label, 0x24, 11);
    }
}
