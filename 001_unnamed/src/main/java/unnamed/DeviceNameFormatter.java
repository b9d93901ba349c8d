/*
 * Turns a component type into display text in two forms. One is a short name from the type's
 * label, followed by the model's number unless the type is exempt. The other is a fixed long
 * description for each known type.
 */
package unnamed;

/**
 * Builds display names for component types.
 */
public class DeviceNameFormatter implements ValueFormatter {

  public DeviceNameFormatter() {
  }

  /**
   * NONE yields only the number, e.g. number 3 gives "3". Other types use the label, with a space
   * and the number appended when needsNumberSuffix is true.
   */
  public final String format(ComponentType t, Address2 model) {
    Preconditions.check(t, model);
    
    String result = "";
    
    if (t == ComponentType.NONE) {
      result = Integer.toString(model.number);
      return result;
    }
    
    String baseName = t.label;
    
    if (needsNumberSuffix(t, model)) {
      String cachedNumber = Integer.toString(model.number);
      result = (new StringBuffer().append(baseName).append(" ").append(cachedNumber)).toString();
    } 
    
    else {
      result = (new StringBuffer().append(baseName)).toString();
    }
    
    return result;
  }

  /**
   * False only for NCC, FAN_2U and a FAN whose model category is INU; a FAN in any other category
   * keeps its number.
   */
  public static boolean needsNumberSuffix(ComponentType t, Address2 model) {
    boolean result = (t == ComponentType.NCC || t == ComponentType.FAN_2U || (t == ComponentType.FAN && model.category == Category.INU));

    return !result;
  }
  
  /**
   * Several types share one text; an unlisted type trips the assertion, and with assertions
   * disabled null is returned.
   */
  public final String format(ComponentType type) {
    String name = null;
    
    if (type == ComponentType.DAC) {
      name = "Data Access Card (DAC) plug-in";
    } 
    
    else if (type == ComponentType.DAC_ES || type == ComponentType.DAC_GE || type == ComponentType.DATA_ETH) {
      name = "Ethernet Data Access Card (DAC) plug-in";
    } 
    
    else if (type == ComponentType.DAC_155OM) {
      name = "STM-Multiplexer Data Access Card (DAC 155oM) plug-in";
    }
    
    else if (type == ComponentType.RAC) {
      name = "Radio Access Card (RAC) plug-in";
    }
    
    else if (type == ComponentType.ODU) {
      name = "Outdoor Unit (ODU)";
    }
    
    else if (type == ComponentType.LINK_PLAIN) {
      name = "Link";
    }
    
    else if (type == ComponentType.RING) {
      name = "Ring";
    }
    
    else if (type == ComponentType.DATA_MUX) {
      name = "Data Link";
    }
    
    else if (type == ComponentType.NPC) {
      name = "Node Protection Card (NPC) plug-in";
    }
    
    else if (type == ComponentType.NCC) {
      name = "Node Controller Card (NCC)";
    }
    
    else if (type == ComponentType.FAN || type == ComponentType.FAN_2U) {
      name = "Fan Card (FAN) plug-in";
    }
    
    else if (type == ComponentType.AUX || type == ComponentType.AUX_PLAIN) {
      name = "Auxiliary Card (AUX) plug-in";
    }
    
    else {
      assert false;
    }
    
    return name;
  }
}
