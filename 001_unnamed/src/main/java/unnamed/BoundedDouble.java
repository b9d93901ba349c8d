/*
 * Converts a double between its in-memory form and a scaled long field: encode multiplies by scale
 * and rounds, and decode divides by scale and checks the range before committing to the holder.
 * Local edits through either setValue are range-checked and stored in the holder, commit accepts
 * them, and listeners are registered on the holder itself.
 */
package unnamed;

/**
 * Holds one double behind a Pn, kept within [minValue, maxValue] and carried on the wire
 * as a long scaled by scale.
 */
public class BoundedDouble implements ConfigItem
{

    private final Pn holder;

    private final String name;

    private final TaggedKey type;

    private final MultiPartValue address;

    private final double minValue, maxValue;

    private final double scale;

    public BoundedDouble( String ident, TaggedKey type, MultiPartValue address,
            double initial, double scale )
    {
        // Without bounds the range is the full finite span, so only infinities and NaN fail
        // isInRange.
        this( ident, type, address, initial, -Double.MAX_VALUE, Double.MAX_VALUE,
                scale );
    }

    public BoundedDouble( String ident, TaggedKey type, MultiPartValue address,
            double initial, double min, double max, double scale )
    {
        this.name    = ident;
        this.type    = type;
        this.address = address;

        this.minValue = min;
        this.maxValue = max;

        this.scale = scale;

        holder = new Pn( this, Double.class, new Double( initial ) );
    }

    public final void decode( ProtocolMessage result ) throws ResolveException
    {
        assert result.type.equals( type );
        LongIntField field = (LongIntField) result;

        // Reverses encode: a wire value of 13 with scale 10 reads as 1.3.
        double value = field.value;

        value /= scale;

        // An out-of-range value refreshes the holder and throws, so nothing is committed, and the
        // error reports the current value as the one kept.
        if ( !isInRange( value ) )
        {
            holder.refresh();

            TextBuffer error = TextBuffer.describeChange( name, "Unknown (" + value + ")"
                    , Double.toString( getDoubleValue() ) );

            throw new ProblemException( "Decode error" , error );
        }

        holder.commit( new Double( value ) );
    }

    private boolean isInRange( double value )
    {
        // NaN fails both comparisons, so it is always out of range.
        return value >= minValue && value <= maxValue;
    }

    public final ProtocolMessage encode( PortContext source )
    {
        LongIntField result = new LongIntField( source, type, address );

        // Rounding can lose precision: 1.25 at scale 10 becomes 12.5 and is sent as 13, which
        // decodes to 1.3.
        result.value = Math.round( getDoubleValue() * scale );

        return result;
    }

    public final void addListener( ValueChangeListener l )
    {
        holder.addListener( l );
    }

    public final void removeListener( ValueChangeListener l )
    {
        holder.removeListener( l );
    }

    public final double getDoubleValue()
    {
        return ( (Double) holder.getValue() ).doubleValue();
    }

    public final void setValue( double value ) throws IllegalArgumentException
    {
        if ( !isInRange( value ) )
            throw new IllegalArgumentException
                    ( "Expected range: " + minValue + "-" + maxValue
                            + " got: " + value
                    );

        holder.setValue( new Double( value ) );
    }

    public final void setReadOnly( boolean e )
    {
        holder.readOnly = e;
    }

    public final boolean isReadOnly()
    {
        return holder.readOnly;
    }

    public final void commit()
    {
        holder.accept();
    }

    public final Object getValue()
    {
        return new Double( getDoubleValue() );
    }

    public final void setValue( Object value )
    {
        // Only Double values are accepted; any other type fails the cast before the range check.
        setValue( ( (Double) value ).doubleValue() );
    }

    public String toString()
    {
        return name + "[" + address +"]="
                + holder.getValue();
    }

}
