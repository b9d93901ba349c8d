/*
 * Empty type; CallbackGroup's public constructor takes one and ignores it.
 */
package unnamed;

public final class CallbackGroupToken {

}
