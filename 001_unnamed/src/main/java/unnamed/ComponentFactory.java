/*
 * Builds the list of nodes for the physical components reported by componentSource, reusing nodes
 * from a list passed in earlier. buildComponents first indexes the given nodes by the key parsed
 * from each locator label, then walks componentSource.getComponents in order. For each component
 * it returns the indexed node at that location key, or creates a new one chosen by component type.
 * ODU components are never built themselves; a RAC instead looks up the ODU whose parent is the
 * RAC's place. Null results are dropped, so the output can be shorter than the source array.
 * componentsByKey is cleared on every call, so only nodes from the latest call are reused.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComponentFactory
{
    /**
     * Turns a component type and address into the name given to each newly created node.
     */
    private ValueFormatter nameResolver;
    /**
     * Maps a location key to an earlier built node. indexByKey rebuilds it on each buildComponents
     * call and findExisting reads it.
     */
    private final Map componentsByKey;
    private final DataSource2 componentSource;
    private final MonitorHost context;
    private final ComponentFactory3 resourceSource;
    private final EventSource styleFactory;


    public ComponentFactory( ValueFormatter nameResolver, PropertyStore appResources, DataSource2 componentSource, MonitorHost context, ComponentFactory3 resourceSource, EventSource styleFactory )
    {
        componentsByKey = new HashMap();
        Preconditions.checkNotNull( nameResolver, appResources );
        this.nameResolver = nameResolver;
        this.componentSource = componentSource;
        this.context = context;
        this.resourceSource = resourceSource;
        this.styleFactory = styleFactory;
    }

    public final List buildComponents( List components, Labeled logicalDevices[] )
    {
        // Must run before the loop so that findExisting sees this call's nodes.
        indexByKey( components, logicalDevices );
        ArrayList physicalComponentList = new ArrayList();
        PhysicalComponent aItemIterator[] = componentSource.getComponents();
        // Output keeps the order of componentSource; null, hidden and unbuilt entries leave no
        // gap.
        for( int index = 0; index < aItemIterator.length; index++ )
            addIfNotNull( physicalComponentList, buildComponent( aItemIterator[index] ) );

        return physicalComponentList;
    }

    private void indexByKey( List components, Labeled logicalDevices[] )
    {
        componentsByKey.clear();
        for( int index = 0; index < components.size(); index++ )
        {
            RingNode node = (RingNode)components.get( index );
            // Nodes whose context matches a logical device stay out of the index, so those
            // locations get newly built nodes. A later node with an equal key replaces an earlier
            // one.
            PortContext key = PortContext.parse( node.getLocator().getLabel(), false );
            if( !containsSource( logicalDevices, key ) )
                componentsByKey.put( key, node );
        }

    }

    private static boolean containsSource( Labeled objects[], Labeled key )
    {
        // Linear scan that stops at the first match; an empty array gives false.
        for( int i = 0; i < objects.length; i++ )
            if( PortContext.sameContext( key, objects[i] ) )
                return true;
        return false;
    }

    private static void addIfNotNull( List list, RingNode node )
    {
        if( node != null )
            list.add( node );
    }

    private RingNode buildComponent( PhysicalComponent cd )
    {
        // Null and hidden ODU entries give null, and addIfNotNull drops it.
        if( cd == null || isHidden( cd ) )
            return null;
        // An indexed node is returned as it is, so existing nodes survive a rebuild and applyFlag
        // is not run on them again.
        Object component = findExisting( cd );
        if( component != null )
            return (RingNode)component;
        // Dispatch by type. AUX gets a LogicalAuxComponent. DAC, DAC_155OM, DAC_ES and DAC_GE, and
        // the container types NPC, NCC, FAN and FAN_2U, get a plain LogicalComponent. RAC goes
        // through createNestedComponent.
        if( isPanelType( cd ) )
            component = createTableComponent( cd );
        else
        if( isSpacerType( cd ) || isGroupType( cd ) )
            component = createBasicComponent( cd );
        else
        if( isTabType( cd ) )
            component = createBasicComponent( cd );
        else
        if( isLabelType( cd ) )
            component = createNestedComponent( cd );
        else
        if( isContainerType( cd ) )
            component = createIdComponent( cd );
        else
        {
            // Any other type fails the assertion when assertions are enabled; with them off, null
            // is returned and the entry is skipped.
            assert false : "Build failed for component: " + cd;
            component = null;
        }
        return ( (RingNode) (component) );
    }

    private RingNode findExisting( PhysicalComponent cd )
    {
        // Callers check isHidden first, and this assert records that precondition.
        assert !isHidden( cd );
        PortContext key = cd.getLocation().getKey();
        Object comp = componentsByKey.get( key );
        return (RingNode)comp;
    }

    private static boolean isHidden( PhysicalComponent cd )
    {
        return cd.getType() == ComponentType.ODU;
    }

    private static boolean isContainerType( PhysicalComponent cd )
    {
        return cd.getType() == ComponentType.NPC || cd.getType() == ComponentType.NCC || cd.getType() == ComponentType.FAN || cd.getType() == ComponentType.FAN_2U;
    }

    private static boolean isLabelType( PhysicalComponent cd )
    {
        return cd.getType() == ComponentType.RAC;
    }

    private static boolean isPanelType( PhysicalComponent cd )
    {
        return cd.getType() == ComponentType.AUX;
    }

    private static boolean isSpacerType( PhysicalComponent cd )
    {
        return cd.getType() == ComponentType.DAC;
    }

    private static boolean isTabType( PhysicalComponent cd )
    {
        return cd.getType() == ComponentType.DAC_ES || cd.getType() == ComponentType.DAC_GE;
    }

    private static boolean isGroupType( PhysicalComponent cd )
    {
        return cd.getType() == ComponentType.DAC_155OM;
    }

    private LogicalComponent createTableComponent( PhysicalComponent cd )
    {
        LogicalAuxComponent comp = new LogicalAuxComponent( resolveName( cd.getType(), cd.getLocation() ), context, cd, resourceSource, styleFactory );
        applyFlag( comp, cd );
        return comp;
    }

    private LogicalComponent createBasicComponent( PhysicalComponent cd )
    {
        LogicalComponent comp = new LogicalComponent( resolveName( cd.getType(), cd.getLocation() ), context, cd, resourceSource, styleFactory );
        applyFlag( comp, cd );
        return comp;
    }

    private void applyFlag( LogicalComponent comp, PhysicalComponent cd )
    {
        // Each creator calls this, so a location that componentSource flags has flush called on
        // its new node.
        boolean flag = componentSource.hasFlag( cd.getLocation() );
        if( flag )
            comp.flush();
    }

    private RingNode createIdComponent( PhysicalComponent cd )
    {
        LogicalComponent comp = new LogicalComponent( resolveName( cd.getType(), cd.getLocation() ), context, cd, resourceSource, styleFactory );
        applyFlag( comp, cd );
        return comp;
    }

    private RingNode createNestedComponent( PhysicalComponent cd )
    {
        // The parent is null when no address lists this component's location as its parent.
        PhysicalComponent parent = findParent( cd );
        LogicalComponent comp = createWithSubtype( cd, parent, "", styleFactory );
        applyFlag( comp, cd );
        return comp;
    }

    private LogicalComponent createWithSubtype( PhysicalComponent cd, PhysicalComponent parent, String modifier, EventSource styleFactory1 )
    {
        LogicalComponent comp = null;
        String name = resolveName( cd.getType(), cd.getLocation() );
        // A RAC becomes a RacOduConnection only when findParent returned an ODU. The DAC branches
        // cover callers that pass those types.
        if( cd.getType() == ComponentType.RAC && isTopLevel( parent ) )
            comp = new RacOduConnection( name, context, cd, parent, modifier, resourceSource, styleFactory1 );
        else
        if( cd.getType() == ComponentType.DAC_155OM || cd.getType() == ComponentType.DAC )
            comp = new LogicalComponent( name, context, cd, resourceSource, styleFactory1 );
        else
            assert false : cd;
        return comp;
    }

    private static boolean isTopLevel( PhysicalComponent parent )
    {
        // A missing parent counts as not top level.
        return parent != null && parent.getType() == ComponentType.ODU;
    }

    private PhysicalComponent findParent( PhysicalComponent cd )
    {
        // The ODU of a plug-in is the place whose parent is the plug-in's place.
        Address2 address = cd.getLocation();
        Address2[] places = componentSource.getAddresses();
        // Returns the component at the first matching address, in the order that getAddresses
        // gives.
        for( int i = 0; i < places.length; i++ )
            if( address.equals( places[i].getParent() ) )
                return componentSource.getComponent( places[i] );
        return null;
    }

    private String resolveName( ComponentType type, Address2 address )
    {
        return nameResolver.format( type, address );
    }

}
