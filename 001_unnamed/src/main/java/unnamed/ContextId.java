package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContextId implements Comparable, Labeled
{
	//	context id format
	private static final Pattern ID_PATTERN = Pattern.compile("");
	
	//	lookup table for contextual strings
	private static final Map CONTEXTS = new HashMap();
	
	//	special contexts
	public static final ContextId PROT_0;
	public static final ContextId PROT_1;
	public static final ContextId PROT_2;
	public static final ContextId PROT_3;
	public static final ContextId PROT_4;
	public static final ContextId PROT_5;
	public static final ContextId PROT_6;
	public static final ContextId PROT_7;
	public static final ContextId PROT_8;
	public static final ContextId PROT_9;
	
	public static final ContextId RING_0;
	public static final ContextId RING_1;
	public static final ContextId RING_2;
	public static final ContextId RING_3;
	public static final ContextId RING_4;
	public static final ContextId RING_5;
	public static final ContextId RING_6;
	public static final ContextId RING_7;
	public static final ContextId RING_8;
	public static final ContextId RING_9;
	
	public static final ContextId TERMINAL;
	
	public static final ContextId DEFAULT;
	
	//	initialize singletons
	static
	{
		//  slot contexts
		new ContextId ("slot1");
		new ContextId ("");
		new ContextId ("slot2");
		new ContextId ("");
		new ContextId ("slot3");
		new ContextId ("");
		new ContextId ("slot4");
		new ContextId ("");
		new ContextId ("slot5");
		new ContextId ("");
		new ContextId ("slot6");
		new ContextId ("");
		new ContextId ("slot7");
		new ContextId ("");
		new ContextId ("slot8");
		new ContextId ("");
		new ContextId ("slot9");
		new ContextId ("");
		new ContextId ("slot10");
		new ContextId ("");
		new ContextId ("slot11");
		new ContextId ("slot12");
		
		PROT_0 = new ContextId("prot0");
		PROT_1 = new ContextId("prot1");
		PROT_2 = new ContextId("prot2");
		PROT_3 = new ContextId("prot3");
		PROT_4 = new ContextId("prot4");
		PROT_5 = new ContextId("prot5");
		PROT_6 = new ContextId("prot6");
		PROT_7 = new ContextId("prot7");
		PROT_8 = new ContextId("prot8");
		PROT_9 = new ContextId("prot9");
		
		RING_0 = new ContextId("ring0");
		RING_1 = new ContextId("ring1");
		RING_2 = new ContextId("ring2");
		RING_3 = new ContextId("ring3");
		RING_4 = new ContextId("ring4");
		RING_5 = new ContextId("ring5");
		RING_6 = new ContextId("ring6");
		RING_7 = new ContextId("ring7");
		RING_8 = new ContextId("ring8");
		RING_9 = new ContextId("ring9");
		
		TERMINAL = new ContextId("terminal");
		
		DEFAULT = new ContextId("");
		
		ALL_CONTEXTS = new ContextId[]
	      {
			PROT_0, PROT_1, PROT_2, PROT_3, PROT_4,
			RING_0, RING_1, RING_2, RING_3, RING_4,
			PROT_5, PROT_6, PROT_7, PROT_8, PROT_9,
			RING_5, RING_6, RING_7, RING_8, RING_9,
	      };
		
		//  extra values for alias lookup
		CONTEXTS.put("", DEFAULT);
		CONTEXTS.put("inua", DEFAULT);
		CONTEXTS.put("unknown", DEFAULT);
	}
	
	/** lowercase id string */
	public final String value;
	
	/** additional parsed data */
	private String group;
	private int index;
	
	/**
	 * Constructs a new context id with the specified string value.
	 */
	private ContextId(String id)
	{
		Preconditions.checkNotNull((Object) id);
		
		//	error out on bad id string
		Preconditions.checkArgument(matchesFormat(id), "Illegal context id format ('" + id + "')!");
		
		//	set value
		value = id.toLowerCase();
		
		//  register this context
		register();
		
		//	parse data from id string
		parseParts();
	}
	
	/**
	 * Performs bookkeeping for this context (i.e. records it for later lookup)
	 */
	private void register()
	{
		assert !CONTEXTS.containsKey(value) : "Cannot add a context string twice " + value;
		
		CONTEXTS.put(value, this);
	}
	
	/**
	 * Gets a ContextId from the specified source.
	 */
	public static ContextId fromSource(Labeled source)
	{
		return (source instanceof ContextId) ? (ContextId)source : fromString(source.getLabel());
	}
	
	/**
	 * Gets a ContextId from the specified string, performing a lookup
	 * and returning the singleton instance of the retrieved ContextId,
	 * if found.
	 */
	public static ContextId fromString(String name)
	{
		//	fetch from lookup table
		ContextId id;   
		if ((id = (ContextId)CONTEXTS.get(name)) != null)
			return id;

		//	try lowercase version
		name = normalize(name.toLowerCase());
		if ((id = (ContextId)CONTEXTS.get(name)) != null)
			return id;

		//	illegal string!
		throw new IllegalArgumentException("Invalid context string: '" + name + "'");
	}
	
	/**
	 * Checks a context string for membership in the lookup table
	 * 
	 * @param suspect the string to check
	 * @return true if it is a known alias
	 */
	public static boolean isKnown(String suspect)
	{
		return CONTEXTS.containsKey(suspect) || CONTEXTS.containsKey(normalize(suspect.toLowerCase()));
	}
	
	/**
	 * Maps alias forms of a context identifier back to known context values.
	 * 
	 * @param name the alias to normalize
	 * @return the alias in fully-expanded form
	 */
	private static String normalize(String name)
	{
	  //  ignore 'inua' prefix
	  if (name.startsWith("inua"))
	    name = name.substring(4);
	  
	  //  shorthand prefixes for slot ids
	  if (name.startsWith(""))
	    name = new StringBuffer().append("slot").append(name.substring(3)).toString();
	  else if (name.startsWith(""))
     name = new StringBuffer().append("slot").append(name.substring(3)).toString();
	  
	  return name;
	}
	
	/**
	 * Gets the id string for this context.
	 */
	public String toString()
	{
		return value;
	}
	
	/** equality implementation */
	public boolean equals(Object obj)
	{
		return obj != null && compareTo(obj) == 0;
	}

	/** hash code implementation */
	public int hashCode()
	{
		return value.hashCode();
	}
	
	/** ordering implementation */
	public int compareTo(Object obj)
	{
		if (obj == null)
			return 1;
				
		ContextId context = (obj instanceof ContextId)
								? (ContextId)obj
								: ContextId.fromString((obj instanceof Labeled)
															? ((Labeled)obj).getLabel()
															: obj.toString()
								  );
		
		return (this == context)
					? 0
					: (group.equals(context.group))
							? (index < context.index)
									? -1
									: (index > context.index)
											? 1
											: 0
							: group.compareTo(context.group);
	}
	
	//  ------------------------------------------------------------------------
	//  Public interface
	//  ------------------------------------------------------------------------
	
	/**
	 * Checks a list of objects for a specified label.
	 * 
	 * @param objects the set of objects to search
	 * @param label the label to look for
	 * @return true if label is contained within objects
	 */
	public static boolean containsSource(Labeled[] objects, Labeled label)
	{
		for (int i = 0; i < objects.length; i++)
			if (sameContext(label, objects[i]))
				return true;
		
		return false;
	}
	
	/**
	 * Checks two labled objects for equivalency, in the contextual sense. Two
	 * objects represent the same context if they both represent the same
	 * logical context (SLOT, RING, PROT) and numeric index (i.e. two RING
	 * objects with the index '1' are equal)
	 * 
	 * @param l1 first object
	 * @param l2 second object
	 * @return true if the objects match contextually
	 */
	public static boolean sameContext(Labeled l1, Labeled l2)
	{
		return (l1 == null) || (l2 == null)
				? (l1 == l2) ? true : false
				: fromSource(l1).equals(ContextId.fromSource(l2))
				  ;
	}
	
	/**
	 * Checks whether the given two context strings (e.g. 'ring1', 'slot2', etc)
	 * represent the same context of operation.
	 * 
	 * @see #sameContext(Labeled, Labeled)
	 * @param c1 first context name
	 * @param c2 second context name
	 * @return true if context names are contextually equivalent
	 */
	public static boolean sameContextName(String c1, String c2)
	{
		return (c1 == null) || (c2 == null)
				? (c1 == c2) ? true : false
				: fromString(c1).equals(ContextId.fromString(c2))
				  ;
	}
	
	/**
	 * Gets a nicer version of this context label, suitable for displays and such
	 * given the context prefix and index.
	 *  
	 * Format is: "<prefix> [idx]"
	 * The index is left out if this context has none.
	 */
	public final String displayName()
	{
		String label = StringUtils.capitalize(group);
		
		return (index == Integer.MIN_VALUE)
				? label
				: new StringBuffer().append(label).append(" ").append(index).toString();
	}
	
	/**
	 * Converts the given value to a known context name, if it aliases one.
	 * Unknown names are returned unchanged instead of throwing.
	 * 
	 * @param n the final context name
	 * @return either the given name or a known context name that the given string
	 * 	       aliases
	 */
	public static String toKnownName(String n)
	{
	  try
    {
      return fromString(n).toString();
    }
    catch (IllegalArgumentException e)
    {
      return n;
    }
	}
	
	//  ------------------------------------------------------------------------
	//  Extra accessors
	//  ------------------------------------------------------------------------
	
	/* (non-Javadoc)
	 * @see unnamed.Labeled#getLabel()
	 */
	public final String getLabel()
	{
		return value;
	}
	
	/**
	 * Tells whether this ContextId specifies a RING or PROT context.
	 */
	public final boolean isRingOrProt()
	{
		return (group.startsWith("ring") || group.startsWith("prot"));
	}
	
	/**
	 * Tells whether this context is a RING context.
	 */
	public final boolean isRing()
	{
		return group.startsWith("ring");
	}
	
	/**
	 * Checks whether this ContextId describes an attribute of a TERMINAL context
	 * (a DEFAULT context is always considered in the TERMINAL context)
	 */
	public final boolean isTerminalOrDefault()
	{
		return (this == DEFAULT) || (this == TERMINAL);
	}
	
	/**
	 * Gets a context value given the index of the slot it should reside in.
	 * 
	 * XXX: dependent on naming convention.
	 */
	public static ContextId forSlot(int slot)
	{
		return fromString("slot" + slot);
	}
	
	//  ------------------------------------------------------------------------
	//  Metadata
	//  ------------------------------------------------------------------------
	
	/** holds all the ContextIds */
	public static final ContextId[] ALL_CONTEXTS;

	/**
	 * Parses additional relevant data from the id string.
	 */
	private void parseParts()
	{
		//	parse out numerical suffix
		Matcher matcher = ID_PATTERN.matcher(value);
		
		//	locate matches
		matcher.find();
		
		assert matcher.groupCount() == 2;
		
		//	set group name
		group = matcher.group(1);
		
		//	parse index (may not exist)
		String indexText = matcher.group(2);
		if (indexText.equals(""))
		{
			index = Integer.MIN_VALUE;
			return;
		}
		
		index = Integer.parseInt(indexText);
		
		assert index != Integer.MIN_VALUE;
	}
	
	/**
	 * Checks whether the given id value matches <code>ID_PATTERN</code>.
	 */
	private static boolean matchesFormat(String value)
	{
		return ID_PATTERN.matcher(value.toLowerCase()).matches();
	}
}
