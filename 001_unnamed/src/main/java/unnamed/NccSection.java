/*
 * Supplies one monitor group holding two numeric sensors, NCC temperature and -48V supply voltage.
 * getState builds new definitions and a new array on every call.
 */
package unnamed;

public final class NccSection extends BaseModelController implements MonitorGroupSource {

    public NccSection(ModuleContext context) {
        super(context);
    }

    public final MonitorGroup[] getState() {
        SensorDefinition temperature = new SensorDefinition("NccTemperature", ConfigKeys.TEMPERATURE, "NCC Temperature (Celsius)",
                NumericModel.class);
        SensorDefinition supply = new SensorDefinition("Ncc-48VSupply", ConfigKeys.SUPPLY_VOLTAGE, "-48V NCC Supply (Volt)",
                NumericModel.class);
        return new MonitorGroup[] { new MonitorGroup(new SensorDefinition[] { temperature, supply }) };
    }
}
