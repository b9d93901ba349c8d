package unnamed;

/**
 * Panel that tells the state of the selected module: a message about a problem (a null label
 * means none), or a notice that the module is OK again.
 */
public abstract class ModuleStatePanel extends GatedPanel {
    /**
     * @param isMessageActivation true when the module is ready (or there is none), so no notice
     *            is due
     */
    public abstract void updateMessage(PathLabel label, boolean isMessageActivation);
}
