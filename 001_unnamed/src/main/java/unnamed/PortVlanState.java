/*
 * Carries one VLAN-tagging request for a port and its outcome. onApply or onReject records the
 * mode (1 or 0) and the component, marks the state dirty and starts stateSource; fillRequest then
 * writes that mode into a PORT_VLAN_TAGGING item addressed by the component's location label.
 * onReply sets tagged from the transaction status and marks a response, while onFinished clears
 * all three flags; both notify listeners.
 */
package unnamed;

public final class PortVlanState extends BaseModelController implements PortStateSource , Sink {

    private boolean responded ;
    private boolean dirty ;
    private boolean tagged;
    private RadioDataHandler stateSource;
    private final StateConditionChecker portsSource ;
    private int mode;
    private PhysicalComponent portState;

    public PortVlanState(RadioDataHandler stateSource, StateConditionChecker portsSource, ModuleContext context) {
        super(context);
        
        this.stateSource = stateSource;
        this.portsSource = portsSource ;

        // Registered as sink in the constructor, before markDirty can call start, so the source
        // holds this object from the first request.
        this.stateSource.setSink(this) ;
    }
    

    public final void onApply(PhysicalComponent portState) {
        this.mode = 1 ;

        markDirty( portState ) ;
    }
    
    
    public final void onReject(PhysicalComponent portState) {
        this.mode = 0 ;

        markDirty( portState ) ;
    }
    
    
    private void markDirty(PhysicalComponent portState) {
        this.dirty = true ;
        
        this.portState = portState ;
        
        // Starting is repeated on every apply or reject; mode and portState are overwritten, so
        // only the latest call is sent.
        this.stateSource.start();
    }
    
    
    public final boolean isDirty() {
        return this.dirty ;
    }
    
    
    public final boolean hasResponse() {
        return this.responded ;
    }


    public final boolean isTagged() {
        return this.tagged;
    }
    
    
    public final boolean getType() {
        return this.portsSource.canProceed() ;
    }
    
    
    /**
     * Needs a prior onApply or onReject; otherwise portState is null and this throws
     * NullPointerException.
     */
    public final void fillRequest(Transaction t) {
        IntegerDataItem state ;
        
        state = new IntegerDataItem( PortContext.parse( this.portState.getLocation().label, true), AlarmKind.PORT_VLAN_TAGGING ,1);
        state.value = this.mode ;
        
        t.addEntry(state) ;
    }
    
    
    public final void onFinished() {
        this.tagged    = false ;
        this.responded = false ;
        this.dirty     = false ;
        
        notifyChanged() ;
    }
    
    
    public final void onReply(Transaction t) {
        // tagged is true only for status 33; any other status leaves it false while still counting
        // as a response.
        this.tagged    = t.status == 33 ;
        this.responded = true ;
        this.dirty     = false ;
        
        notifyChanged() ;
    }
    
    
}
