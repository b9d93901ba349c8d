/*
 * Two fixed coded constants, Sync with code 1 and Async with code 2; fromCode looks one up through
 * CodedEnum.forCode.
 */
package unnamed;

public class ChannelMode extends CodedEnum {

    public static final ChannelMode SYNC = new ChannelMode("Sync", 1);
    public static final ChannelMode ASYNC = new ChannelMode("Async", 2);

    private ChannelMode(String label, int code) {
        super(label, code);
    }

    public static ChannelMode fromCode(int code) {
        return (ChannelMode) forCode(ChannelMode.class, code);
    }
}
