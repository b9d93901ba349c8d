/*
 * Keeps the alarm history, in arrival order, for one radio. logEvent resolves the owning component
 * and builds an entry, then drops any entry whose index, event and second were already seen. It
 * appends the rest, indexes the active ones by index, lets the new entry acknowledge earlier
 * active entries according to its kind, and notifies listeners. A change in the radio settings
 * rebuilds every entry's note, because each note embeds a radio name from those settings.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AlarmLog extends BaseModelController implements Marker
{
  private DeviceRegistry radio = null;
  /**
   * Every logged entry that was not a duplicate, oldest first; getItems returns the last one.
   */
  private List alarms = new ArrayList();
  /**
   * Timestamp keys of the logged entries, checked to drop repeats.
   */
  private Map alarmsByKey = new HashMap();
  /**
   * Entries that were RAISING_AND_ACTIVE when they were logged, keyed by their index, so that
   * later entries can acknowledge them.
   */
  private Map alarmsByIndex = new HashMap();
  private final PropertyStore radioSettings;

  /**
   * Sequence number given to each new entry; it is incremented even when the entry is then dropped
   * as a duplicate.
   */
  private int nextLogIndex = 0;

  public AlarmLog(ModuleContext context, DeviceRegistry radio, EventOidEditor alarmSetup, PropertyStore radioSettings)
  {
    super(context);
    Preconditions.notNull(radio, radioSettings);

    this.radio = radio;
    this.radioSettings = radioSettings;

    addDependent(radio);
    addDependent(radioSettings);
    addDependent(alarmSetup);

    alarmSetup.setEventSink(this);
    addLink(radioSettings);
  }

  public final void onEvent(PropertyEvent propertyEvent)
  {
    // Only radio settings changes matter here: each note is rebuilt from its entry's key, and
    // listeners are notified once for the whole list.
    if (propertyEvent.getSource() == radioSettings)
    {
      Iterator it = alarms.iterator();

      while (it.hasNext())
      {
        ReportEntry entry = (ReportEntry) it.next();
        String ringName = entry.key;
        entry.note = annotateRingName(ringName);
      }

      notifyChanged();
    }
  }

  private String annotateRingName(String name)
  {
    if (name == null)
    {
      return null;
    }

    // Prot is searched for first; Ring is tried only when Prot does not occur.
    int index = name.indexOf("Prot");

    if (index == -1)
    {
      index = name.indexOf("Ring");
    }

    if (index != -1)
    {
      // Takes up to six characters from the token start, fewer when the string ends sooner.
      String composite = name.substring(index, Math.min(index + 6, name.length())).trim().toLowerCase();

      PortContext known = null;
      try
      {
        known = PortContext.parse(composite, false);
      } catch (IllegalArgumentException e)
      {
        // not a context name: the text stays as it is
      }
      // Text with no token, or whose token does not parse as a context, is returned unchanged.
      if (known != null)
      {
        String radioName = radioSettings.getValue(known);

        // A missing radio name is shown as Unknown, and an empty one as Unnamed.
        if (radioName == null)
        {
          radioName = "Unknown";
        } else if (radioName.length() == 0)
        {
          radioName = "Unnamed";
        }

        return replaceToken(name, index, radioName, composite);
      }
    }

    return name;
  }

  /**
   * Puts the quoted radio name and the bracketed context where the token was, and skips the token
   * plus one following character, clamped to the end. Example: "Ring1 down" at 0 with composite
   * ring1 and name North gives "North" [ring1] down.
   */
  private static String replaceToken(String source, int index, String radioName, String composite)
  {
    StringBuffer buff = new StringBuffer();
    buff.append(source.substring(0, index));
    buff.append("\"");
    buff.append(radioName);
    buff.append("\" [");
    buff.append(composite);
    buff.append("] ");
    buff.append(source.substring(Math.min(index + composite.length() + 1, source.length())));

    return buff.toString();
  }


  /**
   * Returns a new list, so callers can iterate it while more alarms are logged.
   */
  public final List getAlarms()
  {
    assert alarms != null;

    return new LinkedList(alarms);
  }

  /**
   * The most recent entry, or null when nothing has been logged yet.
   */
  public final synchronized ReportEntry getItems()
  {
    if (alarms.size() > 0)
    {
      return (ReportEntry) alarms.get(alarms.size() - 1);
    } else
    {
      return null;
    }
  }


  //record AlarmDefinition to AlarmLogIndex
  public final void logEvent(EventDescriptor alarmDefinition, String behavior, String message, boolean flag, String reason, ZonedDate radioDateTime, int logIndex, int criticality, String alarmSeverity)
  {
    PhysicalComponent owningComponent = null;

    // A failed lookup is rethrown with the log index, context and definition in the message.
    try
    {
      owningComponent = radio.getEntry(behavior, alarmDefinition.id);
    } catch (IllegalArgumentException e)
    {
      throw new IllegalArgumentException(
              "Can't get or create the owning component for event log index: " + logIndex + ", context: " + behavior +
              ", alarm definition: " + alarmDefinition);
    }
    assert owningComponent != null;

    ReportEntry alarm = new ReportEntry(alarmDefinition, owningComponent, message, flag, reason, radioDateTime, logIndex, criticality, annotateRingName(alarmSeverity), alarmSeverity, nextLogIndex++);

    assert alarm.date != radioDateTime : "AlarmLogEntry should clone the radioDateTime!";

    // A repeat is dropped before any state changes, so no change event fires for it.
    if (isDuplicate(alarm))
    {
      return;
    }

    this.alarms.add(alarm);

    recordKey(alarm);
    // Indexing happens before dispatch, so an active entry of kind 2 or 3 is itself included in
    // what its own dispatch acknowledges.
    indexIfActive(alarm);
    dispatch(alarm);
    // Fire change event
    notifyChanged();
  }

  private boolean isDuplicate(ReportEntry alarm)
  {
    // The key here must be built exactly as in recordKey, or repeats would not be found.
    Calendar cal = alarm.date.toCalendar();
    AlarmKey key = new AlarmKey(this, alarm.index, alarm.getEventId(), cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH),
            cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND), cal.getTimeZone().getRawOffset());

    return alarmsByKey.containsKey(key);
  }

  private void recordKey(ReportEntry alarm)
  {
    Calendar cal = alarm.date.toCalendar();
    AlarmKey key = new AlarmKey(this, alarm.index, alarm.getEventId(), cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH),
            cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND), cal.getTimeZone().getRawOffset());
    alarmsByKey.put(key, alarm);
  }

  private void indexIfActive(ReportEntry alarm)
  {
    // Only raised and active entries are indexed; a later one with the same index replaces the
    // earlier one.
    if (alarm.status == AlarmState.RAISING_AND_ACTIVE)
    {
      Integer key = new Integer(alarm.index);

      alarmsByIndex.put(key, alarm);
    }
  }

  private ReportEntry findByIndex(int index)
  {
    Integer key = new Integer(index);

    return (ReportEntry) alarmsByIndex.get(key);
  }

  private void dispatch(ReportEntry alarm)
  {
    // Kind 1 acknowledges the active entry whose index equals this entry's limit, with -1 meaning
    // none. Kind 2 acknowledges those with the same owner location, and kind 3 acknowledges every
    // indexed entry.
    if (alarm.kind == 1)
    {
      int i = alarm.limit;

      if (i != -1)
      {
        ReportEntry clearing = findByIndex(i);

        tryAcknowledge(clearing);
      }
    } else if (alarm.kind == 2)
    {
      removeForOwner(alarm.source);
    } else if (alarm.kind == 3)
    {
      processAll();
    }
  }

  private void processAll()
  {
    // Works on a snapshot of the index; the acknowledged entries stay in the index.
    ArrayList buff = new ArrayList(alarmsByIndex.values());

    Iterator it = buff.iterator();

    while (it.hasNext())
    {
      ReportEntry entry = (ReportEntry) it.next();

      tryAcknowledge(entry);
    }
  }

  private void removeForOwner(PhysicalComponent entry)
  {
    // Removal waits until the loop over a snapshot has finished, because removing from the map
    // while iterating its values view would fail.
    List values = new ArrayList(alarmsByIndex.values());
    List removing = new ArrayList();

    Iterator it = values.iterator();

    while (it.hasNext())
    {
      ReportEntry alarm = (ReportEntry) it.next();

      // Owners match by location, not by object identity.
      if (alarm.source.getLocation().equals(entry.getLocation()))
      {
        if (tryAcknowledge(alarm))
        {
          removing.add(alarm);
        }
      }
    }

    for (int i = 0; i < removing.size(); i++)
    {
      ReportEntry alarm = (ReportEntry) removing.get(i);

      alarmsByIndex.remove(new Integer(alarm.index));
    }
  }

  /**
   * Calls markComplete and returns true only for a non-null entry that is still
   * RAISING_AND_ACTIVE; a null from a failed lookup returns false.
   */
  private static boolean tryAcknowledge(ReportEntry alarm)
  {
    if (alarm != null && alarm.status == AlarmState.RAISING_AND_ACTIVE)
    {
      alarm.markComplete();

      return true;
    }
    return false;
  }
}
