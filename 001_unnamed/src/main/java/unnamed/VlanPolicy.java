/*
 * Fixed set of named VLAN policies, each pairing a KO kind with a VlanAction mode. Each
 * constructor call registers its policy in a static map keyed by that pair, and find looks a pair
 * up there, falling back to DO_NOTHING.
 */
package unnamed;

import java.util.HashMap;

public final class VlanPolicy
{
  /**
   * The registry must be declared before the constants, because static initializers run in text
   * order and each constructor puts into it; declared later, it would still be null.
   */
  private static final HashMap registry = new HashMap();
  public static final VlanPolicy DO_NOTHING = new VlanPolicy("Do Nothing", KO.TRANSPARENT, VlanAction.TRANSPARENT);
  public static final VlanPolicy QINQ = new VlanPolicy("802.1q Q in Q", KO.TAG_ALL, VlanAction.UNTAG_FIRST_LAYER);
  public static final VlanPolicy TAG_REMOVE = new VlanPolicy("Tag and Remove", KO.TAG_UNTAGGED, VlanAction.UNTAG_VLAN_ID);
  public static final VlanPolicy ADD_TAG = new VlanPolicy("Add Tag", KO.TAG_ALL, VlanAction.TRANSPARENT);
  public static final VlanPolicy TAG_REMOVE_ALL = new VlanPolicy("Tag and Remove All", KO.TAG_UNTAGGED,
      VlanAction.UNTAG_FIRST_LAYER);
  public static final VlanPolicy DROP_NON_VLAN = new VlanPolicy("Drop non-VLAN Frames", KO.DROP_UNTAGGED,
      VlanAction.TRANSPARENT);
  public final String label;
  public final KO kind;
  public final VlanAction mode;

  private VlanPolicy(final String label, final KO kind, final VlanAction mode)
  {
    this.label = label;
    this.kind = kind;
    this.mode = mode;
    // A later policy with the same pair would replace the earlier one in the map; the six pairs
    // defined here are all different.
    registry.put(new VlanActionKey(kind, mode), this);
  }

  public final String toString()
  {
    return label;
  }
  
  public static VlanPolicy find(final KO vlanMode, final VlanAction vlanAction)
  {
    final VlanActionKey actionKey = new VlanActionKey(vlanMode, vlanAction);
    final VlanPolicy action;
    
    // A pair with no policy gives DO_NOTHING rather than null; for example, TAG_UNTAGGED with
    // TRANSPARENT maps to DO_NOTHING. A null argument throws NullPointerException when the key is
    // hashed.
    if (!registry.containsKey(actionKey))
    {
      action = DO_NOTHING;
    }
    else
    {
      action = ((VlanPolicy) registry.get(actionKey));
    }
    return action;
  }
}
