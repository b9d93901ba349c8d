package unnamed;

/**
 * Gives grid cells access to a VlanTableController's data through its static accessors, choosing
 * the value by the label stored for the column.
 */
public final class VlanColumnSource implements GridCellAccess {
        
    private final VlanTableController owner ;

    VlanColumnSource(VlanTableController owner) {
        this.owner = owner ;
    }

    // the first column shows the row index, the second the internal priority
    public final Object valueAt(int row, int column) {
        Object type ;
        Object value ;
        
        // Labels are compared with ==, which works because configureColumns stores the very
        // config.name object and the same "Internal Priority" literal, and Java interns string
        // literals; an equal but distinct string would fall to the else branch.
        if ((type = VlanTableController.getLabels(this.owner).get(new Integer(column) )) == VlanTableController.getConfig(this.owner).name ) {
            value = new Integer(row) ;
            
        } else if (type == "Internal Priority") {
            value = VlanTableController.getOwnerModel(this.owner).getSlot(row) ;
            
        } else {
            value = null ;
            
            assert false ;
        }
        
        return value;
    }

    public final void setValueAt(Object value, int row, int column) {
        Object type ;

        if ((type = VlanTableController.getLabels(this.owner).get(new Integer(column) )) == "Internal Priority") {
            // The value must be a PriorityLevel or the cast throws ClassCastException.
            VlanTableController.getOwnerModel(this.owner).setSlot(row, (PriorityLevel) value) ;
            
        } else {
            assert false ;
        }
    }

    public final boolean isCellEditable(int rowIndex, int colIndex) {
        return true ;
    }
}
