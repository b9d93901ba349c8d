package unnamed;

/**
 * <code>TrapMode</code> describes the mode in which traps
 * are sent.
 */
public class TrapMode
        extends CodedEnum {

    /**
      * ProVision mode.
      */
     public static final TrapMode PROVISION_MODE =
         new TrapMode("ProVision Mode", 1);

     /**
      * sends all event traps.
      */
     public static final TrapMode SEND_ALL_TRAPS = new TrapMode(
         "Send All Event Traps",2);

     /**
      * main ctor.
      *
      * @param text
      * @param code
      */
     public TrapMode(final String text, final int code) {
         super(text, code);
     }

    /**
     * Returns whatever CodedEnum.forCode gives for an unknown code.
     */
    public static TrapMode fromValue(final int value) {
        return (TrapMode) CodedEnum.forCode(
                TrapMode.class, value);
    }}
