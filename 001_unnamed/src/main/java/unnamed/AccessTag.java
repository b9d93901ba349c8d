/*
 * Empty final class; ListCallback's public constructor takes one as a parameter and ignores it.
 */
package unnamed;

public final class AccessTag
{
}
