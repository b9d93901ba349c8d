/*
 * Declares one method that returns an attribute map as a raw Map.
 */
package unnamed;

import java.util.Map;

public interface AttributeMapProvider {
    Map getAttributes();
}
