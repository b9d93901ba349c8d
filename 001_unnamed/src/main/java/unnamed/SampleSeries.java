/*
 * Turns one counter per sample, taken for one port from the sample's primary Ethernet performance
 * records, into a per-second rate series that can report its length and maximum.
 */
package unnamed;

import java.util.List;

public class SampleSeries implements SampleSeries2 {
	private final List samples;
	private final LongExtractor extractor;
	private final Port device;

	public SampleSeries(List samples, LongExtractor extractor, Port data) {
		this.samples = samples;
		this.extractor = extractor;
		device = data;
	}

	public double valueAt(int i) {
		TimeSeriesRange interval = (TimeSeriesRange) samples
				.get(i);
		final RecordList rm = (RecordList) interval
				.getValue(new KeyPair(ReportCategory.ETHERNET_PERFORMANCE, ProtectionRole.PRIMARY));
		if (rm != null) {
			// Dividing by the sample's duration gives a rate: 9000 over a 900-second sample yields
			// 10.0. A sample without that record list yields 0.0 when assertions are off.
			long sum = extractor.extract(rm.getItemByKey(device), interval.getDurationSeconds());
			double val = (double) sum / interval.getDurationSeconds();
			return val;
		}
		assert false;
		return 0.0;
	}

	public int count() {
		return samples.size();
	}

	public double getMaximum() {
		// An empty series has no maximum and reports NaN.
		if (count()==0) return Double.NaN;
		double max = valueAt(0);
		for (int i=1; i<count(); i++) {
			max = Math.max(max, valueAt(i));
		}
		return max;
	}
}
