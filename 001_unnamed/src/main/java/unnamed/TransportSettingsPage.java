/*
 * Moves the STM transport settings of a ChannelSelector to and from a terminal. buildResetRequest
 * queues reads of six settings, and handleOutput applies the six replies to the selector by
 * position before calling finish. buildConnectRequest writes back five of them from the selector;
 * the optical transceiver type is only read. Each apply step decodes its value on its own, so an
 * unknown code is logged through logChange with the selector's current value and does not stop the
 * remaining steps.
 */
package unnamed;

import java.math.BigDecimal;

public class TransportSettingsPage extends TerminalModule {
  private final ChannelSelector port;
  /**
   * The three degrade thresholds, 1e-8, 1e-7 and 1e-6, are built from doubles, so each holds the
   * exact binary value of its double rather than a short decimal. codeForRate compares against
   * these same values.
   */
  private static final BigDecimal rateFine = new BigDecimal(1.0E-8D);
  private static final BigDecimal rateMid = new BigDecimal(1.0E-7D);
  private static final BigDecimal rateCoarse = new BigDecimal(1.0E-6D);

  public TransportSettingsPage(String name, MonitorHost host, Address address,
      ChannelSelector port) {
      super(name, host, address);
      Preconditions.checkNotNull(port);
      this.port = port;
  }

  public final void buildResetRequest(Transaction transaction) {
      // The read order here must match the positions handleOutput expects, 0 through 5.
      transaction.addEntry(new IntegerDataItem(this.openReader(), AlarmKind.stmOperationMode, 0));
      transaction.addEntry(new IntegerDataItem(this.openReader(), AlarmKind.stmMediaType, 0));
      transaction.addEntry(new IntegerDataItem(this.openReader(), AlarmKind.stmFrameType, 0));
      transaction.addEntry(new IntegerDataItem(this.openReader(), AlarmKind.nmsTransportMode, 0));
      transaction.addEntry(new IntegerDataItem(this.openReader(), AlarmKind.signalDegradeThreshold, 0));
      transaction.addEntry(new IntegerDataItem(this.openReader(), AlarmKind.opticalTransceiverType, 0));
  }

  public final void buildConnectRequest(Transaction transaction) {
      IntegerDataItem operationMode = new IntegerDataItem(this.openWriter(), AlarmKind.stmOperationMode, 0);
      operationMode.value = this.port.getOperationMode().code;
      transaction.addEntry(operationMode);
      IntegerDataItem mediaType = new IntegerDataItem(this.openWriter(), AlarmKind.stmMediaType, 0);
      mediaType.value = this.port.getMediaType().code;
      transaction.addEntry(mediaType);
      IntegerDataItem frameType = new IntegerDataItem(this.openWriter(), AlarmKind.stmFrameType, 0);
      frameType.value = this.port.getFrameType().code;
      transaction.addEntry(frameType);
      IntegerDataItem transportMode = new IntegerDataItem(this.openWriter(), AlarmKind.nmsTransportMode, 0);
      transportMode.value = this.port.getTransportMode().value;
      transaction.addEntry(transportMode);
      IntegerDataItem degradeThreshold = new IntegerDataItem(this.openWriter(), AlarmKind.signalDegradeThreshold, 0);
      // The threshold is sent as a code, 1, 10 or 100, for the three known rates.
      degradeThreshold.value = codeForRate(this.port.getDegradeThreshold());
      transaction.addEntry(degradeThreshold);
  }

  public final void handleOutput(Object[] items) {
      this.applyOperationMode((IntegerDataItem)items[0]);
      this.applyMediaType((IntegerDataItem)items[1]);
      this.applyFrameType((IntegerDataItem)items[2]);
      this.applyTransportMode((IntegerDataItem)items[3]);
      this.applyDegradeThreshold((IntegerDataItem)items[4]);
      this.applyTransceiverType((IntegerDataItem)items[5]);
      // finish runs after all six items, even when some of them were logged as unknown.
      this.finish();
  }

  private void applyOperationMode(IntegerDataItem item) {
      try {
          ClockMode mode = ClockMode.fromCode(item.value);
          this.port.setOperationMode(mode);
      } catch (Exception e) {
          this.logChange("STM operation mode", "Unknown (" + item.value + ")", this.port.getOperationMode().toString());
      }

  }

  private void applyMediaType(IntegerDataItem item) {
      try {
          SonetSdhMode mode = SonetSdhMode.fromCode(item.value);
          this.port.setMediaType(mode);
      } catch (Exception e) {
          this.logChange("STM media type", "Unknown (" + item.value + ")", this.port.getMediaType().toString());
      }

  }

  private void applyFrameType(IntegerDataItem item) {
      try {
          VcType type = VcType.fromCode(item.value);
          this.port.setFrameType(type);
      } catch (IllegalStateException e) {
          this.logChange("STM frame type", "Invalid setting", this.port.getFrameType().toString());
      } catch (Exception e) {
          this.logChange("STM frame type", "Unknown (" + item.value + ")", this.port.getFrameType().toString());
      }

  }

  private void applyTransportMode(IntegerDataItem item) {
      try {
          OverheadMode mode = OverheadMode.fromValue(item.value);
          this.port.setTransportMode(mode);
      } catch (Exception e) {
          this.logChange("NMS transport mode", "Unknown (" + item.value + ")", this.port.getTransportMode().toString());
      }

  }

  private void applyDegradeThreshold(IntegerDataItem item) {
      try {
          BigDecimal rate = rateForCode(item.value);
          this.port.setDegradeThreshold(rate);
      } catch (Exception e) {
          this.logChange("Signal degrade threshold", "Unknown (" + item.value + ")",
              this.port.getThresholdFormat().format(this.port.getDegradeThreshold()));
      }

  }

  private void applyTransceiverType(IntegerDataItem item) {
      try {
          CableType type = CableType.fromCode(item.value);
          this.port.setTransceiverType(type);
      } catch (Exception e) {
          // Unlike the other settings, an unknown transceiver code replaces the selector's value
          // with the default type, and the log shows that default.
          this.logChange("Optical Transceiver Type", "Unknown (" + item.value + ")",
              CableType.defaultType.toString());
          this.port.setTransceiverType(CableType.defaultType);
      }

  }

  /**
   * Maps the terminal codes 1, 10 and 100 to the three threshold rates; any other code throws, and
   * applyDegradeThreshold logs it.
   */
  private static BigDecimal rateForCode(int code) {
      switch(code) {
          case 1:
              return rateFine;
          case 10:
              return rateMid;
          case 100:
              return rateCoarse;
          default:
              throw new IllegalArgumentException();
      }
  }

  private static int codeForRate(BigDecimal rate) {
      assert rate != null;
      // Known rates map to 1, 10 or 100. BigDecimal.equals also compares scale, so a rate equal in
      // value but with another scale takes the division path. That path divides by the finest rate
      // with rounding mode 0 (ROUND_UP) at the dividend's scale, and intValue then drops the
      // fraction.
      return !rate.equals(rateFine)?(!rate.equals(rateMid)?(!rate.equals(rateCoarse)?rate.divide(rateFine, 0).intValue():100):10):1;
  }
}
