/*
 * Alarm panel base that adds three alarm indicators driven by a device registry, an address and a
 * ring node, all fixed at construction. The constructor rejects null for any of the three and
 * registers the registry as both dependent and link. initIndicators runs after the parent's
 * indicators are set up and installs conditions that ask the registry whether the stored address's
 * port is linked or locked, and whether the ring node's defaults equal FAILED.
 */
package unnamed;

public abstract class AlarmStatusBase extends AlarmPanel
{
    private final DeviceRegistry first;
    private final Address2 second;
    private final RingNode third;

    public AlarmStatusBase(String s, EvaluatorModel evaluatormodel, ActivatableView activatableview, DeviceRegistry deviceregistry, Address2 address2, RingNode ringnode, ModuleContext modulecontext)
    {
        super(s, evaluatormodel, activatableview, modulecontext);
        Preconditions.checkNotNull(deviceregistry, address2, ringnode);
        first = deviceregistry;
        second = address2;
        third = ringnode;
        addDependent(first);
        addLink(first);
    }

    public void initIndicators()
    {
        super.initIndicators();
        addIndicator(0, ProblemType.PLUGIN_INCORRECT, new AlarmCondition() {

            public final boolean isActive()
            {
                // Evaluated on each isActive call, so the indicator follows the registry's current
                // port state for the stored address rather than the state at setup.
                return getFirst(AlarmStatusBase.this).isPortLinked(getSecond(AlarmStatusBase.this));
            }
        });
        addIndicator(0, ProblemType.CHECKING_PLUGIN, new AlarmCondition() {

            public final boolean isActive()
            {
                return getFirst(AlarmStatusBase.this).isPortLocked(getSecond(AlarmStatusBase.this));
            }
        });
        addIndicator(0, ProblemType.MODULE_FAILURE, new AlarmCondition() {

            public final boolean isActive()
            {
                return getThird(AlarmStatusBase.this).getDefaults() == Status.FAILED;
            }
        });
    }

    /**
     * Static accessors let the anonymous conditions read the private fields.
     */
    public static Address2 getSecond(AlarmStatusBase alarmstatusbase)
    {
        return alarmstatusbase.second;
    }

    public static DeviceRegistry getFirst(AlarmStatusBase alarmstatusbase)
    {
        return alarmstatusbase.first;
    }

    public static RingNode getThird(AlarmStatusBase alarmstatusbase)
    {
        return alarmstatusbase.third;
    }

}
