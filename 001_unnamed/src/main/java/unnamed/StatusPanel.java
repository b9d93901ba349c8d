package unnamed;

import javax.swing.JComponent;

/**
 * Wraps three sub-views and exposes one loopback control panel fed by all three.
 */
public final class StatusPanel extends BaseModelController implements TitledComponent {
    /** The port panel */
    private final ComponentPanel primary;
    
    private final SupportAreaSelector secondary;

    /** The corresponding port panel */
    private final ComponentView summary;

    private final LoopbackControlPanel panel = new LoopbackControlPanel();

    private final String name3;
    /**
     * @param primary Primary port panel.
     * @param secondary The selector.
     * @param summary The corresponding port panel.
     */
    public StatusPanel(
        ModuleContext  ls,
        ComponentPanel primary,
        SupportAreaSelector secondary,
        ComponentView summary,
        String name3
    ) {
        super(ls);

        this.name3 = name3;

        // All three views are required; they are cast to DataElement and Describable2 below,
        // so they must implement those types.
        Preconditions.checkNotNull(primary, secondary, summary);

        this.primary = primary;
        this.secondary = secondary;
        this.summary = summary;

        // Children are initialised before the elements and nodes are added.
        reportFailureToManager();
        addDependent((DataElement) this.primary, true);
        addDependent((DataElement) this.secondary, true);
        addDependent((DataElement) this.summary, true);

        addLink((Describable2) this.primary);

        addLink(this.secondary);

        addLink((Describable2) this.summary);
        // Sources are passed in primary, summary, secondary order, which differs from the
        // constructor order.
        this.panel.setSources(this.primary, this.summary, this.secondary);
    }

    public String getCaption() {
    	return this.name3;
    }

    /** Returns the component displaying this panel */
    public JComponent getItems() {
        return panel;
    }
    
    public void onEvent(PropertyEvent evt) {
    	panel.onEvent(evt);
    }
}
