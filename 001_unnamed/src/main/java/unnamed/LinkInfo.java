/*
 * Table source for one link: it gives the title, medium, port categories and counts, protection
 * choices and modem profiles, each read from the link model. Fixed fallback values are used while
 * the link is not loaded. Any change event from the link or from the port selection is passed on
 * as this object's own change.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Provides Model access to Link capabilities. */
public final class LinkInfo extends BaseModelController implements TableSource
{
  private final LinkModel link;
  private final Selectable2 portSet;

  public LinkInfo(LinkModel link, Selectable2 portSet, ModuleContext context)
  {
    super(context);

    Preconditions.notNull(link, portSet);

    this.link = link;
    this.portSet = portSet;

    addDependent(this.link, true);
    addDependent(this.portSet, true);

    addLink(this.link);
    addLink(this.portSet);
  }

  public final String getTitle()
  {
    if (link.isLoaded())
    {
      return link.getLinkInfo().name + " Link";
    } else
    {
      return "Unknown Link";
    }
  }

  /**
   * Falls back to CapacitySetting.e1 until the link is loaded.
   */
  public final CapacitySetting getDescriptor()
  {
    if (link.isLoaded())
    {
      return link.getLinkInfo().medium;
    } else
    {
      return CapacitySetting.e1;
    }
  }

  public final ConnectionType[] getState()
  {
    return new ConnectionType[]{
      ConnectionType.STANDARD,
      ConnectionType.AUXILIARY
    };
  }

  /**
   * Port count for a category: the channel count for STANDARD-based types, the auxiliary port
   * count for AUXILIARY-based ones, and 0 for other types or an unloaded link.
   */
  public final int indexOfField(final ConnectionType category)
  {
    Preconditions.notNull(category);

    int result = 0;

    if (link.isLoaded())
    {
      if (category.getBaseType() == ConnectionType.STANDARD)
      {
        result = link.getLinkInfo().channelCount;
      } else if (category.getBaseType() == ConnectionType.AUXILIARY)
      {
        result = link.getAuxPortCount();
      }
    }
    return result;
  }

  /**
   * Rows are 1-based. With 4 channels, rows 1 to 4 give Port 1 to Port 4, while row 0, row 5 or an
   * unloaded link give Unknown Port followed by the row.
   */
  public final String getFieldValue(final ConnectionType category, final int row)
  {
    Preconditions.notNull(category);

    String result = "Unknown Port " + row;

    if (link.isLoaded())
    {
      if (row > 0 && row <= indexOfField(category))
      {
        result = "Port " + row;
      }
    }
    return result;
  }

  /**
   * When the port set is both selectable and set, FREQUENCY_DIVERSITY is left out; otherwise all
   * six types are offered, with the other five in the same order.
   */
  public final ProtectionType[] getEntries()
  {
    boolean features = false;

    if (portSet.isSelectable() && portSet.isSet())
    {
      features = true;
    }

    if (features)
    {
      return new ProtectionType[]{
        ProtectionType.HOT_STANDBY,
        ProtectionType.RING_PROTECTION,
        ProtectionType.SPACE_DIVERSITY,
        ProtectionType.DUAL_DIVERSITY,
        ProtectionType.RING_PROTECTION_BOTH
      };
    } else
    {
      return new ProtectionType[]{
        ProtectionType.FREQUENCY_DIVERSITY,
        ProtectionType.HOT_STANDBY,
        ProtectionType.RING_PROTECTION,
        ProtectionType.SPACE_DIVERSITY,
        ProtectionType.DUAL_DIVERSITY,
        ProtectionType.RING_PROTECTION_BOTH
      };
    }
  }

  /**
   * A new set of the link's modem profiles without AUTO and UNKNOWN; duplicates collapse and the
   * order is not kept.
   */
  public final Set getItems()
  {
    Set profiles = new HashSet(Arrays.asList(link.getModemProfiles()));

    profiles.remove(ModemProfile.AUTO);
    profiles.remove(ModemProfile.UNKNOWN);

    return profiles;
  }

  public final void onEvent(PropertyEvent propertyEvent)
  {
    notifyChanged();
  }
}
