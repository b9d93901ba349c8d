/*
 * Declares no members of its own; it only extends TableView.
 */
package unnamed;

public interface RingSettingsSource
    extends TableView
{
}
