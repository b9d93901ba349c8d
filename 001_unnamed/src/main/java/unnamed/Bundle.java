package unnamed;

/**
 * Represents a bundle which is a collection of connections between
 * the same two connectables.
 */
public class Bundle {
    /**
     * Holds at least one connection, and all of them join the same two ends over one medium.
     */
    private final Connection[] segments;
    public final String label;       // description of bundle
    private Connectable2 firstEnd;
    private Connectable2 secondEnd;
    public final Severity maxLevel;
    private final Severity firstLevel;
    private final Severity secondLevel;
    private final boolean firstIsLower;

    /**
     * Create a new Bundle from a collection of connections joining
     * the same two connectables.
     *
     * @param   connections the connections this bundle is aggregating
     * @param   first the first connectable
     * @param   second the second connectable
     * @param   maxlevel the higher of the two end levels
     * @param   firstlevel the status of the first connectable
     * @param   secondlevel the status of the second connectable
     */
    public Bundle(final Connection[] connections,
                  final Connectable2 first,
                  final Connectable2 second,
                  final Severity maxlevel,
                  final Severity firstlevel,
                  final Severity secondlevel) {
        super();
        Preconditions.checkElements(connections, false);
        Preconditions.checkNotNull(first, second);
        // An empty bundle is rejected, since getMedium and the checks read segments[0].
        Preconditions.checkArgument(connections.length > 0, "Bundles can not be empty");
        this.segments = connections;
        this.firstEnd = first;
        this.secondEnd = second;
        this.maxLevel = maxlevel;
        this.firstLevel = firstlevel;
        this.secondLevel = secondlevel;
        // Validation runs only when assertions are on.
        validate();
        // Must come before describe, which shows the ends in display order.
        this.firstIsLower = firstSortsBefore();
        this.label = describe();
    }

    /**
     * Compare the two ends, first by sort name and then by name.
     */
    private boolean firstSortsBefore() {
        // sort by name
        int primaryCmp = firstEnd.getId().compareTo(secondEnd.getId());

        if (primaryCmp == 0) {
           primaryCmp = firstEnd.getNodeName().compareTo(secondEnd.getNodeName());
        }

        // Equal names also return true, so the stored order stays as it is.
        return (primaryCmp >= 0);
    }

    /**
     * Return the medium of the bundled connections.
     */
    public final ChannelType getMedium() {
        return segments[0].type;
    }

    /**
     * Accessor for the first end of this bundle.
     */
    public final Connectable2 getFirstEnd() {
        return endFor(true);
    }
    /**
     * Accessor for the second end of this bundle.
     */
    public final Connectable2 getSecondEnd() {
        return endFor(false);
    }

    /**
     * Get the severity level of the first connector in this bundle.
     */
    public final Severity getFirstLevel() {
        return levelFor(true);
    }

    /**
     * Get the severity level of the second connector in this bundle.
     */
    public final Severity getSecondLevel() {
        return levelFor(false);
    }

    private Connectable2 endFor(final boolean upstream) {
        // The stored first end is shown first when firstIsLower is true; the levels are swapped
        // the same way so each level stays with its end.
        if (Preconditions.same(upstream, firstIsLower)) {
            return firstEnd;
        } else {
            return secondEnd;
        }
    }

    private Severity levelFor(final boolean upstream) {
        if (Preconditions.same(upstream, firstIsLower)) {
            return firstLevel;
        } else {
            return secondLevel;
        }
    }

    /**
     * How many individual wires does this bundle contain ?
     */
    public final int getSegmentCount() {
        return segments.length;
    }

    /**
     * Run specific validation checks to make sure the bundle's
     * data is consistent.
     */
    private void validate() {
        assert (sameMedium());
        assert (sharesEnds());
    }

    // make sure all the individual connections are of the same medium
    private boolean sameMedium() {
        final ChannelType model = segments[0].type;
        for (int i = 1; i < segments.length; i++) {
            final Connection connection = segments[i];
            if (connection.type != model) {
                return false;
            }
        }
        return true;
    }

    // make sure that all of the connections join the same two connectables
    private boolean sharesEnds() {
        // Starts at 1, assuming the stored ends are those of segments[0].
        for (int i = 1; i < segments.length; i++) {
            final Connection connection = segments[i];
            if (!connection.hasPole(firstEnd)
                    || !connection.hasPole(secondEnd)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Return a short user-friendly description of this bundle: the
     * circuit count, the medium, both ends and the highest status.
     */
    private String describe() {
        final int circuits = getSegmentCount();
        final StringBuffer description = new StringBuffer();
        description.append(circuits);
        description.append(" ");
        description.append(getMedium().name.toLowerCase());
        description.append(
                StringUtils.pluralize(circuits, " circuit"));
        description.append(" from '");
        description.append(CompositeNameSource.formatTitle(
           getFirstEnd().getNodeName(),
           getFirstEnd().getEndLabel()));
        description.append("' to '");
        description.append(CompositeNameSource.formatTitle(
           getSecondEnd().getNodeName(),
           getSecondEnd().getEndLabel()));
        description.append("' ("
            + maxLevel.name + ")");
        return description.toString();
    }

    // ------------------------------------------------------------------------
    // Client overrides
    // ------------------------------------------------------------------------

    public String toString() {
        return "Bundle[" + label + ", " + maxLevel + "]";
    }
}
