/*
 * Defines a fixed set of license states as three shared constants, each pairing a description with
 * an integer code; the private constructor stops other instances being made.
 */
package unnamed;

/**
 *
 * LicenseStatus represents the state of a license.  This
 * is immutable and represented by constants.
 */
public final class LicenseStatus {

    /**
     * Idle status.
     */
    public static final LicenseStatus IDLE = new LicenseStatus("Idle", 0);


    /**
     * Active status.
     */
    public static final LicenseStatus ACTIVE = new LicenseStatus("Active", 1);


    /**
     * Failed status.
     */
    public static final LicenseStatus FAILED = new LicenseStatus("Failed", 2);


    public String description;


    /**
     * Code identifying the event constant.
     */
    private int code;


    private LicenseStatus(String description, int code) {
        assert (description != null);
        this.description = description;

        this.code = code;
    }


    /**
     * ACTIVE renders as LicenseStatus[Active(1)].
     */
    public String toString() {
        return "LicenseStatus["
          + description
          + "(" +code
          + ")]";
    }


    /**
     * Maps codes 0, 1 and 2 back to IDLE, ACTIVE and FAILED; any other code throws
     * IllegalArgumentException.
     */
    public static LicenseStatus fromCode(int code) {
        LicenseStatus status = null;
        switch (code) {
            case 0:
                status = IDLE;
                break;

            case 1:
                status = ACTIVE;
                break;

            case 2:
                status = FAILED;
                break;

            default:
                throw new IllegalArgumentException();
        }

        return status;
    }
}
