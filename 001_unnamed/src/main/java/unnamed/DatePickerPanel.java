/*
 * Date picker made of a text field and a drop-down arrow button, plus a calendar panel (month
 * label, previous, next and close arrows, and a seven-column day grid) that is shown in a Popup
 * below or above the field. The handler classes reach its private state, such as selectedDate, the
 * field, the popup and the popupOpen flag, through the static accessors at the end. Each redraw of
 * the grid selects the cell of the selected date, so the day selection listener is detached while
 * the month changes and is reattached by refreshCalendar.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.border.LineBorder;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public final class DatePickerPanel extends JPanel
{
  private static final DateFormatSymbols symbols;
  private static final String[] monthNames;
  private static final Toolkit toolkit;
  private static final Dimension screenSize;
  private static final PopupFactory popupFactory;
  private final JPanel inputPanel;
  public DateTextField dateField;
  private final BasicArrowButton comboButton;
  private final JPanel calendarPanel;
  private final JTextField calendarLabel;
  public ZonedDate selectedDate;
  private final CalendarTableModel tableModel;
  private final JTable calendarTable;
  private final BasicArrowButton nextButton;
  private final BasicArrowButton prevButton;
  private final BasicArrowButton closeButton;
  /**
   * Last popup created; it is kept after hiding, so hidePopup and setDateEnabled can call hide on
   * it again.
   */
  private Popup popup;
  /**
   * True while the popup is showing; it keeps the combo button disabled.
   */
  private boolean popupOpen;
  private DateTimeConfigPanel owner;
  /**
   * Whether selectionListener is currently attached to both selection models.
   */
  private boolean listening;
  private final DateSelectionListener selectionListener;
  /**
   * One-letter column headers shared by all instances and filled by buildCalendarTable.
   */
  private static final String[] weekdayNames;
  /**
   * Cache of Integer.class, filled lazily by CalendarTableModel.
   */
  public static Class integerClass;

  public DatePickerPanel( DateTimeConfigPanel owner )
  {
    // Starts from the current time in the default time zone.
    this( new ZonedDate( GregorianCalendar.getInstance().getTime(), TimeZone.getDefault() ), owner );
  }

  private DatePickerPanel( ZonedDate date, DateTimeConfigPanel owner )
  {
    this.inputPanel = new JPanel();
    this.comboButton = new BasicArrowButton( 5 );
    this.calendarPanel = new JPanel();
    this.calendarLabel = new JTextField( 11 );
    // Six columns here, but setColumnIdentifiers in buildCalendarTable resets the count to the
    // seven weekday headers.
    this.tableModel = new CalendarTableModel( 6, 6 );
    this.calendarTable = new JTable( this.tableModel );
    this.nextButton = new BasicArrowButton( 3 );
    this.prevButton = new BasicArrowButton( 7 );
    this.closeButton = new BasicArrowButton( 1 );
    this.popupOpen = false;
    this.listening = false;
    this.selectionListener = new DateSelectionListener( this, (AccessHelper)null );
    if( date == null || owner == null )
    {
      throw new NullPointerException();
    }
    else
    {
      this.selectedDate = new ZonedDate( date.date, date.zone );
      SimpleDateFormat format;
      ( format = new SimpleDateFormat( "MMM d, yyyy" ) ).setTimeZone( this.selectedDate.zone );
      this.dateField = new DateTextField( this.selectedDate );
      this.dateField.setName( "InpPanelRadioTextField" );
      this.dateField.setToolTipText( "Enter Date and press the Enter Key" );
      // The field must exist before buildInputPanel and addListeners use it.
      this.buildInputPanel();
      this.buildCalendarTable();
      this.addListeners();
      this.setLayout( new BorderLayout() );
      // Only the input row joins this panel; calendarPanel is shown only inside the popup.
      this.add( this.inputPanel, "Center" );
      this.owner = owner;
    }
  }

  private void buildInputPanel()
  {
    this.inputPanel.setLayout( new BorderLayout() );
    this.dateField.setColumns( 12 );
    // Each picker part gets a FocusCloseListener, so focus that leaves for an outside component
    // closes the popup.
    this.dateField.addFocusListener( new FocusCloseListener( this ) );
    this.inputPanel.add( this.dateField, "Center" );
    this.comboButton.setActionCommand( "combo" );
    // The InpPanel, CalPanel and NavPanel name prefixes are what FocusCloseListener treats as
    // inside the picker.
    this.comboButton.setName( "InpPanelComboBtn" );
    this.comboButton.addFocusListener( new FocusCloseListener( this ) );
    this.inputPanel.add( this.comboButton, "East" );
  }

  private void buildCalendarTable()
  {
    this.calendarTable.setCellSelectionEnabled( true );
    // Mode 0 is single selection, so at most one day cell is selected.
    this.calendarTable.setSelectionMode( 0 );
    this.calendarTable.setShowGrid( false );
    this.calendarTable.addFocusListener( new FocusCloseListener( this ) );
    this.calendarTable.setName( "CalPanelTable" );
    this.calendarTable.getTableHeader().setResizingAllowed( false );
    this.calendarTable.getTableHeader().setReorderingAllowed( false );
    String[] shortWeekdays = symbols.getShortWeekdays();

    // one-letter column headers; the weekday symbols start at index 1
    for( int i = 1; i < shortWeekdays.length; ++i )
    {
      weekdayNames[ i - 1 ] = "" + shortWeekdays[ i ].charAt( 0 );
    }

    // Sets the model's column count to seven, with Sunday in column 0.
    this.tableModel.setColumnIdentifiers( weekdayNames );
    this.calendarTable.setModel( this.tableModel );
    // Auto-resize mode 0 is off, which keeps each column at the 20-pixel preferred width set
    // below.
    this.calendarTable.setAutoResizeMode( 0 );
    int columnCount = this.calendarTable.getColumnCount();

    for( int i = 0; i < columnCount; ++i )
    {
      TableColumn column;
      ( column = this.calendarTable.getColumnModel().getColumn( i ) ).setPreferredWidth( 20 );
    }

    JTableHeader header = this.calendarTable.getTableHeader();
    header.setFont( header.getFont().deriveFont( 1 ) );
    header.addFocusListener( new FocusCloseListener( this ) );
    JPanel tablePanel = new JPanel();
    // The header is stacked above the table on the Y axis because no scroll pane shows it.
    tablePanel.setLayout( new BoxLayout( tablePanel, 1 ) );
    tablePanel.add( header );
    tablePanel.add( this.calendarTable );
    tablePanel.setName( "CalPanelTablePanel" );
    this.calendarPanel.setBorder( new LineBorder( Color.BLACK ) );
    this.calendarPanel.setLayout( new BorderLayout() );
    this.calendarPanel.add( this.buildNavPanel(), "North" );
    this.calendarPanel.add( tablePanel );
    // Caps the size at the preferred size, which is computed once the nav bar and table are in.
    this.calendarPanel.setMaximumSize( this.calendarPanel.getPreferredSize() );
    this.calendarPanel.setName( "CalPanel" );
  }

  private JPanel buildNavPanel()
  {
    JPanel navPanel = new JPanel();
    navPanel.setLayout( new BoxLayout( navPanel, 0 ) );
    this.calendarLabel.setEditable( false );
    this.calendarLabel.setName( "NavPanelCalLabel" );
    int fontSize = this.calendarLabel.getFont().getSize();
    // Plain style, two points smaller than the current font.
    this.calendarLabel.setFont( this.calendarLabel.getFont().deriveFont( 0, fontSize - 2 ) );
    this.calendarLabel.addFocusListener( new FocusCloseListener( this ) );
    navPanel.add( this.calendarLabel );
    this.prevButton.setActionCommand( "prevBtn" );
    this.prevButton.setName( "NavPanelPrevBtn" );
    this.prevButton.addFocusListener( new FocusCloseListener( this ) );
    this.nextButton.setActionCommand( "nextBtn" );
    this.nextButton.setName( "NavPanelNextBtn" );
    this.nextButton.addFocusListener( new FocusCloseListener( this ) );
    this.closeButton.setActionCommand( "close" );
    this.closeButton.setName( "NavPanelCloseCalendarBtn" );
    this.closeButton.addFocusListener( new FocusCloseListener( this ) );
    navPanel.add( this.prevButton );
    navPanel.add( this.nextButton );
    navPanel.add( this.closeButton );
    navPanel.setName( "NavPanel" );
    return navPanel;
  }

  private void addListeners()
  {
    // One handler serves all four buttons and tells them apart by their action commands.
    ButtonActionHandler actionHandler = new ButtonActionHandler( this, (AccessHelper)null );
    this.dateField.addKeyListener( new CalendarKeyHandler( this, (AccessHelper)null ) );
    this.comboButton.addActionListener( actionHandler );
    this.setSelectionListening( true );
    this.prevButton.addActionListener( actionHandler );
    this.nextButton.addActionListener( actionHandler );
    this.closeButton.addActionListener( actionHandler );
  }

  private void refreshCalendar( ZonedDate date )
  {
    // Fills a 6 by 7 grid for the month of date; cells before day 1 in row 0 and cells after the
    // last day get empty strings.
    Calendar calendar = date.toCalendar();
    // Fields 1 and 2 are YEAR and MONTH; the new calendar uses the default time zone.
    Calendar firstOfMonth = new GregorianCalendar( calendar.get( 1 ), calendar.get( 2 ), 1 );
    int daysInMonth = calendar.getActualMaximum( 5 );
    // DAY_OF_WEEK (7) runs from 1 for Sunday to 7 for Saturday; a month starting on a Wednesday
    // gives firstColumn 3, so days 1 to 4 fill columns 3 to 6 of row 0.
    int firstColumn = firstOfMonth.get( 7 ) - 1;
    int day = 1;

    // 42 cells always suffice, since the last day lands at most at index 6 + 31 - 1 = 36.
    for( int row = 0; row < 6; ++row )
    {
      for( int column = 0; column < 7; ++column )
      {
        if( ( column < firstColumn && row == 0 ) || day > daysInMonth )
        {
          this.tableModel.setValueAt( "", row, column );
        }
        else
        {
          this.tableModel.setValueAt( new Integer( day ), row, column );
          ++day;
        }
      }
    }

    // Reads like "March, 2024", using the default locale's month names.
    this.calendarLabel.setText( monthNames[ calendar.get( 2 ) ] + ", " + calendar.get( 1 ) );
    // Row is the grid row holding the day and column is the weekday. Selecting this cell fires the
    // selection listener when listening is on.
    this.calendarTable.changeSelection( ( firstColumn + calendar.get( 5 ) - 1 ) / 7, calendar.get( 7 ) - 1, false, false );
    // Reattaches the listener that prevBtn and nextBtn detached before the redraw.
    this.setSelectionListening( true );
  }

  private Popup createPopup()
  {
    // getLocationOnScreen needs the field to be showing.
    Point location = this.dateField.getLocationOnScreen();
    Dimension fieldSize = this.dateField.getPreferredSize();
    Dimension calendarSize = this.calendarPanel.getPreferredSize();
    int y;

    // below the field while the calendar fits on the screen, above it otherwise
    if( location.y + calendarSize.height < screenSize.height )
    {
      y = location.y + fieldSize.height;
    }
    else
    {
      // With screen height 1080, the field at y 1000 and a calendar 200 high, 1200 is not below
      // 1080, so y is 800 and the popup ends at the field's top.
      y = location.y - calendarSize.height;
    }

    // Stored here and also returned, so the setPopup call in ButtonActionHandler stores the same
    // object.
    this.popup = popupFactory.getPopup( this.dateField, this.calendarPanel, location.x, y );
    return this.popup;
  }

  public final void setDateEnabled( boolean enabled )
  {
    // Disabling always closes the popup; enabling leaves the popup as it is.
    if( !enabled )
    {
      if( this.popup != null )
      {
        this.popup.hide();
      }

      this.popupOpen = false;
    }

    this.dateField.setEnabled( enabled );

    // The combo button stays off while the popup is open, even when enabling.
    if( this.popupOpen )
    {
      this.comboButton.setEnabled( false );
    }
    else
    {
      this.comboButton.setEnabled( enabled );
    }
  }

  private void setSelectionListening( boolean enabled )
  {
    // Attached to both the row and the column selection models, since moving to another cell may
    // change only one of them; the flag keeps attach and detach balanced.
    if( enabled && !this.listening )
    {
      this.calendarTable.getSelectionModel().addListSelectionListener( this.selectionListener );
      this.calendarTable.getColumnModel().getSelectionModel().addListSelectionListener( this.selectionListener );
      this.listening = true;
    }
    else if( !enabled && this.listening )
    {
      this.calendarTable.getSelectionModel().removeListSelectionListener( this.selectionListener );
      this.calendarTable.getColumnModel().getSelectionModel().removeListSelectionListener( this.selectionListener );
      this.listening = false;
    }
  }

  /*
   * Takes year, month and day from the text field and the rest from the given date
   */
  public final ZonedDate setDate( ZonedDate date )
  {
    // Commits the typed text first, so the field's date holds what the user entered.
    this.dateField.commitText();
    // Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH.
    Calendar calendar;
    ( calendar = date.toCalendar() ).set( 1, this.dateField.date.toCalendar().get( 1 ) );
    calendar.set( 2, this.dateField.date.toCalendar().get( 2 ) );
    calendar.set( 5, this.dateField.date.toCalendar().get( 5 ) );
    // selectedDate is changed in place and the same object is returned, so code holding it sees
    // the new value.
    this.selectedDate.zone = calendar.getTimeZone();
    this.selectedDate.date = calendar.getTime();
    this.dateField.setDate( this.selectedDate );
    this.refreshCalendar( this.selectedDate );
    return this.selectedDate;
  }

  public final void hidePopup()
  {
    if( this.popup != null )
    {
      this.popup.hide();
    }

    // Clears the flag and enables the combo button even when no popup was ever created.
    this.popupOpen = false;
    this.comboButton.setEnabled( true );
  }

  public static Class loadClass( String className )
  {
    try
    {
      return Class.forName( className );
    }
    catch( ClassNotFoundException e )
    {
      // A missing class becomes a NoClassDefFoundError whose cause is the ClassNotFoundException.
      throw (NoClassDefFoundError)( new NoClassDefFoundError() ).initCause( e );
    }
  }

  /**
   * The static accessors below give the handler and model classes access to private state.
   */
  public static void changeListening( DatePickerPanel panel, boolean enabled )
  {
    panel.setSelectionListening( enabled );
  }

  public static ZonedDate getSelectedDate( DatePickerPanel panel )
  {
    return panel.selectedDate;
  }

  public static DateTextField getDateField( DatePickerPanel panel )
  {
    return panel.dateField;
  }

  public static BasicArrowButton getComboButton( DatePickerPanel panel )
  {
    return panel.comboButton;
  }

  public static Popup setPopup( DatePickerPanel panel, Popup popup )
  {
    panel.popup = popup;
    return popup;
  }

  public static Popup buildPopup( DatePickerPanel panel )
  {
    return panel.createPopup();
  }

  public static Popup getPopup( DatePickerPanel panel )
  {
    return panel.popup;
  }

  public static boolean setPopupOpen( DatePickerPanel panel, boolean open )
  {
    panel.popupOpen = open;
    return open;
  }

  public static void updateCalendar( DatePickerPanel panel, ZonedDate date )
  {
    panel.refreshCalendar( date );
  }

  public static JTable getCalendarTable( DatePickerPanel panel )
  {
    return panel.calendarTable;
  }

  public static CalendarTableModel getTableModel( DatePickerPanel panel )
  {
    return panel.tableModel;
  }

  public static DateTimeConfigPanel getOwner( DatePickerPanel panel )
  {
    return panel.owner;
  }

  static
  {
    // These values are read once, when the class loads, and all instances share them.
    symbols = new DateFormatSymbols();
    monthNames = symbols.getMonths();
    weekdayNames = new String[ 7 ];
    toolkit = Toolkit.getDefaultToolkit();
    screenSize = toolkit.getScreenSize();
    popupFactory = PopupFactory.getSharedInstance();
  }
}
