/*
 * Serializable holder of public counters and four parallel 25-slot arrays, split into primary and
 * secondary int counts and double values.
 */
package unnamed;

import java.io.Serializable;

public final class SampleBuffer implements Serializable {
   public int primaryCount;
   public int secondaryCount;
   public int total;
   public int position;
   public int[] primaryCounts = new int[25];
   public int[] secondaryCounts = new int[25];
   public double[] primaryValues = new double[25];
   public double[] secondaryValues = new double[25];
}
