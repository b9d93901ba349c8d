package unnamed;

import java.math.BigDecimal;

/**
 * Pairs a primary context with two distinct contexts, a policy and two thresholds; contextA and
 * contextB are kept different by the constructor and the replace methods.
 */
public class ProtectionPair implements TypedContext, Cloneable {

    /**
     * Built from the double 0.0, which gives a BigDecimal of value zero; used as the default for
     * both thresholds.
     */
    public static final BigDecimal ZERO = new BigDecimal( 0.0 );

    public PortContext primaryContext;

    public PortContext contextA;
    public PortContext contextB;
    
    public ProtectionType policy;

    public BigDecimal thresholdOne;
    public BigDecimal thresholdTwo;
    
    /**
     * Constructor for ProtectionPair without thresholds.
     *
     * @param primaryContext   primary context. Non null.
     * @param contextA first context. Non null.
     * @param contextB second  context. Non null.
     * @param policy specified protection policy. Non null.
     */
    public ProtectionPair(
        final Labeled primaryContext,
        final Labeled contextA,
        final Labeled contextB,
        final ProtectionType policy) {
            this(primaryContext, contextA, contextB, policy, ZERO, ZERO);
        }// ProtectionPair
    
    /**
     * Constructor for ProtectionPair.
     *
     * @param primaryContext   primary context. Non null.
     * @param contextA first context. Non null.
     * @param contextB second  context. Non null.
     * @param policy specified protection policy. Non null.
     * @param thresholdOne first selection threshold. Non null.
     * @param thresholdTwo second selection threshold. Non null.
     */
    public ProtectionPair(
        final Labeled primaryContext,
        final Labeled contextA,
        final Labeled contextB,
        final ProtectionType policy,
        final BigDecimal thresholdOne,
        final BigDecimal thresholdTwo){

        Preconditions.checkNotNull(primaryContext, contextA, contextB, policy, thresholdOne, thresholdTwo);

        // Construct context IDs.
        this.primaryContext = PortContext.parse(primaryContext.getLabel(), false);

        this.contextA = PortContext.parse( contextA.getLabel(), false );
        this.contextB = PortContext.parse( contextB.getLabel(), false );

        // Enforce that contexts be different.
        if (this.contextA.equals(this.contextB)) {
            // Only contextA and contextB are compared; the primary context may equal either one.
            throw new IllegalArgumentException("Primary and secondary contexts are the same");
        }

        this.policy = policy;
        this.thresholdOne = thresholdOne;
        this.thresholdTwo = thresholdTwo;
    }// ProtectionPair

    public final boolean isPrimary( final Labeled context ){

        return PortContext.sameContext(primaryContext, context);
    }

    public final boolean containsContext( final Labeled context ){

        return PortContext.sameContext(contextA, context) || PortContext.sameContext(contextB, context);
    }

    /**
     * Obtain the key into a property map.
     */
    public final Labeled getLocator() {

        return primaryContext;
    }// getLocator

    public final PortContext getPrimaryContext(){

        return primaryContext;
    }

    public final PortContext getContextA(){

        return contextA;
    }

    public final PortContext getContextB(){

        return contextB;
    }

    public final ProtectionType getPolicy(){

        return policy;
    }

    public final void replaceContextA(final Labeled context){

        Preconditions.checkNotNull(context);
        
        // Convert to ID.
        final PortContext result = PortContext.parse(context.getLabel(), false);

        // If the new value equals contextB, the two are swapped instead, so A and B stay distinct
        // after the change.
        if(result.equals(contextB)) {
            contextB = contextA;
        }

        contextA = result;
    }

    public final void replaceContextB(final Labeled context){

        Preconditions.checkNotNull(context);
        
        // Convert to ID.
        final PortContext result = PortContext.parse(context.getLabel(), false);

        // Mirrors replaceContextA: a clash with contextA swaps the two so they never become equal.
        if(result.equals(contextA)) {
            contextA = contextB;
        }
        
        contextB = result;
    }

    public final void setPolicy(final ProtectionType policy){

        Preconditions.checkNotNull(policy);

        this.policy = policy;
    }
    
    public final void setThresholdOne(final BigDecimal thresholdOne) {
        Preconditions.checkNotNull(thresholdOne);
        this.thresholdOne = thresholdOne;
    }

    public final void setThresholdTwo(final BigDecimal thresholdTwo) {
        Preconditions.checkNotNull(thresholdTwo);
        this.thresholdTwo = thresholdTwo;
    }

    /**
     * Determines if this ProtectionPair is equal to another.
     * @param o object to compare to.
     * @return true if equal, false otherwise.
     */
    public boolean equals( final Object o ){

        if( this == o ){

            return true;
        }

        if( ( o == null ) || ( getClass() != o.getClass() ) ){

            return false;
        }

        final ProtectionPair that = (ProtectionPair)o;

        if( !primaryContext.equals(that.primaryContext) ){

            return false;
        }

        if( !contextA.equals( that.contextA ) ){

            return false;
        }

        // Thresholds are not compared, so pairs that differ only in thresholds are equal; hashCode
        // leaves them out too, which keeps the two consistent.
        if( !policy.equals( that.policy ) ){

            return false;
        }

        if( !contextB.equals( that.contextB ) ){

            return false;
        }

        return true;
    }

    /**
     * Generates a hash code for this ProtectionPair.
     *
     * @return A hash code for this ProtectionPair.
     */
    public int hashCode(){

        int result;

        result = primaryContext.hashCode();

        // Apply prime number.
        result = ( 29 * result ) + contextA.hashCode();
        result = ( 29 * result ) + contextB.hashCode();
        result = ( 29 * result ) + policy.hashCode();

        return result;
    }

    public Object clone() {
        ProtectionPair result = null;
        
        try {
            // Shallow copy: the clone shares the PortContext, policy and BigDecimal references with
            // the original.
            result = (ProtectionPair)super.clone();
            
        } catch( CloneNotSupportedException e ) {
            // Cannot happen because this class implements Cloneable; with assertions off, null
            // would be returned.
            assert false;
        }
        
        return result;
    }// clone

    /**
     * Generates a description of this ProtectionPair.
     *
     * @return A description of this ProtectionPair.
     */
    public String toString(){

        final StringBuffer buffer = new StringBuffer();

        buffer.append( "ProtectionPair@").append( hashCode() ).append( "[" );
        buffer.append( primaryContext ).append( " " );
        buffer.append( contextA ).append( " " );
        buffer.append( contextB ).append( " " );
        buffer.append( policy ).append( "]" );

        return buffer.toString();
    }
}
