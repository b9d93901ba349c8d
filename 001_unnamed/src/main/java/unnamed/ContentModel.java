package unnamed;

import javax.swing.JComponent;

/**
 * A model that hands a view component, built with the module's other models, to the panel that
 * shows it (ContentPanel, BundlePanelHolder).
 */
public final class ContentModel extends BaseModelController {
    public final JComponent component;

    public ContentModel(ModuleContext context, JComponent component) {
        super(context);
        // A null component is refused here, not later when the panel shows it.
        Preconditions.checkNotNull(component);
        this.component = component;
    }
}
