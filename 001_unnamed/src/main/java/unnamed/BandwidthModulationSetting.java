/*
 * Immutable pairing of a bandwidth with a modulation and a display name, built only through create
 * because the constructor is private. create formats the bandwidth with one decimal place, appends
 * MHz, looks up the modulation by its numeric code and joins both with a slash, so a bandwidth of
 * 20 gives a name starting "20.0MHz / ". equals and hashCode use the same three fields, so they
 * agree for hash-based collections.
 */
package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public final class BandwidthModulationSetting {
   public final String name;
   public final BigDecimal bandwidth;
   public final pJ modulation;
   /**
    * Pattern "#0.0" prints at least one integer digit and exactly one fractional digit, so 5
    * prints as 5.0 and 0.25 as 0.2 under DecimalFormat's default half-even rounding.
    */
   private static DecimalFormat bandwidthFormat = new DecimalFormat("#0.0");


   private BandwidthModulationSetting(String name, BigDecimal bandwidth, pJ modulation) {
      Preconditions.requireNonNull(new Object[]{name, bandwidth, modulation});
      this.name = name;
      this.bandwidth = bandwidth;
      this.modulation = modulation;
   }

   public final int getModulationType() {
      return this.modulation.code;
   }

   public final String toString() {
      return "BandwidthModulationSetting [name=" + this.name + ", bandwidth=" + this.bandwidth + ", modulation=" + this.getModulationType() + "]";
   }

   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof BandwidthModulationSetting)) {
         return false;
      } else {
         BandwidthModulationSetting setting = (BandwidthModulationSetting)other;
         // BigDecimal.equals also compares scale, so 20.0 and 20.00 count as different settings
         // even though both format to the same name text.
         if(!this.bandwidth.equals(setting.bandwidth)) {
            return false;
         } else if(!this.modulation.equals(setting.modulation)) {
            return false;
         } else {
            return this.name.equals(setting.name);
         }
      }
   }

   public final int hashCode() {
      int result = 29 * this.name.hashCode() + this.bandwidth.hashCode();
      result = 29 * result + this.modulation.hashCode();
      return result;
   }

   public static BandwidthModulationSetting create(int modulationCode, BigDecimal bandwidth) {
      Preconditions.requireNonNull(new Object[]{bandwidth});
      String bandwidthText = bandwidthFormat.format(bandwidth) + "MHz";
      pJ modulation = pJ.ofCode(modulationCode);
      return new BandwidthModulationSetting(bandwidthText + " / " + modulation.name, bandwidth, modulation);
   }
}
