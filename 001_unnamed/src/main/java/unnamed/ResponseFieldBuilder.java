/*
 * Builds lists of physical components from component types and slot numbers within a category,
 * using a formatter for each type's text. The constructor registers nine component types with
 * their formatted text. findNode and countOf map a 1-based slot number onto option slots followed
 * by fan slots. remove resets the shared list to a single NCC entry at index 1, setState appends
 * to that list, and getAll returns it as an array.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ResponseFieldBuilder extends EventDispatcher3 implements EventStore
{
    private final ValueFormatter source;
    /**
     * The component list shared by remove, setState and getAll; it is replaced in full by remove
     * and grows with each setState call.
     */
    private List fields = new ArrayList();
    public static Class cachedClass;
    /**
     * True when assertions are disabled for this class; createField only throws when it is false.
     */
    public static final boolean assertionsDisabled = !(cachedClass == null ? (cachedClass = ResponseFieldBuilder.class) : cachedClass).desiredAssertionStatus();

    public ResponseFieldBuilder(ValueFormatter source)
    {
        Preconditions.checkNotNull(source);
        this.source = source;
        // Each type is registered under the formatter's text for that type.
        addField(ComponentType.DAC);
        addField(ComponentType.RAC);
        addField(ComponentType.DAC_ES);
        addField(ComponentType.DAC_GE);
        addField(ComponentType.DAC_155OM);
        addField(ComponentType.NPC);
        addField(ComponentType.FAN);
        addField(ComponentType.FAN_2U);
        addField(ComponentType.AUX);
    }

    private void addField(ComponentType type)
    {
        register(type, source.format(type));
    }

    public final Address2 findNode(Category category, int i)
    {
        int i1 = category.count();
        // Option slots run from 1 to count(), and fan slots follow up to count() plus base.
        int i2 = i1 + category.base;
        SlotType3 n = pickRangeType(i, i1, i2);
        return createValue(category, n, i);
    }

    public final int countOf(Category category)
    {
        // Total number of slots: option slots plus base fan slots.
        return category.count() + category.base;
    }

    private static SlotType3 pickRangeType(int i, int i1, int i2)
    {
        // With a count of 4 and a base of 2, slots 1 to 4 give OPTION, 5 and 6 give FAN, and 0 or
        // 7 give null.
        if (i >= 1 && i <= i1)
        {
            return SlotType3.OPTION;
        }
        if (i > i1 && i <= i2)
        {
            return SlotType3.FAN;
        }
        else
        {
            return null;
        }
    }

    private static Address2 createValue(Category category, SlotType3 n, int i)
    {
        int j = Address2.resolve(category, n, i);
        Address2 h1 = Address2.lookup(category, n, j);
        // A slot with no matching address is rejected here, so callers never get a null address
        // back.
        if (h1 == null)
        {
            throw new IllegalArgumentException();
        }
        else
        {
            return h1;
        }
    }

    public final void remove(Category category)
    {
        // The list is cleared before the new entry is added, so remove leaves exactly the NCC
        // field for index 1.
        fields.clear();
        fields.addAll(Arrays.asList(buildFields(category)));
    }

    public final void setState(Category category, ComponentType type, int index)
    {
        PhysicalComponent componentAry[] = buildFieldArray(category, type, index);
        // Unlike remove, this appends, so repeated calls add more entries to the list.
        fields.addAll(Arrays.asList(componentAry));
    }

    public final PhysicalComponent[] getAll()
    {
        // Builds a new array sized to the list, so later changes to the list do not show in the
        // returned array.
        return (PhysicalComponent[])fields.toArray(new PhysicalComponent[fields.size()]);
    }

    private PhysicalComponent[] buildFields(Category category)
    {
        Preconditions.checkNotNull(category);
        return buildFieldArray(category, ComponentType.NCC, 1);
    }

    private PhysicalComponent[] buildFieldArray(Category category, ComponentType type, int index)
    {
        PhysicalComponent componentAry[];
        // A RAC entry brings a second component, an ODU at the same index, so it yields two fields
        // while every other type yields one.
        if (type == ComponentType.RAC)
        {
            componentAry = new PhysicalComponent[2];
            componentAry[0] = buildField(category, ComponentType.RAC, index);
            componentAry[1] = buildField(category, ComponentType.ODU, index);
        }
        else
        {
            componentAry = new PhysicalComponent[1];
            componentAry[0] = buildField(category, type, index);
        }
        return componentAry;
    }

    private PhysicalComponent buildField(Category category, ComponentType type, int index)
    {
        // The slot kind comes from the type's family field, not from pickRangeType.
        Address2 h1 = createValue(category, type.family, index);
        return createField(type, h1);
    }

    private PhysicalComponent createField(ComponentType type, Address2 address)
    {
        PhysicalComponent element = null;
        try
        {
            element = new PhysicalComponent(type, source.format(type), address, type.getEventRange(), type.redundant);
        }
        catch (Exception exception)
        {
            // When assertions are disabled, a failed construction returns null, and that null then
            // goes into the field arrays.
            if (!assertionsDisabled) throw new AssertionError();
        }
        return element;
    }
    
    private static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch (ClassNotFoundException classnotfoundexception)
        {
            throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(classnotfoundexception);
        }
    }
}
