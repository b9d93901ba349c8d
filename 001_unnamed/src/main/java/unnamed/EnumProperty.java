package unnamed;

/**
 * Configures an enum property per index, backed by a value store.
 */
public final class EnumProperty extends BaseModelController implements ChannelListener {

    /** Unique name for property. */
    private final String name;

    /** Access to property data. */
    private final PortConfigModel store;


    /**
     * Constructor.
     */
    public EnumProperty(
            String id, PortConfigModel store,
            ModuleContext controller
    ) {
        // configure base startup parameters.
        super(controller);

        // The id is the key for every read and write in the store.
        this.name = id;
        this.store = store;

        // Bind access to the store.
        addDependent(this.store);

    } // EnumProperty()


    //
    // Property Child
    //

    public final AccessType[] getState() {
        return this.store.getStates();

    } // getState()


    public final AccessType getValue(int index) {
        return this.store.getPortState(this.name, index);

    } // getValue()


    public final void setValue(int index, AccessType item) {
        Preconditions.checkNotNull(item);

        this.store.setPortState(this.name, index, item);

        // Notify people of alteration having been made.
        notifyChanged();

    } // setValue()


    public final ChannelMode[] getOptions(int index) {
        ChannelMode[] options;

        // Disallow changing Management Channels
        if (this.store.getPortState(this.name, index) == AccessType.NMS) {
            options = new ChannelMode[] {
                    ChannelMode.SYNC
            };
        }
        else {
            options = new ChannelMode[] {
                    ChannelMode.ASYNC, ChannelMode.SYNC
            };
        }

        return options;
    }


}
