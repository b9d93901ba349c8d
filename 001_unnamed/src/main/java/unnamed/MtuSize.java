package unnamed;

/**
 * Maximum transmission unit size option
 *
 */
public final class MtuSize extends CodedEnum 
{
   
    /**
     * The codes are 1 and 2; no value uses 0.
     */
    public static final MtuSize mtu900 = new MtuSize("MTU 900", 1);
    public static final MtuSize mtu1500 = new MtuSize("MTU 1500", 2);
    
    /**
     * Primary constructor
     * 
     * @param name name of the MTU size
     * @param index the index value
     */
    private MtuSize(String name, int index) 
    {
        super(name, index);
    }

}
