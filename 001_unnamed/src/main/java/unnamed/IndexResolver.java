package unnamed;

/**
 * Maps a value and position to an index.
 */
public interface IndexResolver {
        
    /**
     * Returns the index for the given data and position.
     */
    public int lookupIndex(MultiPartValue data, int position);
    
    public MultiPartValue getHandle();
}
