/*
 * Reads and writes the Ethernet priority mode of four ports. handleInput decodes the capability
 * bytes into the allowed modes and hands them to the selection. buildConnectRequest copies the
 * selected mode into all four slots, and each buildOffRequest sends the next port's write until
 * step four. handleOutput checks each port's reply against the allowed modes and port one's mode,
 * substitutes a fallback when a reply is rejected, and after port four returns port one's mode to
 * the selection and finishes. handleOutput reads allowedSlots, so handleInput must have run first.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class EthernetPriorityModeCommand extends TerminalModule {
    /**
     * One mode per port, indexed from zero; steps and reply part values count from one.
     */
    private D[] slots;
    private int index;
    private int step;
    private int stepCount;
    private ItemSelection callback;
    private boolean failed;
    private D[] allowedSlots;
    /**
     * All four flags are set on port one's reply and a port's flag is cleared when its reply is
     * rejected; at port four the cleared ones are logged.
     */
    private boolean[] slotChecked;

    public EthernetPriorityModeCommand(String description, MonitorHost vtm, Address address, ItemSelection selection) {
        super(description, vtm, address);
        this.slots = new D[4];
        this.callback = null;
        this.failed = false;
        this.slotChecked = new boolean[4];
        // A null selection is refused at construction, since every later phase reads or updates
        // it.
        if (selection == null) {
            throw new NullPointerException();
        } else {
            this.callback = selection;
        }
    }

    public final void buildRequest(Transaction transaction) {
        OctetStringValue value = new OctetStringValue(openReader(), AlarmKind.PRIORITY_MODE_CAPABILITY, 0);
        transaction.addEntry(value);
    }

    public final void handleInput(Object[] results) {
        OctetStringValue value;
        byte[] bytes = (value = (OctetStringValue)results[0]).bytes;
        List vector = new ArrayList();
        boolean flag = false;
        // capability codes end at the first zero byte
        for (int i = 0; i < bytes.length && !flag; i++) {
            if (bytes[i] != 0) {
                try {
                    // A nonzero byte with no matching mode is reported and skipped, so
                    // allowedSlots keeps only recognised modes, in byte order.
                    vector.add(D.fromValue(bytes[i]));
                } catch (Exception e) {
                    addMessage("Ethernet Port Priority Mode Capability " + String.valueOf(bytes[i]) + " is Unkown.");
                }
            } else {
                flag = true;
            }
        }

        this.allowedSlots = (D[])vector.toArray(new D[vector.size()]);
        this.callback.setItems(this.allowedSlots);
    }

    public final void buildResetRequest(Transaction transaction) {
        // The reset path sets mode 2 and reads the priority mode entry at index 0;
        // buildInitRequest reads the same entry at the current index.
        this.setMode(2);
        this.index = 0;
        this.checkReply(transaction);
    }

    public final void buildInitRequest(Transaction transaction) {
        this.checkReply(transaction);
    }

    private void checkReply(Transaction transaction) {
        IntegerDataItem item = new IntegerDataItem(this.openReader(), AlarmKind.PRIORITY_MODE, this.index);
        transaction.addEntry(item);
    }

    public final void buildConnectRequest(Transaction transaction) {
        // Four write steps, numbered 1 to 4, one per port.
        this.stepCount = 4;
        this.step = 1;
        D mode = this.callback.getSelected();
        for (int i = 0; i < 4; i++) {
            this.slots[i] = mode;
        }

        this.sendStep(transaction);
    }

    public final void buildOffRequest(Transaction transaction) {
        // Each call advances one step; the call after step four finishes instead of sending.
        this.step++;
        if (this.step > this.stepCount) {
            this.finish();
        } else {
            this.sendStep(transaction);
        }
    }

    private void sendStep(Transaction transaction) {
        // The entry's index is the step number and its value is the code of slots[step-1], so step
        // 3 writes port three's mode.
        IntegerDataItem item;
        (item = new IntegerDataItem(this.openWriter(), AlarmKind.PRIORITY_MODE, this.step)).value = this.slots[this.step - 1].code;
        transaction.addEntry(item);
    }

    public final void handleOutput(Object[] results) {
        ProtocolMessage message = (ProtocolMessage)results[0];
        MultiPartValue part = message.data;
        // The first part value is the port number, 1 to 4, and j is its zero-based slot.
        int i = part.getFirstPartValue();
        int j = i - 1;
        IntegerDataItem item = (IntegerDataItem)MessageSender.findObject(results, AlarmKind.PRIORITY_MODE);
        try {
            D mode = D.fromValue(item.value);
            // Port one's reply is checked only against the allowed modes; ports two to four must
            // also equal port one's mode.
            if (i == 1) {
                for (int i1 = 0; i1 < 4; i1++) {
                    this.slotChecked[i1] = true;
                }

                if (!this.isAllowed(mode)) {
                    // Throwing sends a rejected mode to the same fallback as an unknown code or a
                    // missing item.
                    throw new Exception();
                }

                this.slots[j] = mode;
            } else {
                if (!this.isAllowed(mode) || this.slots[0] != mode) {
                    throw new Exception();
                }

                this.slots[j] = mode;
            }
        } catch (Exception e) {
            this.failed = true;
            this.slotChecked[j] = false;
            // A rejected port one falls back to the first allowed mode and any other port to port
            // one's mode; with allowed modes A and B and port one replying an unlisted mode, slot
            // 0 becomes A and later ports must reply A.
            if (j == 0) {
                this.slots[j] = D.fromValue(this.allowedSlots[0].code);
            } else {
                this.slots[j] = D.fromValue(this.slots[0].code);
            }
        }

        // Only port four's reply ends the command; each port whose flag is clear is logged as
        // changing from Unknown to port one's mode name.
        if (i == 4) {
            if (this.failed) {
                for (int i1 = 0; i1 < 4; i1++) {
                    if (!this.slotChecked[i1]) {
                        this.logChange("Ethernet Port " + String.valueOf(i1 + 1) + " Priority Mode", "Unknown", this.slots[0].name);
                    }
                }
            }

            // Port one's mode goes back to the selection, since every other port was checked
            // against it.
            this.callback.setSelected(this.slots[0], false);
            this.finish();
        }

    }

    /**
     * Linear search of the allowed modes using reference equality.
     */
    private boolean isAllowed(D mode) {
        for (int i = 0; i < this.allowedSlots.length; i++) {
            if (this.allowedSlots[i] == mode) {
                return true;
            }
        }

        return false;
    }
}
