/*
 * Turns a ComponentType into display text in two ways: a short category label that several related
 * types share, and a longer module name. Both methods are if/else chains on identity, and types
 * they do not list fall to an "Unknown" default.
 */
package unnamed;

public class ModuleLabels
implements ValueFormatter {

	/**
	 * The slot argument is never read, so the label depends on the type alone. For example, DAC_ES
	 * and DATA_ETH both give "Data ES".
	 */
	public final String format(ComponentType type, Address2 slot) {
		String label = null;
		if(type == ComponentType.DAC || type == ComponentType.DATA_TRIB || type == ComponentType.DATA_MUX)
			label = "Data";
		else
		if(type == ComponentType.DAC_ES || type == ComponentType.DAC_GE || type == ComponentType.DATA_ETH)
			label = "Data ES";
		else
		if(type == ComponentType.AUX || type == ComponentType.AUX_PLAIN)
			label = "Aux";
		else
		if(type == ComponentType.FAN)
			label = "Fan";
		else
		if(type == ComponentType.LINK_PLAIN || type == ComponentType.RAC)
			label = "Link";
		else
		if(type == ComponentType.NCC)
			label = "IDU";
		else {
			label = "Unknown";
			// With assertions enabled, any type not listed fails here. ODU is one, though the
			// other overload names it. With assertions off, the caller gets "Unknown".
			assert false : (new StringBuffer()).append("What is a ").append(type).append(" anyway?").toString();
		}
		return label;
	}

	/**
	 * Covers a different set of types than the two-argument overload. DATA_TRIB, DATA_MUX,
	 * DATA_ETH and AUX_PLAIN give "Unknown module" here, with no assertion.
	 */
	public final String format(ComponentType type) {
		String module = null;
		if(type == ComponentType.DAC)
			module = "Data module";
		else
		if(type == ComponentType.DAC_ES || type == ComponentType.DAC_GE)
			module = "Ethernet Data Module";
		else
		if(type == ComponentType.RAC)
			module = "Radio module";
		else
		if(type == ComponentType.ODU)
			module = "Outdoor Unit (ODU)";
		else
		if(type == ComponentType.LINK_PLAIN)
			module = "Link";
		else
		if(type == ComponentType.NCC)
			module = "Control module";
		else
		if(type == ComponentType.AUX)
			module = "Auxiliary module";
		else
		if(type == ComponentType.FAN)
			module = "Fan module";
		else
			module = "Unknown module";
		return module;
	}

}
