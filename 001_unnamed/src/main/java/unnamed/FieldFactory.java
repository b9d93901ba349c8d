package unnamed;

/**
 * Makes the fields of the timed-control models (AbstractDataPanel, SettingsPanel3). A field adds
 * its objects to each poll and turns the reply into a ControlTimerState for its key: the timer
 * object gives the seconds (0 off, -1 always on, else seconds left), the optional label object,
 * through the converter, the value that is on.
 */
public final class FieldFactory {
    private FieldFactory() {
    }

    public static TimerHandler create(String id, TaggedKey timer) {
        return new Field(id, timer, null, null, false);
    }

    /** With flag set, the timer object is an on/off flag: non-zero reads as always on. */
    public static TimerHandler create(String id, TaggedKey timer, boolean flag) {
        return new Field(id, timer, null, null, flag);
    }

    public static TimerHandler create(String id, TaggedKey timer, TaggedKey label, ValueConverter converter) {
        return new Field(id, timer, label, converter, false);
    }

    public static TimerHandler create(String id, TaggedKey timer, TaggedKey label, ValueConverter converter, boolean flag) {
        return new Field(id, timer, label, converter, flag);
    }

    private static final class Field implements TimerHandler {
        private final TimerService owner;
        private final TaggedKey timer;
        private final TaggedKey label;
        private final ValueConverter converter;
        private final boolean flag;

        Field(String id, TaggedKey timer, TaggedKey label, ValueConverter converter, boolean flag) {
            // id and timer are required. label and converter may be null.
            Preconditions.checkNotNull(id, timer);
            this.owner = new TimerService(id);
            this.timer = timer;
            this.label = label;
            this.converter = converter;
            this.flag = flag;
        }

        public void handle(Transaction transaction, PortContext input) {
            transaction.addEntry(new IntegerDataItem(input, timer, 0));
            // The label object is requested only when a label was given.
            if (label != null) {
                transaction.addEntry(new IntegerDataItem(input, label, 0));
            }
        }

        public ControlTimerState evaluate(Object[] values) {
            // Objects are found by key, so their order in the reply does not matter.
            int value = ((IntegerDataItem) MessageSender.findObject(values, timer)).value;
            // With flag set, any non-zero value becomes -1 (always on): 5 gives -1, 0 gives 0.
            // Without flag the value is taken as seconds as it stands.
            int seconds = flag ? (value != 0 ? -1 : 0) : value;
            if (label == null) {
                return new ControlTimerState(owner, seconds);
            }
            // converter must not be null when a label is given, or this throws
            // NullPointerException.
            return new ControlTimerState(owner, seconds, converter.extract(MessageSender.findObject(values, label)));
        }
    }
}
