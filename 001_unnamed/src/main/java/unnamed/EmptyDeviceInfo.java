package unnamed;

/**
 * An informationSource for when there is no information to provide or the switch hardware
 * config is unknown.
 */
public final class EmptyDeviceInfo implements SlotInspector
{
//~ Methods ------------------------------------------------------------------------------

/**
 * {@inheritDoc}
 *
 * @return  NORMAL status
 */
public final Severity resolveKind(Device device)
{
    // With no information to give, the status is always normal and there are no components.
    return Severity.NORMAL;
}

/**
 * {@inheritDoc}
 *
 * @return  an empty array
 */
public final IconType[] getComponents(Device device)
{
    return new IconType[0];
}

/**
 * {@inheritDoc}
 *
 * @return  false
 */
public final boolean hasComponent(Device device)
{
    return false;
}

/**
 * {@inheritDoc}
 *
 * @return  <code>null</code>
 */
public final ComponentType getSlotState(Device device)
{
    // Callers must handle null, since there is no slot state and no placement to report.
    return null;
}

/**
 * {@inheritDoc}
 *
 * @return <code>null</code>
 */
public final StatusIndicator2 getPlacement(Device device)
{
    return null;
}
}
