/*
 * Supplies a section with no monitor groups: getState always returns a new empty array.
 */
package unnamed;

public final class EmptySection extends BaseModelController implements MonitorGroupSource {

    public EmptySection(ModuleContext context) {
        super(context);
    }

    public final MonitorGroup[] getState() {
        return new MonitorGroup[0];
    }
}
