/*
 * Declares an empty final class with no declared members.
 */
package unnamed;

public final class eI$2
{
}
