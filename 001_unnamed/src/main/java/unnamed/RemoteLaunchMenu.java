package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;

/**
 * The screens that can be opened for one module of the terminal: each entry opens its screen with
 * the module selected. Entries follow the enabled state of their menu actions, so a screen the
 * user may not use is offered disabled.
 */
public final class RemoteLaunchMenu extends BaseModelController {
    /** The screens that show one module at a time, in menu order. */
    private static final String[] SCREENS = {
        "DiagProblemsActiveAlarms", "DiagSystemControls", "DiagPerformanceMonitor", "DiagHistory",
        "DiagParts", "ConfEditPlugins"
    };

    public RemoteLaunchMenu(ModuleContext context) {
        super(context);
    }

    /** One menu item per screen, titled as the screen's menu action. */
    public final List createItems(Device module) {
        Preconditions.checkNotNull(module);
        List items = new ArrayList();
        // Screens without a registered menu action get no item, so the list may be shorter or
        // empty.
        for (int i = 0; i < SCREENS.length; i++) {
            CommandAction action = ActionManager.getInstance().getMenuAction(SCREENS[i]);
            if (action != null) {
                JMenuItem item = new JMenuItem(action.getName());
                // The enabled state is copied when the item is built.
                item.setEnabled(action.isEnabled());
                item.addActionListener(new Launcher(SCREENS[i], module));
                items.add(item);
            }
        }
        return items;
    }

    /** Opens the first enabled screen for the module; false when none is enabled. */
    public final boolean launchDefault(Device module) {
        // SCREENS order decides which screen is the default.
        for (int i = 0; i < SCREENS.length; i++) {
            CommandAction action = ActionManager.getInstance().getMenuAction(SCREENS[i]);
            if (action != null && action.isEnabled()) {
                // This menu is passed as the source, where the items pass the clicked item.
                ActionManager.getInstance().fireAction(SCREENS[i], module, this);
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the screen and module so each item opens its own screen for the module it was built
     * for.
     */
    private static final class Launcher implements ActionListener {
        private final String screen;
        private final Device module;

        Launcher(String screen, Device module) {
            this.screen = screen;
            this.module = module;
        }

        public final void actionPerformed(ActionEvent e) {
            ActionManager.getInstance().fireAction(screen, module, e.getSource());
        }
    }
}
