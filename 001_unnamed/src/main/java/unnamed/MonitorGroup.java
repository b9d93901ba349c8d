/*
 * Holds a titled list of sensor definitions and looks one up by name.
 */
package unnamed;

public final class MonitorGroup
{
    public String title;
    public SensorDefinition monitors[];

    /**
     * Searches linearly for an exact, case-sensitive name and returns the first match, or null if
     * none is found. The monitors array must be non-null.
     */
    public final SensorDefinition findMonitor(String mname)
    {
        SensorDefinition defs[] = monitors;
        int i = 0;
        do
        {
            if(i >= defs.length)
                break;
            SensorDefinition def = defs[i];
            if(def.name.equals(mname))
                return def;
            i++;
        } while(true);
        return null;
    }

    public MonitorGroup(SensorDefinition smds[])
    {
        // Uses the default title "Available Performance Monitors:".
        this("Available Performance Monitors:", smds);
    }

    public MonitorGroup(String title, SensorDefinition smds[])
    {
        this.title = title;
        monitors = smds;
    }
}
