package unnamed;

/**
 * Combines BaseValue with the TableView contract and adds no members.
 */
public interface TableValue extends BaseValue, TableView {
}
