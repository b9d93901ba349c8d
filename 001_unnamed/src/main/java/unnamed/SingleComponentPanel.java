package unnamed;

import javax.swing.JComponent;

/**
 * Controller that shows a single composite view in its content panel.
 */
public final class SingleComponentPanel extends BaseModelController implements TitledComponent {

    private final TributaryPanel3 contentPanel = new TributaryPanel3();
    private final CompositeView component;
    private final String title;

    /**
     * Constructs the controller for the given composite view.
     *
     * @param moduleAdapter the context passed on to the base controller.
     * @param singlePanelView the composite view which is to be shown as content
     * in this controller.
     * @param title the caption of this controller.
     */
    public SingleComponentPanel(ModuleContext moduleAdapter, CompositeView singlePanelView, String title) {

        super(moduleAdapter);

        this.title = title;

        // The view is checked before it is stored and registered.
        Preconditions.checkNotNull(singlePanelView);

        this.component = singlePanelView;

        reportFailureToManager();

        // The view must implement DataElement and Describable2; the casts throw ClassCastException
        // otherwise.
        addDependent((DataElement) component, true);

        addLink((Describable2) component);

        // show the composite view in the content panel
        contentPanel.setModel(component);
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
        // Events are forwarded to the content panel as they arrive.
        contentPanel.handleChange(event);
    }
}
