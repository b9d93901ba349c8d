/*
 * Static helpers that order, compare and hash Device objects by their name3, range and style
 * values.
 */
package unnamed;

public final class ElementUtil
{
    /**
     * Non-Device arguments sort first, and the first argument is checked before the second. Two
     * non-Devices therefore give -1 in both orders, and the ordering of Devices uses style alone.
     */
    public static int compare(Object first, Object second)
    {
        if(!(first instanceof Device))
            return -1;
        if(!(second instanceof Device))
            return 1;
        else
            return ((Device)first).getStyle().compareTo(((Device)second).getStyle());
    }

    /**
     * Non-Device arguments are never equal, not even to themselves. Two Devices are equal only if
     * name3, range and style all match.
     */
    public static boolean equalsElement(Object first, Object second)
    {
        if(first instanceof Device && second instanceof Device)
        {
            Device device = (Device)first;
            Device device1 = (Device)second;
            if(!device.getName3().equals(device1.getName3()))
                return false;
            if(!device.getRange().equals(device1.getRange()))
                return false;
            if(!device.getStyle().equals(device1.getStyle()))
                return false;
            return true;
        } else
        {
            return false;
        }
    }

    public static int hashElement(Device device)
    {
        // The hash is the hash of name3, plus 29 times the hash of range, plus 47 times the hash
        // of style, and int overflow wraps silently.
        int hash = device.getName3().hashCode();
        hash = hash + 29 * device.getRange().hashCode();
        hash += 47 * device.getStyle().hashCode();
        return hash;
    }
}
