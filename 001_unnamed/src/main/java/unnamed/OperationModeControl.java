/*
 * Gets and sets the operation mode and reports whether it is available.
 */
package unnamed;

public interface OperationModeControl {

    OperationMode getOperationMode();

    void setOperationMode(OperationMode mode);

    boolean isAvailable();
}
