/*
 * Key made from an Address2 owner and two StatePair states, compared and hashed on all three
 * fields so it can index hash-based collections.
 */
package unnamed;

public final class ConfigKey {

    public Address2 owner;
    public StatePair first;
    public StatePair second;

    public ConfigKey( Address2 dev , StatePair firstState , StatePair secondState ) {
        Preconditions.checkAllNonNull( dev , firstState , secondState );
        owner = dev;
        first = firstState;
        second = secondState;
    }

    public final boolean equals( Object other ) {
        if( this == other ) {
            return true;
        } else if( other == null || getClass() != other.getClass() ) { return false; }
        final ConfigKey that = (ConfigKey)other;
        if( !first.equals( that.first ) ) return false;
        if( !second.equals( that.second ) ) return false;
        if( !owner.equals( that.owner ) ) return false;
        return true;
    }

    /**
     * Folds the three field hashes with multiplier 29: for hashes o, f and s the result is (o*29 +
     * f)*29 + s, wrapping silently on int overflow.
     */
    public final int hashCode() {
        int result = owner.hashCode();
        result = 29 * result + first.hashCode();
        result = 29 * result + second.hashCode();
        return result;
    }
}
