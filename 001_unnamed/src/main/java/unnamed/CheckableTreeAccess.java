/*
 * Empty type taken by two public constructors, which ignore it.
 */
package unnamed;

public final class CheckableTreeAccess
{
}
