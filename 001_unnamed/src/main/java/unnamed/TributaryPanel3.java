/*
 * Shows a table of tributary lines above a content area holding the model's header content and its
 * top and bottom control panels. handleChange refreshes only for events whose source is the model
 * given to setModel. refresh swaps in the model's table and selection models when they differ,
 * then always rebuilds the header content. The control panels are refilled only when the model has
 * controls, and shown only when it has them and the panel is enabled. The panel starts disabled,
 * with both control panels hidden.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

// tributary line configuration panel
public final class TributaryPanel3 extends GatedPanel 
{
	/**
	 * Collects the table, scroll pane, both labels and the header panel in initLayout.
	 */
	private final ValidityGroup validityGroup = new ValidityGroup();
	/**
	 * Null until setModel; refresh reads it without a null check.
	 */
	private CompositeView model = null;

	private final AutoSizeTable table = new AutoSizeTable(true);
	private final JScrollPane scrollPane = new JScrollPane();
	private final cE tableBinder = new cE();
	private final JLabel tributaryLabel = new JLabel();
	private final JLabel controlsLabel = new JLabel();

	private final GatedPanel topControls = new GatedPanel();
	private final GatedPanel bottomControls = new GatedPanel();
	private final GatedPanel contentPanel = new GatedPanel();
	private final GatedPanel headerPanel = new GatedPanel();

	// constructors
	public TributaryPanel3()
	{
		initLayout();
	}

	/**
	 * Setting the model does not refresh; the view updates on the next change event from this
	 * model.
	 */
	public final void setModel(CompositeView model)
	{
		Preconditions.check(model);
		this.model = model;
	}

	/**
	 * Enabling shows both control panels even when the model has no controls, until the next
	 * refresh hides them again.
	 */
	public final void setEnabled(boolean enabled) 
	{
		topControls.setVisible(enabled);
		bottomControls.setVisible(enabled);

		super.setEnabled(enabled);
	}

	public final void handleChange(PropertyEvent event)
	{
		if (event.getSource()==model) refresh();
	}

	private void refresh()
	{
		// A non-selectable model leaves the table and all controls as they were.
		if (!model.isSelectable()) return;


		// refresh the table
		if (table.getModel()!=model.getTableModel()) {
			table.setModel(model.getTableModel());
			tableBinder.installColumnEditors(model, table);
			table.autoFitRowHeight(0, true);
			table.autoFitColumn(0, 0, 0, true);
		}

		if (table.getSelectionModel()!=model.getSelectionModel())
			table.setSelectionModel(model.getSelectionModel());

		// set controls
		updateControls();

		// displays models	
		boolean hasControls = model.hasControls();

		if (hasControls) {
			// Each control panel is emptied and refilled with the model's current component, then
			// revalidated so the layout picks up the new child.
			topControls.invalidate();
			topControls.removeAll();
			topControls.add(model.getTopControls(), new GridConstraints(0, 0, 1, 1, 0, 0, 18, 0, new Insets(0,0,0,0), 0, 0));
			topControls.repaint();
			topControls.revalidate();

			bottomControls.invalidate();
			bottomControls.removeAll();
			bottomControls.add(model.getBottomControls(), new GridConstraints(0, 0, 1, 1, 1, 0, 18, 1, new Insets(0,0,0,0), 0, 0));
			bottomControls.repaint();
			bottomControls.revalidate();
		}


		// Both panels are refreshed before they are shown and hidden together when the model has
		// no controls or the panel is disabled.
		setPanelVisible(topControls, hasControls && isEnabled());
		setPanelVisible(bottomControls, hasControls && isEnabled());

	}

	private void updateControls()
	{
		headerPanel.invalidate();
		headerPanel.removeAll();
		headerPanel.add(model.getContent(), BorderLayout.CENTER);
		headerPanel.repaint();
		headerPanel.revalidate();
	}

	private static void setPanelVisible(JPanel panel, boolean visible)
	{
		// A panel being shown is revalidated and repainted first so it appears with its new
		// contents laid out.
		if (visible) SwingHelper.refreshComponent(panel);
		panel.setVisible(visible);	
	}
	
	// initialization for GUI components 
	private void initLayout()
	{
		validityGroup.addComponent(table);
		validityGroup.addComponent(scrollPane);
		validityGroup.addComponent(tributaryLabel);
		validityGroup.addComponent(controlsLabel);
		validityGroup.addComponent(headerPanel);

		
		table.setPreferredScrollableViewportSize(new Dimension(100, 100));
		table.getTableHeader().setReorderingAllowed(false);
		table.setName("TributaryTable");
		// Placing the table in the viewport lets the scroll pane show the table header above the
		// rows.
		scrollPane.getViewport().add(table);

		tributaryLabel.setText("Select a tributary line to view controls:");
		// With setLabelFor, the mnemonic S moves keyboard focus to the table.
		tributaryLabel.setDisplayedMnemonic('S');
		tributaryLabel.setLabelFor(table);
		tributaryLabel.setName("TributaryLineConfigLabel");
		controlsLabel.setText("Controls for the selected line:");

		topControls.setLayout(new FormLayout());
		bottomControls.setLayout(new FormLayout());

		headerPanel.setLayout(new BorderLayout());

		GatedPanel allControls = new GatedPanel();
		allControls.setLayout(new FormLayout());
		allControls.add(topControls, new GridConstraints(0, 0, 1, 1, 0, 0, 18, 0, new Insets(0,0,6,0), 0, 0));
		allControls.add(bottomControls, new GridConstraints(0, 1, 1, 1, 0, 0, 18, 1, new Insets(0,0,0,0), 0, 0));


		contentPanel.setLayout(new FormLayout());
		contentPanel.add(headerPanel, new GridConstraints(0, 0, 1, 1, 0, 0, 18, 1, new Insets(0,0,12,0), 0, 0));
		contentPanel.add(allControls, new GridConstraints(0, 4, 1, 1, 0, 0, 18, 0, new Insets(0,0,0,0), 0, 0));
		contentPanel.add(new SpacerPanel2(), new GridConstraints(10, 10, 1, 1, 1, 1, 18, 1, new Insets(0,0,0,0), 0, 0));
		
		setLayout(new FormLayout());
		add(tributaryLabel, new GridConstraints(0, 0, 1, 1, 0, 0, 18, 0, new Insets(0,0,0,0), 0, 0));
		add(scrollPane, new GridConstraints(0, 1, 1, 1, 1, 1, 18, 1, new Insets(6,0,0,0), 0, 0));
		add(controlsLabel, new GridConstraints(1, 0, 1, 1, 0, 0, 18, 0, new Insets(0,18,0,0), 0, 0));
		add(contentPanel, new GridConstraints(1, 1, 1, 1, 0, 0, 18, 1, new Insets(6,18,0,0), 0, 0));

		// Runs the overridden setEnabled, so both control panels start hidden until
		// setEnabled(true).
		setEnabled(false);
	}

}
