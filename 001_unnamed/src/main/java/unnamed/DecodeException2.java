package unnamed;

/**
 * Checked exception with no fields, messages or constructors of its own.
 */
public final class DecodeException2 extends Exception {

}
