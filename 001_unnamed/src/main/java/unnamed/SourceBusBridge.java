package unnamed;

/**
 * Binds a value to a view: the view shows the value and every change of the value, and an edit in
 * the view sets the value.
 */
public class SourceBusBridge implements Binding {
    private final ValueProvider model;
    private final ConfigComponent view;
    private final ValueChangeListener modelListener = new ModelListener();
    private final SettingListener viewListener = new ViewListener();

    public SourceBusBridge(ValueProvider model, ConfigComponent view) {
        // Both must be non-null; the listeners use them without checks.
        Preconditions.checkNotNull(model, view);
        this.model = model;
        this.view = view;
    }

    public void bind() {
        // The view is set before the listeners are added, so this first value is not written back
        // to the model.
        view.setValue(model.getValue());
        model.addListener(modelListener);
        view.addListener(viewListener);
    }

    /**
     * The view keeps the last value shown.
     */
    public void unbind() {
        model.removeListener(modelListener);
        view.removeListener(viewListener);
    }

    private final class ModelListener implements ValueChangeListener {
        public void onEvent(ValueChangeEvent event) {
            view.setValue(model.getValue());
        }
    }

    private final class ViewListener implements SettingListener {
        public void onSettingChanged(ActionInfo event) {
            Object value = view.getValue();
            // Writing only on a difference stops the loop in which a model change updates the view
            // and the view writes back. A null view value throws here.
            if (!value.equals(model.getValue())) {
                model.setValue(value);
            }
        }
    }
}
