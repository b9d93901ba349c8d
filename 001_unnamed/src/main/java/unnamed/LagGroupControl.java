/*
 * Controller that holds the current link-aggregation group setting and a separate availability
 * flag; each supported operation mode maps to a fixed group constant.
 */
package unnamed;

public final class LagGroupControl extends ModelController implements OperationModeControl {
  private EthernetLinkAggDataGroup mode;
  private boolean enabled;

  public LagGroupControl(ModuleContext context) {
    super(context);
    mode = EthernetLinkAggDataGroup.ALL_DEFAULT;
  }

  public final OperationMode getOperationMode() {
    return mode.mode;
  }

  /**
   * Ids above 7 are rejected; lower ids, negatives included, go straight to the group's getPort.
   */
  public final Level getLink(int id) {
    if(id > 7) {
      throw new IllegalArgumentException();
    }
    return mode.getPort(id);
  }

  public final void setOperationMode(OperationMode operationMode) {
    if(operationMode == null) {
      throw new NullPointerException();
    }
    // Four modes map to group constants, and any other mode throws while leaving the current group
    // unchanged. Only this path calls updateState; setMode changes the group without it.
    if(operationMode == OperationMode.DISABLED) {
      mode = EthernetLinkAggDataGroup.ALL_DEFAULT;
    } else if(operationMode == OperationMode.C1_C2) {
      mode = EthernetLinkAggDataGroup.DUAL_LEFT;
    } else if(operationMode == OperationMode.C1_C2_P1) {
      mode = EthernetLinkAggDataGroup.DUAL_RIGHT;
    } else if(operationMode == OperationMode.C1_C2_P4) {
      mode = EthernetLinkAggDataGroup.SPLIT_CENTER;
    } else {
      throw new IllegalArgumentException("Unrecognised Link Aggregation Group mode!");
    }
    updateState(true);
  }

  public final void setMode(EthernetLinkAggDataGroup mode) {
    if(mode == null) {
      throw new NullPointerException();
    }
    this.mode = mode;
  }

  public final boolean isAvailable() {
    return enabled;
  }

  /**
   * Availability is stored on its own and does not affect the mode.
   */
  public final void setAvailable(boolean value) {
    this.enabled = value;
  }
}
