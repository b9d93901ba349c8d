/*
 * A decimal range built from a minimum, a maximum, a current value, a scale and an editable flag.
 * transfer narrows both ends by the same amount.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * A range of allowed decimal number values.
 */
public class DecimalAllocation extends DecimalRangeValue {

    public DecimalAllocation(
    		final BigDecimal minAllocation,
    		final BigDecimal maxAllocation,
    		final BigDecimal allocation,
    		final int scale,
    		final boolean editable){

    	configure(minAllocation, maxAllocation, allocation, scale, editable);
    }// DecimalAllocation
    
    public final void transfer(final BigDecimal movement){
    	
    	// For example, a movement of 2 on a 0..10 range gives 2..8, and a negative movement widens
    	// it.
    	setMinimum(minimumValue.add(movement));
    	setMaximum(maxValue.subtract(movement));
    }// transfer
}
