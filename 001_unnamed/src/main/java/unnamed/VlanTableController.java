/*
 * Presents a SlotArray of priority levels as a two-column table, one row per entry of the array's
 * layout. The row model is built through TableBuilder with a VlanColumnSource that reads back
 * through the static accessors at the end; start replaces the initial model with a configured one,
 * and property events from the SlotArray refresh the rows and notify listeners.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

public class VlanTableController extends BaseModelController implements VlanModule { 
    
    private SlotArray model = null ;
    /**
     * Built at construction without columns or rows; start replaces it, so a TableModel or
     * selection model fetched before start belongs to the discarded model.
     */
    private RowModel tableModel = TableBuilder.build( new VlanColumnSource(this) ); 
    private final Map columnLabels = new HashMap() ;
    private PriorityTable config ;

    public VlanTableController(SlotArray model,
                               ModuleContext context) {
        super(context);
        
        Preconditions.checkNotNull(model) ;
        this.model = model ;
        
        addDependent(this.model) ;
        
        addLink( (Describable2) this.model ) ;
    }
    
    
    public final void start() {
        // config must be set first, because configureColumns and populateModel both read it.
        this.config = model.layout ;

        rebuildModel() ;
        
        tableModel.selectRow(0) ;
        
        super.start() ;
    }
    
    
    public final void onEvent(PropertyEvent event) {
        Object source ;
        
        // Events from any other source are ignored.
        if ((source = event.getSource()) == model) {
            notifyChanged2() ;
        }
    }
    
    public final void activate() {
        tableModel.activate() ;
    }

    public final void deactivate() {
        tableModel.deactivate() ;
    }

    public final boolean isEditable(int column) {
        return tableModel.isRowEditable(column) ; 
    }

    public final Keyed getColumnInfo(int column) {
        return tableModel.getRow(column); 
    }

    public final TableModel getTableModel() {
        return tableModel.getTableModel() ;
    }

    public final ListSelectionModel getSelectionModel() {
        return tableModel.getSelectionModel() ;
    }


    private void notifyChanged2() {
        tableModel.refreshRows() ;
        
        notifyChanged() ;
    }

    
    private void rebuildModel() {
        RowModel model ;
        
        model = TableBuilder.build(new VlanColumnSource(this) ) ;
        
        configureColumns(model) ;
        populateModel(model) ;
        
        // Assigned only after columns and rows are in place, so tableModel never points to a
        // half-built model.
        this.tableModel = model ;
    }
    

    private void populateModel(RowModel model) {
        int columns = model.getTableModel().getColumnCount() ;
        
        for (int port=0;port<this.config.size;port++) {
           // Rows hold empty arrays; VlanColumnSource supplies cell values by row index. A
           // config.size of 8 gives 8 rows.
           model.addRow( new Object[columns] ) ;
        }
        
        model.refreshRows() ;
    }


    private void configureColumns(RowModel model) {
        // Cleared first, so a second start does not leave stale labels.
        this.columnLabels.clear() ;

        // The same objects go into columnLabels and into addEntry, since VlanColumnSource matches
        // labels with ==.
        this.columnLabels.put( new Integer(0), this.config.name);
        model.addEntry( this.config.name, false, null) ;
        
        PriorityLevel[] priorityLevels = {
                PriorityLevel.HIGH, 
                PriorityLevel.MEDIUM_HIGH,
                PriorityLevel.MEDIUM_LOW,
                PriorityLevel.LOW } ;
        
        this.columnLabels.put( new Integer(1), "Internal Priority" );
        // Only this column is editable, offering the four levels from HIGH down to LOW.
        model.addEntry( "Internal Priority", true, new ChoiceList(priorityLevels)) ;   
    }
    
    
    public final void getState() {
        // The result is discarded.
        this.model.getItems() ;
    }
    
    public static Map getLabels(VlanTableController controller) { return controller.columnLabels; }
    public static PriorityTable getConfig(VlanTableController controller) { return controller.config; }
    public static SlotArray getOwnerModel(VlanTableController controller) { return controller.model; }

}
