/*
 * Holds a baud rate and an upper bound, and checks that the rate stays between 64 and that bound.
 * maxPacketSize starts at 0, so setMaxPacketSize must be called first; until then every
 * setBaudRate call throws.
 */
package unnamed;

public final class PacketConfig extends ModelController
{

    public PacketConfig(ModuleContext context)
    {
        super(context);
    }

    public final void setBaudRate(int baudRate, boolean notifyListeners)
    {
        // The upper limit is the current maxPacketSize, not a constant: with a maximum of 9600, a
        // rate of 9600 is accepted and 63 is rejected.
        if (baudRate > maxPacketSize || baudRate < 64)
        {
            throw new IllegalArgumentException();
        }
        else
        {
            // Setting the same value again skips updateState, so listeners are only notified on a
            // real change.
            if (baudRate != this.baudRate)
            {
                this.baudRate = baudRate;
                updateState(notifyListeners);
            }
            return;
        }
    }

    public final void setMaxPacketSize(int maxPacketSize)
    {
        // The bound itself must lie between 64 and 9600 inclusive; changing it does not revalidate
        // a baud rate that is already stored.
        if (maxPacketSize < 64 || maxPacketSize > 9600)
        {
            throw new IllegalArgumentException("maxPacketSize (" + maxPacketSize + ") is outside valid range");
        }
        else
        {
            this.maxPacketSize = maxPacketSize;
            return;
        }
    }

    public final int getBaudRate()
    {
        return baudRate;
    }

    public int baudRate;
    public int maxPacketSize;
}
