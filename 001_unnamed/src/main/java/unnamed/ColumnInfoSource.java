package unnamed;

/**
 * A table whose columns carry info that picks their renderers and editors (null for none).
 */
public interface ColumnInfoSource {
	/**
	 * The info for that column decides its renderer and editor.
	 */
	Keyed getColumnInfo(int column);
}
