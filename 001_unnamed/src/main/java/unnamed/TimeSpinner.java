package unnamed;

import java.awt.Component;
import java.text.ParseException;

import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
* A <code>JSpinner</code> subclass with added functionality.
* <p/>
* Can get numerical value of each individual time unit.
* <br/>Has a <code>ValueListener</code> which monitors the value of the TimeSpinner.
* 
*/
public class TimeSpinner extends JSpinner implements Executable
{

  /**
   * Listeners here hear of value changes only after setValue has been called once.
   */
  private ListenerEventDispatcher listeners = new ListenerEventDispatcher();
  private boolean valueSet = false;
	
	/**
	* Returns a TimeSpinner with an implicit <code>SpinnerNumberModel</code>.
	*/
	public TimeSpinner()
	{
		this( new SpinnerNumberModel() );
	}

	/**
	* Returns a TimeSpinner using the <code>SpinnerModel</code> specified.
	*/
	public TimeSpinner( SpinnerModel model )
	{
		super( model );
	
		this.addChangeListener( new ChangeListener()
		{
		
			public final void stateChanged( ChangeEvent ce )
			{
        // Change events before the first setValue, such as those raised while the spinner is
        // built, are not passed on.
        if( valueSet == true)
          fireValueChanged();
			}
    //end class ChangeListener
    });
	}

	/**
	* Returns the numeric value of the hours unit, as per how the value was set.
	*/
	public final int getHours()
	{
	
		// Expects the value text to hold two hour digits just before the first colon, e.g. "09:45"
		// gives 9; otherwise parsing fails.
		String jspinnerVal = super.getValue().toString();

		int hours = jspinnerVal.indexOf( ":" );
		hours = Integer.parseInt( jspinnerVal.substring( ( hours - 2 ), hours ) );
		
		return hours;

	}


  public void setToolTipText(String text)
  {
    // The tooltip goes on the editor's first child too, as that child covers most of the spinner.
    Component c = getEditor().getComponent(0);
    
    // if the editor component is not a JComponent then we'll just set tooltip on JSpinner
    if (c instanceof JComponent)
      ((JComponent)c).setToolTipText(text);
    super.setToolTipText(text);
  }


  public void setValue(Object value)
  {
    if (valueSet == false)
      valueSet = true;
    super.setValue(value);
  }



	/**
	* Returns the numeric value of the minutes unit, as per how the value was set.
	*/
	public final int getMinutes()
	{
	
		String jspinnerVal = super.getValue().toString();
		int colon = jspinnerVal.indexOf( ":" );
		// Reads the two digits after the first colon, e.g. "09:45" gives 45.
		int min = Integer.parseInt( jspinnerVal.substring( ( colon + 1 ), ( colon + 3 ) ) );
		
		return min;	
	}

	public final synchronized void addValueListener( SettingListener listener )
	{
		listeners.addListener( listener );
	}

	public final synchronized void removeValueListener( SettingListener listener )
	{
		listeners.removeListener( listener );
	}

	public final void fireValueChanged()
	{
		ListenerEventDispatcher xl = listeners;

		xl.fireEvent( new ActionInfo( this ) );
	}

	/**
	 * Commits typed text; on a parse error the editor text is put back to the last accepted value.
	 */
	public final void execute()
	{
		try
		{
			super.commitEdit();
		}
		catch( ParseException ex )
		{
			//try to reset to most recent valid value
			try
			{
				((JSpinner.DefaultEditor)getEditor()).getTextField().setValue(getValue());
			}
			catch( Exception ex2 )
			{
				assert false;
			}
		}
	}
	
	public final JTextField getTextField2()
	{
		return (JTextField)getEditor().getComponent( 0 );
	}
  

//end class TimeSpinner
}
