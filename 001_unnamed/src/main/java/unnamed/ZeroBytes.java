/*
 * Adds to Device a shared one-byte array holding a single zero.
 */
package unnamed;

public interface ZeroBytes extends Device {

	final byte[] ZERO_BYTE = {0};
}
