/*
 * Defines a fixed set of problem icon types, each an IconType with a display name, an image file,
 * a tooltip and a Severity. The constructor is private, so the constants below are the only
 * instances. maxSeverity reduces the severities in a mixed IconType array to a single value and
 * skips entries that are not problem types.
 */
package unnamed;

/**
 * Icons that indicate problems, each with a severity.
 */
public class ProblemType extends IconType
{
  /**
   * Each constant passes its name, icon file name and tooltip to IconType and keeps its own
   * Severity. maxSeverity compares these severities, not the order in which the constants are
   * declared.
   */
  public static final ProblemType REPLACEMENT_REQUIRED = new ProblemType(
    "Replacement Required",
    "prob_replace.png",
    "Plug-in needs replacing",
    Severity.SEVERE);

  public static final ProblemType RADIO_PATH_DOWN = new ProblemType(
    "Radio path down",
    "prob_radio.png",
    "Radio path is down",
    Severity.SEVERE);

  public static final ProblemType SYSTEM_FAILURE = new ProblemType(
    "System failure",
    "prob_failure.png",
    "Failure in the transport system",
    Severity.SEVERE);

  public static final ProblemType SYSTEM_WARNING = new ProblemType(
    "System warning",
    "prob_warning.png",
    "Problem detected in the transport system",
    Severity.SEVERE);

  public static final ProblemType CONFIGURATION_PROBLEM = new ProblemType(
    "Configuration problem",
    "prob_config.png",
    "Software configuration problem",
    Severity.SEVERE);

  public static final ProblemType DIAGNOSTICS_ACTIVE = new ProblemType(
    "Diagnostics Active",
    "prob_diagnostic.png",
    "Diagnostic mode or test mode is active",
    Severity.SEVERE);

  public static final ProblemType PLUGIN_INCORRECT = new ProblemType(
    "Plug-in Incorrect",
    "prob_mismatch.png",
    "Plug-in missing, not the expected type, or not ready",
    Severity.WARNING);
  
  public static final ProblemType CHECKING_PLUGIN = new ProblemType(
    "Checking plug-in",
    "prob_checking.gif",
    "Checking the plug-in (can take up to 2 minutes)",
    Severity.MINOR);
  
  public static final ProblemType PROTECTION_DEGRADED = new ProblemType(
    "Protection degraded",
    "prob_degraded.png",
    "Protection degraded",
    Severity.SEVERE);
  
  public static final ProblemType TRAFFIC_AFFECTED = new ProblemType(
    "Traffic affected",
    "prob_radio.gif",
    "Traffic affected",
    Severity.SEVERE);
  
  public static final ProblemType RING_WRAPPED = new ProblemType(
    "Ring wrapped",
    "prob_ringwrap.png",
    "Ring wrapped",
    Severity.INFO);
  
  /**
   * Uses the same icon file as MODULE_NOT_RESPONDING; the two differ only in name and tooltip.
   */
  public static final ProblemType MODULE_FAILURE = new ProblemType(
    "Module Failure",
    "problem_software_failure.png",
    "Software has failed on this module",
    Severity.MINOR);
  
  public static final ProblemType MODULE_NOT_RESPONDING = new ProblemType(
    "Module not responding",
    "problem_software_failure.png",
    "The module is not responding",
    Severity.MINOR);

  private final Severity severity;

  /**
   * @param name
   * @param icon
   * @param tip
   * @param s
   */
  private ProblemType(String name, String icon, String tip,
    Severity s)
  {
    super(name, icon, tip);
    severity = s;
  }

  public final IconType[] getValues()
  {
    // A new array is built on each call, so a caller can change it without affecting other
    // callers. It holds nine of the constants, in declaration order.
    IconType[] values =
      new IconType[]
      {
        REPLACEMENT_REQUIRED,RADIO_PATH_DOWN,SYSTEM_FAILURE,SYSTEM_WARNING,CONFIGURATION_PROBLEM,DIAGNOSTICS_ACTIVE,PLUGIN_INCORRECT,PROTECTION_DEGRADED,TRAFFIC_AFFECTED
      };
    return values;
  }

  public final Severity getSeverity()
  {
    assert severity!=null;
    return severity;
  }

  /**
   * @param types
   * @return the highest severity among the problem types, or INFO if there
   *         are no types.
   */
  public static Severity maxSeverity(IconType[] types)
  {
    // An empty array yields INFO, while a non-empty one starts from MINOR and can only rise. For
    // example, an array holding one plain IconType and no ProblemType yields MINOR, not INFO. A
    // null array throws at the length check.
    if (types.length == 0) return Severity.INFO;
    Severity result = Severity.MINOR;
    for (int i = 0; i < types.length; i++)
    {
      if (!(types[i] instanceof ProblemType))
        continue;
      ProblemType problemType = (ProblemType) types[i];
      // Only a strictly greater severity replaces the result, so on a tie the earlier value is
      // kept.
      if (problemType.getSeverity().compareTo(result)>0)
        result = problemType.getSeverity();
    }
    return result;
  }
}
