/*
 * Holds one labelled row of a form: a label built once from the first entry, plus every component
 * bound to it across updates. The label follows its components. It is visible when any of them is
 * visible and enabled when a visible one is enabled. It is recomputed on each bind and whenever a
 * bound component's enabled property changes.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;

public final class FieldRow {
	private final JLabel label;
	private final List components;
	private final FormRow entry;
	private final int index;
	private final ComponentAdapter resizeListener;
	private PropertyChangeListener enabledListener;
	private final FieldGroupPanel owner;

	public FieldRow(FieldGroupPanel owner, FormRow entry, int index) {
		this.owner = owner;
		components = new ArrayList();
		resizeListener = new VisibilityListener(this);
		enabledListener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				updateVisibility();
			}
		};
		this.entry = entry;
		this.index = index;
		label = new JLabel(this.entry.label);
		label.setIcon(this.entry.icon);
		// For wrapping widgets the label points at their inner editor, so the label's focus target
		// is the editable part rather than the wrapper.
		label.setLabelFor(unwrapComponent(this.entry.component));
		FieldGroupPanel.layoutOf(owner).allocateLabel(label, this.entry.row);
		FieldGroupPanel.addLabel(owner, label, this.entry.constraintsForRow(this.index));
	}

	private void updateVisibility() {
		// With no components the label ends up hidden and disabled, and a component that is
		// enabled but hidden does not enable it.
		boolean labelVisible = false;
		boolean labelEnabled = false;
		for (Iterator it = components.iterator(); it.hasNext();) {
			Component comp = (Component) it.next();
			if (comp.isVisible()) {
				labelVisible = true;
				if (comp.isEnabled()) {
					labelEnabled = true;
				}
			}
		}
		label.setVisible(labelVisible);
		label.setEnabled(labelEnabled);
	}

	private static JComponent unwrapComponent(JComponent comp) {
		if (comp instanceof WComboBox) {
			return ((WComboBox) comp).getEditorPanel();
		} else if (comp instanceof TimeSpinner) {
			return ((TimeSpinner) comp).getTextField2();
		} else {
			return comp;
		}
	}

	public void bind(FormRow entry, int updateCount) {
		JComponent component = entry.component;
		// The row's index stays fixed while the update count changes, so each update places its
		// component by both values.
		FieldGroupPanel.addField(owner, component, entry.constraintsAt(updateCount, index));
		component.addComponentListener(resizeListener);
		component.addPropertyChangeListener("enabled",
				enabledListener);
		components.add(component);
		updateVisibility();
	}

	// Lets listeners outside this class refresh the label state.
	public static void refreshVisibility(FieldRow row) {
		row.updateVisibility();
	}
}
