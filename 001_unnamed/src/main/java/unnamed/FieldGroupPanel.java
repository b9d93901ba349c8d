/*
 * Lays out form rows keyed by label, creating a FieldRow the first time a label appears and
 * rebinding the existing row on later updates, each update stamped with an increasing count. Row
 * ids come from a counter that skips every gridY already taken by components added through add, so
 * a row never gets an id registered that way.
 */
package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class FieldGroupPanel extends GatedPanel {
	private final MnemonicAllocator layout;
	private Map rowsByKey = new HashMap();
	private int updateCount;
	private List usedIds = new ArrayList();
	private int nextId;

	public FieldGroupPanel() {
		this(new MnemonicAllocator());
	}

	private FieldGroupPanel(MnemonicAllocator l) {
		super(new FormLayout());
		this.layout = l;
	}

	public void update(List entries) {
		updateCount++;
		for (Iterator it = entries.iterator(); it.hasNext();) {
			FormRow entry = (FormRow) it.next();
			FieldRow row = (FieldRow) rowsByKey.get(entry.label);
			if (row == null) {
				row = createRow(entry);
			}
			row.bind(entry, updateCount);
		}
	}

	private FieldRow createRow(FormRow entry) {
		// Takes the lowest free id at or after nextId: with usedIds {0, 1} and nextId 0 the row
		// gets 2 and nextId becomes 3.
		while (usedIds.contains(new Integer(nextId)))
			nextId++;
		FieldRow row = new FieldRow(this, entry, nextId++);
		rowsByKey.put(entry.label, row);
		return row;
	}

	public void add(Component comp, Object constraints) {
		// The constraints must be GridConstraints, or the cast throws before anything is added.
		GridConstraints gc = (GridConstraints) constraints;
		registerId(gc.gridY);
		super.add(comp, constraints);
	}

	private void registerId(int id) {
		usedIds.add(new Integer(id));
	}

	public static MnemonicAllocator layoutOf(FieldGroupPanel panel) {
		return panel.layout;
	}

	// Rows add their components through the container directly, without registering an id.
	public static void addLabel(FieldGroupPanel panel, Component comp, Object constraints) {
		panel.addDirectly(comp, constraints);
	}

	public static void addField(FieldGroupPanel panel, Component comp, Object constraints) {
		panel.addDirectly(comp, constraints);
	}

	private void addDirectly(Component comp, Object constraints) {
		super.add(comp, constraints);
	}
}
