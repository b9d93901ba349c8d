package unnamed;

/**
 * Adds nothing to yP and passes every constructor argument straight through.
 */
public final class DefaultTask
  extends yP
{

  public DefaultTask(
      EventSource aProcess, 
      Category mapPath,
      MonitorHost aHost,
      Address domainName,
      RingNode aRoute,
      Registrar aServer)
  {
    super(aProcess, mapPath, aHost, domainName, aRoute, aServer);
  }
}
