/*
 * Exposes four modem settings (frame size, modulation, capacity and profile) through typed getters
 * and setters. The settings are registered on one Ps editor, whose change listener forwards each
 * event's value to updateState. Frame size and modulation travel together as a
 * BandwidthModulationSetting, while capacity and profile are read and written on their own.
 */
package unnamed;

public final class ModemSettingsPanel extends ModelController implements Configurable2 {

    /**
     * Owns the four settings added in the constructor; any value change reported by it reaches
     * updateState.
     */
    public Ps editor;

    /**
     * Frame size starts at 0 but the setting's bounds are 1 to Integer.MAX_VALUE; values pass
     * through CodecUtil.toMillis on the way in and CodecUtil.unsignedIntToDecimal on the way out.
     */
    private final IntegerSetting frameSize = new IntegerSetting("", AlarmKind.FRAME_SIZE, new MultiPartValue(0), 1, 1,
            Integer.MAX_VALUE);
    private final ManagedEnumeration modulation = new ManagedEnumeration(pJ.DESCRIPTION, "modulation",
            AlarmKind.MODULATION, new MultiPartValue(0), pJ.NONE);
    private final ManagedEnumeration modemCapacity = new ManagedEnumeration(ModemCapacity.capacityDescriptor, "modem capacity",
            AlarmKind.MODEM_CAPACITY, new MultiPartValue(0), ModemCapacity.UNKNOWN);
    private final ManagedEnumeration modemProfile = new ManagedEnumeration(ModemProfile.profileType, "modem profile",
            AlarmKind.MODEM_PROFILE, new MultiPartValue(0), ModemProfile.UNKNOWN) ;

    public ModemSettingsPanel(ModuleContext context) {
            super(context);

            // The anonymous listener calls the outer instance's updateState, so edits made through
            // the editor update this controller's state.
            editor = new Ps(new ValueChangeListener() {
                public final void onEvent(ValueChangeEvent event) {
                    ModemSettingsPanel.this.updateState(event.value);
                }
            });

            // The settings are registered in this order: frame size, modulation, capacity,
            // profile.
            editor.addItem(frameSize);
            editor.addItem(modulation);
            editor.addItem(modemCapacity);
            editor.addItem(modemProfile);  
            
    }

    public final void onStarted() {
            super.onStarted();
    }

    public final ModemCapacity getModemCapacity() {
	// The cast assumes the enumeration holds a ModemCapacity value.
	return (ModemCapacity) modemCapacity.getValue();
    }

    public final BandwidthModulationSetting getModemSettings() {
            // Combines the modulation's numeric code with the frame size, which
            // CodecUtil.unsignedIntToDecimal converts back from the stored int.
            return BandwidthModulationSetting.create(((CodedEnum) modulation.getValue()).code,
                                          CodecUtil.unsignedIntToDecimal(frameSize.getIntValue()));
    }

    public final void setModemCapacity(ModemCapacity capacity) {
	modemCapacity.setValue(capacity);
    }

    public final void setModemSettings(BandwidthModulationSetting settings) {
            // Both values change between setBatching(true) and setBatching(false). If either
            // setter throws, the second call is not reached.
            setBatching(true);
            frameSize.setIntValue(CodecUtil.toMillis(settings.bandwidth));
            modulation.setValue(settings.modulation);
            setBatching(false);
    }
    public final void setModemProfile(ModemProfile profile) {
            modemProfile.setValue(profile);
    }
    /**
     * Returns the modem profile, cast from the enumeration setting.
     */
    public final ModemProfile getItems() {
        return (ModemProfile) modemProfile.getValue();
    }

}
