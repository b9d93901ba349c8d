/*
 * Creates a PagedBinder for a device address, gives it a Ps built from the spectrum setting, and
 * registers it as a dependent.
 */
package unnamed;

public final class PluginConfigController extends BaseModelController {

    public IntegerSetting spectrum;
    private PagedBinder controller;

    public PluginConfigController( ModuleContext plugin , MonitorHost g , Address sourceAddr , IntegerSetting spectrumMode ) {
        super( plugin );
        controller = new PagedBinder( plugin , g , sourceAddr );
        spectrum = spectrumMode;
        controller.setPageSet( new Ps( spectrum ) );
        addDependent( controller );
    }
}
