/*
 * Runs a version check against the configured server. It fetches version.xml, parses it into
 * update information and downloads the listed files, updating a progress display as it goes. Any
 * failure along the way becomes a branded message in an error dialog, after which the process
 * exits. On success the window closes about a second later and the downloaded jar paths are kept
 * for toString.
 */
package wmt.common.app;

import java.io.FileNotFoundException;
import java.net.ConnectException;
import java.net.SocketException;

import javax.swing.JOptionPane;

import unnamed.BrandingSettings;
import unnamed.ConfigurationException;
import unnamed.ConnectionException;
import unnamed.DownloadException;
import unnamed.FileDownloader2;
import unnamed.JarPathList;
import unnamed.MissingFileException;
import unnamed.ProgressListener;
import unnamed.RouteMessenger;
import unnamed.UpdateInfo;

import wmt.radiodist.app.RadioWmtBuilder;

public class RadioVersionReader extends RadioWmtBuilder
{
    /**
     * Jar paths for the updated session; assigned only as the last step of a successful
     * performUpdate.
     */
    private JarPathList session;

    /** A launcher run: the start-up dialog, then the update of the program files from the terminal. */
    public static void
    main( final String[] args )
    {
        RadioWmtBuilder.start( new RadioVersionReader() );
    }

    public final void
    checkForUpdate()
    {
        // Prints a fixed version string to standard output.
        System.out.println( "Most Recent "
            + BrandingSettings.getApplicationShortName()
            + ": " + "3.7.51");
		
        showProgress( 0, 0, "Checking the "
            + BrandingSettings.getApplicationShortName()
            + " version required..." );
        
        // On failure this call never returns, because showError exits the process, so the lines
        // below run only after success.
        downloadAndReport();

        hideAfterDelay();

        finish();
    }	


    public boolean
	isAutoUpdate()
    {
        return true;
    }


    // Closes the window one second later on a separate thread
    private void
    hideAfterDelay()
    {
        try
        {
            // The wait runs on its own thread so that finish is reached at once without blocking.
            final Thread closerThread =
               	new Thread(
                	new Runnable()
                	{
                    	private final RadioVersionReader owner = RadioVersionReader.this; 


                    	public void
						run()
                    	{
                        	pause( 1000 );
                        	owner.closeWindow();
                    	}


                    	private void
						pause( final long millis )
                    	{
                        	// An interrupted sleep is swallowed, so the window then closes early
                        	// instead of after the full second.
                        	try{ Thread.sleep( millis ); } catch( final Exception bad ){}
						}
					} );

			closerThread.start();
        }
        catch( final Exception bad )
        {
        }
    }


    private void
	closeWindow()
    {
        window.hide();
        window.dispose();
    }


    private void
	downloadAndReport()
    {
        String msg;

        try
        {
        	performUpdate();
            return; // Success!
        }
		catch( final DownloadException d ) 
		{ 
			msg = d.getMessage(); 
		}
		catch( final MissingFileException rq ) 
		{ 
			// A blank or missing message falls back to a generic missing-files text.
			if( rq.getMessage() != null && rq.getMessage().trim().length() > 0 )
			{
				msg = rq.getMessage();
			}
			else
			{
        		msg = BrandingSettings.getApplicationShortName() + " cannot locate a file;"
            		+" essential files are missing.\n"
            		+"Please contact your " + BrandingSettings.getCompanyName() 
					+" Technical Help Desk.";
			}
        }
		catch( final FileNotFoundException rq ) 
		{ 
        	msg = BrandingSettings.getApplicationShortName() 
				+ " cannot connect to " + BrandingSettings.getProductName() 
				+ " because the software in\n"
        		+"use does not support Auto-version.\n"
        		+"Please contact your " + BrandingSettings.getCompanyName() + 
				" Technical Help Desk.";
		}
       	catch( final ConnectException bad )
        {
            // ConnectException extends SocketException, so its handler must stay ahead of the
            // SocketException one. The text comes from a new ConnectionException and passes
            // through formatMessage.
            msg = new ConnectionException().details; 

			msg = formatMessage( msg );
        }
        catch( final NoClassDefFoundError nocd )
        {
        	// This is an Error, not an Exception, so it needs its own handler; the error's message
        	// goes into the text.
        	msg = BrandingSettings.getApplicationShortName() + " has detected an internal error.\n"
        		+"Classpath incorrect ("+nocd.getMessage()+").\n"
        		+"Please contact your " + BrandingSettings.getCompanyName() + 
				" Technical Help Desk.";
        }
        catch( final ConfigurationException cx )
        {
            msg = cx.getMessage();
        }
        catch( final SocketException bad )
        {
        	msg = BrandingSettings.getApplicationShortName() 
				+ " has detected a communications failure.\n"
        		+"(Possibly caused by a failure in the underlying networking protocol.)\n"
        		+"Please try again later, or if the problem persists,\n"
        		+"contact your " + BrandingSettings.getCompanyName() 
				+ " Technical Help Desk.";
        }
        catch( final Exception bad )
        {
            // Fallback for anything else: the stack trace goes to standard error and the raw
            // message, which may be null, is shown.
            bad.printStackTrace();
            msg = bad.getMessage();
        }

        showError( msg );
    }


    private void
	performUpdate()
    	throws Exception
    {
        // Built from the server field's text and started before the fetch; the finally block stops
        // it even if the download throws.
        final RouteMessenger siteResolver =
            new RouteMessenger( this.connection.server.getText() );

        String downloadAddress;
        String version;

        try
        {
            siteResolver.start();

            downloadAddress = "http://" + this.connection.server + "/";

            version = new FileDownloader2().downloadString( downloadAddress + "version.xml" );
        }
        finally
        {
            siteResolver.stop();
        }

        showProgress( 1, 10, "Checking if a "
            + BrandingSettings.getApplicationShortName()
            + " update required..." );

        final UpdateInfo info = new UpdateInfo( version );
        info.parse();

        showProgress
		(
            1,
            15,
            info.getStatusMessage()
        );

        // The download's 0-100 percent is mapped onto the 15-75 stretch of the progress display.
        info.download( downloadAddress, createProgressListener( 15, 75, info ) );

        showProgress( 1, 75, "Starting updated " +
            BrandingSettings.getApplicationShortName()+
            " session..." );

        session = new JarPathList( this.connection.server.toString(), info.getJarPaths() );
    }


    private ProgressListener
	createProgressListener( final int start, final int end, final UpdateInfo info )
    {
        return new ProgressListener()
        {
            public int last = Integer.MIN_VALUE;

            public final void
			onPercent( final int progress )
            {
                // Scales the percent into the stretch with integer division: start 15, end 75 and
                // progress 50 give 15 + 60 * 50 / 100 = 45.
                final int value = start + ( end - start ) * progress / 100;

                // Skips repeated values, since several percents can map to one value (progress 0
                // and 1 both give 15). Starting last at Integer.MIN_VALUE makes the first call
                // always report.
                if( value != last )
                {
                    last = value;

                    setProgress( RadioVersionReader.this, 1, value, info.getStatusMessage() );
                }
            }

            public final void
			onMessage( final String text )
            {
            }
        };
    }


    private static void
	showError( final String msg )
    {
        JOptionPane.showMessageDialog(null, msg, "Download Error", JOptionPane.ERROR_MESSAGE );

        // Exits with status 0 as soon as the modal dialog is dismissed.
        System.exit( 0 );
    }


    public String
	toString()
    {
        // Relies on session, which is set only after a successful performUpdate.
        return this.session.toString();
    }
	
	
	
	/**
	* Accessors used by the inner classes
	*/
	
	public static void closeReader(RadioVersionReader sub)
	{
		sub.closeWindow();
	}
	
	/**
	 * Static forwarder that the anonymous progress listener uses to reach showProgress on the
	 * given instance.
	 */
	public static void setProgress(RadioVersionReader sub, final int subsystem, final int progress, final String message)
	{
		sub.showProgress( subsystem, progress, message );
	}
}
