package unnamed;

import java.util.HashMap;
import java.util.Map;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

/**
 * Installs editors and renderers on table columns by their column info type, and auto-fits columns
 * whose type has a rank.
 */
public class cE {
	private Map editors;

	public cE() {
		this.editors = new HashMap();
		// Ranks are passed to autoFitColumn; types with no rank are never auto-fitted.
		this.setRank(valueWrapperClass == null ? (valueWrapperClass = loadClass("ew")) : valueWrapperClass, 5);
		this.setRank(delegatingFormatterClass == null ? (delegatingFormatterClass = loadClass("ld"))
				: delegatingFormatterClass, 0);
		this.setRank(sizeKeyClass == null ? (sizeKeyClass = loadClass("nA")) : sizeKeyClass, 5);
	}

	public final void setRank(Class type, int rank) {
		this.editors.put(type, new Integer(rank));
	}

	public final void installColumnEditors(ColumnDataModel columnDataModel, AutoSizeTable autoSizeTable) {
		int n;
		oM choiceList;
		NumericCellEditor numericCellEditor;
		ld delegatingFormatter;
		nA sizeKey;
		rT indexKey;
		// Every column is visited; columns without info are ranked only by their column class.
		for (int i = 0; i < autoSizeTable.getColumnCount(); ++i) {
			if (columnDataModel.hasColumnInfo(i)) {
				final TableColumn column = autoSizeTable.getColumnModel().getColumn(i);
				Keyed columnInfo = columnDataModel.getColumnInfo(i);
				if (columnInfo instanceof ew) {
					final ew valueWrapper = (ew) columnInfo;
					n = valueWrapper.value;
					numericCellEditor = new NumericCellEditor(n);
					column.setCellEditor(numericCellEditor);
					NumericCellRenderer numericCellRenderer;
					column.setCellRenderer(numericCellRenderer = new NumericCellRenderer(valueWrapper.value));
					// Renderer and editor share the wrapper's value, keeping display and editing
					// consistent.
					this.applyRank(autoSizeTable, i,
							valueWrapperClass == null ? (valueWrapperClass = loadClass("ew")) : valueWrapperClass);
					continue;
				}
				if (columnInfo instanceof oM) {
					choiceList = (oM) columnInfo;
					ComboBoxCellEditor comboBoxCellEditor;
					column.setCellEditor(comboBoxCellEditor = new ComboBoxCellEditor(choiceList.options));
					ComboBoxCellRenderer comboBoxCellRenderer;
					column.setCellRenderer(comboBoxCellRenderer = new ComboBoxCellRenderer(choiceList.renderer,
							choiceList.allowEmpty));
					this.applyRank(autoSizeTable, i,
							choiceListClass == null ? (choiceListClass = loadClass("oM")) : choiceListClass);
					continue;
				}
				if (columnInfo instanceof nA) {
					sizeKey = (nA) columnInfo;
					EnumerationSetRenderer enumerationSetRenderer;
					column.setCellRenderer(enumerationSetRenderer = new EnumerationSetRenderer(sizeKey.size,
							sizeKey.depth, 1, 1, 2, 0, 1));
					this.applyRank(autoSizeTable, i,
							sizeKeyClass == null ? (sizeKeyClass = loadClass("nA")) : sizeKeyClass);
					continue;
				}
				if (columnInfo instanceof ld) {
					delegatingFormatter = (ld) columnInfo;
					CheckBoxCellEditor checkBoxCellEditor;
					column.setCellEditor(checkBoxCellEditor = new CheckBoxCellEditor());
					CheckBoxCellRenderer checkBoxCellRenderer;
					column.setCellRenderer(checkBoxCellRenderer = new CheckBoxCellRenderer(delegatingFormatter));
					this.applyRank(autoSizeTable, i,
							delegatingFormatterClass == null ? (delegatingFormatterClass = loadClass("ld"))
									: delegatingFormatterClass);
					continue;
				}
				if (columnInfo instanceof rT) {
					indexKey = (rT) columnInfo;
					LimitedTextCellEditor limitedTextCellEditor;
					column.setCellEditor(limitedTextCellEditor = new LimitedTextCellEditor(indexKey.index));
					final TextCellRenderer cellRenderer = new TextCellRenderer();
					column.setCellRenderer(cellRenderer);
					this.applyRank(autoSizeTable, i,
							indexKeyClass == null ? (indexKeyClass = loadClass("rT")) : indexKeyClass);
					continue;
				}
				// Button and combo columns get no rank and so are not auto-fitted.
				if (columnInfo instanceof NamedValue) {
					final NamedValue namedValue = (NamedValue) columnInfo;
					column.setCellRenderer(new ButtonCellRenderer(namedValue.name));
					column.setCellEditor(new ButtonCellEditor(namedValue.name));
					continue;
				}
				if (columnInfo instanceof Marker3) {
					final ValueCellRenderer cellRenderer2 = new ValueCellRenderer();
					column.setCellRenderer(cellRenderer2);
					final ComboCellEditor comboCellEditor = new ComboCellEditor();
					column.setCellEditor(comboCellEditor);
					continue;
				}
				// An unknown info type is skipped when assertions are off and fails when they are
				// on.
				if (assertionsDisabled) {
					continue;
				}
				throw new AssertionError();
			} else {
				this.applyRank(autoSizeTable, i, autoSizeTable.getColumnClass(i));
			}
		}
	}

	/**
	 * Gives one shared editor to every column whose info is an instance of type; renderers stay as
	 * they were.
	 */
	public static void setEditorForClass(AutoSizeTable autoSizeTable, ColumnDataModel columnDataModel, Class type,
			TableCellEditor cellEditor) {
		for (int i = 0; i < autoSizeTable.getColumnCount(); ++i) {
			final Keyed columnInfo = columnDataModel.getColumnInfo(i);
			TableColumn column;
			if (type.isInstance(columnInfo)) {
				column = autoSizeTable.getColumnModel().getColumn(i);
				column.setCellEditor(cellEditor);
			}
		}
	}

	private void applyRank(AutoSizeTable autoSizeTable, int n, Class type) {
		if (this.editors.containsKey(type)) {
			// The ranked fit is applied with its last argument true.
			autoSizeTable.autoFitColumn(n, 0, ((Integer) this.editors.get(type)).intValue(), true);
		}
	}

	public static Class valueWrapperClass = null;
	public static Class delegatingFormatterClass = null;
	public static Class sizeKeyClass = null;
	public static Class choiceListClass = null;
	public static Class indexKeyClass = null;
	/**
	 * True when assertions are off for this class.
	 */
	public static final boolean assertionsDisabled = !(cE.ownClass == null ? (cE.ownClass = loadClass("cE"))
			: cE.ownClass).desiredAssertionStatus();

	public static Class ownClass;

	public static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (java.lang.ClassNotFoundException x1) {
			// A missing class surfaces as NoClassDefFoundError with the original cause kept.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x1);
		}
	}

}
