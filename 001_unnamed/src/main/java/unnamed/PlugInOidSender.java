/*
 * Writes the fallback bytes of a RangeSelectionModel to the FALLBACK_VALUE object as one
 * octet-string entry of the transaction; isReady returns false in every case.
 */
package unnamed;

public final class PlugInOidSender extends TerminalModule
{
    private final RangeSelectionModel rangeModel;

    public PlugInOidSender(String name, MonitorHost host, Address context, RangeSelectionModel rangeModel)
    {
        super(name, host, context);
        Preconditions.checkNotNull(rangeModel);
        this.rangeModel = rangeModel;
    }

    public boolean isReady()
    {
        return false;
    }

    public void buildConnectRequest(Transaction transaction)
    {
        // Built on openWriter with index 0, so the entry is a write of a single value.
        OctetStringValue request = new OctetStringValue(openWriter(), AlarmKind.FALLBACK_VALUE, 0);
        byte[] bytes = rangeModel.getFallback().data;
        formatBytes(bytes);
        request.bytes = bytes;
        transaction.addEntry(request);
    }

    // Builds a dotted hex form ("$0a.$ff") of the bytes; the text is not used.
    private static void formatBytes(byte[] bytes)
    {
        StringBuffer buffer = new StringBuffer();
        int i = 0;
        while (i < bytes.length)
        {
            // Masking gives 0 to 255, so byte -1 prints as ff rather than ffffffff; padding turns
            // 0x0a into 0a.
            int unsignedByte = bytes[i] & 0xff;
            if (i > 0)
                buffer.append('.');
            buffer.append('$');
            buffer.append(StringUtils.padLeft(Integer.toHexString(unsignedByte), 2, '0'));
            i = i + 1;
        }
    }
}
