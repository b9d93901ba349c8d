/*
 * Holds one delay choice in seconds plus a recommended flag, and renders it as minutes when the
 * value divides evenly by 60, otherwise as seconds, adding a recommended suffix when flagged.
 */
package unnamed;

public final class DelayOption
{
    private int seconds;
    private boolean recommended;

    public DelayOption(int seconds, boolean recommended)
    {
        this.seconds = seconds;
        this.recommended = recommended;
    }

    public final String toString()
    {
        StringBuffer buffer;
        int minutes;
        buffer = new StringBuffer();
        // For example 120 seconds prints as 2 with the minute unit, and 90 prints as 90 with the
        // second unit; 0 also takes the minute branch.
        if(seconds % 60 == 0)
        {
            minutes = seconds / 60;
            buffer.append(minutes).append(StringUtils.pluralize(minutes, " minute"));
        } else
        {
            buffer.append(seconds).append(StringUtils.pluralize(seconds, " second"));
        }
        if(recommended)
            buffer.append(" (Recommended)");
        return buffer.toString();
    }

    public final boolean equals(Object o)
    {
        if(this == o)
            return true;
        if(o == null || getClass() != o.getClass())
            return false;
        DelayOption that;
        that = (DelayOption)o;
        // Both fields must match, so the same delay with different flags gives unequal options.
        if(recommended != that.recommended)
            return false;
        if(seconds != that.seconds)
            return false;
        else
            return true;
    }

    public final int hashCode()
    {
        int result = seconds;
        // For 5 seconds recommended this gives 29 * 5 + 1 = 146.
        result = 29 * result + (recommended ? 1 : 0);
        return result;
    }

    public static int getSeconds(DelayOption option)
    {
        return option.seconds;
    }

}
