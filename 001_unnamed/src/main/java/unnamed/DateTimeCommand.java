package unnamed;

/**
 * Writes the terminal's date and time on Send when the date/time settings ask for it: the
 * computer's clock (level 1) or the entered date, time and zone (level 3). Nothing is read; the
 * terminal's clock is polled by its TimeModel.
 */
public final class DateTimeCommand extends TerminalModule {
    private final TimeZoneModel settings;

    public DateTimeCommand(String name, MonitorHost host, Address address, TimeZoneModel settings) {
        super(name, host, address);
        Preconditions.checkNotNull(settings);
        this.settings = settings;
    }

    public final boolean isReady() {
        // Always false: this module never reads anything.
        return false;
    }

    public final boolean isSynchronousReady() {
        // Only levels 1 and 3 write the clock. At any other level nothing is sent.
        return settings.getLevel() == 1 || settings.getLevel() == 3;
    }

    public final void buildConnectRequest(Transaction transaction) {
        OctetStringValue item = new OctetStringValue(openWriter(), AlarmKind.DATE_AND_TIME, 0);
        // The time comes from the settings: the computer's clock or the entered one, depending on
        // the level.
        item.bytes = CodecUtil.encodeDateAndTime(settings.getCurrentTime());
        transaction.addEntry(item);
    }
}
