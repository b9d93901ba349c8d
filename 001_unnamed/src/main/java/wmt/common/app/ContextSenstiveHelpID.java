package wmt.common.app;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * ContextSenstiveHelpID retreives a hardcoded OID (component ID) and returns
 * this to the HelpSubsystem to retrieve a given topic
 */
public class ContextSenstiveHelpID
{
    /**
     * Holds the map of OID and Topic ID
     */
    private HashMap helpIDMap = null;

    /**
     * Created by the first instance() call; later calls return it whatever file they pass.
     */
    private static ContextSenstiveHelpID _contextSenstiveHelpID = null;

    /**
     * Attribute names of the map entries
     */
    private static final String COMPONENT = "oid";
    private static final String ID        = "topicId";

    /**
     * Flag to dicate if helpOID map has been found
     */
    private boolean mapFileFound = false;


    /**
     * Constructor
     * @param mapFile - The file used to create the map, holding OID and
     * TopicID
     */
    private
	ContextSenstiveHelpID( final File mapFile )
    {
        // Any failure here, such as a missing file or bad XML, is caught. mapFileFound then stays
        // false, so a partly filled map is never consulted.
        try
        {
            final URL url = mapFile.toURL();

            final SAXBuilder builder = new SAXBuilder();

            // Do not resolve external entities from the map file
            builder.setFeature( "http://xml.org/sax/features/external-general-entities", false );
            builder.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
            
            final Document doc = builder.build( url );
            
            final Element rootElem = doc.getRootElement();
                    
            final Iterator iter = rootElem.getChildren().iterator();
            
            this.helpIDMap = new HashMap();

            // Each child of the root element is one entry, keyed by its oid attribute and mapped
            // to its topicId attribute. When an oid repeats, the later element wins.
            while( iter.hasNext() )
            {
                final Element node = ( Element ) iter.next();
                
                String strSerialized =
                    node.getAttributeValue( ContextSenstiveHelpID.COMPONENT );
                
                final String strOID =
                    node.getAttributeValue( ContextSenstiveHelpID.ID );
                
                this.helpIDMap.put( strSerialized, strOID );
            }
            
            // Set only after the whole file has been read.
            this.mapFileFound = true;
        }
        catch( final Exception e )
        {
            System.out.println(
                "Init:INFO: Help not installed");
        }
    }


    /**
     * Creates an instance of ContextSesnstiveHelpID ( Singleton )
     * @param mapFile File - the map holding OID and TopicID
     * @return ContextSesnstiveHelpID - retrieves a OID and returns a topicID
     */
    public static ContextSenstiveHelpID
	instance( final File mapFile )
    {
        // The mapFile argument is ignored once the instance exists.
        if( ContextSenstiveHelpID._contextSenstiveHelpID == null )
        {
            ContextSenstiveHelpID._contextSenstiveHelpID =
                new ContextSenstiveHelpID( mapFile );
        }
        
        return ContextSenstiveHelpID._contextSenstiveHelpID;
    }


    /**
     * get the HelpID (TopicID) that relates to the OID (Component ID)
     * @param strOID String
     * @return String
     */
    public String
	getHelpID( final String strOID )
    {
        // Never returns null: an unknown OID, or a map that failed to load, gives an empty string.
        if( !this.mapFileFound )
            return "";
        
        String strHelpID = "";
        
        if( this.helpIDMap != null )
        {
            strHelpID = ( String ) this.helpIDMap.get( strOID );
        }
        
        if( strHelpID == null )
            strHelpID = "";

        return strHelpID;
    }
}
