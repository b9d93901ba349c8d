package unnamed;

/** The stand-in terminal with the models of the diagnostics and plug-in screens' tests. */
final class DiagnosticsFixture extends TerminalFixture {
    /**
     * Only the static helpers are used, so the class is never instantiated.
     */
    private DiagnosticsFixture() {
    }

    /** A module at one location, e.g. a plug-in in its slot. */
    static Device module(final Address2 location) {
        // Every member returns a fixed value: the module reports its one location both as its only
        // child and from getStyle, is enabled and loaded, and has no sub-devices or parent.
        return new Device() {
            public Address2[] getChildren() { return new Address2[] {location}; }
            public String getName3() { return "module"; }
            public String getType() { return ""; }
            public String getTitle() { return ""; }
            public void setTitle(String title) { }
            public boolean isEnabled3() { return true; }
            public String getDisplayName(ConnectionType pcType) { return ""; }
            public ComponentType getRange() { return ComponentType.RAC; }
            public Address2 getStyle() { return location; }
            public Status getDefaults() { return null; }
            public ComponentType lookup(Address2 childType) { return ComponentType.RAC; }
            public ProtectionType getProtection() { return ProtectionType.NON_PROTECTED; }
            public boolean isLoaded() { return true; }
            public Device[] getState() { return new Device[0]; }
            public Device getParentDevice() { return null; }
            public void onStateChanged(LogicalComponentVisitor handler) { }
        };
    }

    /** Starts (loads) the model and waits until it is ready. */
    static void load(ModelController model) throws InterruptedException {
        model.start();
        // Polls up to 100 times at 50 ms, so a model gets about 5 seconds to become selectable.
        for (int i = 0; i < 100 && !model.isSelectable(); i++) Thread.sleep(50);
        // Checked once more so that a timeout fails here with the model's name rather than later
        // in the test.
        if (!model.isSelectable()) throw new AssertionError(model + " not loaded");
    }
}
