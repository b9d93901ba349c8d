/*
 * Immutable key for one alarm log entry, built from its index, event id and timestamp fields down
 * to the second plus the raw zone offset. AlarmLog stores these keys in a hash map to spot
 * repeated entries, so equals and hashCode must stay in step: both use exactly the same fields.
 */
package unnamed;

import wmt.common.framework.EventOID;

/** Data structure to capture/convey related data */
public final class AlarmKey
{
  private final int index;
  private final EventOID eventId;
  private final int year;
  private final int month;
  private final int day;
  private final int hour;
  private final int minute;
  private final int second;
  private final int zoneOffset;

  public AlarmKey(AlarmLog log, int index, EventOID eventId, int year, int month, int day, int hour, int minute, int second, int zoneOffset)
  {
    this.index = index;
    this.eventId = eventId;
    this.year = year;
    this.month = month;
    this.day = day;
    this.hour = hour;
    this.minute = minute;
    this.second = second;
    this.zoneOffset = zoneOffset;
  }

  public final boolean equals(Object obj)
  {
    if (this == obj)
    {
      return true;
    }
    if (!(obj instanceof AlarmKey))
    {
      return false;
    }

    AlarmKey key = (AlarmKey) obj;

    if (this.index != key.index)
    {
      return false;
    }
    // Both keys must carry a non-null eventId, or this call throws a NullPointerException.
    if (!this.eventId.equals(key.eventId))
    {
      return false;
    }
    if (this.year != key.year)
    {
      return false;
    }
    if (this.month != key.month)
    {
      return false;
    }
    if (this.day != key.day)
    {
      return false;
    }
    if (this.hour != key.hour)
    {
      return false;
    }
    if (this.minute != key.minute)
    {
      return false;
    }
    if (this.second != key.second)
    {
      return false;
    }
    if (this.zoneOffset != key.zoneOffset)
    {
      return false;
    }
    return true;
  }

  public final int hashCode()
  {
    // A plain sum of all the fields: index 5 with second 10 hashes the same as index 10 with
    // second 5. That only causes a collision, and equal keys still hash equally.
    int result = 0;

    result += this.index;
    result += this.eventId.hashCode();

    result += this.year;
    result += this.month;
    result += this.day;
    result += this.hour;
    result += this.minute;
    result += this.second;
    result += this.zoneOffset;

    return result;
  }
}
