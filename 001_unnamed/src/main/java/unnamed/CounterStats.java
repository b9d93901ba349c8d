package unnamed;

/**
 * One record of 16 big-endian longs at offsets 0 to 120, then two big-endian ints at 128 and 132,
 * 136 bytes in all.
 */
public final class CounterStats
{
    /**
     * Public constructor for class CounterStats.
     */
    public CounterStats()
    {
    }


    /**
     * Public constructor for class CounterStats.
     *
     * @param args The bytes from which to create the stats
     */
    public CounterStats(final byte[] args)
    {
        // A byte array shorter than 136 bytes makes a read throw an index exception.
        ByteReader reader = new ByteReader(args);

        counterAt0 = reader.readLong(0);
        counterAt8 = reader.readLong(8);
        counterAt16 = reader.readLong(16);
        counterAt24 = reader.readLong(24);
        counterAt32 = reader.readLong(32);
        counterAt40 = reader.readLong(40);
        counterAt48 = reader.readLong(48);
        counterAt56 = reader.readLong(56);
        counterAt64 = reader.readLong(64);
        counterAt72 = reader.readLong(72);
        counterAt80 = reader.readLong(80);
        counterAt88 = reader.readLong(88);
        counterAt96 = reader.readLong(96);
        counterAt104 = reader.readLong(104);
        counterAt112 = reader.readLong(112);
        counterAt120 = reader.readLong(120);
        // The multiply is done in int before widening, so an int above about 21.4 million
        // overflows; for example 5 becomes 500.
        scaledAt128 = (long) (100 * reader.readInt(128));
        scaledAt132 = (long) (100 * reader.readInt(132));
    }


    /**
     * Returns a string representation of this set
     * of statistics
     *
     * @return the string representation
     */
    public final String toString()
    {
        final StringBuffer result = new StringBuffer();
        final int spacer = 12;

        // Fields are printed in this fixed order, not in offset order, each right-padded to 12
        // characters.
        result.append(formatField(counterAt0, spacer));
        result.append(formatField(counterAt16, spacer));
        result.append(formatField(counterAt8, spacer));
        result.append(formatField(counterAt32, spacer));
        result.append(formatField(counterAt48, spacer));
        result.append(formatField(counterAt40, spacer));
        result.append(formatField(counterAt24, spacer));
        result.append(formatField(counterAt56, spacer));
        result.append(formatField(counterAt64, spacer));
        result.append(formatField(counterAt80, spacer));
        result.append(formatField(counterAt72, spacer));
        result.append(formatField(counterAt88, spacer));
        result.append(formatField(counterAt96, spacer));
        result.append(formatField(counterAt104, spacer));
        result.append(formatField(counterAt112, spacer));
        result.append(formatField(counterAt120, spacer));
        result.append(formatField(scaledAt128, spacer));
        result.append(formatField(scaledAt132, spacer));

        return result.toString();
    }


    /**
     * Returns a number formatted to a given length.
     *
     * @param number the number to format.
     * @param length the length to format to.
     * @return the formatted string.
     */
    private static String formatField(final long number,
                                      final int length)
    {
        String result = "" + number;
        return StringUtils.pad(result, length, ' ', true);
    }


    /**
     * Sums a set of stats by entry.
     *
     * @param args  an array of RecordLists
     * @param index the index of the stats to
     *              sum across the entries
     * @return the stats summed by entry
     */
    public static CounterStats sumStats(final Composable[] args,
                                  final int index)
    {
        // Starts from the no-argument constructor, so every field begins at zero.
        CounterStats result = new CounterStats();

        for (int i = 0; i < args.length; i++)
        {
            RecordList list = (RecordList) args[i];
            CounterStats stats = list.getItem(index);

            result.counterAt80 += stats.counterAt80;
            result.counterAt72 += stats.counterAt72;
            result.counterAt64 += stats.counterAt64;
            result.counterAt8 += stats.counterAt8;
            result.counterAt24 += stats.counterAt24;
            result.counterAt104 += stats.counterAt104;
            result.counterAt112 += stats.counterAt112;
            result.counterAt16 += stats.counterAt16;
            result.counterAt56 += stats.counterAt56;
            result.counterAt96 += stats.counterAt96;
            result.counterAt0 += stats.counterAt0;
            result.scaledAt128 += stats.scaledAt128;
            result.counterAt40 += stats.counterAt40;
            result.counterAt120 += stats.counterAt120;
            result.counterAt48 += stats.counterAt48;
            result.counterAt88 += stats.counterAt88;
            result.counterAt32 += stats.counterAt32;
            result.scaledAt132 += stats.scaledAt132;
        }
        // the scaled values are averaged, the counters are summed
        result.scaledAt128 /= args.length;
        result.scaledAt132 /= args.length;

        return result;
    }

    /**
     * Adds seven of the counters; long overflow wraps silently.
     */
    public final long sumPrimary()
    {
        return counterAt104 + counterAt112 + counterAt96 + counterAt72 + counterAt64 + counterAt80 + counterAt56;
    }

    public final long sumSecondary()
    {
        return counterAt120 + counterAt88;
    }

    // Instance data members, named after their byte offset in the record
    public long counterAt0;
    public long counterAt16;
    public long counterAt8;
    public long counterAt32;
    public long counterAt48;
    public long counterAt40;
    public long counterAt24;
    public long counterAt56;
    public long counterAt64;
    public long counterAt72;
    public long counterAt80;
    public long counterAt88;
    public long counterAt96;
    public long counterAt104;
    public long counterAt112;
    public long counterAt120;
    public long scaledAt128;
    public long scaledAt132;
}
