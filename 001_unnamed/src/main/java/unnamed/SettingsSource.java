package unnamed;

public interface SettingsSource extends BaseValue
{
}
