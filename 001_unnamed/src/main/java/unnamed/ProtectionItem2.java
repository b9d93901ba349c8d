/*
 * Adds no members to SelectionView; it gives protection items their own type.
 */
package unnamed;

public interface ProtectionItem2 extends SelectionView
{

}
