/*
 * CollectionBase backed by a new HashMap, optionally filled from a given collection through
 * addAll.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;

public final class HashCollection extends CollectionBase implements MarkerInterface, Serializable {

    public HashCollection() {
	super(new HashMap());
    }

    public HashCollection(Collection collection) {
	this();
	addAll(collection);
    }
}
