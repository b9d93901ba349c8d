/*
 * Keeps three Swing models in step with a ChannelAllocator, in both directions. onEvent calls sync
 * when the allocator fires. sync refills the combo only when the number of capacity types has
 * changed, selects the allocator's main type, and sets each spinner's maximum and value, all with
 * the shared Listener detached. The Listener is attached again at the end of sync; it turns a
 * combo selection into addSlot and a spinner change into setSlot for that channel's index. Spinner
 * values are BigDecimal and are cut to int when written.
 */
package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.SpinnerModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Swing models over the channel allocator of an Ethernet module (ConfigKeys.CHANNEL_CAPACITY): the
 * capacity type combo and one spinner per transport channel, with the capacity each channel
 * carries. User edits go to the allocator; allocator changes are copied back with the listeners
 * detached, so they do not echo.
 */
public final class ChannelCapacityModel extends BaseModelController {
    /**
     * Up to three decimals with no trailing zeros: 10 prints as "10", 2.5 as "2.5".
     */
    private static final DecimalFormat MBPS = new DecimalFormat("0.###");

    private final ChannelAllocator allocator;
    private final DefaultComboBoxModel typeModel = new DefaultComboBoxModel();
    /**
     * Index 0 is channel 1 and index 1 is channel 2; the same index goes to getSlotType, setSlot
     * and getValue.
     */
    private final BigDecimalSpinnerModel[] channelModels = {new BigDecimalSpinnerModel(), new BigDecimalSpinnerModel()};
    private final Listener listener = new Listener();

    public ChannelCapacityModel(ChannelAllocator allocator, ModuleContext context) {
        super(context);
        Preconditions.checkNotNull(allocator);
        this.allocator = allocator;
        addDependent(allocator);
        addLink(allocator);
        // Each spinner starts at 0 with minimum 0 and step 1; its maximum is first set by sync.
        for (int i = 0; i < channelModels.length; i++) {
            channelModels[i].setMinimum(new BigDecimal(0));
            channelModels[i].setStep(new BigDecimal(1));
            channelModels[i].setValue(new BigDecimal(0));
        }
    }

    public final void onEvent(PropertyEvent event) {
        // Only allocator events resync the Swing models, but listeners are notified of every
        // event.
        if (event.getSource() == allocator) sync();
        notifyChanged();
    }

    public final ComboBoxModel getCapacityTypeModel() {
        return typeModel;
    }

    public final SpinnerModel getChannel1Model() {
        return channelModels[0];
    }

    public final SpinnerModel getChannel2Model() {
        return channelModels[1];
    }

    public final String getChannel1Capacity() {
        return formatCapacity(0);
    }

    public final String getChannel2Capacity() {
        return formatCapacity(1);
    }

    private String formatCapacity(int channel) {
        return MBPS.format(allocator.getValue(channel)) + " Mbps";
    }

    private void sync() {
        // Detaching first stops removeAllElements and setSelectedItem from reaching
        // contentsChanged, which would otherwise send the value being copied back to addSlot.
        typeModel.removeListDataListener(listener);
        CapacitySetting[] types = allocator.getSlots();
        // Only the count is compared, so the items are rebuilt when the number of types changes; a
        // list of the same length keeps its existing items.
        if (types.length != typeModel.getSize()) {
            typeModel.removeAllElements();
            for (int i = 0; i < types.length; i++) typeModel.addElement(new ListItem(types[i], types[i].name, new ItemSet()));
        }
        for (int i = 0; i < typeModel.getSize(); i++) {
            ListItem item = (ListItem) typeModel.getElementAt(i);
            // Selects the item whose value is the allocator's main slot, and skips the call when
            // that item is already selected; with no matching item the old selection stays.
            if (item.value == allocator.getMainSlot() && typeModel.getSelectedItem() != item) typeModel.setSelectedItem(item);
        }
        typeModel.addListDataListener(listener);

        // Both spinners get the same maximum, the allocator's slot total, before their values are
        // set.
        BigDecimal max = new BigDecimal(allocator.getSlotTotal());
        for (int i = 0; i < channelModels.length; i++) {
            channelModels[i].removeChangeListener(listener);
            channelModels[i].setMaximum(max);
            channelModels[i].setValue(new BigDecimal(allocator.getSlotType(i)));
            channelModels[i].addChangeListener(listener);
        }
    }

    /** Passes combo selections and spinner edits to the allocator. */
    private final class Listener implements ListDataListener, ChangeListener {
        public void contentsChanged(ListDataEvent e) {
            ListItem selected = (ListItem) typeModel.getSelectedItem();
            // Selecting the type already in use is ignored, so no addSlot call follows.
            if (selected != null && selected.value != allocator.getMainSlot()) {
                allocator.addSlot((CapacitySetting) selected.value);
            }
        }

        public void intervalAdded(ListDataEvent e) {
        }

        public void intervalRemoved(ListDataEvent e) {
        }

        /**
         * Only the spinner that fired is written. intValue drops any fraction, so a value of 3.7
         * is stored as slot count 3.
         */
        public void stateChanged(ChangeEvent e) {
            for (int i = 0; i < channelModels.length; i++) {
                if (e.getSource() == channelModels[i]) {
                    allocator.setSlot(i, ((BigDecimal) channelModels[i].getValue()).intValue());
                }
            }
        }
    }
}
