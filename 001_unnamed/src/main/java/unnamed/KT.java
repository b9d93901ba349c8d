/*
 * Runs a save-then-reset sequence tracked by state: 0 idle, 1 saving, 2 waiting for the reset
 * reply. setTarget records the component, and run sets state 1 and asks the settings module for
 * its items. A module event in state 1, arriving once the module is no longer editable, makes
 * getState write the data file under "Reset Logs", move to state 2 and issue the reset. A later
 * event from resetStatus, once it is no longer dirty, returns to state 0 and sets the status icon
 * and text. Every step calls notifyChanged so listeners redraw.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class KT extends BaseModelController implements Runnable
{
	private final DataSource2 dataSource;
	private final SettingsPanel module;
	private final PortVlanState resetStatus;

	private boolean retry = false;
	private PhysicalComponent target;
	public File resetLogFile;
	
	public Icon statusIcon = null;
	public String statusText = "Ready to start";
	
	private boolean writeFailed = false;	
	/**
	 * 0 is idle, 1 is saving and 2 is waiting for the reset reply; isSaving and isBusy read only
	 * this field.
	 */
	private int state;

	public static final boolean assertionsDisabled = !( KT.classRef != null ? KT.classRef : ( KT.classRef = KT.class ) ).desiredAssertionStatus();
	public static Class classRef;
	
	public KT( DataSource2 dataSource, SettingsPanel module, PortVlanState resetStatus, ModuleContext ls )
	{
		super( ls );
		this.dataSource = dataSource;
		this.module = module;
		this.resetStatus = resetStatus;
		
		removeLink( this.module );
		removeLink( (Describable2)this.resetStatus );

		addLink( this.module );
		addLink( this.resetStatus );

		addLink( this.dataSource );
		// The report is started with the task, so it knows the terminal's address before a save.
		addDependent( this.module );
	}
	
	public final List getDevices()
	{
		List list = new ArrayList();
		PhysicalComponent[] components = dataSource.getComponents();
		for ( int i = 0; i < components.length; i++ )
			list.add( components[i] );

		return list;
	}
	
	public final void setTarget( PhysicalComponent d )
	{
		// Clearing retry makes issueReset call onReject rather than onApply for this target.
		retry = false;
		startSave( d );
	}

	public final boolean canReset()
	{
		return resetStatus.getType();
	}
	
	public final boolean isSaving()
	{
		if ( state == 1 )
			return true;

		return false;
	}

	public final void cancel()
	{
		// Only the saving phase can be cancelled; once the reset is sent, state 2 is left alone.
		if ( state == 1 )
		{
			state = 0;
			module.refresh();
		}
	}

	private void startSave( PhysicalComponent d )
	{
		target = d;
		this.run();
	}
	
	public void run()
	{
		state = 1;
		setStatus( null, "Saving Helpdesk Data File" );
		
		module.getItems();
		notifyChanged();
	}
	
	private void getState()
	{
		// A failed write is recorded only in writeFailed and does not stop the sequence.
		resetLogFile = createResetLogFile();
		
		try
		{
			module.writeValue( resetLogFile.getAbsolutePath() );
		}
		catch ( IOException ioe )
		{
			ioe.printStackTrace();
			writeFailed = true;
		}
		
		// The reset is issued even after a failed write; writeFailed only changes the text from
		// getResultMessage.
		state = 2;
		setStatus( null, "Reset sent, waiting for response" );
		issueReset();
		notifyChanged();
	}

	/**
	 * Returns the File in which we will write the Helpdesk Data File.
	 * @return the reset log File
	 */
	private static File createResetLogFile()
	{
		File reset_logs = new File ( "Reset Logs" );
		if ( !reset_logs.exists() )
			reset_logs.mkdir();
		
		if ( !( assertionsDisabled || reset_logs.isDirectory() ) )
			throw new AssertionError();
		
		// Two-digit year, then the time written with dots, so each second gives a distinct file
		// name.
		DateFormat date_format = new SimpleDateFormat ( "yy-MM-dd HH.mm.ss" );
		String file_name = "Helpdesk Data File " + date_format.format( new Date( System.currentTimeMillis() ) ) + ".dat";
		File reset_log_file = new File( reset_logs, file_name );
		
		return reset_log_file.getAbsoluteFile();
	}
	
	private void issueReset()
	{
		// retry chooses onApply; otherwise, as after setTarget, onReject is used.
		if ( retry )
		{
			resetStatus.onApply( target );
			return;
		}

		resetStatus.onReject( target );
	}

	public final boolean isBusy()
	{
		if ( state == 1 || state == 2 )
		{
			return true;
		}

		return false;
	}
	
	private void setStatus( Icon icon, String s )
	{
		statusIcon = icon;
		statusText = s;
	}

	public final String getResultMessage()
	{
		// While saving, no result is reported yet.
		if ( state == 1 )
		{
			return "";
		}

		String s = null;
		
		// Failure is reported if the module is still visible or the write threw.
		if ( module.isVisible() || writeFailed )
		{
			s = "Unable to save Helpdesk Data File.";
		}
		else
		{
			s = "Helpdesk Data File saved as:\n" + resetLogFile + "\n\nThis should be sent to a " + BrandingSettings.getCompanyName() + " Helpdesk (See Help > Customer Support for contact information).";
		}
		
		return s;
	}

	public final void onEvent( PropertyEvent r )
	{
		if ( r.getSource() == module )
		{
			// The module's event moves the save on only while saving and once the module stops
			// being editable, so the file is written once per run.
			if ( ( state == 1 ) && !module.isEditable() )
			{
				getState();
			}
		}
		else if ( r.getSource() == resetStatus )
		{
			if ( ( state == 2 ) && !resetStatus.isDirty() )
			{
				state = 0;
			
				// A response is treated as failure, and isTagged picks which warning text is
				// shown; no response counts as success.
				if ( resetStatus.hasResponse() )
				{
					ImageIcon icon = IconLoader.getIcon( this, "warning24.gif" );

					if ( resetStatus.isTagged() )
					{
						setStatus( icon, "The module does not support software reset." );
					}
					else
					{
						setStatus( icon, "Reset failed." );
					}
				}
				else
				{
					setStatus( null, "Reset successful. The module may take a few minutes to restart." );
				}
				
				notifyChanged();
			}
		}
	}

	public static Class classForName( String s )
	{
		try
		{
			return Class.forName( s );
		}
		catch ( ClassNotFoundException e )
		{
			throw (NoClassDefFoundError) ( new NoClassDefFoundError() ).initCause( e );
		}
	}

}
