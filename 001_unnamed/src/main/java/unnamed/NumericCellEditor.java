/*
 * Replaces the text field and delegate of DefaultCellEditor with an EditorTextField limited by the
 * range, and editing starts on a single click. The delegate remembers the incoming value and its
 * class. When editing stops, text that does not parse or falls outside the range yields the
 * remembered value, while valid text is returned as Integer, Long or BigDecimal to match the
 * original class.
 */
package unnamed;

import java.math.BigDecimal;

import javax.swing.DefaultCellEditor;

/**
 * Table cell editor that takes numeric text and checks it against a DecimalRangeValue.
 */
public final class NumericCellEditor extends DefaultCellEditor
{

    private EditorTextField textField = null;

    private DecimalRangeValue range = null;

    private Class valueClass = null;

    private Object currentValue = null;

    /**
     * @param _range        The range of acceptable values for the JTextField
     */
    public NumericCellEditor( DecimalRangeValue _range )
    {
        // Temporary while we initialize
        super( new EditorTextField() );

        this.range = _range;

        String sToolTip = "";

        if ( range.minimumValue != null )
            sToolTip += "Minimum: " + range.minimumValue + "  ";

        if ( range.maxValue != null )
            sToolTip += "Maximum: " + range.maxValue;

        setClickCountToStart( 1 );

        textField = new EditorTextField();
        textField.setToolTipText( sToolTip );
        textField.setMinimum( range.minimumValue );
        textField.setMaximum( range.maxValue );
        textField.setDecimals( range.decimalPlaces );

        // Put the newly minted numeric editor where it really should go :)
        editorComponent = textField;

        // Replacing delegate and editorComponent after super makes the field built with the
        // tooltip and limits the one the table actually uses.
        delegate = new EditorDelegate()
        {

            public final void setValue( Object newValue )
            {
                valueClass = newValue.getClass();
                currentValue = newValue;
                textField.setText( newValue.toString() );
            }

            public final Object getCellEditorValue()
            {
                BigDecimal parseValue;

                try
                {
                    parseValue = new BigDecimal( textField.getText() );
                } catch ( NumberFormatException e )
                {
                    return currentValue;
                } catch ( StringIndexOutOfBoundsException e )
                {
                    return currentValue;
                }

                // Sanity check the supplied value
                if ( ( parseValue.compareTo( range.minimumValue ) < 0 ) ||
                        ( parseValue.compareTo( range.maxValue ) > 0 ) )
                {

                    return currentValue;

                }

                // The conversion truncates: an Integer cell given "7.9" with a range of 0 to 10
                // becomes 7, while "12" returns the old value.
                if ( valueClass.equals( Integer.class ) )
                    return new Integer( parseValue.intValue() );

                if ( valueClass.equals( Long.class ) )
                    return new Long( parseValue.longValue() );

                return parseValue;
            }

        };
        // The delegate's action listener stops editing when Enter is pressed in the field.
        textField.addActionListener( delegate );

    }

}
