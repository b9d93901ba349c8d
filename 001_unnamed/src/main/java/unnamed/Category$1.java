/*
 * Indoor-unit category built with 5 as its first number; getAddresses returns a fresh array of the
 * seven IDU5 addresses on each call.
 */
package unnamed;

import wmt.common.framework.EventOID;

public final class Category$1 extends Category {

    public Category$1() {
	super("IDU", "Indoor Unit", new EventOID("7.4.1.1"), 5, 1, 1, null);
    }

    public final Address2[] getAddresses() {
	return (new Address2[] {
	    Address2.IDU5_ADDRESS_1, Address2.IDU5_ADDRESS_2, Address2.IDU5_ADDRESS_3, Address2.IDU5_ADDRESS_4,
	    Address2.IDU5_ADDRESS_5, Address2.IDU5_ADDRESS_6, Address2.IDU5_ADDRESS_7
	});
    }
}
