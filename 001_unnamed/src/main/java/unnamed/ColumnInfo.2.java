package unnamed;

/**
 * Plain holder for one column's settings in RouteTableModel.
 */
public final class ColumnInfo {
	public String name;
	public boolean editable;
	public boolean sortable;
	public ColumnEditor renderer;
}
