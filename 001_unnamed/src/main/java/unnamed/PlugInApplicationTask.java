/*
 * Reads and writes plug-in types for the OPTION and FAN slot addresses of dataSource. For a write,
 * buildConnectRequest collects those slots and processCurrent sends one slot per request, with
 * each buildOffRequest moving to the next until the list runs out. For a read, buildResetRequest
 * clears the category's entries and pending values, then requests PLUG_IN_TYPE through openReader.
 * Each handleOutput records one slot's component type in events and its raw values in valueTable.
 * onAborted flushes valueTable and hands all of events to dataSource.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import wmt.common.framework.EventOID;

public class PlugInApplicationTask extends TerminalModule implements EventViewFactory
{
    private final DataSource2 dataSource;
    private final EventStore events;

    /**
     * 1-based position within candidates of the slot being written; processCurrent reads
     * candidates.get(index - 1).
     */
    private int index;

    /**
     * Address2 entries of OPTION or FAN slots, rebuilt by each buildConnectRequest.
     */
    private final List candidates = new ArrayList();
    private final ValueTable valueTable;

    public static Class ownClass;

    public PlugInApplicationTask(String name, MonitorHost host, Address context,
                                 DataSource2 dataSource, ValueFormatter valueFormatter)
    {
        super(name, host, context);
        Preconditions.checkNotNull(dataSource, valueFormatter);
        this.dataSource = dataSource;
        events = new ResponseFieldBuilder(valueFormatter);
        valueTable = new ValueTable(dataSource, AlarmKind.PLUG_IN_TABLE);
    }

    public PhysicalComponent findEvent(Address2 position, EventOID event)
    {
        return events.findEvent(position, event);
    }

    public void buildResetRequest(Transaction transaction)
    {
        setMode(2);
        // Set to one more than the number of entries events holds for the category; 3 entries give
        // 4.
        timeout = events.countOf(dataSource.getCategory()) + 1;

        // Clears the category's old entries and pending values before the read request goes out.
        publishConfig();
        sendEvent(transaction);
    }

    public void buildInitRequest(Transaction transaction)
    {
        sendEvent(transaction);
    }

    private void sendEvent(Transaction transaction)
    {
        MessageSender sender = MessageSender.create(transaction, openReader(), 0);
        sender.sendRegister(AlarmKind.PLUG_IN_TYPE);
        valueTable.writeAll(sender);
    }

    public void handleOutput(Object[] sourceValue)
    {
        // The slot position comes from the message data, and the type code comes from the same
        // element read as an IntegerDataItem.
        int position = ((ProtocolMessage) sourceValue[0]).data.getFirstPartValue();
        IntegerDataItem integerValue = (IntegerDataItem) sourceValue[0];
        PlugInType plugInType;
        ComponentType componentType;
        // An unsupported code makes fromCode throw. The slot is then kept with a null component
        // type and a message is added instead of the response failing. PlugInType.UNKNOWN also
        // maps to null.
        try
        {
            plugInType = PlugInType.fromCode(integerValue.value);
            componentType = plugInType != PlugInType.UNKNOWN ? plugInType.getComponentType() : null;
        } catch (Exception e)
        {
            componentType = null;
            String message =
                new StringBuffer()
                .append("Unsupported plug-in type (")
                .append(integerValue.value)
                .append(") found at position ")
                .append(position)
                .append(". ")
                .append("This plug-in is being ignored.")
                .toString();
            addMessage(message);
        }

        // A position that events does not know ends the task through onAborted, which hands the
        // entries gathered so far to dataSource.
        if (isPositionInvalid(position))
        {
            onAborted();
            return;
        }

        try
        {
            setPlugInAt(position, componentType);
        } catch (Exception e)
        {
        }

        // Raw response values are stored under the slot's key even when setPlugInAt threw.
        valueTable.addValue(getPlugInAt(position).getKey(), sourceValue);
    }

    /**
     * findNode is used only as a probe: an IllegalArgumentException means the position has no node
     * in this category.
     */
    private boolean isPositionInvalid(int position)
    {
        try
        {
            events.findNode(dataSource.getCategory(), position);
            return false;
        } catch (IllegalArgumentException e)
        {
            return true;
        }
    }

    private Address2 getPlugInAt(int position)
    {
        return events.findNode(dataSource.getCategory(), position);
    }

    private void setPlugInAt(int position, ComponentType type)
    {
        events.setState(dataSource.getCategory(), type, position);
    }

    public void onAborted()
    {
        teardown();
        finish();
    }

    /**
     * Keeps the OPTION and FAN slots from all dataSource addresses in their original order, then
     * starts with the first.
     */
    public void buildConnectRequest(Transaction transaction)
    {
        candidates.clear();
        Address2[] all = dataSource.getAddresses();
        int i = 0;
        while (i < all.length)
        {
            if (all[i].slotType == SlotType3.OPTION || all[i].slotType == SlotType3.FAN)
            {
                candidates.add(all[i]);
            }
            i = i + 1;
        }
        index = 1;
        processCurrent(transaction);
    }

    public void buildOffRequest(Transaction transaction)
    {
        index++;
        processCurrent(transaction);
    }

    private void processCurrent(Transaction transaction)
    {
        // With 3 candidates, connect handles index 1 and two buildOffRequest calls handle 2 and 3;
        // the next call finds 4 > 3 and finishes. An empty list finishes at once.
        if (index > candidates.size())
        {
            finish();
            return;
        }

        Address2 position;
        try
        {
            position = (Address2) candidates.get(index - 1);
        } catch (Exception e)
        {
            assert(false);
            finish();
            return;
        }

        int number;
        try
        {
            number = position.getPosition();
        } catch (Exception e)
        {
            String[] errors =
                {
                    "Software failure:",
                    new StringBuffer().append("Plug-in location").append(position.name).append(" is not supported.").toString(),
                    "Cannot interpret the settings."
                };
            addErrors(errors);
            finish();
            return;
        }

        MessageSender sender = MessageSender.create(transaction, openWriter(), number);
        // Extended categories get no PLUG_IN_TYPE value; only the valueTable entries for the slot
        // are written.
        if (!dataSource.getCategory().isExtended())
        {
            int value;
            try
            {
                value = computeValue(position);
            } catch (Exception e)
            {
                String[] errors =
                    {
                        "Software failure:",
                        new StringBuffer().append("Plug-in location").append(position.name).append(" is not supported.").toString(),
                        "Cannot interpret the settings."
                    };
                addErrors(errors);
                finish();
                return;
            }
            sender.sendInt(AlarmKind.PLUG_IN_TYPE, value);
        }
        valueTable.writeKey(sender, position.getKey());
    }

    private void publishConfig()
    {
        Category config = dataSource.getCategory();
        events.remove(config);
        valueTable.clearPending();
    }

    /**
     * A slot with no component in dataSource is written as code 0.
     */
    private int computeValue(Address2 address)
    {
        PhysicalComponent component = dataSource.getComponent(address);
        int value = 0;
        if (component != null)
        {
            value = PlugInType.codeOf(component.getType());
        }
        return value;
    }

    private void teardown()
    {
        valueTable.flush();
        dataSource.setAll(events.getAll());
    }

    public static Class loadClass(String name) {
        try{
            return Class.forName(name); 
        } catch (ClassNotFoundException imp) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(imp); 
        }
   }
}
