/*
 * Decides which descriptors are allowed and which protection types a pair of them may share, based
 * on each descriptor's range, protection type and defaults flag plus the current mode from a
 * ModeSource. isAllowed sorts one descriptor into ring, tributary, common or protected groups,
 * applying a port-and-count rule to ring descriptors with enabled defaults and a mode check to
 * tributary ones. routeFlags requires both sides allowed and of different styles, then starts from
 * their shared profiles and removes protection types the pair's grouping, mode transition or keys
 * do not support; containsFlag searches that result.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class ChannelFilter extends BaseModelController implements
        ChannelPolicy {
    /**
     * Read on every check, so transition decisions follow the mode at call time rather than at
     * construction.
     */
    private final ModeSource config;
    private final PortFilter portFilter = new PortFilter();

    public ChannelFilter(ModuleContext context, ModeSource config) {
        super(context);
        this.config = config;
        addDependent(config);
    }

    /**
     * Recomputes the whole routeFlags result on each call, so it is false for any pair that
     * routeFlags rejects outright.
     */
    public final boolean containsFlag(Descriptor first, Descriptor second,
            ProtectionType type) {
        ProtectionType flags[];
        return Arrays.asList(flags = routeFlags(first, second))
                .contains(type);
    }

    /**
     * The first group that matches decides, so a ring-kind descriptor is judged by the ring branch
     * even if its protection type would pass the later protected check. Example: a ring-kind
     * descriptor with enabled defaults on e1 whose STANDARD record has 8 points forms key (e1, 8),
     * which PortFilter refuses, so it is rejected; with defaults disabled the port rule is skipped
     * and it is allowed.
     */
    public final boolean isAllowed(Descriptor descriptor) {
        if (descriptor == null)
            return false;
        if (isRingKind(descriptor)) {
            if (descriptor.getDefaults().enabled && !matchesPortRule(descriptor))
                return false;
            return true;
        }
        if (isTributaryPort(descriptor))
            return sameRoute(descriptor);
        if (isCommon(descriptor))
            return true;
        if (isProtectedType(descriptor))
            return true;
        return false;
    }

    /**
     * Pairs the device setting with the STANDARD record's point count, so both the endpoint type
     * and the count decide.
     */
    private boolean matchesPortRule(Descriptor descriptor) {
        return portFilter.allows(new ConnectionKey(descriptor.getDevice(), descriptor
                .findRecord(ConnectionType.STANDARD).getPointCount()));
    }

    /**
     * Used for a single tributary descriptor: whether the current mode permits its style.
     */
    private boolean sameRoute(Descriptor descriptor) {
        return TransitionRules.isAllowedType(config.getMode(), descriptor.getStyle());
    }

    public final ProtectionType[] routeFlags(Descriptor first, Descriptor second) {
        // Rejects the pair before any profile is read when either side is disallowed or both share
        // a style.
        if (!bothAllowed(first, second) || sameStyle(first, second))
            return new ProtectionType[0];
        // A tributary paired with a common descriptor always yields exactly RING_PROTECTION,
        // whatever profiles either side lists.
        if (mixedTributary(first, second))
            return (new ProtectionType[] { ProtectionType.RING_PROTECTION });
        if (!isRelevant(first, second))
            return (new ProtectionType[0]);
        // The array returned at the end follows HashSet iteration order, not the order of the
        // profiles.
        Set set = commonProfiles(first, second);
        // HOT_STANDBY, SPACE_DIVERSITY and FREQUENCY_DIVERSITY survive only when the mode permits
        // this style pair and, if both sides have enabled defaults, their keys overlap.
        if (!sameTransition(first, second) || !hasCommonKeys(first, second)) {
            set.remove(ProtectionType.HOT_STANDBY);
            set.remove(ProtectionType.SPACE_DIVERSITY);
            set.remove(ProtectionType.FREQUENCY_DIVERSITY);
        }
        // Example: both sides list HOT_STANDBY and DUAL_DIVERSITY as common descriptors and the
        // mode allows the pair; no side is of protected type, so only HOT_STANDBY remains.
        if (!flaggedPair(first, second)) {
            set.remove(ProtectionType.DUAL_DIVERSITY);
            set.remove(ProtectionType.RING_PROTECTION_BOTH);
        }
        return (ProtectionType[]) set
                .toArray(new ProtectionType[set.size()]);
    }

    /**
     * mixedTributary has already returned earlier in routeFlags, so here the other five groupings
     * decide.
     */
    private boolean isRelevant(Descriptor first, Descriptor second) {
        return bothTributary(first, second) || bothRingKind(first, second)
                || bothCommon(first, second) || mixedTributary(first, second)
                || flaggedPair(first, second) || matchesSpecial(first, second);
    }

    /**
     * A fresh mutable set holding profiles present in both arrays; duplicates collapse, and
     * routeFlags then trims it.
     */
    private static Set commonProfiles(Descriptor first, Descriptor second) {
        Set set = new HashSet(Arrays.asList(first
                .getProfiles()));
        set.retainAll(new HashSet(Arrays.asList(second
                .getProfiles())));
        return set;
    }

    private static boolean sameStyle(Descriptor first, Descriptor second) {
        return first.getStyle().equals(second.getStyle());
    }

    private boolean bothAllowed(Descriptor first, Descriptor second) {
        return isAllowed(first) && isAllowed(second);
    }

    private boolean bothTributary(Descriptor first, Descriptor second) {
        return isTributaryPort(first) && isTributaryPort(second);
    }

    /**
     * Only enforced when both descriptors have enabled defaults; then at least one element of
     * getKeys must be shared.
     */
    private boolean hasCommonKeys(Descriptor first, Descriptor second) {
        if (notBothStrict(first, second))
            return true;
        Set set;
        (set = new HashSet(first.getKeys()))
                .retainAll(second.getKeys());
        return !set.isEmpty();
    }

    private boolean sameTransition(Descriptor first, Descriptor second) {
        return TransitionRules.isAllowedPair(config.getMode(), first.getStyle(),
                second.getStyle());
    }

    private boolean bothRingKind(Descriptor first, Descriptor second) {
        return isRingKind(first) && isRingKind(second)
                && sameEndpoint(first, second);
    }

    private boolean bothCommon(Descriptor first, Descriptor second) {
        return isCommon(first) && isCommon(second)
                && sameEndpoint(first, second);
    }

    /**
     * With enabled defaults on both sides, requires equal device settings and equal STANDARD point
     * counts, so two ds1 descriptors with 4 and 8 points fail; if either side's defaults are
     * disabled the check passes.
     */
    private boolean sameEndpoint(Descriptor first, Descriptor second) {
        if (notBothStrict(first, second))
            return true;
        return sameCapacity(first.getDevice(), second.getDevice())
                && sameCategory(first, second);
    }

    private static boolean notBothStrict(Descriptor first, Descriptor second) {
        return !first.getDefaults().enabled
                || !second.getDefaults().enabled;
    }

    private static boolean sameCategory(Descriptor first, Descriptor second) {
        return first.findRecord(ConnectionType.STANDARD).getPointCount() == second
                .findRecord(ConnectionType.STANDARD).getPointCount();
    }

    private static boolean sameCapacity(CapacitySetting first, CapacitySetting second) {
        return first.equals(second);
    }

    private boolean mixedTributary(Descriptor first, Descriptor second) {
        return isTributaryPort(first) && isCommon(second) || isTributaryPort(second)
                && isCommon(first);
    }

    /**
     * At least one side must be of protected type, and its partner must be protected, tributary or
     * common; a ring-kind partner that is not itself protected does not count.
     */
    private boolean flaggedPair(Descriptor first, Descriptor second) {
        return isProtectedType(first) && isProtectedType(second)
                || isProtectedType(first) && (isTributaryPort(second) || isCommon(second))
                || (isTributaryPort(first) || isCommon(first)) && isProtectedType(second);
    }

    private static boolean isProtectedType(Descriptor descriptor) {
        ProtectionType protection;
        return (protection = descriptor.getProtectionType()) == ProtectionType.HOT_STANDBY
                || protection == ProtectionType.SPACE_DIVERSITY;
    }

    /**
     * Covers FREQUENCY_DIVERSITY descriptors paired with each other or with a tributary port.
     */
    private boolean matchesSpecial(Descriptor first, Descriptor second) {
        return isCapacityOne(first) && isCapacityOne(second)
                || isCapacityOne(first) && isTributaryPort(second)
                || isTributaryPort(first) && isCapacityOne(second);
    }

    private static boolean isCapacityOne(Descriptor descriptor) {
        return descriptor.getProtectionType() == ProtectionType.FREQUENCY_DIVERSITY;
    }

    /**
     * Needs both a LINK_PLAIN or RAC range and NON_PROTECTED protection; the same range with
     * HOT_STANDBY may still pass as protected type instead.
     */
    private static boolean isTributaryPort(Descriptor descriptor) {
        int flag = descriptor.getRange().equals(ComponentType.LINK_PLAIN)
                || descriptor.getRange().equals(ComponentType.RAC) ? 1 : 0;
        return flag != 0 && descriptor.getProtectionType() == ProtectionType.NON_PROTECTED;
    }

    private static boolean isCommon(Descriptor descriptor) {
        return descriptor.getRange().equals(ComponentType.DAC_155OM)
                || descriptor.getRange().equals(ComponentType.DATA_MUX);
    }

    private static boolean isRingKind(Descriptor descriptor) {
        return descriptor.getRange().equals(ComponentType.DAC)
                || descriptor.getRange().equals(ComponentType.DATA_TRIB)
                || descriptor.getRange().equals(ComponentType.DATA_PROT_TRIB);
    }

    // Accepts the listed endpoint types, except for the listed endpoint/level combinations.
    private static final class PortFilter {
        /**
         * Endpoint settings accepted at all; any other endpoint is refused regardless of count.
         */
        private final Set allowedTypes = new HashSet();
        /**
         * Endpoint and point-count pairs refused even though their endpoint is listed; lookups use
         * ConnectionKey's equals and hashCode.
         */
        private final Set keys = new HashSet();

        {
            allowedTypes.add(CapacitySetting.stm1Oc3Alt2);
            allowedTypes.add(CapacitySetting.stm1Oc3);
            allowedTypes.add(CapacitySetting.e3);
            allowedTypes.add(CapacitySetting.ds3);
            allowedTypes.add(CapacitySetting.e1);
            allowedTypes.add(CapacitySetting.ds1);
            keys.add(new ConnectionKey(CapacitySetting.e1, 4));
            keys.add(new ConnectionKey(CapacitySetting.e1, 8));
            keys.add(new ConnectionKey(CapacitySetting.e1, 16));
            keys.add(new ConnectionKey(CapacitySetting.ds1, 4));
            keys.add(new ConnectionKey(CapacitySetting.ds1, 8));
            keys.add(new ConnectionKey(CapacitySetting.ds1, 16));
        }

        /**
         * Example: (e1, 2) passes both tests and is allowed, (ds1, 16) is in keys and refused, and
         * e3 with any count is allowed because no e3 pair is excluded.
         */
        public final boolean allows(ConnectionKey key) {
            if (!allowedTypes.contains(key.endpoint))
                return false;
            if (!keys.contains(key))
                return true;
            return false;
        }
    }
}
