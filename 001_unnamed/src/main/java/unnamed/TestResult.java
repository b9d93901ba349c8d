/*
 * Fixed set of four outcomes; the private constructor stops any other instance, so results can be
 * compared with ==, and toString gives the label.
 */
package unnamed;

public class TestResult {
    
    public static final TestResult SUCCESS = new TestResult( "Success"               ) ;
    public static final TestResult WARNING = new TestResult( "Success but warnings"  ) ;
    public static final TestResult FAILURE = new TestResult(  "Failure"              ) ;
    public static final TestResult NOT_RESPONDING = new TestResult(  "Failure - Not responding" ) ;

    private final String label;

    private TestResult(String label) {
        this.label = label ;
    }

    public String toString() {
        return this.label ;
    }


}
