/*
 * Expanded node-unit category, built with the numbers 12, 2 and 6 and the same event OID as the
 * plain INU category. getAddresses returns its twenty-three INUE addresses in order.
 */
package unnamed;

import wmt.common.framework.EventOID;

public final class Category$4 extends Category {

    public Category$4() {
	super("INUe", "Intelligent Node Unit - Expanded", new EventOID("7.3.1.1"), 12, 2, 6, null);
    }

    /**
     * A new array is built on each call, so a caller that reorders or overwrites it changes no
     * other caller's copy.
     */
    public final Address2[] getAddresses() {
	return (new Address2[] {
	    Address2.INUE_ADDRESS_1, Address2.INUE_ADDRESS_2, Address2.INUE_ADDRESS_3, Address2.INUE_ADDRESS_4, Address2.INUE_ADDRESS_5,
	    Address2.INUE_ADDRESS_6, Address2.INUE_ADDRESS_7, Address2.INUE_ADDRESS_8, Address2.INUE_ADDRESS_9, Address2.INUE_ADDRESS_10,
	    Address2.INUE_ADDRESS_11, Address2.INUE_ADDRESS_12, Address2.INUE_ADDRESS_13, Address2.INUE_ADDRESS_14, Address2.INUE_ADDRESS_15,
	    Address2.INUE_ADDRESS_16, Address2.INUE_ADDRESS_17, Address2.INUE_ADDRESS_18, Address2.INUE_ADDRESS_19, Address2.INUE_ADDRESS_20,
	    Address2.INUE_ADDRESS_21, Address2.INUE_ADDRESS_22, Address2.INUE_ADDRESS_23
	});
    }
}
