/*
 * Base panel holding two high and two low long values, at indexes 0 and 1, read through final
 * getters. The final refresh() calls refreshValues(), which runs refreshView() and then
 * updateView(). onClose() clears the view, and onLoad and onSelect do nothing unless a subclass
 * overrides them.
 */
package unnamed;

public abstract class AbstractValueHolder extends AbstractModelPanel implements
        ItemRenderer {
    public long[] highValues = new long[2];

    public long[] lowValues = new long[2];

    public AbstractValueHolder(ModuleContext context) {
        super(context);
    }

    public final long getHigh(int index) {
        return highValues[index];
    }

    public final long getLow(int index) {
        return lowValues[index];
    }

    public void refreshValues() {
        refreshView();
        updateView();
    }

    public void onLoad() {
    }

    public void onSelect(int mode) {
    }

    public void onClose() {
        clearView();
    }

    @Override
    public final void refresh() {
        refreshValues();
    }
}
