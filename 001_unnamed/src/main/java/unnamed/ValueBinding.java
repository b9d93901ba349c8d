package unnamed;

import java.awt.Color;
import java.math.BigDecimal;
import java.text.ParseException;

/**
 * Enables bi-directional binding between a JComponent and a ValueContainer.
 */
public class ValueBinding implements Binding {

    /**
     * Holds the model range value and the view adapter, kept in sync by two listeners.
     */
    private final DecimalRangeValue model;
    private final ConfigComponent view;
    private final ValueChangeListener modelListener;
    private final SettingListener viewListener;
    /**
     * Chooses whether the view receives formatted text or the raw BigDecimal.
     */
    private final boolean formatted;

    /**
     * Constructor.
     * @param model the value container to bind to.
     * @param view the UI component view to bind to model.
     * @param formatted if <code>true</code> the view value shall be formatted according to the value container's number format.
     */
    public ValueBinding(DecimalRangeValue model, ConfigComponent view, boolean formatted) {
        this.model = model;
        this.view = view;
        this.formatted = formatted;
        /**
         * Received notification that the model value has changed: update the view.
         */
        this.modelListener = new ValueChangeListener()
        {
            public final void onEvent(ValueChangeEvent event) {
                onModelChanged(ValueBinding.this);
            }
        };
        /**
         * Received notification that the view has changed: update the model.
         */
        this.viewListener = new SettingListener()
        {
            public final void onSettingChanged(ActionInfo event) {
                onViewChanged(ValueBinding.this);
            }
        };
    }

    /**
     * Pushes the the value from the UI component to the ValueContainer.
     * Highlights the UI component if the value cannot be parsed or is out of range.
     */
    private void pushToModel() {
        // The view may supply either a String or a BigDecimal; any other type fails the cast.
        Object viewValue = view.getValue();
        try {
        	BigDecimal decimalValue;
        	if (viewValue instanceof String) {
        		// A string value needs to be parsed
        		decimalValue = new BigDecimal(model.createFormat().parse((String)viewValue).toString());
        	} else {
        		decimalValue = (BigDecimal)viewValue;
        	}
            // The value is stored even when out of range; only the colour shows the problem.
            model.setValue(decimalValue);
            // Value parsed; validity follows the model's range check
            setValid(model.isInRange());
        }
        catch (ParseException e) {
            // Invalid value entered - set view to red
            setValid(false);
        }
    }

    /**
     * Sets the current value of the ValueContainer into the UI component view.
     * Applies standard highlighting to invalid values.
     */
    private void pullFromModel() {
        // Compares text against the model BigDecimal; the types differ, so the view is always
        // rewritten.
        String newText = view.getValue().toString();
        if (!model.currentValue.equals(newText)) {
            writeView(model.currentValue);
        }
    }
    
    /**
     * Writes the value to the view, optionally applying the number format defined in the model PropertyItem.
     */
    private void writeView(BigDecimal newValue) {
    	Object newText;
    	if (formatted) {
    		newText = model.createFormat().format(newValue);
    	} else {
    		newText = newValue;
    	}
        // Set the new value into the UI component
        view.setValue(newText);
        // Set validity of the UI component according to the model's validity check
        setValid(model.isInRange());
    }

    /**
     * Sets the validity styling of the UI component.
     * @param valid if <code>true</code> , applies the default style, otherwise highlights the component.
     */
    private void setValid(boolean valid) {
        // Black means valid and red means invalid; the foreground is overwritten on every update.
        view.getComponent().setForeground(valid ? Color.BLACK : Color.RED);
    }

    /**
     * Performs the binding between the JComponent and ValueContainer.
     */
    public void bind() {
        // The view is filled before the listeners are added, so this initial write causes no model
        // push.
        writeView(model.currentValue);
		model.addListener(modelListener);
		view.addListener(viewListener);
    }

    /**
     * Removes the binding between the JComponent and ValueContainer.
     */
    public void unbind() {
		// Removes both listeners; the view keeps its last value and colour.
		model.removeListener(modelListener);
		view.removeListener(viewListener);
    }

    public static void onModelChanged(ValueBinding te) {
    	te.pullFromModel();
    }

    public static void onViewChanged(ValueBinding te) {
    	te.pushToModel();
    }

}
