/*
 * Answers per-device questions from two sources: severity, fault and slot lists come from a
 * SeverityTable, while component type and indicator come from a StatusInfo looked up by the
 * device's address. Every query except the NW check first asks its source isSelectable and returns
 * a fixed default when it is not.
 */
package unnamed;

/**
 * Resolves device status from a severity table and slot state from a
 * medium source, falling back to defaults while either is unavailable.
 */
public final class DescriptorStatusResolver implements SlotInspector {
    private final SeverityTable connectionSource;
    private final StatusInfo mediumSource;

    /**
     * Create a new resolver over the given sources.
     */
    public DescriptorStatusResolver(final SeverityTable source,
                         final StatusInfo mediumSource) {
        // Both sources are required up front, since every query reads one of them without a null
        // check.
        Preconditions.checkNotNull(source, mediumSource);
        this.connectionSource = source;
        this.mediumSource = mediumSource;
    }

    public final Severity resolveKind(final Device kind) {
        // NW devices get UNEXPECTED before the table is even consulted.
        if (kind instanceof NW) {
            return Severity.UNEXPECTED;
        }
        if (connectionSource.isSelectable()) {
            return connectionSource.getSeverityFor(kind);
        } else {
            return Severity.UNKNOWN;
        }
    }

    public final boolean hasComponent(final Device kind) {
        if (connectionSource.isSelectable()) {
            return ((SeverityTable)connectionSource).hasFault(kind);
        } else {
            // While the table is unavailable, every device is reported as true.
            return true;
        }
    }

    public final IconType[] getComponents(final Device kind) {
        if (connectionSource.isSelectable()) {
            // Any runtime failure in the slot lookup yields the same empty array as an unavailable
            // table.
            try {
                return ((SeverityTable)connectionSource).getSlotsFor(kind);
            } catch (final RuntimeException e) {
                // fall back to no components when the lookup fails
                return new IconType[0];
            }
        } else {
            return new IconType[0];
        }
    }

    public final ComponentType getSlotState(final Device kind) {
        if (mediumSource.isSelectable()) {
            final PhysicalComponent slot;
            final Address2 address = kind.getStyle();
            // The assignment inside the condition runs only when the address is non-null, so
            // findComponent never receives null; a missing address and a missing component both
            // give NONE.
            if (address == null
                    || (slot = mediumSource.findComponent(address))
                        == null) {
                return ComponentType.NONE;
            } else {
                return slot.getType();
            }
        } else {
            return ComponentType.NONE;
        }
    }
    public final StatusIndicator2 getPlacement(final Device kind) {
        if (mediumSource.isSelectable()) {
            // Unlike getSlotState, the address is passed on even when it is null.
            return mediumSource.getIndicator(kind.getStyle());
        } else {
            return StatusIndicator2.UNKNOWN;
        }
    }
}
