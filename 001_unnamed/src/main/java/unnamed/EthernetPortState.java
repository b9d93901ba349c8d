/*
 * Defines the spanning tree port states as CodedEnum instances with codes 0 to 5, plus a
 * ModelResolver created under a type name. Only DISABLED and FORWARDING are kept in fields. The
 * other states are only constructed in the static block, and fromCode casts whatever forCode
 * returns for a code.
 */
package unnamed;

/**
 * State of ethernet port in spanning tree topology.
 */
public class EthernetPortState extends CodedEnum
{
    public static final ModelResolver TYPE = new ModelResolver("ethernet port state"
            , EthernetPortState.class);
    public static final EthernetPortState DISABLED = new EthernetPortState("Disabled", 0, "rstp_state_disabled_30.gif");
    /**
     * A blank final, assigned in the static block to the instance with code 3.
     */
    public static final EthernetPortState FORWARDING;

    static
    {
        new EthernetPortState("Blocking", 1, "rstp_state_blocking_30.gif");
        new EthernetPortState("Learning", 2, "rstp_state_learning_30.gif");
        FORWARDING = new EthernetPortState("Forwarding", 3, "rstp_state_forwarding_30.gif");
        new EthernetPortState("Listening", 4, "rstp_state_listening_30.gif");
        new EthernetPortState("Broken", 5, "rstp_state_broken_30.gif");
    }

    public EthernetPortState(String name, int code, String iconRef)
    {
        super(name, code);
    }

    public static EthernetPortState fromCode(int code)
    {
        return (EthernetPortState)forCode(EthernetPortState.class, code);
    }
}
