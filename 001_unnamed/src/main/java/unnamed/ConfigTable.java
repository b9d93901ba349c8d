package unnamed;

import java.awt.Dimension;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

/**
 * Table and combo box model for editing the settings of the aux ports.
 */
public class ConfigTable extends BaseModelController implements ListMarker, ColumnInfoSource
{
  //  ========================================================================
  //  Members
  //  ========================================================================
  
  /** underlying data source */
  private final AuxPortModel dataSource;
  
  /** provides option data */
  private final AlarmPanel optionSource;
  
  /** simple wrapper for actual, complex table view */
  private final RowModel rowModel = TableBuilder.build(new GridCellAccess()
    {
      public final Object valueAt(int row, int column)
      {
        switch (column)
        {
        case 1:
          return dataSource.isPortEnabled (row);
        case 2:
          return dataSource.getPortName (row);
        case 3:
          return dataSource.getAuxMode (row);
        case 4:
          return dataSource.getPortType (row);
        case 5:
          return dataSource.formatRate (row);
        case 6:
          return optionSource.getSlots (row);
        }
        
        //  default
        return rowModel.getCellValue (row, column);
      }
      
      public final void setValueAt(Object value, int row, int column)
      {
        switch (column)
        {
        case 1:
          dataSource.setPortEnabled (row, ((Boolean) value).booleanValue ());
          break;
        case 2:
          dataSource.setPortName (row, (String) value);
          break;
        case 3:
          dataSource.setAuxMode (row, (AccessType) value);
          break;
        case 4:
          dataSource.setPortType (row, (ChannelMode) value);
          break;
        default:
          //  the remaining columns shouldn't have changeable cell values
          assert false : "This column isn't edittable!";
          break;
        }
      }
      
      public final boolean isCellEditable(int row, int column)
      {
        switch (column)
        {
        case 3:
          return dataSource.getAuxModes ().length > 1;
        case 4:
          return (dataSource.getPortTypes (row).length > 1) && (dataSource.getAuxMode (row) == AccessType.DATA);
        default:
          return true;
        }
      }
    });
  
  /** the underlying model for all possible state values */
  private DefaultComboBoxModel choiceModel = new DefaultComboBoxModel();
  
  /** model holding the supported settings */
  private final DefaultComboBoxModel nameModel = new DefaultComboBoxModel();
  
  /** listener to moniter the selected value combo box */
  private final ListDataListener choiceListener =  new ListDataListener()
    {
      public final void contentsChanged(ListDataEvent e)
      {
        onComboChanged (e.getSource ());
      }
      
      public final void intervalAdded(ListDataEvent e)
      {
        onComboChanged (e.getSource ());
      }
      
      public final void intervalRemoved(ListDataEvent e)
      {
        onComboChanged (e.getSource ());
      }
    };
    
  /** listens for changes in the settings combo box */
  private final ListDataListener nameListener = new ListDataListener()
    {
      public final void contentsChanged(ListDataEvent e)
      {
        onComboChanged(e.getSource());
      }
  
      public final void intervalAdded(ListDataEvent e)
      {
        onComboChanged(e.getSource());
      }
  
      public final void intervalRemoved(ListDataEvent e)
      {
        onComboChanged(e.getSource());
      }
    };
    
  /** listener used to notify model when row selection changes */
  private ListSelectionListener selectionListener = new ListSelectionListener()
    {
      public final void valueChanged(ListSelectionEvent e)
      {
        reloadChoices ();
        reloadNames ();
        
        notifyChanged();
      }
    };
    
  /** a flag indicating whether the model has been initialized yet */
  private boolean initialized = false;
  
  /** last selected row */
  private int lastRow = 0;
    
  //  ========================================================================
  //  Initialization
  //  ========================================================================
  
  /**
   * Creates a new ConfigTable for the specified environment.
   * 
   * @param env the storage environment
   * @param source an underlying source of data
   * @param optionSource an underlying source of options
   */
  public ConfigTable (ModuleContext env, AuxPortModel source, AlarmPanel optionSource)
  {
    super (env);
    
    Preconditions.checkNotNull(source, optionSource);

    dataSource = source;
    this.optionSource = optionSource;
    
    addDependent(dataSource);
    addLink(dataSource);
    
    addDependent((DataElement)this.optionSource);
    addLink((Describable2)this.optionSource);
    
    //  initialize row model
    rowModel.getSelectionModel ().addListSelectionListener (selectionListener);
  }
  
  //  ========================================================================
  //  Public API
  //  ========================================================================
  
  /**
   * @return flow control mode
   */
  public final GroupSource getRowConfig ()
  {
    return dataSource.getFlowControl (rowModel.getSelectedRow ());
  }

  /**
   * Sets the flow control mode
   * 
   * @param mode new setting
   */
  public final void setRowConfig (GroupSource mode)
  {
    dataSource.setFlowControl (rowModel.getSelectedRow (), mode);
  }
  
  /**
   * @return data option
   */
  public final EdgeType getRowSetting()
  {
    return dataSource.getPortOption (rowModel.getSelectedRow ());
  }

  /**
   * Sets data option
   * 
   * @param option new option
   */
  public final void setRowSetting (EdgeType option)
  {
    dataSource.setPortOption (rowModel.getSelectedRow (), option);
  }

  /**
   * @return aux option
   */
  public final EdgeType getRowOption ()
  {
    return dataSource.getPortAuxOption (rowModel.getSelectedRow ());
  }

  /**
   * Sets aux option
   * 
   * @param option new option
   */
  public final void setRowOption(EdgeType option)
  {
    dataSource.setPortAuxOption (rowModel.getSelectedRow (), option);
  }

  /**
   * @return DCE/DTE data value
   */
  public final InterfaceType getRowValue()
  {
    return dataSource.getPortDirection (rowModel.getSelectedRow ());
  }

  /**
   * Sets DCE/DTE data
   * @param value new value
   */
  public final void setRowValue (InterfaceType value)
  {
    dataSource.setPortDirection (rowModel.getSelectedRow (), value);
  }
  
  /**
   * @return combo box model containing available rate states
   */
  public final ComboBoxModel getState ()
  {
    return choiceModel;
  }
  
  /**
   * Checks the specified value for legality in the selected row.
   */
  public final boolean acceptsValue (Object value)
  {
    final int row = rowModel.getSelectedRow ();
    
    return dataSource.isValidRate (row, parseIntValue (value));
  }
  
  /**
   * @return combo box model containing the settings which can be assigned
   *         to ports. 
   */
  public final ComboBoxModel getNameModel ()
  {
    return nameModel;
  }
  
  //  ========================================================================
  //  Table API
  //  ========================================================================
  
  /**
   * @return the underlying table model
   */
  public final TableModel getTableModel ()
  {
    return rowModel.getTableModel ();
  }
  
  /**
   * The object responsible for controlling row selection.
   */
  public final ListSelectionModel getSelectionModel ()
  {
    return rowModel.getSelectionModel ();
  }
  
  /**
   * @param column column index
   * @return true if the column index has data that can be changed
   * @see RowModel#isRowEditable(int)
   */
  public final boolean isEditable (int column)
  {
    return rowModel.isRowEditable (column);  
  }
  
  /**
   * @param column the column index
   * @return renderer + editor info associated with the specified column
   * @see RowModel#getRow(int)
   */
  public final Keyed getColumnInfo (int column)
  {
    return rowModel.getRow (column);
  }
  
  /**
   * Handles property events from <code>BaseModelController</code>; resyncs the
   * underlying table model with the <code>AuxPortModel</code>, and copies
   * the table data as necessary.
   * 
   * @see unnamed.BaseModelController#onEvent(unnamed.PropertyEvent)
   */
  public final void onEvent (PropertyEvent event)
  {
    final Object source = event.getSource ();
    
    if (source == dataSource)
      refreshAll ();
    else if (source == optionSource)
      refreshRows ();
  }
  
  /** refreshes the table view */
  private void refreshRows ()
  {
    rowModel.refreshRows ();
    
    notifyChanged();
  }
  
  /** resyncs model with underlying model */
  private void refreshAll ()
  {
    //  initialize columns, if haven't already
    initColumns();
    
    //  refresh rows
    syncRows (); 
    
    //  refresh combo boxes
    syncChoiceSelection();
    syncNameSelection();
    
    rowModel.refreshRows ();
    
    //  notify any listeners that model's changed
    notifyChanged();
  }
  
  /**
   * Resyncs the rows of the data model.
   */
  private void syncRows ()
  {
    //  fake up a table model
    final int rows = dataSource.getPortCount ();
    if (rows != rowModel.getTableModel ().getRowCount ())
    {
      rowModel.clearAll();
     
      //  create a set of all rows (this isn't terribly efficient, as it clears
      //  the old model to build a new one)
      for (int i = 0; i < rows; i++)
        rowModel.addRow (newRow(i));
      
      assert rowModel.getTableModel ().getRowCount () > 0;
      
      //  choose the first row by default
      rowModel.selectRow (0);
           
      //  refresh interface views 
      rowModel.refreshRows ();
    }
    
    //  verify row selection
    ensureRowSelected ();
  }
  
  /**
   * Creates a single row in the table model for the specified row; port data
   * is fetched on demand so it need not be replicated.<br><br>
   * Column order: <br>
   * <ul>
   * <li> Port number </li>
   * <li> Commissioned flag </li>
   * <li> Name </li>
   * <li> AccessType </li>
   * <li> ChannelMode </li>
   * <li> Description </li>
   * <li> Status </li>
   * </ul>
   * 
   * @param row the index of the row to create
   * @return array of data corresponding to the specified row (must conform to
   *         <code>columns</code> layout. 
   */
  private static Object [] newRow(int row)
  {
    return new Object [] {
        new Integer (row + 1),
        Boolean.FALSE,
        "",
        AccessType.DATA,
        ChannelMode.ASYNC,
        "",
        null,
      };
  }
  
  /**
   * Creates the columns that comprise the data for this model. This method is
   * somewhat expensive, so it is only invoked when absolutely necessary, and
   * only once. 
   */
  private void initColumns()
  {
    if (initialized) return;
    
    //  display text for the commissioned flag
    final DelegatingFormatter commissionedFormat = new DelegatingFormatter ("Not commissioned", "Commissioned");
    
    //  editor for names
    final IndexKey indexKey = new IndexKey (128);
    
    //  sized renderer for the status column
    final SizeKey sizeKey = new SizeKey (new Dimension(24, 24), 2);
            
    //  choices for the function and type columns
    final ChoiceList functionChoices = new ChoiceList (dataSource.getAuxModes (), true, true);
    final ChoiceList typeChoices = new ChoiceList (new ChannelMode []
        {
          ChannelMode.SYNC,
          ChannelMode.ASYNC
        }, true, true
      );
    
    rowModel.resetView ();
    rowModel.addEntry ("Port", false, null);
    rowModel.addEntry ("Commissioned", true, commissionedFormat);
    rowModel.addEntry ("Name", true, indexKey);
    rowModel.addEntry ("Function", true, functionChoices);
    rowModel.addEntry ("Type", true, typeChoices);
    rowModel.addEntry ("Description", false, null);
    rowModel.addEntry ("Status", false, sizeKey);
    
    //  mark complete
    initialized = true;
  }
  
  /**
   * Synchronizes the combo box model with the current row.
   */
  private void reloadChoices ()
  {
    //  prevent events from being fired off
    choiceModel.removeListDataListener (choiceListener);
    
    //  fetch current index
    final int idx = rowModel.getSelectedRow ();
    if (idx == -1)
      return;
    
    //  get all items for current port
    final int []  rates = dataSource.getAllowedRates (idx);
    
    //  create new model to pick choices from
    choiceModel = new DefaultComboBoxModel ();
    for (int i = 0; i < rates.length; i++)
      choiceModel.addElement (new Integer (rates [i]));
    
    //  copy selection from underlying data to local model
    syncChoiceSelection ();
    
    //  re-enable event listeners
    choiceModel.addListDataListener (choiceListener);
  }
  
  /**
   * Synchronizes the currently selected item in the choice model with the
   * port rate in the data source's selected row.
   */
  private void syncChoiceSelection ()
  {
    //  get current row
    final int idx = rowModel.getSelectedRow ();
    if (idx != -1)
    {
      //  copy selection from port to local combo box
      final Integer state = new Integer (dataSource.getPortRate (idx));
      choiceModel.setSelectedItem (state);
    }
  }
  
  /**
   * Clears and recreates the list of available names.
   */
  private void reloadNames ()
  {
    //  fetch supported settings
    final Interval2 [] names = dataSource.getSupportedSettings ();
    
    //  temporarily remove listener
    nameModel.removeListDataListener (nameListener);
    nameModel.removeAllElements ();
    
    //  add known names
    for (int i = 0; i < names.length; i++)
      nameModel.addElement (names [i]);
    
    //  hook the listener back up
    nameModel.addListDataListener (nameListener);
    
    //  set selection
    syncNameSelection ();
  }
  
  /**
   * Synchronizes the selected setting with the currently-selected row;
   * this should be called when the model is cleared and re-synchronized, or
   * when a new row is chosen. 
   */
  private void syncNameSelection ()
  {
    //  get selected row
    int row;
    if ((row = rowModel.getSelectedRow ()) != -1)
      lastRow = row;
    else
    {
      //  default to the last known port
      rowModel.selectRow (lastRow);
      row = lastRow;
    }
    
    //  select the setting of that row
    final Interval2 timing = dataSource.getPortSetting (row);
    nameModel.setSelectedItem (timing);
  }
  
  /**
   * Handles a change to the selected item in the combo box model.
   * 
   * @param source the combo box which triggered the event
   */
  private void onComboChanged (Object source)
  {
    final int idx = rowModel.getSelectedRow ();
    
    //  check which model changed
    if (source == choiceModel)
      applyChoice (idx);
    else if (source == nameModel)
    {
      //  set the setting for the selected row
      final Interval2 timing = (Interval2) nameModel.getSelectedItem ();
      dataSource.setPortSetting (idx, timing);
    }
  }
  
  /**
   * Applies the selected item in the combo box to the underlying port.
   */
  private void applyChoice (int idx)
  {
    try
    {
      dataSource.setPortRate (idx, parseIntValue (choiceModel.getSelectedItem ()));
    }
    catch (IllegalArgumentException e)
    {
      //  ignore invalid rates
    }
  }
  
  /**
   * @param value value to parse
   * @return the value as an int, or -1 if it could not be parsed
   */
  private static int parseIntValue (Object value)
  {
    int out = -1;
    
    try
    {
      //  handle case of value passed as string by editor or renderer
      if (value instanceof String)
        value = Integer.valueOf (value.toString ());
     
      out = ((Integer) value).intValue ();
    }
    catch (Exception e)
    {
      //  just return error
    }
    
    return out;
  }
  
  public final ChannelMode getSelectedKind()
  {
    return dataSource.getPortType(rowModel.getSelectedRow());
  }
  
  /**
   * Ensures some row is selected.
   */
  private void ensureRowSelected ()
  {
    if (getSelectionModel ().isSelectionEmpty ())
      rowModel.selectRow (0);
  }
}
