package unnamed;

import java.util.Map;

/**
 * A map whose iterator walks its keys; the iterator's peek gives the value of the last key.
 */
public interface ObjectMap extends Map {
    /**
     * Walks the keys; after each step, peek gives the value of that key.
     */
    CompositeListener iterator();
}
