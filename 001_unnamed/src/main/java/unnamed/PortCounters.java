/*
 * Defines nineteen switch port counter descriptors as static constants, built once in a static
 * initializer and shared by every instance. Each instance gathers them into its own array in a
 * fixed order: receive counters first, then transmit counters, then collisions. getPorts exposes
 * that array, and the two count methods scale a fixed per-port figure by 19. Because class
 * initialization finishes before any constructor runs, every array slot holds a non-null
 * descriptor.
 */
package unnamed;

public final class PortCounters implements PortGroupSource
{
	/**
	 * LINK_COUNT is derived as 2 * 8 = 16.
	 */
	private final static int PORT_COUNT = 8, LINK_COUNT = 2 * PORT_COUNT;



	//	Entry list
	private final DeviceDescriptor[] counters;

	/**
	 * Fills the 19 counter entries.
	 */
	public PortCounters()
	{
		// The size 19 must match the assignments in initCounters, whose last index is 18.
		counters = new DeviceDescriptor[19];
		initCounters();
	}


	/**
	 * Returns the internal array itself, so a caller that writes into it changes what later calls
	 * see.
	 */
	public final DeviceDescriptor[] getPorts()
	{
		return counters;
	}

	
	public final int getPortCount()
	{
		// 8 * 19 = 152.
		return PORT_COUNT * 19;
	}
	

	public final int getLinkCount()
	{
		// 16 * 19 = 304.
		return LINK_COUNT * 19;
	}


	private void initCounters()
	{
		// This order fixes the positions callers see: indices 0 to 10 are receive counters, 11 to
		// 17 are transmit counters, and 18 is collisions.
		counters[0] = inBadOctets;
		counters[1] = inUndersizedFrames;
		counters[2] = inFragments;
		counters[3] = in64Octets;
		counters[4] = in127Octets;
		counters[5] = in255Octets;
		counters[6] = in511Octets;
		counters[7] = in1023Octets;
		counters[8] = inMaxSizeOctets;
		counters[9] = inJabber;
		counters[10] = inFiltered;
		counters[11] = outFcsErrored;
		counters[12] = out64Octets;
		counters[13] = out127Octets;
		counters[14] = out255Octets;
		counters[15] = out511Octets;
		counters[16] = out1023Octets;
		counters[17] = outMaxOctets;
		counters[18] = collisions;
	}
	
	
	/**
	 * Each instance's array holds these same shared objects, not copies.
	 */
	public static final DeviceDescriptor inBadOctets;
	public static final DeviceDescriptor inUndersizedFrames;
	public static final DeviceDescriptor inFragments;
	public static final DeviceDescriptor in64Octets;
	public static final DeviceDescriptor in127Octets;
	public static final DeviceDescriptor in255Octets;
	public static final DeviceDescriptor in511Octets;
	public static final DeviceDescriptor in1023Octets;
	public static final DeviceDescriptor inMaxSizeOctets;
	public static final DeviceDescriptor inJabber;
	public static final DeviceDescriptor inFiltered;
	public static final DeviceDescriptor outFcsErrored;
	public static final DeviceDescriptor out64Octets;
	public static final DeviceDescriptor out127Octets;
	public static final DeviceDescriptor out255Octets;
	public static final DeviceDescriptor out511Octets;
	public static final DeviceDescriptor out1023Octets;
	public static final DeviceDescriptor outMaxOctets;
	public static final DeviceDescriptor collisions;


	/**
	 * Runs once when the class is initialized, before any constructor can call initCounters, so
	 * the fields that method reads are already set.
	 */
	static
	{
		// In the two-number form, the first number equals the entry's array index plus one; for
		// example, inBadOctets at index 0 has 1 and collisions at index 18 has 19. The
		// descriptions embed a newline followed by a space and a tab to split long text across
		// lines.
		inBadOctets = new DeviceDescriptor(1, 8, "Switch - In Bad Octets",
				"Total data octets received in frames with a\n" +
				" \tinvalid FCS.",
				false,
				true);


		// This form takes one number before the name and ends with an array of CounterType values.
		// It is used by inUndersizedFrames, inFragments, inJabber and outFcsErrored. The receive
		// entries list RX_FRAMES, RX_ERRORS and RX_DISCARDS_AND_ERRORS.
		inUndersizedFrames = new DeviceDescriptor(8, "Switch - In Undersized Frames",
				"Total frames received with a length of less\n" +
				" \tthan 64 octets buts with a valid FCS.",
				false,
				true,
				new CounterType[]{CounterType.RX_FRAMES, CounterType.RX_ERRORS,
				CounterType.RX_DISCARDS_AND_ERRORS});


		inFragments = new DeviceDescriptor(8, "Switch - In Fragments",
				"Total frames received with a length of less\n" +
				" \tthan 64 octets and an invalid FCS.",
				false,
				true,
				new CounterType[]{CounterType.RX_FRAMES, CounterType.RX_ERRORS,
				CounterType.RX_DISCARDS_AND_ERRORS});


		// The final boolean is false for every frame-size bucket entry and true for each of the
		// other entries.
		in64Octets = new DeviceDescriptor(4, 8, "Switch - In 64 Octets",
				"Total frames received with a length of exactly\n" +
				" \t64 octets, including those with errors.",
				false,
				false);


		in127Octets = new DeviceDescriptor(5, 8, "Switch - In 127 Octets",
				"Total frames received with a length of between\n" +
				" \t65 and 127 octets inclusive, including those with\n" +
				" \terrors.",
				false,
				false);


		in255Octets = new DeviceDescriptor(6, 8, "Switch - In 255 Octets",
				"Total frames received with a length of between\n" +
				" \t128 and 255 octets inclusive, including those with\n" +
				" \terrors.",
				false,
				false);


		in511Octets = new DeviceDescriptor(7, 8, "Switch - In 511 Octets",
				"Total frames received with a length of between\n" +
				" \t256 and 511 octets inclusive, including those with\n" +
				" \terrors.",
				false,
				false);


		in1023Octets = new DeviceDescriptor(8, 8, "Switch - In 1023 Octets",
				"Total frames received with a length of between\n" +
				" \t512 and 1023 octets inclusive, including those with\n" +
				" \terrors.",
				false,
				false);


		inMaxSizeOctets = new DeviceDescriptor(9, 8, "Switch - In Maxsize Octets",
				"Total frames received with a length of between\n" +
				" \t1024 and MaxSize octets inclusive, including those\n" +
				" \twith errors.",
				false,
				false);

		inJabber = new DeviceDescriptor(8, "Switch - In Jabber",
				"Total frames received with a length of more\n" +
				" \tthan MaxSize octets but with an invalid FCS.",
				false,
				true,
				new CounterType[]{CounterType.RX_FRAMES, CounterType.RX_ERRORS,
				CounterType.RX_DISCARDS_AND_ERRORS});

		
		inFiltered = new DeviceDescriptor(11, 8, "Switch - In Filtered",
				"If 802.1Q is disabled on this port: Total valid\n" +
				" \tframes received that are not forwarded to the\n" +
				" \tdestination port. Valid frames discarded due to a\n" +
				" \tlack of buffer space are not included.\n" +
				" \t\n" +
				" \tIf 802.1Q is enabled on this port: Total valid\n" +
				" \tframes received (tagged or untagged) that were\n" +
				" \tdiscarded due to a unknown VID(i.e., the frame's\n" +
				" \tVID was not in the VTU.",
				false,
				true);

		//	Transmit port counters

		outFcsErrored = new DeviceDescriptor(8, "Switch - Out FCS Errored",
				"Total frames transimitted with an invalid FCS\n" +
				" \t(Frame Check Sequence).",
				false,
				true,
				new CounterType[]{CounterType.TX_ERRORS, CounterType.TX_DISCARDS_AND_ERRORS});

		
		out64Octets = new DeviceDescriptor(13, 8, "Switch - Out 64 Octets",
				"The total number of frames transmitted with a\n" +
				" \tlength of exactly 64 octets, including those\n" +
				" \twith errors.",
				false,
				false);


		out127Octets = new DeviceDescriptor(14, 8, "Switch - Out 127 Octets",
				"The total number of frames transmitted with a\n" +
				" \tlength of between 65 and 127 octets inclusive,\n" +
				" \tincluding those with errors.",
				false,
				false);


		out255Octets = new DeviceDescriptor(15, 8, "Switch - Out 255 Octets",
				"The total number of frames transmitted with a\n" +
				" \tlength of between 128 and 255 octets inclusive,\n" +
				" \tincluding those with errors.",
				false,
				false);


		out511Octets = new DeviceDescriptor(16, 8, "Switch - Out 511 Octets",
				"The total number of frames transmitted with a\n" +
				" \tlength of between 256 and 511 octets inclusive,\n" +
				" \tincluding those with errors.",
				false,
				false);


		out1023Octets = new DeviceDescriptor(17, 8, "Switch - Out 1023 Octets",
				"The total number of frames transmitted with a\n" +
				" \tlength of between 512 and 1023 octets inclusive,\n" +
				" \tincluding those with errors.",
				false,
				false);


		outMaxOctets = new DeviceDescriptor(18, 8, "Switch - Out Max Octets",
				"Total frames transmitted with a length of between\n" +
				" \t1024 and 1522 octets inclusive, including those\n" +
				" \twith errors.",
				false,
				false);

		
		// Its description is a single line, with no embedded line break.
		collisions = new DeviceDescriptor(19, 8, "Switch - Collisions",
				"Total number of collisions during the frame transmission.",
				false,
				true);
	}


}
