package unnamed;

/**
 * The terminal's slot configuration model, shared at terminal level (ConfigKeys.SLOT_MODEL) by the
 * views of the multiplexer plug-ins.
 */
public interface SlotModel extends Describable2 {
}
