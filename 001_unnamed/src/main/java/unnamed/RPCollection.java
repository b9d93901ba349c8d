/*
 * Get and set access to first and second DiagnosticControlState values, by integer index.
 */
package unnamed;

public interface RPCollection extends ChannelListener
{
    DiagnosticControlState getFirst(int arg0);
    
    void setFirst(int arg0, DiagnosticControlState arg1);
    
    DiagnosticControlState getSecond(int arg0);
    
    void setSecond(int arg0, DiagnosticControlState arg1);

}
