package unnamed;

public final class PortBinding extends BaseModelController {
    /** The current request */
    private RadioDataHandler session;

    /** The port of this option */
    private Address port;

    /** The configuration to use when binding */
    private MonitorHost config;

    /**
     * Initializes a new PortBinding having the given port and
     * configuration.
     *
     * @param port the port
     * @param config the monitor configuration
     * @param ls the module context
     */
    public PortBinding(
        Address  port,
        MonitorHost config,
        ModuleContext  ls
    ) {
        super(ls);
        this.port   = port;
        this.config = config;
    }

    /**
     * Starts a session that sends a true-valued item with the given index.
     */
    public final void start(final int startIndex) {
        // Each call replaces the previous session; the sink below reads the field when it builds,
        // not when it is created.
        session = new RadioDataHandler(
            config,
            port
        );

        session.setSink(
            new Sink() {
                // Copied from startIndex when the sink is made; nothing in this class changes it.
                private int index = startIndex;

                public void fillRequest(Transaction req) {
                    IntegerDataItem start = new IntegerDataItem(
                        session.getView(),
                        AlarmKind.START,
                        index
                    );
                    // The item is always sent with the value that true maps to.
                    start.value = CodecUtil.booleanToTruthInt(true);
                    req.addEntry(start);
                }

                public void onFinished() {}

				// Replies and completion are ignored; the request is fire-and-forget.
				public void onReply(Transaction reply) {
				}
            }
        );

        session.start();
    }
}
