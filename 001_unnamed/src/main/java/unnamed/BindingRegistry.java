package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Manages a set of binding associations between UI component views and ValueContainers.
 * Client components may register bindings via invocation of the overloaded bind()
 * methods, and deactivate bindings via the unbind() and unbindAll() methods.
 */
public class BindingRegistry {

	// mapping between UI components source and Binding
	private Map bindings = new WeakHashMap();

	/**
	 * Bindings are keyed weakly by component, so a discarded component's entry can vanish without
	 * unbind being called.
	 */
	public BindingRegistry() {
		super();
	}

	/* ---b i n d ( S p i n n e r , D e c i m a l R a n g e V a l u e ) ---
	 * Binds a RangeSpinner to a DecimalRangeValue.
	 * @param spinner JComponent whose value is to be bound to the property.
	 * @param property the property to bind.
	 */
	public final void bind(final RangeSpinner spinner, final DecimalRangeValue property) {
		// Any earlier binding on the same component is removed first, so only one is active per
		// component.
		unbind(spinner);
		// setup initial resolution and precision 
		final BigDecimalSpinnerModel model = (BigDecimalSpinnerModel)spinner.getModel();
		// The spinner model must be a BigDecimalSpinnerModel, or the cast throws.
		model.setStep(property.resolution, property.decimalPlaces);
        // define component configuration listener
        final ValueChangeListener listener = new ValueChangeListener()
        {
			// Reapplies limits, resolution and format whenever the property changes; a null event
			// is accepted.
			public final void onEvent(ValueChangeEvent event) {
				// update component with right resolution/range/format
				spinner.setMinimum(property.minimumValue);
				spinner.setMaximum((Comparable) property.maxValue);
				spinner.setResolution(property.resolution);
				spinner.setFormat(property.createFormat());
			}
        };
        // The configuration listener runs before the value binding, so the spinner limits exist
        // before the value is written.
        final ValueBinding binding = new ValueBinding(property, new ValueAdapter(spinner), false) {
            /**
             * Performs the binding between the JComponent and ValueContainer.
             */
            public void bind() {
            	// trigger the initial event
            	listener.onEvent(null);
                // listen to component configuration changes
				property.addListener(listener);
                // configure component update logic
                super.bind();
            }
            
            /**
             * Removes the binding between the JComponent and ValueContainer.
             */
            public void unbind() {
				// Removes the configuration listener before the value listeners; the order mirrors
				// bind.
				property.removeListener(listener);
                super.unbind();
            }
        };
        register(spinner, binding);
    }
    
    /* ---b i n d ( S p i n n e r , N u m e r i c P r o p e r t y ) ---
     * Binds a RangeSpinner to a RangedDecimalSetting.
     * @param spinner JComponent whose value is to be bound to the property.
     * @param property the property to bind.
     */
	public final void bind(final RangeSpinner spinner, final RangedDecimalSetting property) {
        unbind(spinner);
		// setup initial resolution and precision 
		final BigDecimalSpinnerModel model = (BigDecimalSpinnerModel)spinner.getModel();
		model.setStep(property.increment, property.scale);
        // define component configuration listener
        final ValueChangeListener listener = new ValueChangeListener()
        {
			public final void onEvent(ValueChangeEvent event) {
				// update component with right resolution/range/format
				spinner.setResolution(property.increment);
				spinner.setMinimum(property.minValue);
				spinner.setMaximum((Comparable) property.maxValue);
				spinner.setFormat(property.createFormat());
			}
        };
        // Same setup as the DecimalRangeValue overload, but for RangedDecimalSetting via
        // SourceBusBridge.
        final SourceBusBridge binding = new SourceBusBridge(property, new ValueAdapter(spinner)){
            /**
             * Performs the binding between the JComponent and ValueContainer.
             */
            public void bind() {
            	// trigger the initial event
            	listener.onEvent(null);
                // listen to component configuration changes
				property.addListener(listener);
                // configure component update logic
                super.bind();
            }
            
            /**
             * Removes the binding between the JComponent and ValueContainer.
             */
            public void unbind() {
				property.removeListener(listener);
                super.unbind();
            }
        };
        register(spinner, binding);
    }

    /**
     * Binds a bounded text field to a DecimalRangeValue.
     */
	public final void bind(LimitedTextField field, DecimalRangeValue property) {
	    unbind(field);
	    // Formatted, so the text field shows the model's number format and parses strings back.
	    register(field, new ValueBinding(property, new TextValueAdapter(field), true));
	}
    
    /**
     * Binds a WComboBox to a DecimalRangeValue.
     */
	public final void bind(WComboBox field, DecimalRangeValue property) {
        unbind(field);
		register(field, new ValueBinding(property, new ComboBoxSelector(field), true));
	}

    /**
     * Binds a WComboBox to a ValueProvider.
     */
	public final void bind(WComboBox field, ValueProvider property) {
        unbind(field);
		register(field, new SourceBusBridge(property, new ComboBoxSelector(field)));
	}

    /**
     * Binds a ToggleCheckBox to a boolean setting (Pu).
     */
	public final void bind2(ToggleCheckBox field, Pu property) {
        // Uses CheckBoxBinding, whereas bind uses CheckBoxBinding2 for the same types.
        unbind(field);
		register(field, new SourceBusBridge(property, new CheckBoxBinding(field)));
	}

    /**
     * Binds a ToggleCheckBox to a boolean setting (Pu).
     */
	public final void bind(ToggleCheckBox field, Pu property) {
        unbind(field);
		register(field, new SourceBusBridge(property, new CheckBoxBinding2(field)));
	}

	/**
	 * Binds a JLabel to a ValueProvider.
	 */
	public final void bind(JLabel field, ValueProvider property) {
        unbind(field);
		register(field, new SourceBusBridge(property, new LabelValueHolder(field)));
	}
	
    /* ---r e g i s t e r---
     * Adds a binding to the list of registered bindings.
     * @param component JComponent to register.
     * @param binding the binding to save
     */
	private void register(JComponent component, Binding binding) {
	    // The binding is active before it is stored, so an exception in bind leaves it
	    // unregistered.
	    binding.bind();
	    bindings.put(component, binding);
	}
	
    /**
     * Removes the registered binding for the specified JComponent.
     */
	public final void unbind(JComponent cont) {
	    // Unknown components are ignored, so unbinding twice does nothing.
	    Binding binding = (Binding)bindings.get(cont);
	    if (binding == null) {
	        return;
	    }
        binding.unbind();
        bindings.remove(cont); // binding functionality will no longer trigger from this UI element
    }
    
    /**
     * Removes all the binding associations.
     */
	public final void unbindAll() {
        // Every binding is unbound before the map is cleared; no entry may be removed during the
        // loop.
        for (Iterator it = bindings.values().iterator(); it.hasNext(); ) {
        	Binding binding = (Binding)it.next();
            binding.unbind();
        }
        this.bindings.clear();
    }
	
    public void finalize() throws Throwable {
        // Checks that bindings were released before collection; active only with assertions
        // enabled.
        assert(bindings.size() == 0);
    }

}
