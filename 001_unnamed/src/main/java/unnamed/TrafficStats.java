package unnamed;

import java.text.DecimalFormat;

/**
 * Holds a set of counters plus a byte total; instances are summed with combine and tested for
 * non-zero data with matches.
 */
public class TrafficStats implements Composable, RowMatcher {

    private Statistics _statistics = new Statistics();
    
    public long _bytes = 0;

    /**
     * Constructor for TrafficStats taking basic statistics and a byte count.
     *
     * @param firstTotal first total.
     * @param secondCount second count.
     * @param thirdCount third count.
     * @param firstCount first count.
     * @param fourthCount fourth count.
     * @param fifthCount fifth count.
     * @param ratioValue ratio value.
     * @param bytes byte count.
     */
    public TrafficStats(int firstTotal, int secondCount, int thirdCount, int firstCount, int fourthCount, int fifthCount, double ratioValue, long bytes) {

        _statistics.total = firstTotal;
        _statistics.received = secondCount;
        _statistics.lost = thirdCount;
        _statistics.sent = firstCount;
        _statistics.carried = fourthCount;
        _statistics.pending = fifthCount;
        _statistics.average = ratioValue;
        
        _bytes = bytes;        
    }
    
    /**
     * Constructor for TrafficStats with empty statistics and no byte count.
     */
    public TrafficStats() {
        // Do nothing.
    }

    /**
     * Combines an array of TrafficStats objects into one by summing.
     *
     * @param toCombine TrafficStats objects to combine.
     * @return A combined TrafficStats.
     */
    public final Composable combine( Composable[] toCombine ){

        // An empty array returns null and a one-element array returns that same instance rather
        // than a copy, so callers must handle null and must not mutate the result expecting
        // isolation.
        int length = toCombine.length;

        // Empty array of objects to combine. Do nothing.
        if( length < 1 ){

            return null;
        }
        // Single element array. Nothing to combine.
        else if( length < 2 ){

            return toCombine[ 0 ];
        }
        else {

            // Combined TrafficStats object.
            TrafficStats result = new TrafficStats();

            // For each object.
            for( int i = 0; i < length; i++ ){

                // Every element must be a TrafficStats; any other Composable fails here with a
                // ClassCastException, and a null element fails with a NullPointerException.
                TrafficStats stats = (TrafficStats)toCombine[ i ];

                // Add bytes.
                result._bytes += stats._bytes;

                // Combine statistics.
                result._statistics = result._statistics.combine( stats._statistics );
            }

            // Return the result.
            return result;
        }
    }

    /**
     * Returns the statistics count format.
     *
     * @return Decimal format.
     */
    public final DecimalFormat getCountFormat(){

        return Statistics.getIntegerFormat();
    }

    /**
     * Returns the statistics rate format.
     *
     * @return Decimal format.
     */
    public final DecimalFormat getRateFormat(){

        return Statistics.getScientificFormat();
    }

    /**
     * Returns a statistics value.
     *
     * @return A statistics value.
     */
    public final long getFirstCount(){

        return _statistics.sent;
    }

    /**
     * Returns a statistics value.
     *
     * @return A statistics value.
     */
    public final double getRatio(){

        return _statistics.getSentRatio();
    }

    /**
     * Returns a statistics value.
     *
     * @return A statistics value.
     */
    public final long getFourthCount(){

        return _statistics.carried;
    }

    /**
     * Returns a statistics value.
     *
     * @return A statistics value.
     */
    public final double getPercent() {

        return _statistics.getReceivedRatio();
    }

    /**
     * Returns a statistics value.
     *
     * @return A statistics value.
     */
    public final long getSecondCount(){

        return _statistics.received;
    }

    /**
     * Returns a statistics value.
     *
     * @return A statistics value.
     */
    public final long getFirstTotal(){

        return _statistics.total;
    }

    /**
     * Returns a statistics value.
     *
     * @return A statistics value.
     */
    public final long getTotal(){

        return _statistics.getTotal();
    }

    /**
     * Returns a statistics value.
     *
     * @return A statistics value.
     */
    public final long getThirdCount(){

        return _statistics.lost;
    }

    /**
     * Returns a statistics value.
     *
     * @return A statistics value.
     */
    public final long getFifthCount(){

        return _statistics.pending;
    }

    /**
     * Returns a statistics value.
     *
     * @return A statistics value.
     */
    public final double getRatioValue(){

        return _statistics.average;
    }

    /**
     * Returns true only when the counter for the given metric is strictly positive; zero or
     * negative values do not match.
     */
    public final boolean matches( PerformanceMetric metric ){

        boolean match = false;

        if( metric.equals( PerformanceMetric.FIRST_COUNT ) ){

            // Has data _statistics.
            if( _statistics.sent > 0 ){

                match = true;
            }
        }
        else if( metric.equals( PerformanceMetric.FOURTH_COUNT ) ){

            // Has data _statistics.
            if( _statistics.carried > 0 ){

                match = true;
            }
        }
        else if( metric.equals( PerformanceMetric.SECOND_COUNT ) ){

            // Has data _statistics.
            if( _statistics.received > 0 ){

                match = true;
            }
        }
        else if( metric.equals( PerformanceMetric.BYTES ) ){

            // Has bytes.
            if( _bytes > 0 ){

                match = true;
            }
        }
        else {

            // Only FIRST_COUNT, FOURTH_COUNT, SECOND_COUNT and BYTES are handled; any other metric
            // reaches this failure, so adding a metric needs a new branch here.
            Assert.fail();
        }

        return match;
    }
}
