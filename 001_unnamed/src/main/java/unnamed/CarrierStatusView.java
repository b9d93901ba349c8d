/*
 * Tree entry for a port that reports itself unavailable and labels itself with a fixed message
 * naming the NMS access type.
 */
package unnamed;

public final class CarrierStatusView extends TreeEntryNode {
   private static final String carrierMessage = (new StringBuffer()).append("Port is carrying ").append(AccessType.NMS).append(" data").toString();

   public CarrierStatusView(PortId portId) {
      super(portId);
   }

   public final boolean isAvailable() {
      return false;
   }

   public final String getLabel() {
      return carrierMessage;
   }
}
