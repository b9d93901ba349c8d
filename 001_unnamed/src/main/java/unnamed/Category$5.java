/*
 * Node-unit category built with 5, 1 and 4 and the event OID it shares with the expanded INUe
 * category; getAddresses returns a fresh array of the ten INU addresses on each call.
 */
package unnamed;

import wmt.common.framework.EventOID;

public final class Category$5 extends Category {

    public Category$5() {
	super("INU", "Intelligent Node Unit", new EventOID("7.3.1.1"), 5, 1, 4, null);
    }

    public final Address2[] getAddresses() {
	return (new Address2[] {
	    Address2.INU_ADDRESS_1, Address2.INU_ADDRESS_2, Address2.INU_ADDRESS_3, Address2.INU_ADDRESS_4, Address2.INU_ADDRESS_5,
	    Address2.INU_ADDRESS_6, Address2.INU_ADDRESS_7, Address2.INU_ADDRESS_8, Address2.INU_ADDRESS_9, Address2.INU_ADDRESS_10
	});
    }
}
