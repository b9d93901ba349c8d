package unnamed;

/**
 * Adds nothing to OperationFactory and passes every constructor argument straight through.
 */
public final class DefaultTask
  extends OperationFactory
{

  public DefaultTask(
      ProcessingRoutine aProcess, 
      ComponentManager mapPath,
      MonitorHost aHost,
      Address domainName,
      RingNode aRoute,
      Registrar aServer)
  {
    super(aProcess, mapPath, aHost, domainName, aRoute, aServer);
  }
}
