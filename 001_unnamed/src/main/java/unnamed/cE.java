/*
 * Installs cell editors and renderers on an AutoSizeTable, choosing them from each column's
 * descriptor type given by a ColumnInfoSource, and auto-fits columns using a rank looked up by
 * class. Ranks live in a per-instance map seeded in the constructor and changed by setRank;
 * setEditorForClass can then replace editors for one descriptor type. Class objects used as map
 * keys are loaded by name and cached in static fields on first use.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

public class cE {
	/**
	 * Holds Integer ranks keyed by Class, despite its name; read only by applyRank.
	 */
	private Map editors;

	/**
	 * ChoiceList and IndexKey get no default rank, so their columns are not auto-fitted unless
	 * setRank adds one.
	 */
	public cE() {
		this.editors = new HashMap();
		this.setRank(valueWrapperClass == null ? (valueWrapperClass = loadClass("unnamed.ValueWrapper")) : valueWrapperClass, 5);
		this.setRank(delegatingFormatterClass == null ? (delegatingFormatterClass = loadClass("unnamed.DelegatingFormatter"))
				: delegatingFormatterClass, 0);
		this.setRank(sizeKeyClass == null ? (sizeKeyClass = loadClass("unnamed.SizeKey")) : sizeKeyClass, 5);
	}

	/**
	 * Replaces any earlier rank for the type; it matters only for later installColumnEditors
	 * calls.
	 */
	public final void setRank(Class type, int rank) {
		this.editors.put(type, new Integer(rank));
	}

	public final void installColumnEditors(ColumnInfoSource columnDataModel, AutoSizeTable autoSizeTable) {
		DecimalRangeValue n;
		ChoiceList choiceList;
		NumericCellEditor numericCellEditor;
		DelegatingFormatter delegatingFormatter;
		SizeKey sizeKey;
		IndexKey indexKey;
		// Column i of the table must match descriptor i of columnDataModel, since both are read by
		// the same index.
		for (int i = 0; i < autoSizeTable.getColumnCount(); ++i) {
			if (columnDataModel.getColumnInfo(i) != null) {
				final TableColumn column = autoSizeTable.getColumnModel().getColumn(i);
				Keyed columnInfo = columnDataModel.getColumnInfo(i);
				// The instanceof tests run in fixed sequence and the first match wins, so a
				// descriptor of several types gets the earliest branch.
				if (columnInfo instanceof ValueWrapper) {
					final ValueWrapper valueWrapper = (ValueWrapper) columnInfo;
					n = valueWrapper.value;
					numericCellEditor = new NumericCellEditor(n);
					column.setCellEditor(numericCellEditor);
					NumericCellRenderer numericCellRenderer;
					column.setCellRenderer(numericCellRenderer = new NumericCellRenderer(valueWrapper.value));
					this.applyRank(autoSizeTable, i,
							valueWrapperClass == null ? (valueWrapperClass = loadClass("unnamed.ValueWrapper")) : valueWrapperClass);
					continue;
				}
				if (columnInfo instanceof ChoiceList) {
					choiceList = (ChoiceList) columnInfo;
					ComboBoxCellEditor comboBoxCellEditor;
					column.setCellEditor(comboBoxCellEditor = new ComboBoxCellEditor(choiceList.values));
					ComboBoxCellRenderer comboBoxCellRenderer;
					column.setCellRenderer(comboBoxCellRenderer = new ComboBoxCellRenderer(choiceList.enabled,
							choiceList.editable));
					this.applyRank(autoSizeTable, i,
							choiceListClass == null ? (choiceListClass = loadClass("unnamed.ChoiceList")) : choiceListClass);
					continue;
				}
				// SizeKey columns get only a renderer; their editor is left as it was.
				if (columnInfo instanceof SizeKey) {
					sizeKey = (SizeKey) columnInfo;
					EnumerationSetRenderer enumerationSetRenderer;
					column.setCellRenderer(enumerationSetRenderer = new EnumerationSetRenderer(sizeKey.size,
							sizeKey.depth, 1, 1, 2, 0, 1));
					this.applyRank(autoSizeTable, i,
							sizeKeyClass == null ? (sizeKeyClass = loadClass("unnamed.SizeKey")) : sizeKeyClass);
					continue;
				}
				if (columnInfo instanceof DelegatingFormatter) {
					delegatingFormatter = (DelegatingFormatter) columnInfo;
					CheckBoxCellEditor checkBoxCellEditor;
					column.setCellEditor(checkBoxCellEditor = new CheckBoxCellEditor());
					CheckBoxCellRenderer checkBoxCellRenderer;
					column.setCellRenderer(checkBoxCellRenderer = new CheckBoxCellRenderer(delegatingFormatter));
					this.applyRank(autoSizeTable, i,
							delegatingFormatterClass == null ? (delegatingFormatterClass = loadClass("unnamed.DelegatingFormatter"))
									: delegatingFormatterClass);
					continue;
				}
				if (columnInfo instanceof IndexKey) {
					indexKey = (IndexKey) columnInfo;
					LimitedTextCellEditor limitedTextCellEditor;
					column.setCellEditor(limitedTextCellEditor = new LimitedTextCellEditor(indexKey.index));
					final TextCellRenderer cellRenderer = new TextCellRenderer();
					column.setCellRenderer(cellRenderer);
					this.applyRank(autoSizeTable, i,
							indexKeyClass == null ? (indexKeyClass = loadClass("unnamed.IndexKey")) : indexKeyClass);
					continue;
				}
				// NamedValue and MarkerKey columns get button or combo components but are never
				// auto-fitted.
				if (columnInfo instanceof NamedValue) {
					final NamedValue namedValue = (NamedValue) columnInfo;
					column.setCellRenderer(new ButtonCellRenderer(namedValue.name));
					column.setCellEditor(new ButtonCellEditor(namedValue.name));
					continue;
				}
				if (columnInfo instanceof MarkerKey) {
					final ValueCellRenderer cellRenderer2 = new ValueCellRenderer();
					column.setCellRenderer(cellRenderer2);
					final ComboCellEditor comboCellEditor = new ComboCellEditor();
					column.setCellEditor(comboCellEditor);
					continue;
				}
				// An unrecognised descriptor fails with AssertionError when assertions are
				// enabled; otherwise the column is left untouched.
				if (assertionsDisabled) {
					continue;
				}
				throw new AssertionError();
			} else {
				// Columns without a descriptor are ranked by their column class, e.g. after
				// setRank(String.class, 3) every such String column is fitted.
				this.applyRank(autoSizeTable, i, autoSizeTable.getColumnClass(i));
			}
		}
	}

	/**
	 * Shares one editor instance across every matching column; null descriptors never match. A
	 * later installColumnEditors call may overwrite these editors.
	 */
	public static void setEditorForClass(AutoSizeTable autoSizeTable, ColumnInfoSource columnDataModel, Class type,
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

	/**
	 * Does nothing for classes with no rank.
	 */
	private void applyRank(AutoSizeTable autoSizeTable, int n, Class type) {
		if (this.editors.containsKey(type)) {
			autoSizeTable.autoFitColumn(n, 0, ((Integer) this.editors.get(type)).intValue(), true);
		}
	}

	/**
	 * Static caches shared by all instances, filled by loadClass on first use.
	 */
	public static Class valueWrapperClass = null;
	public static Class delegatingFormatterClass = null;
	public static Class sizeKeyClass = null;
	public static Class choiceListClass = null;
	public static Class indexKeyClass = null;
	/**
	 * True when assertions are off for this class; fixed at class initialization.
	 */
	public static final boolean assertionsDisabled = !(cE.ownClass == null ? (cE.ownClass = loadClass("unnamed.cE"))
			: cE.ownClass).desiredAssertionStatus();

	public static Class ownClass;

	/**
	 * Turns a missing class into NoClassDefFoundError with the ClassNotFoundException as cause.
	 */
	public static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (java.lang.ClassNotFoundException x1) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x1);
		}
	}

}
