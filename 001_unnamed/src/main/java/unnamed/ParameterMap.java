/*
 * Raw Map subtype that adds no members; raw-type warnings are suppressed.
 */
package unnamed;

import java.util.Map;

@SuppressWarnings("rawtypes")
public interface ParameterMap extends Map {
}
