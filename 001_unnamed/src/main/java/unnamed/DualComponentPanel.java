/*
 * Wraps two composite views in one captioned controller. The constructor registers each view as a
 * dependent and as a link, then places both in one TributaryPanel. That panel is returned as the
 * displayed component, and every property event passed to this controller is forwarded to it.
 */
package unnamed;

import javax.swing.JComponent;

/**
 * Controller that shows two composite views together in one content panel.
 */
public final class DualComponentPanel extends BaseModelController implements TitledComponent {

    private final TributaryPanel contentPanel = new TributaryPanel();
    private final CompositeView firstComponent;
    private final CompositeView secondComponent;
    private final String title;

    public DualComponentPanel(ModuleContext moduleAdapter, CompositeView compView1, CompositeView compView2, String title) {

        super(moduleAdapter);

        this.title = title;

        Preconditions.checkNotNull(compView1, compView2);

        this.firstComponent = compView1;
        this.secondComponent = compView2;

        reportFailureToManager();

        // Each view is cast to DataElement here and to Describable2 below, so a view that is not
        // both fails with a ClassCastException during construction.
        addDependent((DataElement) firstComponent, true);
        addDependent((DataElement) secondComponent, true);

        addLink((Describable2) firstComponent);
        addLink((Describable2) secondComponent);

        contentPanel.setLines(firstComponent, secondComponent);
    }

    /**
     * {@inheritDoc}
     */
    public final String getCaption() {
        return title;
    }

    /**
     * {@inheritDoc}
     */
    public final JComponent getItems() {
        return contentPanel;
    }

    /**
     * {@inheritDoc}
     */
    public final void onEvent(PropertyEvent event) {
        contentPanel.onEvent(event);
    }
}
