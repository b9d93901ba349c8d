/*
 * Reads a device's list of VLAN port sets into a VlanPortModel and writes the model's sets back,
 * one request per step. A reset request sets mode 2, clears the collected list and asks for index
 * 0. Each reply adds a port set when its flag is non-zero and takes the next index from the
 * message. The collected list is stored on abort or when a reply cannot be decoded. A connect
 * request starts writing at step 1, and every off request moves one step forward until finish is
 * called after step 8.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ModeOfOperationTask extends TerminalModule {
  private final VlanPortModel configuration;
  /**
   * Index sent in the next read request; reset to 0 and then taken from each reply's first part
   * value.
   */
  private int currentValue;
  /**
   * One-based write position; steps up to stepCount carry configured sets.
   */
  private int step;
  /**
   * Number of configured sets, captured once in buildConnectRequest.
   */
  private int stepCount;
  /**
   * Port sets gathered from read replies until commitEntries stores them.
   */
  private final List entries = new ArrayList();

  public ModeOfOperationTask(String name, MonitorHost monitor, Address address, VlanPortModel configuration) {
    super(name, monitor, address);
    if (configuration == null) {
      throw new NullPointerException();
    }
    this.configuration = configuration;
  }

  public final void buildResetRequest(Transaction transaction) {
    setMode(2);
    currentValue = 0;
    entries.clear();
    emitCurrent(transaction);
  }

  public final void buildInitRequest(Transaction transaction) {
    emitCurrent(transaction);
  }

  private void emitCurrent(Transaction transaction) {
    transaction.addEntry(new IntegerDataItem(openReader(), AlarmKind.PORT_SET_INDEX, currentValue));
    transaction.addEntry(new IntegerDataItem(openReader(), AlarmKind.PORT_SET_BITS, currentValue));
  }

  public final void buildConnectRequest(Transaction transaction) {
    stepCount = configuration.getVlanPorts().length;
    step = 1;
    emitStep(transaction);
  }

  public final void buildOffRequest(Transaction transaction) {
    step++;
    emitStep(transaction);
  }

  /**
   * Trace with three configured sets: steps 1 to 3 write index = step and that set's bits, steps 4
   * to 8 write index 0 and value 0, and step 9 calls finish without adding entries.
   */
  private void emitStep(Transaction transaction) {
    if (!assertionsDisabled && step <= 0) {
      throw new AssertionError();
    }
    int index;
    int value;
    if (step <= stepCount) {
      EthernetVlanPortSet port = configuration.getVlanPorts()[step - 1];
      index = step;
      value = port.toBits();
    } else {
      if (step > 8) {
        finish();
        return;
      }
      index = 0;
      value = 0;
    }
    IntegerDataItem item1;
    (item1 = new IntegerDataItem(openWriter(), AlarmKind.PORT_SET_INDEX, step)).value = index;
    transaction.addEntry(item1);
    IntegerDataItem item2;
    (item2 = new IntegerDataItem(openWriter(), AlarmKind.PORT_SET_BITS, step)).value = value;
    transaction.addEntry(item2);
  }

  /**
   * Takes the next read index from the first part of the message in slot 0. The integer value in
   * slot 0 is a flag: the decoded set is kept only when it is non-zero. If the bits in slot 1 do
   * not decode, the sets gathered so far are stored and the task finishes.
   */
  public final void handleOutput(Object[] items) {
    ProtocolMessage message;
    MultiPartValue part;
    int partValue = (part = (message = (ProtocolMessage) items[0]).data).getFirstPartValue();
    IntegerDataItem item1;
    int flag = (item1 = (IntegerDataItem) items[0]).value;
    IntegerDataItem item2 = (IntegerDataItem) items[1];
    EthernetVlanPortSet port;
    try {
      port = EthernetVlanPortSet.fromBits(item2.value);
    } catch (Exception ex) {
      commitEntries();
      finish();
      return;
    }
    if (flag != 0) {
      entries.add(port);
    }
    currentValue = partValue;
  }

  public final void onAborted() {
    commitEntries();
    super.onAborted();
  }

  /**
   * If the model rejects the array, the change is logged and the model falls back to SINGLE_SET.
   * An empty list stores an empty array.
   */
  private void commitEntries() {
    EthernetVlanPortSet[] sets = new EthernetVlanPortSet[entries.size()];
    EthernetVlanPortSet[] setsArray = (EthernetVlanPortSet[]) entries.toArray(sets);
    try {
      configuration.setVlanPorts(setsArray);
    } catch (Exception ex) {
      logChange("Mode of operation", "Invalid/Unknown", "Transparent");
      configuration.setVlanPorts(EthernetVlanPortSet.SINGLE_SET);
    }
  }

  public static Class cachedClass;
  /**
   * True when assertions are disabled for this class; the Class object is cached in cachedClass
   * when it is first used.
   */
  public static final boolean assertionsDisabled = !(cachedClass == null ? (cachedClass = ModeOfOperationTask.class) : cachedClass).desiredAssertionStatus();

  /**
   * A ClassNotFoundException is wrapped in NoClassDefFoundError. rethrow then throws it through an
   * erased generic cast, so no checked exception needs to be declared.
   */
  public static Class classForName(String s) {
    try {
      try {
        return Class.forName(s);
      } catch (ClassNotFoundException ex) {
        throw new NoClassDefFoundError().initCause(ex);
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
