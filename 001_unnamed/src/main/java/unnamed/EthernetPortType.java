/*
 * Defines the coded enum values for Ethernet port types, each pairing a label with a numeric code,
 * together with a ModelResolver that names the type. Codes 1 to 3 all carry the label
 * "Electrical".
 */
package unnamed;

public class EthernetPortType
  extends CodedEnum
{
  public EthernetPortType(String description, int anIdentity)
  {
    super(description, anIdentity);
  }
  
  public final static ModelResolver typeDescriptor =
    new ModelResolver(
        "ethernet port type", 
        EthernetPortType.class);

  public static final EthernetPortType UNKNOWN =
    new EthernetPortType("Unknown", 0);
  
  public static final EthernetPortType ELECTRICAL_1 =
    new EthernetPortType("Electrical", 1);
  
  public static final EthernetPortType ELECTRICAL_2 =
    new EthernetPortType("Electrical", 2);

  /**
   * Static initializers run in source order, so code 3 is created after code 2 and before code 4,
   * but no field keeps a reference to it.
   */
  static
  {
    // Created without a constant of its own
    new EthernetPortType("Electrical", 3);
  }
  
  public static final EthernetPortType OPTICAL_LX =
    new EthernetPortType("Optical-LX", 4);
  
  public static final EthernetPortType OPTICAL_LH =
    new EthernetPortType("Optical-LH", 5);
}
