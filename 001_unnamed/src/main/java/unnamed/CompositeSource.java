/*
 * Combines one or two Displayable2 sources into one: its theme is the greater of their themes, it
 * is ready only when every source present is ready, and any property event re-notifies its own
 * listeners. The second source may be null, and then the first alone decides.
 */
package unnamed;

public final class CompositeSource extends BaseModelController implements Displayable2 {
    private final Displayable2 first;
    private final Displayable2 second;

    public CompositeSource(ModuleContext ctx, Displayable2 alarmItem, Displayable2 alarmItem2) {
        super(ctx);
        this.first = alarmItem;
        this.second = alarmItem2;
        autoNotify = false;
        addDependent((DataElement) first, true);
        addLink(first);
        if (second != null) {
            addDependent((DataElement) second, true);
            addLink(second);
        }
    }

    public final Severity getTheme() {
        Severity a = first.getTheme();
        if (second == null) {
            return a;
        }

        Severity b = second.getTheme();
        // When the two themes compare equal the second one is returned.
        if (a.compareTo(b) > 0) {
            return a;
        } else {
            return b;
        }
    }

    public final boolean isReady() {
        if (second == null) {
            return first.isReady();
        }
        // ready only if both sources are ready
        if (first.isReady() && second.isReady()) {
            return true;
        } else {
            return false;
        }
    }

    public final void onEvent(PropertyEvent event) {
        super.notifyChanged();
    }

    public final void onStart2() {
    }

    public final void handle(AlarmDetailsVisitor v) {
        HelpFrame visitor = (HelpFrame) v;
        // Sets the visitor's level to the combined theme, or to Severity.NONE while not ready; the
        // visitor must be a HelpFrame or the cast throws ClassCastException.
        visitor.setLevel(isReady() ? getTheme() : Severity.NONE);
    }
}
