package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;

/**
 * A layout constraint provider to keep all the constraints in one place.
 */
public final class LayoutConstraints {

    /**
     * the static empty insets.
     */
    public static final Insets zeroInsets = new Insets(0, 0, 0, 0);

    /**
     * you do not need to instantiate an object of this class.
     */
    private LayoutConstraints() {
    }

    /**
     * builds constraints for a grid box
     * with zero padding such that every value will only use its default size.
     */
    public static GridConstraints cell(int row, int column) {
        // Zero weights and no fill keep each component at its preferred size, anchored top-left.
        return cellWithInsets(row, column, zeroInsets);
    }

    /**
     * builds a constraint for a grid cell with padding.
     */
    public static GridConstraints cellWithInsets
            (int row, int column, Insets pad) {
        return fullConstraint(row, column, 1, 1,
                0, 0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                pad);
    }

    /**
     * builds a constraint for a grid span with no padding.
     */
    public static GridConstraints span(int row, int column,
                                       int rowSpan, int columnSpan) {
        return fullConstraint(row, column, rowSpan, columnSpan,
                0, 0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                zeroInsets);
    }

    /**
     * builds a constraint for a grid span with all the parameters as passed in.
     */
    public static GridConstraints fullConstraint(int row, int column,
                                                 int rowSpan, int columnSpan,
                                                 double xweight, double yweight,
                                                 int anchor,
                                                 int fill,
                                                 Insets pad) {
        // The last two zeros are the internal padding, so only the insets add space.
        return (new GridConstraints(
                row, column,
                rowSpan, columnSpan,
                xweight, yweight,
                anchor,
                fill,
                pad,
                0, 0));
    }

    /**
     * builds constraints for a grid text box with no padding.
     */
    public static GridConstraints cellNoPad(int row, int column) {
        // A fresh Insets is made here instead of sharing zeroInsets, so the constraint owns its
        // insets.
        return (new GridConstraints(row, column,
                1, 1,
                0, 0,
                GridBagConstraints.CENTER,
                GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0),
                0, 0));
    }

    /**
     * builds a centered constraint for a grid cell with padding.
     */
    public static GridConstraints cellNoPadInsets
            (int row, int column, Insets pad) {
        return (new GridConstraints(row, column,
                1, 1,
                0, 0,
                GridBagConstraints.CENTER,
                GridBagConstraints.NONE,
                pad,
                0, 0));
    }

    /**
     * builds a constraint to work for a text box.
     */
    public static GridConstraints cellFill(int row, int column) {
        // BOTH fill with zero weight stretches the component only within its own cell, since the
        // cell gets no extra space.
        return fullConstraint(row, column, 1, 1,
                0, 0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH,
                zeroInsets);
    }

    /**
     * builds constraints for a grid cell that fills its space with no padding.
     */
    public static GridConstraints cellCentered(int row, int column) {
        // Despite its name this fills and weighs 1 in both directions, anchored top-left, through
        // spanFillInsets.
        return cellCenteredInsets(row, column, zeroInsets);
    }

    /**
     * returns a constraint that fills a space with a column span.
     */
    public static GridConstraints spanFill(int row, int column,
                                           int rowSpan, int columnSpan) {
        return spanFillInsets(row, column, rowSpan, columnSpan, zeroInsets);
    }

    /**
     * returns a constraint that fills a space with a column span.
     */
    public static GridConstraints spanFillInsets(int row, int column,
                                                 int rowSpan, int columnSpan,
                                                 Insets pad) {
        // Weights of 1 make this cell take a share of spare space, and BOTH fill makes the
        // component grow into it.
        return fullConstraint(row, column, rowSpan, columnSpan,
                1, 1,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH,
                pad);
    }

    /**
     * builds constraints for a grid cell with padding.
     */
    public static GridConstraints cellCenteredInsets
            (int row, int column, Insets pad) {
        return spanFillInsets(row, column, 1, 1, pad);
    }

    /**
     * builds constraints for a grid cell that is weighted with no padding.
     */
    public static GridConstraints weighted(int row, int column,
                                           double xweight, double yweight) {
        return fullConstraint(row, column, 1, 1, xweight, yweight,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                zeroInsets);
    }

    /**
     * builds constraints for a grid cell with internal padding.
     */
    public static GridConstraints spanWeighted(int row, int column,
                                               int xpad, int ypad) {
        // xpad and ypad here are internal padding added to the preferred size, not weights.
        return offset(row, column, 1, 1, xpad, ypad);
    }

    /**
     * builds constraints for a grid span with no insets.
     */
    public static GridConstraints offset(int row, int column,
                                         int rowSpan, int columnSpan,
                                         int xpad, int ypad) {
        // This uses a center anchor with no insets; only the internal padding adds size.
        return (new GridConstraints(row, column,
                rowSpan, columnSpan,
                0, 0,
                GridBagConstraints.CENTER,
                GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0),
                xpad, ypad));
    }

    /**
     * builds a constraint for a grid span with padding.
     */
    public static GridConstraints spanInsets(int row, int column,
                                             int rowSpan, int columnSpan,
                                             Insets pad) {
        return fullConstraint(row, column, rowSpan, columnSpan,
                0, 0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                pad);
    }

    /**
     * builds a constraint for a grid span with padding.
     */
    public static GridConstraints spanCenteredInsets
    (int row, int column, int rowSpan, int columnSpan,
     Insets pad) {
        // Anchored north-east with BOTH fill but zero weight, so the anchor only matters when the
        // cell is bigger than the component.
        return fullConstraint(row, column, rowSpan, columnSpan,
                0, 0,
                GridBagConstraints.NORTHEAST,
                GridBagConstraints.BOTH,
                pad);
    }

    /**
     * builds a constraints for a grid cell with padding.
     */
    public static GridConstraints padded
    (int row, int column, Insets pad, int xpad, int ypad) {
        return (new GridConstraints(row, column,
                1, 1,
                0, 0,
                GridBagConstraints.NORTHEAST,
                GridBagConstraints.BOTH,
                pad,
                xpad, ypad));
    }

    /**
     * builds a zero weight grid cell anchored east.
     */
    public static GridConstraints cellStart
    (int row, int column, Insets pad) {
        return fullConstraint(row, column, 1, 1,
                0, 0,
                GridBagConstraints.EAST,
                GridBagConstraints.NONE,
                pad);
    }

    /**
     * builds constraints for a grid cell with padding.
     */
    public static GridConstraints cellCenterInsets
            (int row, int column, Insets pad) {
        // This uses a single cell of spanCenteredInsets, so it is anchored north-east and not
        // centered.
        return spanCenteredInsets(row, column, 1, 1, pad);
    }

}
