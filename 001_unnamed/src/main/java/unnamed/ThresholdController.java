/*
 * Keeps two spinner models for the upper and lower limits of one protection pair in a
 * ProtectionTable and writes edits back to the table. On start it loads both limits from the
 * pair's A and B contexts, but only when the key's protection is not NON_PROTECTED and the table
 * is selectable. After that, a LimitChangeListener routes each spinner change to onLimitChanged,
 * which writes the matching context. Property events only trigger notifyChanged.
 */
package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.swing.event.ChangeEvent;

public class ThresholdController extends BaseModelController implements Renderable2
{
    private final ProtectionTable model;
    private final BigDecimalSpinnerModel upperLimit = new BigDecimalSpinnerModel();
    private final BigDecimalSpinnerModel lowerLimit;
    /**
     * Created with this during field initialization, before the constructor body runs. It only
     * stores the reference, so it does not use the partly built controller.
     */
    private final LimitChangeListener changeListener = new LimitChangeListener(this);
    private final Labeled key;
    private final DecimalFormat decimalFormat;

    public ThresholdController(ProtectionTable protectiontable, Labeled labeled, ModuleContext context)
    {
        super(context);
        lowerLimit = new BigDecimalSpinnerModel();
        decimalFormat = new DecimalFormat();
        Preconditions.requireNonNull(protectiontable, labeled);
        model = protectiontable;
        key = labeled;
        addLink(model);
        addDependent((DataElement)model);
        initLimits();
        initFormat();
    }

    public final ProtectionType getStatus()
    {
        return model.getProtection(key);
    }

    public final BigDecimalSpinnerModel getState()
    {
        return upperLimit;
    }

    public final BigDecimalSpinnerModel getLowerLimit()
    {
        return lowerLimit;
    }

    public final DecimalFormat getItems()
    {
        return decimalFormat;
    }

    public final void onStart()
    {
        if(isActive())
            refreshLimits();
        super.onStart();
    }

    public final void onEvent(PropertyEvent event)
    {
        notifyChanged();
    }

    private void refreshLimits()
    {
        if(model.isSelectable())
        {
            // The listeners are removed before the values are set, so that loading from the table
            // does not immediately write the same values back through onLimitChanged. They are
            // added again afterwards.
            upperLimit.removeChangeListener(changeListener);
            lowerLimit.removeChangeListener(changeListener);
            // The upper limit maps to context A and the lower limit to context B; onLimitChanged
            // uses the same mapping.
            upperLimit.setValue(model.getPairValue(getRange().getContextA()));
            lowerLimit.setValue(model.getPairValue(getRange().getContextB()));
            upperLimit.addChangeListener(changeListener);
            lowerLimit.addChangeListener(changeListener);
        }
    }

    private ProtectionPair getRange()
    {
        return model.getPairEntry(key);
    }

    private void initLimits()
    {
        // BigDecimal.valueOf(n, 1) means n tenths. Both spinners therefore step by 0.1 within 0.0
        // to 12.0.
        upperLimit.setStep(BigDecimal.valueOf(1L, 1));
        upperLimit.setMinimum(BigDecimal.valueOf(0L, 1));
        upperLimit.setMaximum((Comparable)BigDecimal.valueOf(120L, 1));
        lowerLimit.setStep(BigDecimal.valueOf(1L, 1));
        lowerLimit.setMinimum(BigDecimal.valueOf(0L, 1));
        lowerLimit.setMaximum((Comparable)BigDecimal.valueOf(120L, 1));
    }

    private void initFormat()
    {
        // Shows one decimal place, matching the 0.1 step of the spinners.
        decimalFormat.applyPattern("0.0");
    }

    private boolean isActive()
    {
        if(model.getProtection(key) != ProtectionType.NON_PROTECTED)
            return true;
        return false;
    }

    private void onLimitChanged(ChangeEvent changeevent)
    {
        Object source = changeevent.getSource();
        if(source == upperLimit)
            model.setPairValue(getRange().getContextA(), (BigDecimal)upperLimit.getValue());
        else
        if(source == lowerLimit)
            model.setPairValue(getRange().getContextB(), (BigDecimal)lowerLimit.getValue());
        else
            // only the two limit models are listened to
            assert false;
    }

    public static void dispatchChange(ThresholdController controller, ChangeEvent changeevent)
    {
        controller.onLimitChanged(changeevent);
    }
}
