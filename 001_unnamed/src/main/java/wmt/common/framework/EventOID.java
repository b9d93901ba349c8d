package wmt.common.framework;

import java.util.Arrays;
import java.util.StringTokenizer;

public class EventOID implements Cloneable, Comparable {
	// Constants
	public static final String INU_TERMINAL_PREFIX = "7.3.1.1";
	public static final String INU_NCC_PREFIX = "7.3.1.2";
	public static final String INU_RAC_PREFIX = "7.3.1.3";
	public static final String INU_DAC_PREFIX = "7.3.1.4";
	public static final String INU_AUX_PREFIX = "7.3.1.5";
	public static final String INU_DAC_ES_PREFIX = "7.3.1.7";
	public static final String IDU_TERMINAL_PREFIX = "7.4.1.1";
	public static final String IDU_NCC_PREFIX = "7.4.1.2";
	public static final String IDU_RAC_PREFIX = "7.4.1.3";
	public static final String IDU_DAC_PREFIX = "7.4.1.4";
	public static final String IDU_AUX_PREFIX = "7.4.1.5";
	public static final String IDU_DAC_ES_PREFIX = "7.4.1.7";

	public static final String INU_DAC_GE_PREFIX = "7.3.1.12";

	//--------------------------------------------------------------------------
	// Members
    private String _dotString = null;
    /**
     * Components in order. When the dotted string has a non-integer token this is null.
     */
    private final int[] _intArray;
	private EventOID _parent = null;
	/**
	 * Needed so that a null parent (a single-component identifier) is cached too and not worked
	 * out again.
	 */
	private boolean _parentDetermined = false;

	//--------------------------------------------------------------------------
	// Methods
    public EventOID(String oidDottedNotation) {
    	_dotString = oidDottedNotation;
    	_intArray = convertDotStringToArray( oidDottedNotation );
    }

    public EventOID( int[] oidIntArray ) {
    	// The array is stored as given, not copied, and the dotted string is left to be built on
    	// demand.
    	_intArray = oidIntArray;
    }

    private String convertIntsToDotString( int[] intArray ) {
    	StringBuffer sb = new StringBuffer();
    	int last = intArray.length-1;
    	for ( int i=0; i<intArray.length; i++ ) {
    		sb.append(intArray[i]);
    		if ( i < last ) {
    			sb.append(".");
    		}
    	}
    	return sb.toString();
    }

    public String getDotString() {
    	if ( _dotString == null ) {
    		_dotString = convertIntsToDotString( _intArray );
    	}
    	return _dotString;
    }

    public EventOID getParent() {
    	if ( !_parentDetermined ) {
    		_parent = null;

    		// The parent drops the last component; a single-component OID has none.
    		int len = _intArray.length - 1;
			if ( len > 0 ) {
    			int[] parentIntArray = new int[len];
    			System.arraycopy(_intArray,0,parentIntArray,0,len);
    			_parent = new EventOID(parentIntArray);
    		}

    		_parentDetermined = true;
    	}

    	return _parent;
    }

    public String toString() {
    	StringBuffer sb = new StringBuffer();
    	sb.append( "EventOID[" );
    	sb.append( _dotString );
    	sb.append( "]" );
    	return sb.toString();
    }

    //
    // Standard object methods
    //
    public boolean equals( Object o ) {
    	if ( this == o )
    		return true;
    	if ( o == null || getClass() != o.getClass() )
    		return false;
    	
    	EventOID other = (EventOID) o;
    	if ( !Arrays.equals(_intArray, other._intArray) )
    		return false;
    	
    	return true;
    }

    public int hashCode() {
    	int retVal = 0;
    	
    	for ( int i=0; i<_intArray.length; i++ ) {
    		retVal += _intArray[i];
    	}
    	
    	retVal *= 23;
    	
    	return retVal;
    	
    }

    public int compareTo(Object o) {
    	if ( !(o instanceof EventOID) ) {
    		throw new ClassCastException();
    	}
    	
    	EventOID other = (EventOID)o;
    	
    	int[] myArray = _intArray;
        int[] optArray = other._intArray;
        if ((myArray == null) || (optArray == null)) {
            throw new ClassCastException();
        }
        int myLength = myArray.length;
        int optLength = optArray.length;
        int commonLength = Math.min(myLength , optLength);
        int i;
        for (i = 0; i < commonLength; i++) {
            int myInt = myArray[i];
            int optInt = optArray[i];
            if (myInt < optInt) {
                return -1;
            } else if (myInt > optInt) {
                return 1;
            }
        }
        // When one is a prefix of the other, the shorter sorts first, e.g. 7.3.1 before 7.3.1.1.
        if (myLength < optLength) {
            return -1;
        } else if (myLength > optLength) {
            return 1;
        }
        return 0;
    }

    public Object clone() {
    	// Shares the component array with this instance, and the copy rebuilds its dotted string
    	// lazily.
    	return new EventOID(_intArray);
    }

    
    private int[] convertDotStringToArray(String dotString) {
    	// StringTokenizer skips empty tokens, so "7..3" yields {7,3} and countTokens sizes the
    	// array exactly.
    	StringTokenizer st = new StringTokenizer(dotString, ".");
    	int[] intArray = new int[st.countTokens()]; 
    	
    	int i=0;
    	while (st.hasMoreTokens()) {
    		int iVal = 0;
    		try {
    			iVal = (new Integer(st.nextToken())).intValue();
    		} catch (NumberFormatException nfe) {
    			// Any non-integer token makes the whole result null rather than partly filled.
    			return null;
    		}
    		
			intArray[i++] = iVal;
    	}
    	
    	return intArray;
    }

    public String getIntsList() {
    	StringBuffer sb = new StringBuffer();
    	int last = _intArray.length-1;
    	for ( int i=0; i<_intArray.length; i++ ) {
    		sb.append(_intArray[i]);
    		if ( i < last ) {
    			// Same layout as the dotted string but comma separated, e.g. "7,3,1,1".
    			sb.append(",");
    		}
    	}
    	return sb.toString();
    }
}
