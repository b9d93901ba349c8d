package unnamed;

public interface RouteSource extends ConnectorPort, EventChangeListener, ConfigurableElement, StateSource, IndexedValueSource, ComponentLocator {
    /**
     * Node whose value and name RouteDetailController shows as its primary value and label.
     */
    RingNode getSource2();

    RingNode getTarget();

    String getLabel();

    String getDetails();

    void bind(Labeled widgetOverlay, ConnectorPort viewTypeMapping);

    boolean isEnabled6();

    boolean isValid2();

    ExtendedDescriptor getFilter();

    ExtendedDescriptor getSettings2();

    ExtendedDescriptor getHelp();

    /** Whether the settings of the two ends are kept in step (rq). */
    boolean isSyncEnabled();

    /** The configuration the two ends are in. */
    ConfigurationType getCurrentType();
}
