/*
 * Wraps a transaction, a port context and an item id so callers can queue typed entries (byte
 * strings, display strings, integers and longs) without repeating those three each time; each send
 * adds one entry to the transaction. Static helpers read replies: the first message's leading
 * value, its whole data, or the message that carries a given tag.
 */
package unnamed;

import java.util.Arrays;

public final class MessageSender
{
    private final Transaction channel;
    private final PortContext source;
    private final int id;

    private MessageSender(Transaction channel, PortContext source, int id)
    {
        this.channel = channel;
        this.source = source;
        this.id = id;
    }

    public static MessageSender create(Transaction channel, PortContext source, int id)
    {
        return new MessageSender(channel, source, id);
    }

    public final void sendString(TaggedKey key, String text)
    {
        // getBytes uses the platform default charset, so non-ASCII text can encode differently on
        // different machines.
        writeBytes(channel, source, key, id, text.getBytes());
    }

    public final void sendBytes(TaggedKey key, byte data[])
    {
        writeBytes(channel, source, key, id, data);
    }

    public final void sendDisplayString(TaggedKey key, String value)
    {
        writeString(channel, source, key, id, value);
    }

    public final void sendInt(TaggedKey key, int value)
    {
        writeInt(channel, source, key, id, value);
    }

    public final void sendLong(TaggedKey key, long value)
    {
        writeLong(channel, source, key, id, value);
    }

    private static void writeString(Transaction transaction, PortContext reader, TaggedKey key, int itemId, String value)
    {
        DisplayString str = new DisplayString(reader, key, itemId);
        str.setText(value);
        transaction.addEntry(str);
    }

    private static void writeBytes(Transaction transaction, PortContext reader, TaggedKey key, int itemId, byte data[])
    {
        OctetStringValue str = new OctetStringValue(reader, key, itemId);
        str.bytes = data;
        transaction.addEntry(str);
    }

    /**
     * Unlike the other writers this one is public, so code without a sender can add an integer
     * entry directly.
     */
    public static void writeInt(Transaction transaction, PortContext reader, TaggedKey key, int itemId, int value)
    {
        IntegerDataItem num = new IntegerDataItem(reader, key, itemId);
        num.value = value;
        transaction.addEntry(num);
    }

    private static void writeLong(Transaction transaction, PortContext reader, TaggedKey key, int itemId, long value)
    {
        LongIntField num = new LongIntField(reader, key, itemId);
        num.value = value;
        transaction.addEntry(num);
    }

    // A zero first value is sent before the second pair; otherwise the second pair goes first.
    public final void sendPair(TaggedKey tag, int value, TaggedKey key2, int value2)
    {
        MessageSender sender;
        TaggedKey key;
        int val;
        // For example, sendPair(a, 0, b, 5) sends a=0 then b=5, while sendPair(a, 3, b, 5) sends
        // b=5 then a=3.
        if(value == 0)
        {
            sendInt(tag, value);
            sender = this;
            key = key2;
            val = value2;
        } else
        {
            sendInt(key2, value2);
            sender = this;
            key = tag;
            val = value;
        }
        sender.sendInt(key, val);
    }

    public static int getCount(Object actions[])
    {
        if(actions.length == 0)
        {
            // With assertions disabled, an empty array yields -1 instead of failing.
            assert false;
            return -1;
        } else
        {
            // Every element is expected to be a ProtocolMessage; anything else throws
            // ClassCastException.
            ProtocolMessage message = (ProtocolMessage)actions[0];
            return message.data.getFirstPartValue();
        }
    }

    public static MultiPartValue getFirstObject(Object actions[])
    {
        if(actions.length == 0)
        {
            // With assertions disabled, an empty array gives a new value built from 0.
            assert false;
            return new MultiPartValue(0);
        } else
        {
            ProtocolMessage message = (ProtocolMessage)actions[0];
            return message.data;
        }
    }

    public static ProtocolMessage findObject(Object actions[], TaggedKey tag)
    {
        // A linear scan that returns the first message whose type equals the tag.
        for(int i = 0; i < actions.length; i++)
        {
            ProtocolMessage acc = (ProtocolMessage)actions[i];
            if(acc.type.equals(tag))
                return acc;
        }

        // When no message matches, the assertion message lists the whole array; with assertions
        // disabled the caller receives null.
        assert false : (new StringBuffer()).append("ObjectId ").append(tag.index).append(" not found in objects ").append(Arrays.asList(actions)).toString();
        return null;
    }

    public final void sendRequest(TaggedKey tag)
    {
        // Uses item id 0 instead of this sender's id, and sets no text.
        channel.addEntry(new DisplayString(source, tag, 0));
    }

    public final void sendData(TaggedKey tag)
    {
        // The entry is added without any bytes, unlike sendBytes.
        channel.addEntry(new OctetStringValue(source, tag, id));
    }

    public final void sendRegister(TaggedKey tag)
    {
        // The integer entry is added without a value being set here.
        channel.addEntry(new IntegerDataItem(source, tag, id));
    }


}
