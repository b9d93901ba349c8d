/*
 * Holder with a single public, mutable name field.
 */
package unnamed;

public final class NamedValue implements Keyed {

	public String name;
}
