/*
 * Maps codes to standards; registering a code twice keeps the later one, and an unknown code looks
 * up as null.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class StandardRegistry {
	private final Map byCode = new HashMap();

	public StandardRegistry() {
	}

	public void register(String code, Standard s) {
		byCode.put(code, s);
	}

	public Standard lookup(String code) {
		Standard result = (Standard) byCode.get(code);
		return result;
	}
}
