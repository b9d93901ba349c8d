package unnamed;

/**
 * A kind of {@link Address}.
 */
public interface SettingsSource2 extends Address {}
