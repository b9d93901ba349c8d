/*
 * Reads and writes a fixed table of 84 tributary entries through requests of four items each:
 * name, type, commissioned state and mapping. In the read pass buildResetRequest must come first,
 * allocating fresh entries that handleOutput fills from each response; values that cannot be read
 * are logged through logChange and left at or set to a default, and onAborted hands the filled
 * array to the tributary manager. The write pass starts at buildConnectRequest, which takes the
 * manager's entries, and buildOffRequest advances one row per call until all 84 are sent and
 * finish is called.
 */
package unnamed;

public final class TributaryConfigurator extends TerminalModule
{

    private final EventSourceView tributaryManager;

    private int cycle;

    private int position, total;

    private TributaryInfo[] tributaries;

    private TributaryInfo[] entries;

    public TributaryConfigurator( String name, MonitorHost connector, Address localContext,
            EventSourceView tributaryManager )
    {
        super( name, connector, localContext );
        Preconditions.checkNotNull( tributaryManager );
        this.tributaryManager = tributaryManager;
    }

    public final void buildResetRequest( Transaction conn )
    {
        setMode( 2 );

        // The array is recreated on each reset, so values from an earlier read are discarded.
        tributaries = new TributaryInfo[ 84 ];

        for ( int i = 0; i < tributaries.length; i++ )
        {
            tributaries[ i ] = new TributaryInfo();
        }

        cycle = 0;
        emitHeader( conn );
    }

    public final void buildInitRequest( Transaction conn )
    {
        cycle++;
        emitHeader( conn );
    }

    private void emitHeader( Transaction conn )
    {
        // Read requests carry index 0 rather than a tributary number.
        conn.addEntry( new DisplayString( openReader(), AlarmKind.TRIBUTARY_NAME, 0 ) );
        conn.addEntry( new IntegerDataItem( openReader(), AlarmKind.TRIBUTARY_TYPE, 0 ) );
        conn.addEntry( new IntegerDataItem( openReader(), AlarmKind.TRIBUTARY_COMMISSIONED, 0 ) );
        conn.addEntry( new IntegerDataItem( openReader(), AlarmKind.TRIBUTARY_MAPPING, 0 ) );

    }

    public final void handleOutput( Object[] objs )
    {
        ProtocolMessage res = (ProtocolMessage) objs[ 0 ];

        MultiPartValue id = res.data;
        final int tributNumber = id.getFirstPartValue();
        // Tributary numbers are 1-based: number 1 fills slot 0, and a number above 84 falls
        // outside the array.
        final int index = tributNumber - 1;

        tributaries[ index ].number = tributNumber;

        DisplayString name = (DisplayString) objs[ 0 ];
        try
        {
            tributaries[ index ].setName( name.text );
        } catch ( IllegalArgumentException e )
        {

            String message = TributaryInfo.defaultName();

            // The default name goes through logChange, and the text it returns is what gets
            // stored.
            message = logChange( "Tributary " + tributNumber + " name", name.text, message );

            tributaries[ index ].setName( message );
        }

        IntegerDataItem type = (IntegerDataItem) objs[ 1 ];

        // Only tributary 1's type is read, and it is applied to the manager as a single type
        // rather than stored per entry.
        if ( tributNumber == 1 )
        {
            try
            {
                CapacitySetting setting = CapacitySetting.fromCode( type.value );
                tributaryManager.setTributaryType( setting );
            } catch ( IllegalArgumentException e )
            {
                logChange
                        ( "Tributary " + tributNumber + " tributary type"
                                , "Unknown (" + type.value + ")"
                                , tributaryManager.getDefaultType().toString()
                        );

            }
        }

        IntegerDataItem commissioned = (IntegerDataItem) objs[ 2 ];

        boolean truthValue;
        try
        {
            truthValue = CodecUtil.toTruthValue( commissioned.value );
        } catch ( Exception e )
        {
            // Any failure decoding the commissioned value is logged, and the entry is marked not
            // commissioned.
            truthValue = false;

            logChange
                    ( "Tributary " + tributNumber + " commissioned state"
                            , "Unknown (" + commissioned.value + ")"
                            , Boolean.toString( truthValue )
                    );
        }

        tributaries[ index ].commissioned = truthValue;

        IntegerDataItem facing = (IntegerDataItem) objs[ 3 ];

        try
        {
            FacingMode bound = FacingMode.fromValue( facing.value );
            tributaries[ index ].facing = bound;

        } catch ( IllegalArgumentException e )
        {
            // An unknown mapping leaves the entry's existing facing in place, and the log reports
            // that value as the one kept.
            logChange
                    ( "Bus Tributary " + tributNumber + " mapping"
                            , "Unknown (" + facing.value + ")", tributaries[ index ].facing.toString()
                    );
        }

    }

    public final void onAborted()
    {
        // The gathered entries are passed on before the superclass handles the abort.
        tributaryManager.setTributaries( tributaries );
        super.onAborted();
    }

    public final void buildConnectRequest( Transaction conn )
    {
        // Row positions are 1-based, so position 1 writes entries[0].
        total = 84;

        position = 1;

        entries = tributaryManager.getEntries();

        emitRow( conn );
    }

    public final void buildOffRequest( Transaction conn )
    {
        position++;

        // After position 84 the pass ends with finish, and no further entries are added.
        if ( position > total )
        {
            finish();
            return;
        }

        emitRow( conn );
    }

    private void emitRow( Transaction conn )
    {
        int index = position - 1;
        TributaryInfo info = entries[ index ];

        DisplayString name = new DisplayString( openWriter(), AlarmKind.TRIBUTARY_NAME, position );

        name.setText( info.name );

        conn.addEntry( name );

        IntegerDataItem type = new IntegerDataItem( openWriter(), AlarmKind.TRIBUTARY_TYPE, position );

        // The type written is always the manager's default type, whatever was read for the entry.
        type.value = tributaryManager.getDefaultType().code;
        conn.addEntry( type );

        IntegerDataItem commissioned = new IntegerDataItem( openWriter(), AlarmKind.TRIBUTARY_COMMISSIONED, position );
        commissioned.value = CodecUtil.booleanToTruthInt( info.commissioned );

        conn.addEntry( commissioned );

        IntegerDataItem mapping = new IntegerDataItem( openWriter(), AlarmKind.TRIBUTARY_MAPPING, position );

        mapping.value = info.facing.value;

        conn.addEntry( mapping );
    }

}
