/*
 * Immutable timer setting made of a second count, a display label and the owning TimerService. A
 * count of 0 means on, -1 means always on, and a positive count is a timed value. Callers read it
 * through isOn, isAlwaysOn, the two display formats and sameStateAs. equals and hashCode both use
 * all three fields, so states can serve as map keys.
 */
package unnamed;

import java.text.DecimalFormat;

public class ControlTimerState {
   public static final Object onLabel = "On";
   public static final Object offLabel = "Off";
   /**
    * Built with Integer.MIN_VALUE, which the constructor clamps to 0. As a result isOn is true and
    * both displays show "Invalid".
    */
   public static final ControlTimerState invalidState;
   /**
    * Pattern "#00" pads each part to at least two digits, so 5 hours prints as "05", while 123
    * hours still prints all three digits.
    */
   private static final DecimalFormat twoDigitFormat;
   public final int seconds;
   public final Object label;
   public final TimerService owner;

   /**
    * The label must be non-null, because equals, hashCode, format and sameStateAs dereference it.
    */
   public ControlTimerState(TimerService owner, int seconds, Object label) {
      this.owner = owner;
      assert label != null;

      // -1 means "always on"; anything lower is clamped to 0
      if (seconds < -1) {
         seconds = 0;
      }

      this.seconds = seconds;
      this.label = label;
   }

   public ControlTimerState(TimerService owner, int seconds) {
      // Chooses the label from the seconds passed in, before clamping. For example 30 or -1 gives
      // "On", while 0 or -5 gives "Off", and -5 is then stored as 0.
      this(owner, seconds, seconds != 0 && seconds >= -1 ? onLabel : offLabel);
   }

   public final boolean isOn() {
      return this.seconds == 0;
   }

   public final boolean isAlwaysOn() {
      return this.seconds == -1;
   }

   public String toString() {
      StringBuffer buffer = new StringBuffer();
      buffer.append("ControlTimerState: ").append(this.label).append(" ").append(this.seconds).append(" ").append(this.owner);
      return buffer.toString();
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && this.getClass() == other.getClass()) {
         ControlTimerState state = (ControlTimerState)other;
         if (this.seconds != state.seconds) {
            return false;
         } else {
            if (this.owner != null) {
               if (!this.owner.equals(state.owner)) {
                  return false;
               }
            } else if (state.owner != null) {
               return false;
            }

            if (!this.label.equals(state.label)) {
               return false;
            } else {
               return true;
            }
         }
      } else {
         return false;
      }
   }

   public int hashCode() {
      byte multiplier = 29;
      int result = multiplier * this.seconds + this.label.hashCode();
      result = multiplier * result + (this.owner != null ? this.owner.hashCode() : 0);
      return result;
   }

   public final String getShortDisplay() {
      return this.format(false);
   }

   public final String getDisplayString() {
      return this.format(true);
   }

   /**
    * A readable timed value goes to DateFormatter. A short timed value becomes h:mm:ss-style text,
    * so 3725 seconds gives 3725/3600=1, 3725/60%60=2 and 3725%60=5, which prints as "01:02:05".
    */
   private String format(boolean readable) {
      if (this.isAlwaysOn()) {
         return "Always On";
      } else if (this.isOn()) {
         return this.label.toString();
      } else if (readable) {
         return DateFormatter.formatDuration(this.seconds, false);
      } else {
         StringBuffer buffer = new StringBuffer();
         buffer.append(twoDigitFormat.format(this.seconds / 60 / 60)).append(":").append(twoDigitFormat.format(this.seconds / 60 % 60)).append(":").append(twoDigitFormat.format(this.seconds % 60));
         return buffer.toString();
      }
   }

   /**
    * Ignores seconds and owner. Two on states always match, while two states that are not on match
    * only when their labels are equal, so timed states with different counts but the same label
    * count as the same.
    */
   public final boolean sameStateAs(ControlTimerState other) {
      if (this.isOn() != other.isOn()) {
         return false;
      } else if (this.isOn()) {
         return true;
      } else {
         return this.label.equals(other.label);
      }
   }

   static {
      invalidState = new ControlTimerState((TimerService)null, Integer.MIN_VALUE, "Invalid");
      twoDigitFormat = new DecimalFormat("#00");
   }
}
