/*
 * Coded set of result statuses with codes 1 to 9, each built with a display name. fromCode fetches
 * the instance for a code from CodedEnum.forCode and casts it. Only ok, generalError and locked
 * are kept in fields; the other six are created in the static block without being stored here.
 */
package unnamed;

public class ResultStatus extends CodedEnum
{
    private ResultStatus(final String name, final int id)
    {
        super(name, id);
    }

    public static ResultStatus fromCode(final int id)
    {
        return (ResultStatus)forCode(ResultStatus.class, id);
    }

    public static final ResultStatus ok;
    public static final ResultStatus generalError;
    public static final ResultStatus locked;

    static
    {
        new ResultStatus("Checking", 1);
        ok = new ResultStatus("OK", 2);
        new ResultStatus("Ignored", 3);
        new ResultStatus("Duplicated", 4);
        new ResultStatus("Out of Time Slots", 5);
        new ResultStatus("Out of Ports", 6);
        generalError = new ResultStatus("General Error", 7);
        new ResultStatus("Automatic", 8);
        locked = new ResultStatus("Locked", 9);
    }
}
