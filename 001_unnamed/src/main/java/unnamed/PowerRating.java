/*
 * Contract for a channel-listening reading with activity, readiness and alarm flags, bounds,
 * nominal value, scale, offset, tolerance, unit and sample history, all held as BigDecimal. Only
 * the lower bound, nominal value and scale can be set through it. Item, maximum and warning limits
 * come back as allocation objects.
 */
package unnamed;

import java.math.BigDecimal;

public interface PowerRating
extends ChannelListener {

	public abstract boolean isActive();

	public abstract yW getLimit();

	public abstract yW[] getLimits();

	public abstract boolean isReady();

	public abstract void setLowerBound(BigDecimal bigdecimal);

	public abstract BigDecimal getLowerBoundValue();

	public abstract BigDecimal getUpperBound();

	public abstract void setNominal(BigDecimal bigdecimal);

	public abstract BigDecimal getNominal();

	public abstract BigDecimal getTolerance();

	public abstract String getLabel();

	public abstract void setScale2(BigDecimal bigdecimal);

	public abstract BigDecimal getScaleValue();

	public abstract BigDecimal[] getSamples();

	public abstract String getUnit();

	public abstract BigDecimal getOffset();

	public abstract boolean hasAlarm();

	public abstract DecimalAllocation getItems();

	public abstract DecimalAllocation getMaxLimit();

	public abstract DecimalAllocation getWarningLimit();

	public abstract ValueProvider getEvaluator();
}
