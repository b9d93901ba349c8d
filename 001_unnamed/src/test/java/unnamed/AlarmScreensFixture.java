package unnamed;

/** The stand-in terminal with the models of the alarm and event screens' tests. */
final class AlarmScreensFixture extends TerminalFixture {
    /**
     * Statics only; never instantiated.
     */
    private AlarmScreensFixture() {
    }

    /** Waits up to 5 s for the condition. */
    static void await(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // 100 tries of 50 ms, about 5 s. The condition is checked once more after the loop, so it
        // may become true during the last sleep and still pass.
        for (int i = 0; i < 100 && !condition.call().booleanValue(); i++) Thread.sleep(50);
        if (!condition.call().booleanValue()) throw new AssertionError("timed out");
    }

    /** Starts (loads) the model from the terminal and waits until it is ready. */
    static void load(final ModelController model) throws Exception {
        model.start();
        await(() -> model.isSelectable());
    }

    /**
     * Starts the models in the order given (each after the ones it depends on), as the services
     * start once their dependents are ready, and waits for each to be ready; a model with a
     * module loads from the terminal.
     */
    static void up(Service[] models) throws Exception {
        for (int i = 0; i < models.length; i++) {
            final Service model = models[i];
            // Each model is started and waited for before the next one, so a later model finds the
            // ones it depends on already satisfied.
            model.onStart();
            model.start();
            await(() -> model.isSatisfied());
        }
    }

    static KeyValueStore loadStore() throws Exception {
        KeyValueStore store = new KeyValueStore(context("history store"));
        store.setModel(new KeyValueTable("history store", HOST, place("terminal"), store));
        load(store);
        return store;
    }

    /** The history model over the store, with the terminal's time settings read from it. */
    static HistoryPanel history(KeyValueStore store) throws Exception {
        TimeModel clock = new TimeModel(HOST, place("terminal"), context("clock"));
        // The clock is started without waiting; only the time zone model over it is awaited.
        clock.start();
        TimeZoneModel time = new TimeZoneModel(clock, context("time"));
        time.setModel(new DateTimeCommand("time", HOST, place("terminal"), time));
        load(time);
        HistoryPanel history = new HistoryPanel(context("history"), store, time);
        history.start();
        return history;
    }
}
