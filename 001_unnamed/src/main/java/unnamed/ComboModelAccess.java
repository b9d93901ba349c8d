/*
 * Empty type taken by ComboSelectionListener's public constructor, which ignores it.
 */
package unnamed;

public final class ComboModelAccess
{
}
