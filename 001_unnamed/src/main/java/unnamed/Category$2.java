/*
 * Indoor-unit category built with 4 as its first number; getAddresses returns a fresh array of the
 * six IDU4 addresses on each call.
 */
package unnamed;

import wmt.common.framework.EventOID;

public final class Category$2 extends Category {

    public Category$2() {
	super("IDU", "Indoor Unit", new EventOID("7.4.1.1"), 4, 1, 1, null);
    }

    public final Address2[] getAddresses() {
	return (new Address2[] {
	    Address2.IDU4_ADDRESS_1, Address2.IDU4_ADDRESS_2, Address2.IDU4_ADDRESS_3, Address2.IDU4_ADDRESS_4,
	    Address2.IDU4_ADDRESS_5, Address2.IDU4_ADDRESS_6
	});
    }
}
