/*
 * Terminal module for transmit power. It builds reads of power, step and mute, and writes power in
 * tenths together with the mute state. handleOutput takes its items as power, step and mute, the
 * order buildResetRequest adds them, and applies them to the hardware. For any rejected setting it
 * logs the change and substitutes a fallback.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

public final class TxPowerControl extends TerminalModule
{
  private final PowerHardware powerControl;
  /**
   * 0.5, as unscaled 5 with scale 1; it becomes the resolution when the read step is rejected.
   */
  private final BigDecimal STEP = new BigDecimal(BigInteger.valueOf(5), 1);

  public TxPowerControl(String address, MonitorHost monitor, Address context, PowerHardware powerControl)
  {
    super(address, monitor, context);

    Preconditions.notNull(powerControl);

    this.powerControl = powerControl;
  }

  public final void buildResetRequest(Transaction cmd)
  {
    cmd.addEntry(new IntegerDataItem(this.openReader(), AlarmKind.TX_POWER, 0));
    cmd.addEntry(new IntegerDataItem(this.openReader(), AlarmKind.TX_POWER_STEP, 0));
    cmd.addEntry(new IntegerDataItem(this.openReader(), AlarmKind.TX_MUTE, 0));
  }


  public final void buildConnectRequest(Transaction cmd)
  {
    // Power level is sent in tenths
    BigDecimal value = new BigDecimal(BigInteger.valueOf(10), 0);

    IntegerDataItem step = new IntegerDataItem(this.openWriter(), AlarmKind.TX_POWER, 0);

    // Example: 12.3 times 10 gives 123; longValue drops any fraction left over, so 12.35 also
    // gives 123.
    step.value = (int) powerControl.getTxPower().multiply(value).longValue();

    cmd.addEntry(step);

    //mute control
    IntegerDataItem muted = new IntegerDataItem(this.openWriter(), AlarmKind.TX_MUTE, 0);

    // Mute is the inverse of transmit enabled.
    muted.value = CodecUtil.booleanToTruthInt(!powerControl.isTransmitEnabled());

    cmd.addEntry(muted);
  }

  public final void handleOutput(Object[] ctx)
  {
    IntegerDataItem txStepObj = (IntegerDataItem) ctx[0];

    // Read values are in tenths: 123 becomes 12.3.
    BigDecimal txChangePower = new BigDecimal(BigInteger.valueOf(txStepObj.value), 1);

    IntegerDataItem txStateObj = (IntegerDataItem) ctx[1];

    BigDecimal txStepper = new BigDecimal(BigInteger.valueOf(txStateObj.value), 1);

    //Change the power resolution
    try
    {
      powerControl.setResolution(txStepper, 1);
    } catch (Exception pre)
    {

      this.logChange("Tx Power Resolution", txStepper.toString(), STEP.toString());

      this.powerControl.setResolution(STEP, 1);
    }

    //Change Tx Power Level, clamped to the allowed range on failure
    try
    {
      powerControl.setTxPower(txChangePower);
    } catch (Exception pow)
    {
      // Clamps into the min to max range: with a range of 0 to 30, a read of 35.0 becomes 30 and
      // -1.0 becomes 0.
      final BigDecimal upperPower = txChangePower.min(powerControl.getMaxTxPower());

      final BigDecimal highPower = upperPower.max(powerControl.getMinTxPower());

      this.logChange("Tx Power", txChangePower.toString(), highPower.toString());

      powerControl.setTxPower(highPower);
    }

    //Mute Control
    IntegerDataItem txMuteC = (IntegerDataItem) ctx[2];

    try
    {
      // A value that cannot be read as true or false, or that the hardware rejects, leaves the
      // transmitter unmuted.
      boolean truth = CodecUtil.toTruthValue(txMuteC.value);

      powerControl.setMuted(truth);
    } catch (Exception mute)
    {
      this.logChange("Tx Power Muted", txMuteC.toString(), "unmuted");

      this.powerControl.setMuted(false);
    }
    // Reached only when no fallback call has thrown.
    this.finish();
  }
}
