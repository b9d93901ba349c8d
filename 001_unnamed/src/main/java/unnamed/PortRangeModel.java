/*
 * Keeps a BigDecimal spinner in step with the baud rate held by a PacketConfig, in both
 * directions. When a settings event arrives, pushToModel copies the bound and the current rate
 * into the spinner while its listener is detached. A user edit to the spinner then flows from
 * changeListener to onModelChanged, syncFromModel, toInt and setValueAndNotify, and into
 * PacketConfig.setBaudRate, which checks the range. The listener is first attached inside
 * pushToModel, so spinner edits are not forwarded until the first settings event has arrived.
 */
package unnamed;

import java.math.BigDecimal;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PortRangeModel extends ModelController implements ConfigMarker
{
    private PacketConfig settings = null;
    private final BigDecimalSpinnerModel spinnerModel = new BigDecimalSpinnerModel();
    private final ChangeListener changeListener;

    private static final BigDecimal MIN_PACKET_SIZE = new BigDecimal(64D);
    private static final BigDecimal STEP_SIZE = new BigDecimal(1.0D);
    public static Class cachedClass;
    /**
     * True when assertions are disabled for this class; the guards in toInt only throw when it is
     * false.
     */
    public static final boolean assertionsDisabled = !(cachedClass == null ? (cachedClass = PortRangeModel.class) : cachedClass).desiredAssertionStatus();

    public PortRangeModel(PacketConfig settings, ModuleContext context)
    {
        super(context);
        Preconditions.checkNotNull(settings);
        this.settings = settings;
        addDependent((DataElement) this.settings);
        addLink((Describable2) this.settings);
        changeListener = new ChangeListener()
        {
            public final void stateChanged(ChangeEvent e)
            {
                // Routed through the static helper, which calls syncFromModel on this instance.
                onModelChanged(PortRangeModel.this);
            }            
        };
        spinnerModel.setMinimum(MIN_PACKET_SIZE);
        spinnerModel.setStep(STEP_SIZE);
    }

    public final void onEvent(PropertyEvent event)
    {
        if (event.getSource() == settings)
        {
            pushToModel();
        }
        // Every event is passed on to listeners, not only those that come from the settings.
        notifyChanged();
    }

    public final boolean isValidValue(int i)
    {
        // Returns true only for the rate that is already set, and only when it does not exceed the
        // bound; for example, a rate of 1200 with a maximum of 9600 gives true for 1200 and false
        // for 1201.
        if (i != settings.baudRate || i > settings.maxPacketSize)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    public final void setValue(int i)
    {
        // Accepts only the current value within 64 and the bound, so any other value throws; an
        // accepted value only triggers updateState.
        if (i > getMaxValue() || i < MIN_PACKET_SIZE.intValue() || i != getValue())
        {
            throw new IllegalArgumentException();
        }
        else
        {
            updateState(false);
            return;
        }
    }

    public final int getValue()
    {
        return settings.baudRate;
    }

    public final int getMaxValue()
    {
        return settings.maxPacketSize;
    }

    public final int getCurrentValue()
    {
        return settings.baudRate;
    }

    public final BigDecimalSpinnerModel getSpinnerModel()
    {
        return spinnerModel;
    }

    private void syncFromModel()
    {
        int i = toInt(spinnerModel.getValue());
        // Passes true, so PacketConfig notifies its own listeners when the value really changes.
        setValueAndNotify(i, true);
    }

    public final void setValueAndNotify(int i, boolean notifyListeners)
    {
        settings.setBaudRate(i, notifyListeners);
        updateState(true);
    }

    private int toInt(Object o)
    {
        int i = 0;
        try
        {
            // With assertions disabled, a non-BigDecimal value falls through and gives 0.
            i = ((BigDecimal) o).intValue();
        }
        catch (ClassCastException e)
        {
            if (!assertionsDisabled) throw new AssertionError();
        }

        if (!assertionsDisabled && (i < 0))
        {
            throw new AssertionError();
        }

        if (!assertionsDisabled && (i > settings.maxPacketSize))
        {
            throw new AssertionError();
        }

        return i;
    }

    private void pushToModel()
    {
        // Detaching first keeps the setValue below from firing stateChanged and writing the same
        // value back into the settings.
        spinnerModel.removeChangeListener(changeListener);
        // The double constructor gives an exact BigDecimal for any int value.
        BigDecimal maximum = new BigDecimal( (double)settings.maxPacketSize );
        spinnerModel.setMaximum(maximum);
        BigDecimal value = new BigDecimal( (double)getCurrentValue() );
        spinnerModel.setValue( value );
        spinnerModel.addChangeListener(changeListener);
    }

    public static void onModelChanged(PortRangeModel model)
    {
        model.syncFromModel();
    }

    public static Class classForName(String s)
    {
        Class class1;
        try
        {
            class1 = Class.forName(s);
        }
        catch (ClassNotFoundException classnotfoundexception)
        {
            // Wraps the checked exception in a linkage error that keeps the original cause.
            throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(classnotfoundexception);
        }
        return class1;
    }
}
