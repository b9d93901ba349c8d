package unnamed;

/**
 * Problem table model.
 *
 * @see TableController
 */
public final class ProblemTableModel extends TableController implements ExtendedBase {


    // Problem list.
    private final SeverityTable source;

    // Columns initialised flag.
    private boolean loaded = false;

    /**
     * Creates a new problem table model.
     *
     * @param source problem list source. Non null.
     * @param autonomy parent event autonomy. Non null.
     *
     * @exception NullPointerException when source is null.
     */
    public ProblemTableModel( final SeverityTable source, final ModuleContext autonomy ){

        // The super constructor runs before the null check, so a null source fails only after the
        // base is built.
        super( autonomy );

        Preconditions.checkNotNull(source);

        // Save source.
        this.source = source;

        // Initialise table model.
        addDependent( this.source );

        // The source is also registered as a listener.
        addLink( (Describable2)this.source );
    }

    /**
     * Handles a change event.
     */
    public final void onEvent( final PropertyEvent event ){

        notifyChanged();

        clearSelection();
    }

    /**
     * Initialises columns once, then loads table data and selects the first row.
     */
    public final void start(){

        // Initialise columns once, then load data.
        if( !loaded ){

            // Columns are set up on the first start only; rows are reloaded on every start.
            initColumns();
            loaded = true;
        }

        loadRows();

        if( getTableModel().getRowCount() > 0 ){

            // The first row is selected only when rows exist, so an empty table selects nothing.
            selectRow( 0 );
        }

        super.start();
    }

    public final void onDataChanged(){
        
        // Do nothing.
    }

    /**
     * Returns the item at the specified location.
     *
     * @param row row to retrieve the item at.
     *
     * @return Item at the specified location.
     */
    private RingNode getItem( final int row ){

        return source.getIndicator( row );
    }

    /**
     * Computes the content of a cell.
     *
     * @param row selected row.
     * @param column column index within the displayed table.
     *
     * @return column content for the specified location.
     */
    public final Object computeValue( final int row, final int column ){

        Object result;

        switch( column ){

            case 2:

                // Columns 2 to 5 are computed live from the source, not from the stored row.
                result = getItem( row ).getDisplayName( ConnectionType.STANDARD );
                break;
                
            case 3: {

                final IconType[] state = source.getSlots( row );
                final Severity severity = source.getSeverity( row );
                
                // True only when there are no slot entries and the severity is MAJOR or MINOR; any
                // other severity gives false.
                result = state.length == 0 && ( severity == Severity.MAJOR || severity == Severity.MINOR );
                break;
            }
            case 4: {

                result = source.getSeverity( row );
                break;
            }
            case 5: {

                result = source.getSlots( row );
                break;
            }
            default:

                result = valueAt( row, column );
                break;
        }

        return result;
    }

    /**
     * Initialises the table columns.
     */
    private void initColumns(){

        setColumn( "Type", false, new SizeKey( ComponentType.LINK_PLAIN.getMaxDimension(), 1 ) );
        setColumn( "ID", false, null );
        setColumn( "Description", false, null );
        setColumn( "OK", false, null );
        setColumn( "Sev", false, null );
        setColumn( "Problems", false, new SizeKey( ProblemType.PLUGIN_INCORRECT.getMaxDimension(), 7 ) );
        setColumn( "Location", false, null );
    }

    /**
     * Loads table rows from the source.
     */
    private void loadRows(){

        // Remove any existing rows.
        clearRows();

        final int total = source.getCount();

        for( int i = 0; i < total; i++ ){

            final RingNode element = getItem( i );

            // Element order must match the column order set in initColumns; the OK, severity and
            // problems cells stay null because computeValue fills them.
            final Object[] row = new Object[]{
                new IconType[]{ element.getRange() }, // type
                element.getName(), // ID
                element.getDisplayName( ConnectionType.STANDARD ), // description
                null, // OK
                null, // severity
                null, // problems
                (Address2[])element.getChildren() // location
            };

            setRows( row );
        }
    }
}
