/*
 * Holds one PriorityLevel per position of a PriorityTable. setLayout must run before every other
 * method, and setSlots must run before getItems or setSlot, since they read layout and the slot
 * array.
 */
package unnamed;

public final class SlotArray extends ModelController {
    private PriorityLevel[] slots;
    public PriorityTable layout;

    public SlotArray(ModuleContext context) {
        super(context);
    }

    public final void setSlots(PriorityLevel[] slots) {
        // A slot array of any length other than layout.size is rejected.
        if (slots.length != layout.size) {
            throw new IllegalArgumentException();
        }
        this.slots = slots;
    }

    public final void getItems() {
        PriorityLevel[] defaults = layout.defaults;

        // getItems resets every position to layout.defaults, one setSlot call per index.
        for (int i = 0; i < layout.size; i++) {
            setSlot(i, defaults[i]);
        }
    }

    public final void setSlot(int index, PriorityLevel slot) {
        if (index >= layout.size) {
            throw new IllegalArgumentException();
        }
        // Slots compare by reference; updateState runs only when the stored object changes.
        if (slots[index] != slot) {
            slots[index] = slot;
            updateState(true);
        }
    }

    public final PriorityLevel getSlot(int index) {
        if (index >= layout.size) {
            throw new IllegalArgumentException();
        }
        return slots[index];
    }

    public final PriorityLevel[] getSlots() {
        return slots;
    }

    public final void setLayout(PriorityTable layout) {
        Preconditions.checkNotNull(layout);
        this.layout = layout;
    }
}
