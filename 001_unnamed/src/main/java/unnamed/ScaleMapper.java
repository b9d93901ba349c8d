/*
 * Maps values on an Interval scale to pixel positions within rangeLimit pixels and back,
 * recomputing span, offset and pixelsPerUnit whenever the scale, range limit or minimum changes.
 */
package unnamed;

/**
 * Used as a data carrier for scale display.
 *
 */
public final class ScaleMapper {

    private Interval scale = Interval.EMPTY;
    private double pixelsPerUnit, rangeLimit;
    private int minimum, offset, tag, span;

    public ScaleMapper() {

    }

    public void setScale(Interval scale) {
        if (!scale.equals(this.scale)) {
            this.scale = scale;
            recalculate();
        }
    }

    public void setRangeLimit(int newRange) {
        rangeLimit = newRange;
        recalculate();
    }

    public void setMinimum(int value) {
        minimum = value;
        recalculate();
    }

    private void recalculate() {
        // The span is widened to at least minimum by moving the start down. Scale 10..30 with
        // minimum 50 and rangeLimit 101 gives span 50, offset -20 and 2 pixels per unit, so value
        // 30 maps to pixel 100 and pixel 0 maps to value -20.
        span = Math.max(minimum, scale.end - scale.start);
        offset = scale.end - span;
        pixelsPerUnit = (rangeLimit - 1d) / (double) span;
    }

    public float getPixelsPerUnit() {
        return (float) pixelsPerUnit;
    }

    public int toPixel(float value) {
        return Math.round(toPixelFloat(value));
    }

    public int toValueRounded(int pixel) {
        return Math.round(toValueFloat(pixel));
    }

    public int toValueTruncated(int pixel) {
        return (int) toValueFloat(pixel);
    }

    private float toValueFloat(int pixel) {
        return (float) (((double) pixel / pixelsPerUnit) + offset);
    }

    public float toPixelFloat(float value) {
        return (float) ((value - offset) * pixelsPerUnit);
    }

    public int getMinimum() {
        return minimum;
    }

    public int getScaleStart() {
        return scale.start;
    }

    public int getScaleEnd() {
        return scale.end;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    public Interval getScale() {
        return scale;
    }

    /**
     * A zero span makes pixelsPerUnit non-finite, so conversions are meaningful only when this
     * returns true.
     */
    public boolean hasRange() {
        return span != 0;
    }
}
