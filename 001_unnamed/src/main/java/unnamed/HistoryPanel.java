/*
 * Tracks when history was last reset, keeping the reset time in a key-value store under
 * HistoryResetKey.RESET_DATE. getState writes the encoded date from historySource, clearHistory
 * writes an empty value, and onEvent reads the stored bytes back into lastHistory before notifying
 * listeners. describeReset, hasHistory and isAfterReset all read that cached value, so they
 * reflect the store only after an event has been handled; setting disabled makes hasHistory and
 * isAfterReset report false without touching the stored date.
 */
package unnamed;

public final class HistoryPanel extends BaseModelController implements ListenerMarker {

    private final KeyValueStore historyStore;
    private final DeviceSettings historySource;
    public boolean disabled = false ;
    private ZonedDate lastHistory ;


    public HistoryPanel(ModuleContext context, KeyValueStore historyStore, DeviceSettings historySource) {
        super(context) ;
        
        Preconditions.checkNotNull(historyStore,historySource) ;
        
        this.historySource = historySource;
        this.historyStore = historyStore ;
        
        addDependent( this.historySource );
        addDependent( this.historyStore );
        
        // The cast requires the store to also implement Describable2, otherwise construction fails
        // with ClassCastException.
        addLink( (Describable2) this.historyStore ) ;
    }


    public final void getState() {
        historyStore.put(  HistoryResetKey.RESET_DATE, getItems() );
    }


    public final void clearHistory() {
        historyStore.put( HistoryResetKey.RESET_DATE, "".getBytes() );
    }


    public final String describeReset(boolean longFormat) {
        if (this.lastHistory == null) return "History not cleared" ;
        
        // The long pattern adds weekday, four-digit year, time and zone; both are rendered in the
        // zone saved with the date.
        return DateFormatter.format(
                    this.lastHistory.date,
                    longFormat ? "EE dd-MMM-yyyy  HH:mm:ss (z)" : "dd-MMM-yy",
                    this.lastHistory.zone,
                    false) ;
    }


    private byte[] getItems() {
        return CodecUtil.encodeDateAndTime( historySource.getItems() ) ;
    }


    public final void setDisabled(boolean flag) {
        this.disabled = flag ;
        
        notifyChanged();
    }


    public final void onEvent(PropertyEvent event) {
        getType();

        notifyChanged() ;
    }


    private void getType() {
        byte[] bytes = historyStore.get( HistoryResetKey.RESET_DATE ) ;
        
        try {
            // Any exception while decoding resets lastHistory to null, which describeReset then
            // shows as "History not cleared".
            this.lastHistory = CodecUtil.decodeDateAndTime(bytes) ;               
        } catch (Exception e) {
            this.lastHistory = null ;
        }    
    }
    
    
    // true when the given date is not later than the last history reset
    public final boolean isAfterReset(ZonedDate inst) {
        if (hasHistory()) {
            // For example, a date equal to the reset date compares as 0 and gives true; a date one
            // second later compares above 0 and gives false.
            if (inst.date.compareTo( lastHistory.date ) > 0) {

                return false;
            }

            return true;

        }
        return false;
    }
    
    
    public final boolean hasHistory() {
        if ((this.lastHistory == null) || this.disabled) 
            return false ;
                    
        return true ;
    }
}
