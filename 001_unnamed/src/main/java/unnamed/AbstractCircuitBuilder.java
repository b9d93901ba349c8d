/*
 * Builds circuit panels (CallFactory objects) for a host Category that must be registered first.
 * createPanel passes the registered target to buildWithTarget. createPanelWithExtra reads the
 * origin node's ComponentType and dispatches to one of the abstract per-type builders that
 * subclasses supply, or builds a DefaultTask itself for three types. Both create methods read the
 * shared target field and throw IllegalStateException until register has stored a host. getToolbar
 * looks up a formatter for whatever target is set at the time of the call.
 */
package unnamed;

public abstract class AbstractCircuitBuilder
implements ComponentFactory3
{
    /**
     * Registered circuit host.
     */
    public Category target = null;
    
    /**
     * Formatters.
     */
    private final FormatterProvider _formatters = new FormatterProvider();
    
    /**
     * Registers an interface to host circuits.
     * 
     * @param host circuit host. Non null.
     */
    public final void register( final Category host ){
        
        // The assignment comes after this check, so if the check throws, target keeps its earlier
        // value.
        Preconditions.checkNotNull(host);
        
        // Calling register again replaces the host, and later panels are built against the new
        // one.
        target = host;
    }
    
    /**
     * Creates a new circuit panel.
     * 
     * @param source          panel owner.
     * @param type            circuit entry type.
     * @param context          current command context.
     * @param supervisor         current supervisor.
     *
     * @return corresponding circuit panel.
     */
    public final CallFactory createPanel(
        final EventSource source,
        final MonitorHost type,
        final Address context,
        final Registrar supervisor)
    {
        // Throws IllegalStateException when no host has been registered, so buildWithTarget is
        // never reached with a null target from here.
        ensureTarget();
        
        // The target is read again right after the check and passed explicitly, because the
        // subclass builder has no other link to the host.
        return buildWithTarget(source, target, type, context, supervisor);
    }
    
    /**
     * Creates a new circuit panel.
     * 
     * @param source          panel owner.
     * @param type            circuit entry type.
     * @param context          current command context.
     * @param origin          origin node. Non null.
     * @param supervisor         current supervisor.
     *
     * @return corresponding circuit panel, or null for an unsupported origin type.
     */
    public final CallFactory createPanelWithExtra(
        final EventSource source,
        final MonitorHost type,
        final Address context,
        final RingNode origin,
        final Registrar supervisor)
    {
        ensureTarget();
        // The target is checked before the origin, so when both are missing the
        // IllegalStateException is thrown first.
        Preconditions.checkNotNull(origin);
        
        // Stays null when the node's type matches none of the branches below, which gives the
        // documented null result for unsupported origins.
        CallFactory result = null;
        
        // Obtain the target componentType.
        final ComponentType componentType = origin.getRange();
        
        // Select correct factory based upon type of target.
        if(componentType == ComponentType.DAC){
            
            result = buildLeaf(source, type, context, origin, supervisor);
        }
        else if((componentType == ComponentType.DAC_ES) || (componentType == ComponentType.DAC_GE)) {
            
            // DAC_ES and DAC_GE share one builder, so buildRoot must handle both.
            result = buildRoot(source, type, context, origin, supervisor);
        }
        else if( componentType == ComponentType.DAC_155OM ){
            
            result = buildPair(source, type, context, origin, supervisor);
        }
        else if( componentType == ComponentType.AUX ){
            
            result = buildBranch(source, type, context, origin, supervisor);
        }
        else if( componentType == ComponentType.RAC ){
            
            result = buildGroup(source, type, context, origin, supervisor);
        }
        else if( componentType == ComponentType.NCC ){
            
            result = buildLink(source, type, context, origin, supervisor);
        }
        else if( componentType == ComponentType.NPC ){
            
            result = buildSegment(source, type, context, origin, supervisor);
        }
        else if( ( componentType == ComponentType.FAN ) || (componentType == ComponentType.FAN_2U) ) {
            
            // FAN and FAN_2U share buildTrunk.
            result = buildTrunk(source, type, context, origin, supervisor);
        }
        else if( ( componentType == ComponentType.LINK_PLAIN ) ||
                        ( componentType == ComponentType.LINK ) ||
                        ( componentType == ComponentType.DATA_MUX) ||
                        ( componentType == ComponentType.DATA_PROT_MUX) ||
                        ( componentType == ComponentType.DATA_TRIB) ||
                        ( componentType == ComponentType.DATA_PROT_TRIB)) {
            
            // Six link and data types all go to buildTail, which gets no separate hint of which
            // one it was.
            result = buildTail(source, type, context, origin, supervisor);
        }
        else if ( componentType == ComponentType.RING ) {

            // RING and RING_ALT both reach buildEntry, so the subclass can only tell them apart by
            // reading node.getRange() itself.
            result = buildEntry(source, type, context, origin, supervisor);
        }
        else if( componentType == ComponentType.DUAL_LINK ) {
            
            result = buildNodes(source, type, context, origin, supervisor);
        }
        else if( componentType == ComponentType.RING_ALT ) {
            
            result = buildEntry(source, type, context, origin, supervisor);
        }
        else if( componentType == ComponentType.AUX_PLAIN ||
                componentType == ComponentType.DATA_ETH ||
                componentType == ComponentType.TERMINAL ) {
            
            // These three types are built here rather than through an abstract method, so
            // subclasses cannot change them. Unlike the per-type builders, DefaultTask also
            // receives the target.
            result = new DefaultTask(source, target, type, context, origin, supervisor);
        }
        
        return result;
    }
    
    /**
     * createPanelWithExtra calls this only for DUAL_LINK origins. Like the builders below, it
     * receives that method's arguments unchanged and in the same order.
     */
    public abstract CallFactory buildNodes(
        EventSource source,
        MonitorHost connector,
        Address context,
        RingNode node,
        Registrar registrar);
    
    /**
     * Reached from createPanelWithExtra for plain DAC origins only.
     */
    public abstract CallFactory buildLeaf(
            EventSource source,
            MonitorHost connector,
            Address commandContext, RingNode node,
            Registrar registrar);
        
    public abstract CallFactory buildBranch(
        EventSource source,
        MonitorHost connector,
        Address context,
        RingNode node,
        Registrar registrar);
    
    public abstract CallFactory buildRoot(
        EventSource source,
        MonitorHost connector,
        Address context,
        RingNode node,
        Registrar registrar);
    
    public abstract CallFactory buildPair(
        EventSource source,
        MonitorHost connector,
        Address context,
        RingNode node,
        Registrar registrar);
    
    public abstract CallFactory buildGroup(
        EventSource source,
        MonitorHost connector,
        Address context,
        RingNode node,
        Registrar registrar);
    
    public abstract CallFactory buildLink(
        EventSource source,
        MonitorHost connector,
        Address context,
        RingNode node,
        Registrar registrar);
    
    public abstract CallFactory buildSegment(
        EventSource source,
        MonitorHost connector,
        Address context,
        RingNode node,
        Registrar registrar);
    
    public abstract CallFactory buildTrunk(
        EventSource source,
        MonitorHost connector,
        Address context,
        RingNode node,
        Registrar registrar);
    
    public abstract CallFactory buildTail(
        EventSource source,
        MonitorHost connector,
        Address context,
        RingNode node,
        Registrar registrar);
    
    public abstract CallFactory buildEntry(
        EventSource source,
        MonitorHost connector,
        Address context,
        RingNode node,
        Registrar registrar);
    
    /**
     * Returns the formatter for the registered host.
     */
    public final ValueFormatter getToolbar(){
        
        // Reads target without ensureTarget, so this can run before register. What it returns in
        // that case depends on FormatterProvider.
        return _formatters.getFormatter(target);
    }
    
    /**
     * Called by createPanel once target is known to be non-null. Unlike the per-type builders, it
     * receives the host itself and no origin node.
     */
    public abstract CallFactory buildWithTarget(
        EventSource source,
        Category target,
        MonitorHost connector,
        Address context,
        Registrar registrar);
    
    /**
     * Shared guard for both create methods. The exception carries no message.
     */
    private void ensureTarget() {
        
        if(target == null){
            
            throw new IllegalStateException();
        }
    }
}
