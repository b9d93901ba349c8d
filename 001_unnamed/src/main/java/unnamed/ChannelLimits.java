/*
 * Immutable pair of a channel maximum and a time-slot maximum; toString renders, for example, 8
 * and 16 as "channelMax: 8 TimeSlotMax: 16".
 */
package unnamed;

public final class ChannelLimits
{

	public ChannelLimits(int maxChannelCount, int timeSlotCount)
	{
		channelMax = maxChannelCount;
		timeSlotMax = timeSlotCount;
	}

	public final int getChannelMax()
	{
		return channelMax;
	}

	public final int getTimeSlotMax()
	{
		return timeSlotMax;
	}

	public final String toString()
	{
		StringBuffer buffer;
		(buffer = new StringBuffer()).append(("channelMax: "));
		buffer.append(channelMax);
		buffer.append((" TimeSlotMax: "));
		buffer.append(timeSlotMax);
		return buffer.toString();
	}
	private final int channelMax, timeSlotMax;
}
