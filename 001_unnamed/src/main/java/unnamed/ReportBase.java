package unnamed;

/**
 * Marker interface that adds no members of its own beyond those inherited from BaseValue.
 */
public interface ReportBase extends BaseValue {
}
