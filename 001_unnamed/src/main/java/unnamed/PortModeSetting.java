/*
 * Reads and writes a port priority map held as one integer, two bits per entry, and mirrors it
 * into a SlotArray. buildResetRequest queues a PRIORITY_MAP item from openReader(); handleOutput
 * then sets the array's layout to PriorityTable.DOT1P, unpacks DEFAULT_PORTS.size codes and stores
 * them as PriorityLevel slots. buildConnectRequest goes the other way, turning the current slots
 * into codes and packing them into a PRIORITY_MAP item from openWriter().
 */
package unnamed;

public class PortModeSetting extends TerminalModule {
    
    private SlotArray portModel ;
    private static final PriorityTable DEFAULT_PORTS = PriorityTable.DOT1P ;
    
    public PortModeSetting(String name, MonitorHost host, Address address, SlotArray portModel) {
        super( name, host, address );
        
        Preconditions.checkNotNull( portModel ) ;
        
        this.portModel = portModel ;
    }

    public final void buildResetRequest( Transaction t) {
        t.addEntry( new IntegerDataItem( openReader(),AlarmKind.PRIORITY_MAP, 0 )) ;
    }

    public final void handleOutput(Object[] result) {
        // Only the first result is used, and it must be an IntegerDataItem or the cast fails.
        IntegerDataItem port = (IntegerDataItem) result[0] ;

        try {
            // If any step here throws ArgumentException the remaining steps are skipped, yet
            // finish() below still runs.
            this.portModel.setLayout( DEFAULT_PORTS ) ;
            
            int[] codes ;
            PriorityLevel[]  modes ;
        
            codes = decodeBits( port.value ) ;
        
            modes = toModes(codes) ;
        
            this.portModel.setSlots(modes) ;
            
        } catch (ArgumentException e) {
            
        }

        finish() ;
    }

    private static PriorityLevel[] toModes(int[] codes) {
        PriorityLevel[] modes = new PriorityLevel[DEFAULT_PORTS.size] ;
        
        assert codes.length == DEFAULT_PORTS.size ;
        
        for (int i=0;i<DEFAULT_PORTS.size;i++) {
            modes[i] = PriorityLevel.fromLevel(codes[i]) ;
        }
        return modes ;
    }    
    
    
    // each entry takes two bits of the packed value
    private static int[] decodeBits(int portMode) {
        int[] items = new int[DEFAULT_PORTS.size] ;

        for (int i=0;i<items.length;i++) {
            // Example: portMode 13 (binary 1101) gives items[0] = 1 and items[1] = 3, and 0 for
            // every higher entry.
            items[i] = (portMode >> (i*2))&0x3 ;
        }
        return items ;
    }


    public final void buildConnectRequest( Transaction t ) {
        IntegerDataItem req ;
        int[]      items ;
        
        req = new IntegerDataItem( openWriter(), AlarmKind.PRIORITY_MAP, 0) ;
        
        items = toCodes(portModel.getSlots()) ;
            
        req.value = encodeBits( items ) ;

        t.addEntry(req) ;
    }

    private static int[] toCodes(PriorityLevel[] modes) {
        int[] codes = new int[DEFAULT_PORTS.size] ;

        assert modes.length == DEFAULT_PORTS.size ;
        
        for (int i=0;i<DEFAULT_PORTS.size;i++) {
            // Every slot must be non-null, since its code field is read directly.
            codes[i] = modes[i].code ;
        }
        
        return codes ;
    }
    
    
    // packs the entries as base-4 digits, two bits each
    private static int encodeBits(int[] items) {
        assert items.length == DEFAULT_PORTS.size ;

        int portMode = 0 ;

        for (int i = 0; i < items.length; i++) {
            // Example: items starting 1, 3 and then zeros give 1 + 3*4 = 13, the inverse of
            // decodeBits; each code must lie in 0..3 for the round trip to hold.
            portMode +=  (int) (((double)items[i])*Math.pow(4,i)) ;
        }
        return portMode ;
    } 

}
