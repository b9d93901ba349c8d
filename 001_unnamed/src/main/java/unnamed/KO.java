package unnamed;

import javax.swing.Icon;

/**
 * VLAN handling modes; each constant has a code, an icon and a tooltip description.
 */
public class KO extends CodedEnum
{
	/**
	 * Leaves the VLAN IDs of frames as they were, without modification
	 */
	public static final KO TRANSPARENT = new KO( "Transparent", 0, "vlan_do_nothing.png", "No change to VLAN IDs." );
	
	/**
	 * Discards all untagged frames
	 */
	public static final KO DROP_UNTAGGED = new KO( "Drop Untagged Frame", 1, "vlan_drop_non_vlan.png", "Frames that have no VLAN tags are dropped." );
	
	/**
	 * Adds an extra tag only to any untagged frames, tagged frames are left as they were without
	 * modification.
	 */
	public static final KO TAG_UNTAGGED = new KO( "Tag Untagged Frame", 2, "vlan_insert.png", "Untagged frames are tagged with the port VLAN ID." );
	
	/**
	 * Adds an extra tag to all frames, both already tagged frames and untagged frames
	 * will receive an extra tag.
	 */
	public static final KO TAG_ALL = new KO( "Tag All", 3, "vlan_add.png", "Frames have an extra port VLAN ID tag added even if they were already tagged or untagged." );

	public Icon icon;
	public String description;
	public static Class classRef;

	public KO( String s, int i, String iconFile, String description )
	{
		super( s, i );
		// Icon is loaded relative to this class at construction, so a missing file affects class
		// initialisation.
		icon = IconLoader.getIcon( this, iconFile );
		this.description = description;
	}

	/**
	 * Looks up the constant by its code (0 to 3 here), not by declaration position.
	 */
	public static KO fromOrdinal( int ordinal )
	{
		// Class is resolved once and cached in classRef.
		Class clazz = classRef != null ? classRef : ( classRef = KO.class );
		return (KO)forCode( clazz, ordinal );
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
