/*
 * Combines a state listener with device settings for performance monitor configuration.
 */
package unnamed;

public interface PerfMonitorConfig extends StateListener5, DeviceSettings
{
}
