/*
 * Describes one tributary for the combo box: its number, its optional name and its slot icons.
 */
package unnamed;

public final class TributaryItem
{
    public String name;
    public int tribNumber;
    public IconType monitors[];

    public final String toString()
    {
        // Example: number 3 named Main gives "3 - Main".
        return (new StringBuffer()).append(tribNumber).append(" - ").append(name).toString();
    }

    public TributaryItem(int num)
    {
        tribNumber = num;
    }
}
