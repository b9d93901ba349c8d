/*
 * Holds a long setting inside an inclusive range, backed by a Pn observable that carries its value
 * and listeners. decode reads an incoming LongIntField: it commits in-range values and rejects
 * others with a ProblemException. encode writes the current value into a new LongIntField with the
 * same tag and codec. setValue checks the same range before changing the value locally, and commit
 * calls the observable's accept.
 */
package unnamed;

/**
 * A long-valued configuration item limited to a range.
 */
public class RangedLongValue implements ConfigItem {

    private final Pn observable;
    private final String name;
    private final TaggedKey type;
    private final MultiPartValue codec;
    private final long minValue;
    private final long maxValue;

    public RangedLongValue( String itemName , TaggedKey tag , MultiPartValue enumid ) {
        this( itemName , tag , enumid , 0L );
    }

    public RangedLongValue( String itemName , TaggedKey tag , MultiPartValue enumid , long initialValue ) {
        // Uses the full long range, so this constructor and the shorter one accept any value.
        this( itemName , tag , enumid , initialValue , Long.MIN_VALUE , Long.MAX_VALUE );
    }

    public RangedLongValue( String itemName , TaggedKey tag , MultiPartValue enumid , long initialValue , long minVal , long maxVal ) {
        name = itemName;
        type = tag;
        codec = enumid;
        minValue = minVal;
        maxValue = maxVal;
        observable = new Pn( this , Long.class , new Long( initialValue ) );
    }

    public final void decode( ProtocolMessage message ) throws ResolveException {
        assert message.type.equals( type );
        long value = ( (LongIntField)message ).value;
        // Bounds are inclusive. With a range of 0 to 100, 100 passes but 101 is rejected: the
        // observable is refreshed, and the error reports "Unknown (101)" alongside the current
        // value.
        if( !isInRange( value ) ) {
            observable.refresh();
            TextBuffer details = TextBuffer.describeChange( name , "Unknown (" + value + ")" , Long.toString( getLongValue() ) );
            throw new ProblemException( "Decode error" , details );
        } else {
            observable.commit( new Long( value ) );
            return;
        }
    }

    private boolean isInRange( long value ) {
        if( value < minValue || value > maxValue ) return false;
        return true;
    }

    public final ProtocolMessage encode( PortContext drop ) {
        LongIntField item = new LongIntField( drop , type , codec );
        item.value = getLongValue();
        return item;
    }

    public final void addListener( ValueChangeListener listener ) {
        observable.addListener( listener );
    }

    public final void removeListener( ValueChangeListener listener ) {
        observable.removeListener( listener );
    }

    public final long getLongValue() {
        return ( (Long)observable.getValue() ).longValue();
    }

    /**
     * For example, a range of 0 to 100 and a value of 150 throws "Expected range: 0-100 got: 150",
     * and the stored value stays as it was.
     */
    public final void setValue( long value ) throws IllegalArgumentException {
        if( !isInRange( value ) ) throw new IllegalArgumentException( new StringBuffer().append( "Expected range: " ).append(
            minValue ).append( "-" ).append( maxValue ).append( " got: " ).append( value ).toString() );
        observable.setValue( new Long( value ) );
    }

    public final void setReadOnly( boolean readOnly ) {
        observable.readOnly = readOnly;
    }

    public final boolean isReadOnly() {
        return observable.readOnly;
    }

    public final void commit() {
        observable.accept();
    }

    public final Object getValue() {
        return new Long( getLongValue() );
    }

    public final void setValue( Object value ) {
        // A non-Long argument fails with ClassCastException, and null with NullPointerException,
        // before the range check.
        setValue( ( (Long)value ).longValue() );
    }

    /**
     * Formats as name[codec]=value, using each part's toString.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append( name );
        buffer.append( "[" );
        buffer.append( codec );
        buffer.append( "]=" );
        buffer.append( observable.getValue() );
        return buffer.toString();
    }
}
