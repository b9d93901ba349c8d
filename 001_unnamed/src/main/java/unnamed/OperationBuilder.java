/*
 * Holds a name, catalog, source and condition, none of which may be null. prepare() checks the
 * condition at that moment and installs either an OduBandCommand or an OduTxBandHandler as the
 * delegate. Both receive the same four arguments.
 */
package unnamed;

/**
 * Delegates to one of two implementations, chosen by a condition.
 */
public final class OperationBuilder extends DelegatingValue {

    private String name;
    private MonitorHost catalog;
    private Address source;
    private Condition condition;

    public OperationBuilder(String name, MonitorHost catalog, Address source, Condition condition) {
        Preconditions.checkAllNotNull(name, catalog, source, condition);
        this.name = name;
        this.catalog = catalog;
        this.source = source;
        this.condition = condition;
    }

    public final void prepare() {
        TerminalModule delegate;
        // The condition is evaluated again on each prepare() call, so the delegate can change
        // between calls.
        if (condition.isMet())
            delegate = new OduBandCommand(name, catalog, source, condition);
        else
            delegate = new OduTxBandHandler(name, catalog, source, condition);

        setDelegate(delegate);
    }
}
