/*
 * Controller that shows a LoopbackControlPanel inside its own panel and wires it to a component
 * panel, a tree model and a support area selector. The constructor registers the first two as
 * dependents and all three as links, marks the controller optional, hands the sources to the body
 * and then lays it out. getState returns the outer panel, the display text comes from the device,
 * and property events are passed to the body on the Swing event thread.
 */
package unnamed;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public final class DetailPanel extends BaseModelController implements
        ControlView {
    private LoopbackControlPanel bodyModel = new LoopbackControlPanel();

    private Device source;

    private final JPanel panel;

    public DetailPanel(ModuleContext context,
            ComponentPanel componentPanel,
            ComponentView treeModel,
            SupportAreaSelector panelModel,
            Device source) {
        super(context);
        this.panel = new GatedPanel(new FormLayout());

        this.source = source;

        // The casts require componentPanel and treeModel to also implement DataElement and
        // Describable2. Otherwise construction throws ClassCastException.
        addDependent((DataElement) componentPanel, true);
        addDependent((DataElement) treeModel, true);

        addLink((Describable2) componentPanel);
        addLink((Describable2) treeModel);
        addLink(panelModel);

        markOptional();

        // The body gets its sources before layout, so it is fully wired by the time it is added to
        // the panel.
        bodyModel.setSources(componentPanel, treeModel, panelModel);

        layoutPanel();
    }

    private void layoutPanel() {
        panel.add(bodyModel, new GridConstraints(0, 1, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
    }

    @Override
    public final Component getState() {
        return panel;
    }

    @Override
    public final String getDisplayText() {
        return source.getName3();
    }

    @Override
    public final void onEvent(final PropertyEvent event) {
        // invokeLater keeps the body's Swing updates on the event dispatch thread, whatever thread
        // raised the event.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public final void run() {
                bodyModel.onEvent(event);
            }
        });
    }

    @Override
    public final void start() {
        super.start();
    }
}
