/*
 * Holds three static lookup tables that the static block fills once, when the class is first
 * initialized: SNMP type names to byte codes, mailbox names to integer ids, and scalar or columnar
 * flag names to booleans. Each public getter is a single HashMap lookup on the exact string, so an
 * unknown, misspelled or differently cased name yields null rather than an exception. The maps are
 * written only in the static block and read only through the getters, so entries added or changed
 * there are what callers see.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Miscellaneous table of constants.
 */
public final class ConstantTables
{
    // converts a string to an Snmp type code
    private static final Map snmpTypeCodes = new HashMap();

    // maps a mailbox name to its numeric id
    private static Map mailboxIds = null;

    // converts a string to a boolean
    private static final Map scalarFlags = new HashMap();

    /**
     * Returns the integer value for a message box id from
     * its string representation.
     *
     * @param anId string representation of the id
     * @return the integer representation
     */
    public static Integer getMailboxId(final String anId)
    {
        // Returns null for any name not put in the static block, for example "act_server_mbx" in
        // lower case; callers that unbox the result to int get a NullPointerException in that
        // case.
        return (Integer) mailboxIds.get(anId);
    }

    /**
     * Returns an Snmp type code for its equivalent string
     * representation.
     *
     * @param aType the string representation of the type
     * @return the type code
     */
    public static Byte getSnmpTypeCode(final String aType)
    {
        // A plain get on the map, so a name absent from the static block returns null; a Byte
        // result above 0x7f arrives as a negative value, as the comment in the static block works
        // through.
        return (Byte) snmpTypeCodes.get(aType);
    }

    /**
     * Returns a boolean true if the scalar flag is true
     *
     * @param aFlag the scalar flag
     * @return a boolean, true if the scalar flag is true
     */
    public static Boolean isScalarObject(final String aFlag)
    {
        // Only "COLUMNAR_OBJ" and "SCALAR_OBJ" are keys, so this returns FALSE, TRUE or null, and
        // null must be handled separately from FALSE before unboxing.
        return (Boolean) scalarFlags.get(aFlag);
    }

    /**
     * Static initializers run in textual order, so the field initializers above (including
     * mailboxIds = null) run first and this block then fills the maps; no getter can run before
     * the block completes.
     */
    static
    {
        // snmp types
        snmpTypeCodes.put("INTEGER", new Byte((byte) 2));
        // The decimal codes in this group are 2, 4, 5, 6 and then 64 through 70, each cast to
        // byte; all of them fit in a signed byte, so their stored values equal the literals.
        snmpTypeCodes.put("OCTETSTRING", new Byte((byte) 4));
        snmpTypeCodes.put("SNMPNULL", new Byte((byte) 5));
        snmpTypeCodes.put("OBJECTIDENTIFIER", new Byte((byte) 6));
        snmpTypeCodes.put("IPADDRESS", new Byte((byte) 64));
        snmpTypeCodes.put("COUNTER", new Byte((byte) 65));
        // COUNTER and COUNTER32 map to the same code 65, so the table is many-to-one and cannot be
        // inverted into a code-to-name map without losing one of the names.
        snmpTypeCodes.put("COUNTER32", new Byte((byte) 65));
        snmpTypeCodes.put("GAUGE", new Byte((byte) 66));
        snmpTypeCodes.put("TICKS", new Byte((byte) 67));
        snmpTypeCodes.put("TRUTHVALUE", new Byte((byte) 68));
        snmpTypeCodes.put("SNMPUDPADDRESS", new Byte((byte) 69));
        snmpTypeCodes.put("COUNTER64", new Byte((byte) 70));

        // These four are written in hex: 0x50 is 80, 0x25 is 37, 0x14 is 20 and 0x24 is 36, none
        // of which repeats a code above; in the SPARE entries that follow, 0x44 is 68, the same
        // code as TRUTHVALUE.
        snmpTypeCodes.put("ROWSTATUS", new Byte((byte) 0x50));
        // Entries here are not in numeric order, so reading codes off the page in sequence gives
        // no ordering guarantee; the map itself keeps no order either.
        snmpTypeCodes.put("TIMESTAMP", new Byte((byte) 0x25));
        snmpTypeCodes.put("DISPLAYSTRING", new Byte((byte) 0x14));
        // The SPARE entries below follow the pattern 0xN4, where N is the suffix character; values
        // from 0x84 up exceed 127, so the (byte) cast wraps them, for example 0x84 becomes -124
        // and 0xf4 becomes -12.
        snmpTypeCodes.put("DATEANDTIME", new Byte((byte) 0x24));

        //spare 3
        snmpTypeCodes.put("SPARE_OCTETSTRING3", new Byte((byte) 0x34));
        //spare 4
        snmpTypeCodes.put("SPARE_OCTETSTRING4", new Byte((byte) 0x44));
        //spare 5
        snmpTypeCodes.put("SPARE_OCTETSTRING5", new Byte((byte) 0x54));
        //spare 6
        snmpTypeCodes.put("SPARE_OCTETSTRING6", new Byte((byte) 0x64));
        //spare 7
        snmpTypeCodes.put("SPARE_OCTETSTRING7", new Byte((byte) 0x74));
        //spare 8
        snmpTypeCodes.put("SPARE_OCTETSTRING8", new Byte((byte) 0x84));
        //spare 9
        snmpTypeCodes.put("SPARE_OCTETSTRING9", new Byte((byte) 0x94));
        //spare A
        snmpTypeCodes.put("SPARE_OCTETSTRINGA", new Byte((byte) 0xa4));
        //spare B
        snmpTypeCodes.put("SPARE_OCTETSTRINGB", new Byte((byte) 0xb4));
        //spare C
        snmpTypeCodes.put("SPARE_OCTETSTRINGC", new Byte((byte) 0xc4));
        //spare D
        snmpTypeCodes.put("SPARE_OCTETSTRINGD", new Byte((byte) 0xd4));
        //spare E
        snmpTypeCodes.put("SPARE_OCTETSTRINGE", new Byte((byte) 0xe4));
        //spare F
        snmpTypeCodes.put("SPARE_OCTETSTRINGF", new Byte((byte) 0xf4));

        // mailbox ids.
        mailboxIds = new HashMap();

        // The first block runs without gaps or repeats from 0x0 for INVALID_MBX up to 0x40 (64)
        // for SPARE09_MBX, one id per line, 65 entries in all, so a zero id still has a name here.
        mailboxIds.put("INVALID_MBX", new Integer(0x0));
        mailboxIds.put("ACT_SERVER_MBX", new Integer(0x01));
        mailboxIds.put("AGN_CLIENT_MBX", new Integer(0x02));
        mailboxIds.put("ALM_SERVER_MBX", new Integer(0x03));
        mailboxIds.put("ALM_CLIENT_MBX", new Integer(0x04));
        mailboxIds.put("CM_SERVER_MBX", new Integer(0x05));
        mailboxIds.put("CM_CLIENT_MBX", new Integer(0x06));
        mailboxIds.put("CMNG_SERVER_MBX", new Integer(0x07));
        mailboxIds.put("COMM_SERVER_MBX", new Integer(0x08));
        mailboxIds.put("CTL_SERVER_MBX", new Integer(0x09));
        mailboxIds.put("CTL_CLIENT_MBX", new Integer(0x0a));
        mailboxIds.put("ELOG_SERVER_MBX", new Integer(0x0b));
        mailboxIds.put("ELOG_CLIENT_MBX", new Integer(0x0c));
        mailboxIds.put("FLASH_SERVER_MBX", new Integer(0x0d));
        mailboxIds.put("IBC_SERVER_MBX", new Integer(0x0e));
        mailboxIds.put("IBC_FORWARD_MBX", new Integer(0x0f));
        // Within this block most pairs put SERVER on the even or odd id just before the matching
        // CLIENT, but the pattern is not strict, as TMR_CLIENT_MBX at 0x1a precedes TMR_SERVER_MBX
        // at 0x1b.
        mailboxIds.put("MIB_SERVER_MBX", new Integer(0x10));
        mailboxIds.put("MIB_CLIENT_MBX", new Integer(0x11));
        mailboxIds.put("OAG_CLIENT_MBX", new Integer(0x12));
        mailboxIds.put("SAG_SERVER_MBX", new Integer(0x13));
        mailboxIds.put("SAG_CLIENT_MBX", new Integer(0x14));
        mailboxIds.put("TERMINAL_SERVER_MBX", new Integer(0x15));
        mailboxIds.put("TERMINAL_CLIENT_MBX", new Integer(0x16));
        mailboxIds.put("TEST_SERVER_MBX", new Integer(0x17));
        mailboxIds.put("TEST_CLIENT_MBX", new Integer(0x18));
        mailboxIds.put("TFTP_SERVER_MBX", new Integer(0x19));
        mailboxIds.put("TMR_CLIENT_MBX", new Integer(0x1a));
        mailboxIds.put("TMR_SERVER_MBX", new Integer(0x1b));
        mailboxIds.put("TRAP_SERVER_MBX", new Integer(0x1c));
        mailboxIds.put("TRAP_CLIENT_MBX", new Integer(0x1d));
        mailboxIds.put("TST_SERVER_MBX", new Integer(0x1e));
        mailboxIds.put("TST_CLIENT_MBX", new Integer(0x1f));
        mailboxIds.put("WMT_SERVER_MBX", new Integer(0x20));
        mailboxIds.put("WMT_CLIENT1_MBX", new Integer(0x21));
        mailboxIds.put("WMT_CLIENT2_MBX", new Integer(0x22));
        mailboxIds.put("WMT_CLIENT3_MBX", new Integer(0x23));
        mailboxIds.put("WMT_CLIENT4_MBX", new Integer(0x24));
        mailboxIds.put("SWL_SERVER_MBX", new Integer(0x25));
        mailboxIds.put("SWL_CLIENT_MBX", new Integer(0x26));
        mailboxIds.put("SWL_NOTIFY_MBX", new Integer(0x27));
        mailboxIds.put("FTP_SERVER_MBX", new Integer(0x28));
        mailboxIds.put("FTP_CLIENT_MBX", new Integer(0x29));
        mailboxIds.put("FTP_NOTIFY_MBX", new Integer(0x2a));
        mailboxIds.put("DLQ_SERVER_MBX", new Integer(0x2b));
        mailboxIds.put("DLQ_CLIENT_MBX", new Integer(0x2c));
        mailboxIds.put("NCC_SERVER_MBX", new Integer(0x2d));
        mailboxIds.put("NCC_CLIENT_MBX", new Integer(0x2e));
        mailboxIds.put("MUTT_SERVER_MBX", new Integer(0x2f));
        mailboxIds.put("MUTT_CLIENT_MBX", new Integer(0x30));
        mailboxIds.put("TRAP_SENDER_MBX", new Integer(0x31));
        mailboxIds.put("NM_SERVER_MBX", new Integer(0x32));
        mailboxIds.put("NM_CLIENT_MBX", new Integer(0x33));
        mailboxIds.put("EAC_SERVER_MBX", new Integer(0x34));
        mailboxIds.put("EAC_CLIENT_MBX", new Integer(0x35));
        mailboxIds.put("EAS_SERVER_MBX", new Integer(0x36));
        mailboxIds.put("EAS_CLIENT_MBX", new Integer(0x37));
        mailboxIds.put("ITC_SERVER_MBX", new Integer(0x38));
        mailboxIds.put("ITC_CLIENT_MBX", new Integer(0x39));
        mailboxIds.put("IPD_SERVER_MBX", new Integer(0x3a));
        mailboxIds.put("IPD_CLIENT_MBX", new Integer(0x3b));
        // SPARE05 through SPARE09 fill 0x3c to 0x40 as names without any other meaning in this
        // table; they are ordinary keys and look up like the others.
        mailboxIds.put("SPARE05_MBX", new Integer(0x3c));
        mailboxIds.put("SPARE06_MBX", new Integer(0x3d));
        mailboxIds.put("SPARE07_MBX", new Integer(0x3e));
        mailboxIds.put("SPARE08_MBX", new Integer(0x3f));
        mailboxIds.put("SPARE09_MBX", new Integer(0x40));

        // The second block jumps to 0x65 (101), so no name in this map has an id from 0x41 through
        // 0x64; from here ids run consecutively through 0x7e (126).
        mailboxIds.put("CONTROL_SERVER_MBX", new Integer(0x65));
        mailboxIds.put("CONTROL_CLIENT_MBX", new Integer(0x66));
        mailboxIds.put("EVENT_SERVER_MBX", new Integer(0x67));
        mailboxIds.put("EVENT_CLIENT_MBX", new Integer(0x68));
        mailboxIds.put("RM_SERVER_MBX", new Integer(0x69));
        mailboxIds.put("RM_CLIENT_MBX", new Integer(0x6a));
        mailboxIds.put("LPF_SERVER_MBX", new Integer(0x6b));
        mailboxIds.put("LPF_CLIENT_MBX", new Integer(0x6c));
        mailboxIds.put("TRIB_SERVER_MBX", new Integer(0x6d));
        mailboxIds.put("TRIB_CLIENT_MBX", new Integer(0x6e));
        mailboxIds.put("BER_SERVER_MBX", new Integer(0x6f));
        mailboxIds.put("BER_CLIENT_MBX", new Integer(0x70));
        mailboxIds.put("RF_SERVER_MBX", new Integer(0x71));
        mailboxIds.put("RF_CLIENT_MBX", new Integer(0x72));
        mailboxIds.put("RM_ODU_SERVER_MBX", new Integer(0x73));
        mailboxIds.put("RM_ODU_CLIENT_MBX", new Integer(0x74));
        mailboxIds.put("ETH_SERVER_MBX", new Integer(0x75));
        mailboxIds.put("ETH_CLIENT_MBX", new Integer(0x76));
        mailboxIds.put("SMX_SERVER_MBX", new Integer(0x77));
        mailboxIds.put("SMX_CLIENT_MBX", new Integer(0x78));
        mailboxIds.put("ACQ_SERVER_MBX", new Integer(0x79));
        mailboxIds.put("ACQ_CLIENT_MBX", new Integer(0x7a));
        mailboxIds.put("SWP_SERVER_MBX", new Integer(0x7b));
        mailboxIds.put("SWP_CLIENT_MBX", new Integer(0x7c));
        mailboxIds.put("GE_SERVER_MBX", new Integer(0x7d));
        mailboxIds.put("GE_CLIENT_MBX", new Integer(0x7e));

        // From 0x7f to 0x85 this group lists SERVER names, then CLIENT names from 0x86, so
        // matching server and client ids are not adjacent here. Ids above 127, such as 0x80 (128),
        // stay positive because they are stored as Integer, unlike the byte codes above.
        mailboxIds.put("PC_SERVER_MBX", new Integer(0x7f));
        mailboxIds.put("AC_SERVER_MBX", new Integer(0x80));
        mailboxIds.put("RC_SERVER_MBX", new Integer(0x81));
        mailboxIds.put("TC_SERVER_MBX", new Integer(0x82));
        mailboxIds.put("NPC_SERVER_MBX", new Integer(0x83));
        mailboxIds.put("FC_SERVER_MBX", new Integer(0x84));
        mailboxIds.put("OC_SERVER_MBX", new Integer(0x85));
        mailboxIds.put("AC_CLIENT_MBX", new Integer(0x86));
        mailboxIds.put("RC_CLIENT_MBX", new Integer(0x87));
        mailboxIds.put("TC_CLIENT_MBX", new Integer(0x88));
        mailboxIds.put("NPC_CLIENT_MBX", new Integer(0x89));
        mailboxIds.put("FC_CLIENT_MBX", new Integer(0x8a));
        mailboxIds.put("ID_SERVER_MBX", new Integer(0x8b));

        // These two end the table; the largest id any name maps to is 0x8d, which is 141.
        mailboxIds.put("MFG_SERVER_MBX", new Integer(0x8c));
        mailboxIds.put("LED_SERVER_MBX", new Integer(0x8d));

        // COLUMNAR_OBJ maps to an explicit FALSE, which differs from the null an unknown flag
        // gets, so callers can tell a columnar object from a bad flag.
        scalarFlags.put("COLUMNAR_OBJ", Boolean.FALSE);
        scalarFlags.put("SCALAR_OBJ", Boolean.TRUE);
    }
}
