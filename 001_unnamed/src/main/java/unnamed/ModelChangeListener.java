package unnamed;

/**
 * Told of write-status and availability changes of the logical components model.
 */
public interface ModelChangeListener {
    /**
     * SERVICE_AVAILABILITY events carry a Boolean; MODEL_WRITE_STATUS events carry the node model
     * that changed.
     */
    void onValueChanged(ValueChangeEvent2 event);
}
