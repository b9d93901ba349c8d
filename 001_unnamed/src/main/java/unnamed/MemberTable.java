/*
 * Maps each Item to an optional Severity for a single event id of the owning EventObjectSet. Items
 * added without an alarm map to null, and getEvents turns that into either no events or the one
 * descriptor for eventId. Most mutators call updateState(true) after changing the map; clear and
 * addAction do not.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import wmt.common.framework.EventOID;

public class MemberTable extends ModelController implements CombinedSource2, AlarmRowSource {

    private Map entries = new HashMap() ;
    private final EventOID eventId ;
    private EventObjectSet owner ;

    public MemberTable(ModuleContext context, EventObjectSet owner, EventOID eventId) {
        super(context) ;
        
        this.owner = owner ;
        this.eventId = eventId ;
        
        addDependent(this.owner) ;
    }

    public final void put(Item obj, Severity alarm) {
        this.entries.put(obj, alarm) ;
        updateState(true) ;
    }

    public final Severity get(Item obj) {
        return (Severity) this.entries.get(obj) ;
    }

    
    public final void addItem(Item obj) {
        // A null severity marks the item as present without an alarm, so getEvents returns an
        // empty array for it.
        this.entries.put(obj, null) ;
        updateState(true) ;
    }
    
    public final void removeItem(Item obj) {
        this.entries.remove(obj) ;
        updateState(true) ;
    }
    
    public final void updateItem(Item obj) {
        addItem(obj) ;
        updateState(true) ;
    }

    public final void replaceItem(Item obj, Item obj2) {
        // If obj is absent, alarm is null and obj2 is still added, without an alarm.
        Severity alarm = (Severity) this.entries.get(obj) ;
        
        this.entries.remove(obj) ;
        this.entries.put(obj2,alarm) ;

        updateState(true) ;
    }

    // true when the item is not present yet
    public final boolean containsItem(Item obj) {
        if (!this.entries.containsKey(obj)) return true ;
        
        return false ;            
    }

    public final void clear() {
        this.entries.clear() ;
    }


    public final void addAction(Item obj, int[] ports, Severity alarm) throws ProblemException {
        assert ports.length <= 1 ;
        
        // With assertions off, a call with two or more ports passes the assert but fails
        // ports.length <= 1, so it always ends in IllegalArgumentException; an empty array stores
        // the item without an alarm.
        if (ports.length > 0) {
            boolean found ;
            
            if ((found = containsEvent(ports)) && ports.length <= 1) {
                this.entries.put(obj, alarm) ;
            } else 
                throw new IllegalArgumentException() ;  
        } else {
            this.entries.put(obj, null) ;
        }
    }


    private boolean containsEvent(int[] ports) {
        for (int i=0;i<ports.length;i++) {
            EventDescriptor event ;
            
            // Stops at the first port whose descriptor id equals eventId.
            if ((event = owner.findByIndex(ports[i])).id.equals(this.eventId)) {
                return true ;
            }
        }
        return false ;            
    }
    
    
    /**
     * Keys come in HashMap order, which is unspecified; changing the map during iteration makes
     * the iterator throw ConcurrentModificationException.
     */
    public final Iterator iterator() {
        return this.entries.keySet().iterator() ;
    }

    public final int getRowCount() {
        // Fixed at 30 whatever the number of items held.
        return 30 ;
    }


    public final EventDescriptor[] getEvents(Item obj) {
        if (this.entries.get(obj) == null) return new EventDescriptor[0] ;
        
        return new EventDescriptor[] {this.owner.findByOid(this.eventId)} ;
        
    }

    public final Severity getSeverity(Item obj) {
        return (Severity) this.entries.get(obj) ;
    }


}
