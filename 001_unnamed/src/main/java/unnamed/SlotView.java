package unnamed;

/**
 * slot view is the ui service that displays slot boxes.
 */

public interface SlotView
        extends Describable2, DataElement, SelectionListener2 {

}
