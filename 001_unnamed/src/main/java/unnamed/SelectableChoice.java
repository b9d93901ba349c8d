package unnamed;

import java.util.Arrays;

/**
 * SelectableChoice implements the concept of a 1 of N list,
 * showing all of the selectable N items while having one selected.
 */
public final class SelectableChoice extends ModelController implements ChannelConfig, ActionSource {
    private final ComponentList model;

    // Selected mode.
    private CapacitySetting selected = CapacitySetting.unknown;

    /**
     * Constructor.
     */
    public SelectableChoice(ComponentList model, ModuleContext controlModel) {
        super(controlModel);

        Preconditions.checkNotNull(model);
        this.model = model;

        // Listen for field changes; the offered types are read before the selection.
        addDependent(this.model);
        addLink(this.model);

    } // SelectableChoice()


    //  ChannelConfig implementation.
    public final CapacitySetting[] getChannels() {
        return this.model.getItems2();

    } // getChannels()


    public final CapacitySetting getMode() {
        return this.selected;

    } // getMode()


    /**
     * @pre selected != null, selected is valid mode.
     */
    public final void setMode(CapacitySetting selected) {
        // Check for null and modes that are not offered.
        if (selected == null) {
            throw new NullPointerException();
        }
        // Only modes offered by the model at this moment are accepted.
        if (!Arrays.asList(getChannels()).contains(selected)) {
            throw new IllegalArgumentException();
        }

        // Update the field which has changed.
        if (!selected.equals(this.selected)) {
            this.selected = selected;
            updateState(true);
        }

    } // setMode()


} // SelectableChoice
