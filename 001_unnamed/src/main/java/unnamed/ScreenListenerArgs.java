package unnamed;

/**
 * Type used only to select a ScreenListener constructor.
 */
public final class ScreenListenerArgs { }
