/*
 * Holds one on/off flag; setEnabled stores only a changed value and then calls updateState(true),
 * while setting the same value again does nothing.
 */
package unnamed;

public final class EnabledFlag extends ModelController implements TrapDestinationModel, Enabler {

    public boolean enabled2 = false;

    public EnabledFlag(final ModuleContext ctx) {
        super(ctx);
    }

    public final boolean isEnabled2() {
        return this.enabled2;
    }

    public final void setEnabled(final boolean enabled) {
        if (this.enabled2 == enabled) {
            return ;
        }

        this.enabled2 = enabled;
        this.updateState(true);
    }
}
