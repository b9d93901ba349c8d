/*
 * Table source that names the ports of the capacity currently selected in an
 * EthernetCapacityModel. The constructor registers the model as both a dependent and a link, and
 * onEvent turns any property event into notifyChanged. Only ConnectionType.STANDARD is accepted:
 * while isSelectable holds, its field count is the model's count. getFieldValue splits that count
 * evenly across the model's selected index and labels ports "Trib n Port m" whenever a group holds
 * more than one port.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

// Lists the ports of a tributary capacity setting
public final class TributaryPort
    extends BaseModelController implements TableSource
{
    private final EthernetCapacityModel tributary;

    public TributaryPort(
        final ModuleContext aContext,
        final EthernetCapacityModel aTributary)
    {
        super(aContext);

        Preconditions.checkNotNull(aTributary);
        tributary = aTributary;
        addDependent(tributary);
        addLink(tributary);
    }

    public final String getTitle()
    {
        // The title is the port count, an "x", then the descriptor's string form, followed by "
        // Tributary".
        return (isSelectable()) ?
            indexOfField(ConnectionType.STANDARD) + "x" + getDescriptor() + " Tributary" :
            "Unknown Tributary";
    }

    public final CapacitySetting getDescriptor()
    {
        // When not selectable, falls back to CapacitySetting.e1 instead of reading the model.
        return (isSelectable()) ? tributary.getSelected() : CapacitySetting.e1;
    }

    public final ConnectionType[] getState()
    {
        return new ConnectionType[]{ConnectionType.STANDARD};
    }

    private static boolean isTributaryType(
        final ConnectionType aConnectionType)
    {
        Preconditions.checkNotNull(aConnectionType);
        return (aConnectionType == ConnectionType.STANDARD);
    }

    public final int indexOfField(
        final ConnectionType aConnectionType)
    {
        Preconditions.checkNotNull(aConnectionType);

        // Any other type, or a state that is not selectable, counts as zero fields.
        return (isSelectable() && aConnectionType == ConnectionType.STANDARD) ?
            tributary.getCount() : 0;
    }

    public final String getFieldValue(
        final ConnectionType aConnectionType,
        final int aIndex)
    {
        Preconditions.checkNotNull(aConnectionType);
        checkType(aConnectionType);

        String strValue = "Unknown Port " + aIndex;

        // aIndex is 1-based; zero, negative values and values past the count keep the "Unknown
        // Port" text.
        if (isSelectable() && aIndex > 0 && aIndex <= indexOfField(aConnectionType))
        {
            int[] mapping = computePortMapping(aConnectionType, aIndex);

            // With one port per group, the plain index is used and no Trib number is shown.
            if (mapping[0] > 1)
            {
                strValue = "Trib " + mapping[1] + " " + "Port " + mapping[2];
            }
            else
            {
                strValue = "Port " + aIndex;
            }
        }
        return strValue;
    }

    private int[] computePortMapping(
        final ConnectionType aConnectionType,
        final int aIndex)
    {
        // Compute the number of ports grouped within a single tributary
        int portCount = indexOfField(aConnectionType);
        int tribCount = tributary.getSelectedIndex();
        // For example, a count of 8 with selected index 2 gives groups of 4; aIndex 6 then falls
        // in group (5 / 4) + 1 = 2 at position 6 - 4 = 2, giving "Trib 2 Port 2".
        int groupSize = portCount / tribCount;
        int groupNumber = ((aIndex - 1) / groupSize) + 1;
        int fieldIndex = aIndex - (groupSize * (groupNumber - 1));

        return new int[]{groupSize, groupNumber, fieldIndex};
    }

    public final ProtectionType[] getEntries()
    {
        return new ProtectionType[]{ProtectionType.TRIBUTARY_PROTECTION,
                                    ProtectionType.TRIBUTARY_ALWAYS_ON};
    }

    public final Set getItems()
    {
        // Create an empty set
        return new HashSet<>();
    }

    public final void onEvent(
        final PropertyEvent aEvent)
    {
        // Every property event is passed on the same way, whatever it carries.
        notifyChanged();
    }

    private void checkType(
        final ConnectionType aConnectionType)
    {
        // checkType runs before the range check, so a non-STANDARD type throws instead of
        // returning the unknown-port text.
        if (!isTributaryType(aConnectionType)) { throw new IllegalArgumentException(); }
    }
}
