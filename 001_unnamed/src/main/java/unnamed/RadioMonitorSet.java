/*
 * Supplies the performance monitors a radio offers, grouped for display: six radio measurements
 * such as RSL and ODU temperature, and twelve error-second and BER counters. When the path monitor
 * reports a protected configuration, the two sets come back as separate groups, the first titled
 * with the path label. Otherwise all eighteen are returned in one group under the default title.
 * Each definition carries the Class of the model that presents its value, looked up once and
 * cached in a static field.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class RadioMonitorSet extends BaseModelController
    implements MonitorGroupSource
{
    private PathStatusMonitor source;
    /**
     * Each Class is stored in its static field on first use and read from there afterwards. The
     * fields are declared later but have no initializer, so the values set here are not
     * overwritten.
     */
    private static final SensorDefinition radioMonitors[] = {
        new SensorDefinition("Rsl", ConfigKeys.RSL, "RSL (dBm)", RadioMonitorSet.numericModelClass == null ? (RadioMonitorSet.numericModelClass = NumericModel.class) : RadioMonitorSet.numericModelClass), new SensorDefinition("AtpcFadeMargin", ConfigKeys.ATPC_FADE_MARGIN, "Remote Fade Margin (dB)", RadioMonitorSet.numericModelClass == null ? (RadioMonitorSet.numericModelClass = NumericModel.class) : RadioMonitorSet.numericModelClass), new SensorDefinition("ForwardPower", ConfigKeys.FORWARD_POWER, "Detected Tx Power (dBm)", RadioMonitorSet.numericModelClass == null ? (RadioMonitorSet.numericModelClass = NumericModel.class) : RadioMonitorSet.numericModelClass), new SensorDefinition("IfTemp", ConfigKeys.IF_TEMP, "ODU Temperature (Celsius)", RadioMonitorSet.numericModelClass == null ? (RadioMonitorSet.numericModelClass = NumericModel.class) : RadioMonitorSet.numericModelClass), new SensorDefinition("-48VSupply", ConfigKeys.MINUS_48V_SUPPLY, "-48V ODU Supply (Volt)", RadioMonitorSet.numericModelClass == null ? (RadioMonitorSet.numericModelClass = NumericModel.class) : RadioMonitorSet.numericModelClass), new SensorDefinition("CrossPoleDiscrimination", ConfigKeys.CROSS_POLE_DISCRIMINATION, "Cross Pole Discrimination (dB) - RAC 40 Only", RadioMonitorSet.numericModelClass == null ? (RadioMonitorSet.numericModelClass = NumericModel.class) : RadioMonitorSet.numericModelClass)
    };
    /**
     * All twelve use either the PERFORMANCE_STATISTICS or the BER key and differ by name and model
     * class. The last two model classes are loaded by name through classForName, so if either is
     * missing, initialising RadioMonitorSet throws NoClassDefFoundError.
     */
    private static final SensorDefinition secondsMonitors[] = {
        new SensorDefinition("Els", ConfigKeys.PERFORMANCE_STATISTICS, "Elapsed Seconds", RadioMonitorSet.formattedValueClass == null ? (RadioMonitorSet.formattedValueClass = FormattedValue.class) : RadioMonitorSet.formattedValueClass), new SensorDefinition("As", ConfigKeys.PERFORMANCE_STATISTICS, "Available Seconds (AS)", RadioMonitorSet.valueFormatClass == null ? (RadioMonitorSet.valueFormatClass = ValueFormat.class) : RadioMonitorSet.valueFormatClass), new SensorDefinition("Us", ConfigKeys.PERFORMANCE_STATISTICS, "Unavailable Seconds (ES)", RadioMonitorSet.formatSource2Class == null ? (RadioMonitorSet.formatSource2Class = FormatSource2.class) : RadioMonitorSet.formatSource2Class), new SensorDefinition("Es", ConfigKeys.PERFORMANCE_STATISTICS, "Errored Seconds (ES)", RadioMonitorSet.formatSourceClass == null ? (RadioMonitorSet.formatSourceClass = FormatSource.class) : RadioMonitorSet.formatSourceClass), new SensorDefinition("Esr", ConfigKeys.PERFORMANCE_STATISTICS, "Errored Seconds Ratio (ESR)", RadioMonitorSet.numberFormattingClass == null ? (RadioMonitorSet.numberFormattingClass = NumberFormatting.class) : RadioMonitorSet.numberFormattingClass), new SensorDefinition("Ses", ConfigKeys.PERFORMANCE_STATISTICS, "Severely Errored Seconds (SES)", RadioMonitorSet.numberFormatProviderClass == null ? (RadioMonitorSet.numberFormatProviderClass = NumberFormatProvider.class) : RadioMonitorSet.numberFormatProviderClass), new SensorDefinition("Sesr", ConfigKeys.PERFORMANCE_STATISTICS, "Severely Errored Seconds Ratio (SESR)", RadioMonitorSet.formattableClass == null ? (RadioMonitorSet.formattableClass = Formattable.class) : RadioMonitorSet.formattableClass), new SensorDefinition("Be", ConfigKeys.PERFORMANCE_STATISTICS, "Errored Blocks", RadioMonitorSet.formattedValueSourceClass == null ? (RadioMonitorSet.formattedValueSourceClass = FormattedValueSource.class) : RadioMonitorSet.formattedValueSourceClass), new SensorDefinition("Bbe", ConfigKeys.PERFORMANCE_STATISTICS, "Background Block Errors", RadioMonitorSet.timeFormatterClass == null ? (RadioMonitorSet.timeFormatterClass = TimeFormatter.class) : RadioMonitorSet.timeFormatterClass), new SensorDefinition("Bber", ConfigKeys.PERFORMANCE_STATISTICS, "Background Block Errors Ratio (BBER)", RadioMonitorSet.bberRatioClass == null ? (RadioMonitorSet.bberRatioClass = BlockErrorRatio.class) : RadioMonitorSet.bberRatioClass), new SensorDefinition("CurrentBerReading", ConfigKeys.BER, "Current BER Reading", RadioMonitorSet.currentBerClass == null ? (RadioMonitorSet.currentBerClass = classForName("wmt.radiodist.sensormodels.CurrentBerValueInterface")) : RadioMonitorSet.currentBerClass), new SensorDefinition("FrameLossSeconds", ConfigKeys.BER, "Frame Loss Seconds", RadioMonitorSet.frameLossSecondsClass == null ? (RadioMonitorSet.frameLossSecondsClass = classForName("wmt.radiodist.sensormodels.FrameLossSecondsValueInterface")) : RadioMonitorSet.frameLossSecondsClass)
    };
    /**
     * These caches of model classes are filled lazily by the definitions above and, being static,
     * are shared by all instances.
     */
    public static Class numericModelClass;
    public static Class formattedValueClass;
    public static Class valueFormatClass;
    public static Class formatSource2Class;
    public static Class formatSourceClass;
    public static Class numberFormattingClass;
    public static Class numberFormatProviderClass;
    public static Class formattableClass;
    public static Class formattedValueSourceClass;
    public static Class timeFormatterClass;
    public static Class bberRatioClass;
    public static Class currentBerClass;
    public static Class frameLossSecondsClass;

    public RadioMonitorSet(ModuleContext ctx, PathStatusMonitor source)
    {
        super(ctx);
        this.source = source;
        addDependent(source);
    }

    /**
     * Builds a new array and new groups on every call. Example: under hot standby on a path
     * labelled Primary, the result is "Primary Performance Monitors:" with six entries plus
     * "Protected Path Performance Monitors:" with twelve. Unprotected, it is one group of eighteen
     * with the radio entries first.
     */
    public final MonitorGroup[] getState()
    {
        if(source.getState())
            return (new MonitorGroup[] {
                new MonitorGroup((new StringBuffer()).append(source.getPathLabel()).append(" Performance Monitors:").toString(), radioMonitors), new MonitorGroup("Protected Path Performance Monitors:", secondsMonitors)
            });
        java.util.List mdList = new ArrayList();
        mdList.addAll(Arrays.asList(radioMonitors));
        mdList.addAll(Arrays.asList(secondsMonitors));
        MonitorGroup monitors[] = {
            new MonitorGroup((SensorDefinition[])mdList.toArray(new SensorDefinition[mdList.size()]))
        };
        return monitors;
    }

    /**
     * Loads a class by name and wraps a ClassNotFoundException as the cause of a
     * NoClassDefFoundError. Any Throwable then leaves through rethrow without a throws clause.
     */
    public static Class classForName(String className)
    {
        try
        {
            try
            {
                return Class.forName(className);
            }
            catch(ClassNotFoundException e)
            {
                throw new NoClassDefFoundError().initCause(e);
            }
        }
        catch(Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    /**
     * The cast to the type parameter is unchecked, so the original Throwable, checked or not, is
     * thrown unchanged. The RuntimeException return type only lets callers write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
