/*
 * Exposes three integer settings (backplane type, backplane ports and TC ports), all read from the
 * same MultiPartValue and grouped in one Ps that reports changes to the given listener. The
 * getters read the current values on each call instead of caching them.
 */
package unnamed;

public final class DacBackplaneSettings implements PsSource
{

	public DacBackplaneSettings(ValueChangeListener listener, final MultiPartValue glob)
	{
		super();
		settingGroup = new Ps(listener);
		backplaneTypeSetting = new IntegerSetting("Dac Backplane Type", AlarmKind.DAC_BACKPLANE_TYPE, glob);
		backplanePortsSetting = new IntegerSetting("Dac Backplane Ports", AlarmKind.DAC_BACKPLANE_PORTS, glob);
		tcPortsSetting = new IntegerSetting("Dac TC Ports", AlarmKind.DAC_TC_PORTS, glob);
		settingGroup.addItem(backplaneTypeSetting);
		settingGroup.addItem(backplanePortsSetting);
		settingGroup.addItem(tcPortsSetting);
	}

	public final Ps resolveSource()
	{
		return settingGroup;
	}

	public final CapacitySetting getBackplaneType()
	{
		return CapacitySetting.fromCode(backplaneTypeSetting.getIntValue());
	}

	public final ChannelLimits getChannelLimits()
	{
		// The channel maximum comes from the TC ports setting and the time-slot maximum from the
		// backplane ports setting.
		return new ChannelLimits(tcPortsSetting.getIntValue(), backplanePortsSetting.getIntValue());
	}

	public final boolean isNoBackplane()
	{
		return backplaneTypeSetting.getIntValue() == 0;
	}

	private final Ps settingGroup;
	private IntegerSetting backplaneTypeSetting;
	private IntegerSetting backplanePortsSetting;
	private IntegerSetting tcPortsSetting;
}
