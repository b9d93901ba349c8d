package unnamed;

import java.util.Calendar;

import javax.swing.SpinnerDateModel;

/**
 * The time of day of the radio's manual date/time, starting at the radio's configured time and
 * stepping by minutes.
 */
public final class RadioDateSpinnerModel extends SpinnerDateModel {
    /**
     * No lower or upper bound (the nulls); the arrows step the minute field.
     */
    public RadioDateSpinnerModel(ZonedDate start) {
        super(start.date, null, null, Calendar.MINUTE);
    }
}
