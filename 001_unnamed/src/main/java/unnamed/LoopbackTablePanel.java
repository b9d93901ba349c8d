package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

/**
 * Shows the circuits of endpointB in a read-only table that is searchable and sorted by name, and
 * copies the chosen circuit's name into endpointA. start and endpointB events reload the circuits,
 * rebuild the search names and filter the rows again. Search field commands refilter, move the
 * selection or apply it. Row selection sets a status that blocks unnamed or non-unique circuits.
 * endpointA events show the named circuit on applyButton and store its endpoints. Later endpointB
 * changes clear endpointA when its name vanishes, is taken, or no longer joins the stored
 * endpoints. Table rows index visibleCircuits directly.
 */
public final class LoopbackTablePanel extends BaseModelController implements SearchableTableView
{
    private final TextValueItem endpointA;
    private final CounterSource endpointB;

    /**
     * Full list from endpointB, compared on each reload to skip refreshes when nothing changed.
     */
    private List<Connection> circuits = new ArrayList<Connection>();
    /**
     * Filtered and sorted subset: table row i shows visibleCircuits element i.
     */
    private List<Connection> visibleCircuits = new ArrayList<Connection>();

    /**
     * Cells come from valueAt, and editing is refused: isCellEditable is false and setValueAt
     * throws.
     */
    private RowModel circuitTable = TableBuilder.build( new GridCellAccess()
    {
        public Object valueAt( int row, int column )
        {
            return LoopbackTablePanel.this.valueAt( row, column );
        }


        public void setValueAt( Object value, int row, int column )
        {
            rejectEdit();
        }


        public boolean isCellEditable( int row, int column )
        {
            return false;
        }
    } );

    /**
     * Four placeholder cells, one for each column that setupColumns adds.
     */
    public final static Object[] emptyRow = new Object[] { "", "", "", "" };

    private final BJ searchField = new BJ( new ActionListener()
    {
        public void actionPerformed( ActionEvent arg0 )
        {
            // A search update refilters. UP and DOWN move the selection by one, clamped to the
            // ends: with 5 rows, DOWN from row 4 gives min(4, 5) = 4, and UP from row 0 gives
            // max(0, -1) = 0. SELECT applies the selected circuit.
            if( arg0.getActionCommand() == "Search field updated" )
                refreshTable();
            else if( arg0.getActionCommand() == "UP" )
                circuitTable.setSelectedRow( Math.max( 0, circuitTable.getSelectedRow() - 1 ) );
            else if( arg0.getActionCommand() == "DOWN" )
                circuitTable.selectRow( Math.min( circuitTable.getTableModel().getRowCount() - 1, circuitTable.getSelectedRow() + 1 ) );
            else if( arg0.getActionCommand() == "SELECT" )
                applySelectedLoopback();
        }
    } );

    private final LoopbackPanel applyButton = new LoopbackPanel( new ActionListener()
    {
        public void actionPerformed( ActionEvent arg0 )
        {
            // Clears endpointA and marks it unchanged, which makes getState show the button as
            // inactive.
            resetApplyState();
        }
    } );

    private final JLabel statusLabel = new JLabel();

    public JComponent getApplyButton()
    {
        return applyButton;
    }


    public void applySelectedLoopback()
    {
        int row = circuitTable.getSelectedRow();
        // A negative row means no selection, so nothing is applied.
        if( row < 0 )
            return;

        Connection selectedConnection = visibleCircuits.get( row );
        // Set by updateStatus, so a circuit with no name or a taken name is never written into
        // endpointA.
        if( loopbackApplicable )
        {
            endpointA.setText( selectedConnection.name );
            // The changed mark is what lets getState and updateLoopbackState treat the text as the
            // user's choice.
            endpointA.getModel().setChanged( true );
            notifyChanged();
        }
    }

    private void setStatus( boolean applicable, String statusMessage )
    {
        // Only the not-applicable case shows the red message and warning icon; the applicable case
        // clears them.
        loopbackApplicable = applicable;

        if( !applicable )
        {
            statusLabel.setForeground( Color.RED );
            statusLabel.setText( statusMessage );
            statusLabel.setIcon( IconLoader.getIcon( this, "warning24.gif" ) );
        }
        else
        {
            statusLabel.setText( "" );
            statusLabel.setIcon( null );
        }
    }

    public JComponent getStatusLabel()
    {
        return statusLabel;
    }


    private void resetApplyState()
    {
        endpointA.setText( "" );
        endpointA.getModel().setChanged( false );
    }


    public LoopbackTablePanel( TextValueItem cktItem, CounterSource circuitCounterSource, ModuleContext applet )
    {
        super( applet );
        Preconditions.checkNotNull( cktItem, circuitCounterSource );

        endpointA = cktItem;
        endpointB = circuitCounterSource;

        // Single selection, because each action works on the one selected row.
        circuitTable.getSelectionModel().setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        addDependent( endpointA );
        addDependent( endpointB );
        addLink( (Describable2)endpointA );
        addLink( (Describable2)endpointB, false );
        setupColumns();
    }


    public JComponent getSearchField()
    {
        return searchField;
    }


    // Table model interface
    public TableModel getTableModel()
    {
        return circuitTable.getTableModel();
    }


    public ListSelectionModel getSelectionModel()
    {
        return circuitTable.getSelectionModel();
    }


    public boolean isRowEditable( int row )
    {
        return circuitTable.isRowEditable( row );
    }


    public Keyed getRowData( int row )
    {
        return circuitTable.getRow( row );
    }


    public void onEvent( PropertyEvent event )
    {
        // An endpointA event reloads circuits and updates the button. An endpointB event also
        // checks endpointA again and recomputes the status.
        if( event.getSource() == this.endpointA )
        {
            refreshCircuits();
            getState();
        }
        else if( event.getSource() == this.endpointB )
        {
            refreshAll();
        }
    }


    private void refreshAll()
    {
        refreshCircuits();
        updateLoopbackState();
        updateStatus();
    }

    private static void rejectEdit()
    {
        throw new IllegalArgumentException( "Table not editable!!" );
    }


    private Object valueAt( int row, int column )
    {
        Connection element = visibleCircuits.get( row );

        Object value = null;
        switch( column )
        {
        case 0:
            value = element.name;
            break;
        case 1:
            value = describeEndpoint( true, element );
            break;
        case 2:
            value = describeEndpoint( false, element );
            break;
        case 3:
            value = element.type;
            break;
        default:
            throw new IndexOutOfBoundsException( "Column " + column + " is not valid for this table" );
        }
        return value;
    }


    private static String describeEndpoint( boolean fromOrTo, Connection element )
    {
        // True gives the from end, for example the end label, two spaces, "port" and fromIndex.
        if( fromOrTo )
            return element.getFromPole().getEndLabel() + "  port " + element.fromIndex;

        return element.getToPole().getEndLabel() + "  port " + element.toIndex;
    }


    private void refreshCircuits()
    {
        // Arrays.asList keeps the source order and List.equals compares element by element, so an
        // unchanged reload skips the filter and table rebuild.
        List newList = Arrays.asList( endpointB.getConnections() );
        if( newList.equals( circuits ) )
            return;

        circuits = newList;
        rebuildNameFilter();
        refreshTable();
    }


    private void updateLoopbackState()
    {
        // Only an endpointA value set by the user is checked again.
        if( !endpointA.getModel().isChanged() )
            return;

        // Clears endpointA when endpointB no longer offers its name, reports that name taken, or
        // the named circuit no longer joins the endpoints that getState stored.
        if( !Arrays.asList( endpointB.getNames() ).contains( endpointA.getText() ) || endpointB.isTaken( endpointA.getText() ) || differsFromSelection( findCircuitByName( endpointA.getText() ) ) )
            resetApplyState();
    }

    private String selectedNameA;
    private int selectedPortA;
    private String selectedNameB;
    private int selectedPortB;

    // True unless the circuit joins the stored endpoints, in either direction.
    private boolean differsFromSelection( Connection searchCircuit )
    {
        if( searchCircuit == null )
            return true;

        String nameA = searchCircuit.fromName;
        int portA = searchCircuit.fromIndex;
        String nameB = searchCircuit.toName;
        int portB = searchCircuit.toIndex;
        // Example: with stored x port 1 and y port 2, a circuit from y port 2 to x port 1 fails
        // same but passes reverseSame, so it counts as unchanged.
        boolean same = Objects.equals( nameA, selectedNameA ) && Objects.equals( nameB, selectedNameB ) && portA == selectedPortA && portB == selectedPortB;
        boolean reverseSame = Objects.equals( nameB, selectedNameA ) && Objects.equals( nameA, selectedNameB ) && portB == selectedPortA && portA == selectedPortB;

        if( !( same || reverseSame ) )
            return true;

        return false;
    }


    private void storeSelection( Connection selectedCircuit )
    {
        if( selectedCircuit != null )
        {
            selectedNameA = selectedCircuit.fromName;
            selectedPortA = selectedCircuit.fromIndex;
            selectedNameB = selectedCircuit.toName;
            selectedPortB = selectedCircuit.toIndex;
        }
        else
        {
            // Without a circuit, names become empty and ports 0.
            selectedNameA = "";
            selectedPortA = 0;
            selectedNameB = "";
            selectedPortB = 0;
        }
    }


    private void rebuildNameFilter()
    {
        // Gives the search field each distinct end label, from both ends of every circuit.
        Set nameSet = new HashSet();
        for( int i = 0; i < circuits.size(); i++ )
        {
            Connection element = (Connection)circuits.get( i );
            nameSet.add( element.getFromPole().getEndLabel() );
            nameSet.add( element.getToPole().getEndLabel() );
        }

        searchField.setComponents( (String[])nameSet.toArray( new String[nameSet.size()] ) );
    }


    private void refreshTable()
    {
        // Filters, sorts, rebuilds the rows to the new count and selects row 0.
        visibleCircuits = filterCircuits();
        Collections.sort( visibleCircuits, new Comparator()
        {
            public int compare( Object arg0, Object arg1 )
            {
                if( !( arg0 instanceof Connection || arg0 instanceof Connection ) )
                    return 0;
                if( !( arg0 instanceof Connection ) )
                    return -1;
                if( !( arg1 instanceof Connection ) )
                    return 1;

                Connection cas = (Connection)arg0;
                Connection cbs = (Connection)arg1;
                // Case-insensitive, so "Beta" sorts after "alpha".
                return cas.name.compareToIgnoreCase( cbs.name );
            }
        } );

        // Rows are cleared and added again so the row count matches visibleCircuits before the
        // selection moves.
        circuitTable.clearAll();
        circuitTable.addRows( visibleCircuits.size(), emptyRow );
        circuitTable.setSelectedRow( 0 );

        updateCountLabel();
    }


    private void updateCountLabel()
    {
        int totalCount = circuits.size();
        int displayCount = visibleCircuits.size();
        // Reports the shown count against the total, for example 3 of 10 after a search hides 7.
        searchField.updateResultCount( displayCount, totalCount );
    }


    private List filterCircuits()
    {
        List result = new ArrayList();
        for( int i = 0; i < circuits.size(); i++ )
        {
            Connection element = (Connection)circuits.get( i );
            // searchField.matches decides, given the name and both end labels.
            if( searchField.matches( element.name, new String[] { element.getFromPole().getEndLabel(), element.getToPole().getEndLabel() } ) )
                result.add( element );
        }

        return result;
    }


    private void getState()
    {
        Connection cas = findCircuitByName( this.endpointA.getText() );
        // The button shows the circuit only when the user set endpointA and it names a known
        // circuit. Its endpoints are stored then for updateLoopbackState.
        if( endpointA.getModel().isChanged() && cas != null )
        {
            applyButton.showLoopback( cas );
            storeSelection( cas );
        }
        else
        {
            applyButton.showInactive();
        }

        notifyChanged();
    }


    private Connection findCircuitByName( String name )
    {
        Connection cas = null;
        for( int i = 0; i < circuits.size(); i++ )
        {
            Connection element = (Connection)circuits.get( i );
            // The first case-insensitive match wins; no match or an empty list gives null.
            if( element.name.equalsIgnoreCase( name ) )
            {
                cas = element;
                break;
            }
        }
        return cas;
    }


    private void setupColumns()
    {
        // The order must match valueAt: 0 is the name, 1 the from end, 2 the to end, 3 the type.
        circuitTable.addEntry( "Name", false, null );
        circuitTable.addEntry( "Point A", false, null );
        circuitTable.addEntry( "Point B", false, null );
        circuitTable.addEntry( "Circuit Type", false, null );
    }


    public void start()
    {
        super.start();
        // Added on start and removed in onStop, so a stopped panel ignores selection changes.
        circuitTable.getSelectionModel().addListSelectionListener( this.selectionListener );

        refreshCircuits();
        getState();
    }


    public void onStop()
    {
        super.onStop();
        circuitTable.getSelectionModel().removeListSelectionListener( this.selectionListener );
    }

    private final ListSelectionListener selectionListener = new ListSelectionListener()
    {
        public void valueChanged( ListSelectionEvent e )
        {
            int selectedRow = circuitTable.getSelectedRow();
            // A negative selection is ignored; otherwise the status is recomputed for the new row.
            if( selectedRow < 0 )
                return;

            updateStatus();
        }
    };

    /**
     * Starts false, so nothing can be applied until updateStatus has run.
     */
    private boolean loopbackApplicable = false;

    private void updateStatus()
    {
        int row = circuitTable.getSelectedRow();
        // No selection counts as applicable and clears the label.
        if( row == -1 )
        {
            setStatus( true, null );
            return;
        }

        String message = null;
        boolean applicable = true;

        Connection connection = (Connection)visibleCircuits.get( row );
        // The empty name check comes first, then uniqueness as endpointB.isTaken reports it.
        if( connection.name.length() == 0 )
        {
            applicable = false;
            message = "Cannot apply loopback.  Circuit must have a name.";
        }
        else if( endpointB.isTaken( connection.name ) )
        {
            applicable = false;
            message = "Cannot apply loopback.  Circuit name \"" + connection.name + "\" is not unique.";
        }
        setStatus( applicable, message );
    }
}
