/*
 * Declares no members of its own; it only extends LinkTarget.
 */
package unnamed;

public interface RingLinkTarget
    extends LinkTarget
{
}
