/*
 * Fixed set of keys, each registered by numeric id in a static map so fromId can find it; the
 * constructor is private, so RESET_DATE is the only instance.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HistoryResetKey {
    
    /**
     * Must be declared before RESET_DATE: static fields initialise in order, and the constructor
     * puts into this map.
     */
    private static final Map keyRegistry = new HashMap() ;

    public static final HistoryResetKey RESET_DATE = new HistoryResetKey( 1, "History reset date") ;

    public final int id ;
    public final String label ; 
    
    private HistoryResetKey(int id, String label) {
        // Only with assertions enabled are labels over 20 characters and reused ids rejected.
        assert label.length() <= 20 ;
        assert !keyRegistry.containsKey( new Integer(id) ) ;
        
        this.label = label ;
        this.id    = id ;
        
        keyRegistry.put( new Integer(this.id), this ) ;
    }
    
    
    public static HistoryResetKey fromId(int id) {
        Integer key = new Integer(id) ;
        
        if (keyRegistry.containsKey(key)) 
            return (HistoryResetKey) keyRegistry.get(key) ;
        
        // Unknown ids give null rather than an exception.
        return null ; 
    }


    public static Iterator values() {
        return keyRegistry.values().iterator() ;
    }
}
