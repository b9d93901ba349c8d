/*
 * Status source that answers content and active state through the owning grid's static
 * accessContent and accessActive helpers.
 */
package unnamed;

public final class EditableGrid$2 implements StatusSource2 {
    private final EditableGrid owner;

    public EditableGrid$2(EditableGrid owner) {
        this.owner = owner;
    }

    public final ProcessorView getContent() {
        return EditableGrid.accessContent(owner);
    }

    public final boolean isActive() {
        return EditableGrid.accessActive(owner);
    }
}
