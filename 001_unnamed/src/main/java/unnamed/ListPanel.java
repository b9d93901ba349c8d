/*
 * Shows a list of Device entries as cards built by ComponentBuilder, either in a MarginLayout grid
 * with an optional footer menu or in a single FormLayout column. setModel swaps in the list and a
 * shared SelectionModel and rebuilds the children; popupMenu, statusHelper and helpText are read
 * during that rebuild, so they must be set first. Selection changes reported by the model refresh
 * the bundle menu for the selected device's root, and select notifies registered
 * PartnerSelectionListeners. With keyboard support on, Up and Down cycle the selection, wrapping
 * at both ends.
 */
package unnamed;

import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.border.EmptyBorder;

public final class ListPanel extends GatedPanel {

    private List items;
    private SelectionModel selection;
    private ViewMode view;
    /**
     * A HashSet, so a listener added twice is notified once and notification order is unspecified.
     */
    private Set listeners = new HashSet();
    private final CompositeDispatcher eventBus = new CompositeDispatcher();
    /**
     * The same handler instance is handed to every ComponentBuilder created by createItem.
     */
    private CompositeMouseHandler toolbar = new CompositeMouseHandler();
    private PartnerSelectionListener changeListener;

    private final boolean gridLayout, showFooter;
    private final SizeOptions settings;

    public SlotInspector popupMenu;
    public UnitSelectionHandler statusHelper;

    private BundlePanel menuBuilder = new BundlePanel();

    /**
     * Installed on each SelectionModel passed to setModel; casts the selected object to Device and
     * refreshes the bundle menu.
     */
    private ChangeListener2 selectionListener = new ChangeListener2() {
        public final void itemChanged(Object selection) {
            ListPanel.onSelectionChanged(ListPanel.this, (Device) selection);
        }
    };

    public String helpText;

    public ListPanel(boolean grid, boolean enableKeyboard, boolean hasFooter, SizeOptions options) {

        this.gridLayout = grid;
        this.settings = options;
        this.showFooter = hasFooter;

        this.eventBus.add(new LeafDispatcher());

        LayoutManager manager;
        if (this.gridLayout) {
            MarginLayout layout = new MarginLayout();
            layout.setGaps(60, 12);
            manager = layout;
        }
        else {
            manager = new FormLayout();
        }
        this.setLayout(manager);
        this.setBorder(new EmptyBorder(6, 6, 6, 6));
        this.setOpaque(true);
        this.setFocusable(true);

        if (enableKeyboard) {
            this.addKeyListener(new KeyAdapter() {
                public final void keyPressed(KeyEvent evt) {
                    switch (evt.getKeyCode()) {
                        case KeyEvent.VK_DOWN:
                            ListPanel.keyDown(ListPanel.this);
                            break;
                        case KeyEvent.VK_UP:
                            ListPanel.keyUp(ListPanel.this);
                            break;
                    }
                }
            });

            // Created only with keyboard support; setModel restores the previous selection only
            // when this exists.
            this.changeListener = new PartnerSelectionListener() {
                public final void onChange() {
                    ListPanel.this.select(ListPanel.this.getSelected());
                }
            };
        }
    }

    public final void setModel(List items, SelectionModel sel, ViewMode context) {

        Object saved = null;
        // Captures the old model's selection before it is replaced, so it can be restored in the
        // new model.
        if (this.selection != null)
            saved = this.selection.selected;

        this.items = items;
        this.selection = sel;
        this.view = context;

        this.rebuildLayout();

        if (this.selection != null) {
            this.selection.addChangeListener(this.selectionListener);
            if (this.changeListener != null) {
                // changeListener is registered only after the saved item is reselected, so it is
                // not yet attached during that call.
                this.selection.select(saved);
                this.selection.addSelectionListener(this.changeListener);
            }
        }
    }

    public final void buildMenu(Bundle[] menus, boolean expandArrow) {

        List menuItem = new ArrayList();
        // Circuits keeps the menu item's own font; Circuit Loopbacks, added only when expandArrow
        // is true, gets PaletteManager's default font.
        menuItem.add(this.createMenuItem("Circuits", "ConfEditCircuits", true));
        if (expandArrow)
            menuItem.add(this.createMenuItem("Circuit Loopbacks", "DiagCircuitLoopbacks", false));

        this.menuBuilder.popupItems = menuItem;
        this.menuBuilder.setBundles(menus);
    }

    private JMenuItem createMenuItem(String text, final String actionName, boolean styles) {

        JMenuItem item = new JMenuItem(text);
        item.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent evt) {
                // Here this is the ActionListener, not the panel, so the listener is the source
                // passed with the action name.
                ActionManager.getInstance().fireAction(actionName, null, this);
            }
        });

        if (!styles)
            item.setFont(PaletteManager.getDefaultFont());

        return item;
    }

    public final void addAction(MouseHandler action) {
        this.toolbar.addHandler(action);
    }

    public final Device getSelected() {
        return (Device) this.selection.selected;
    }

    public final void addChangeListener(PartnerSelectionListener listener) {
        this.listeners.add(listener);
    }

    private void rebuildLayout() {

        List beans = new ArrayList();
        List items = new ArrayList();
        for (Iterator r = this.items.iterator(); r.hasNext();) {
            Device entry = (Device) r.next();
            // Fan-type devices get no card, so there can be fewer cards than entries in items.
            if (entry.getRange().isFanType()) continue;

            ProtectionItem item = this.createItem(entry, this.selection, this.view);
            beans.add(item.getComponent());
            items.add(item);
        }

        this.removeAll();
        if (this.gridLayout) {
            for (int j = 0; j < beans.size(); j++) this.add((JComponent) beans.get(j), items.get(j));
            if (this.showFooter)
                this.add(this.menuBuilder, MarginLayout.MARGIN_ITEM);
        }
        else {
            for (int j = 0; j < beans.size(); j++) {
                // One card per row in column 0; every card after the first gets a 12-pixel top
                // gap, so three cards have gaps 0, 12, 12.
                this.add((JComponent) beans.get(j), LayoutConstraints.cellWithInsets(0, j, new Insets(j == 0 ? 0 : 12, 0, 0, 0)));
            }
            this.add(new SpacerPanel2(), LayoutConstraints.cellCentered(1, beans.size() + 1));
        }

        this.validate();
    }

    private ProtectionItem createItem(Device r, SelectionModel sel, ViewMode context) {

        ComponentBuilder widget = new ComponentBuilder(this.toolbar, sel, context, this.settings);
        {
            widget.setRenderer(this.popupMenu);
            widget.actionHandler = this.statusHelper;
            widget.helpText = this.helpText;
        }
        return widget.buildComponent(r);
    }

    public final void select(Device r) {
        // Does nothing before a model is set; otherwise the device, null included as
        // clearSelection passes it, goes to the model and listeners are told.
        if (this.selection != null) {
            this.selection.select(r);
            this.notifyChanged();
        }
    }

    private void notifyChanged() {
        for (Iterator o = this.listeners.iterator(); o.hasNext();) {
            PartnerSelectionListener l = (PartnerSelectionListener) o.next();
            l.onChange();
        }
    }

    private void selectIndex(int index) {

        // Indices count every entry of items, including fan-type devices that have no card; an
        // index at or past the end clears the selection.
        if (this.items != null && index < this.items.size())
            this.select((Device) this.items.get(index));
        else
            this.clearSelection();
    }

    public final void clearSelection() {
        this.select((Device) null);
    }

    public final void showMessage(String text) {
        // Replaces every child, cards and footer included, with one label; revalidate and repaint
        // are needed because the panel may already be showing.
        this.removeAll();
        JLabel msg = new JLabel(text);
        msg.setFont(PaletteManager.getDefaultFont());
        this.add(msg);
        this.repaint();
        this.revalidate();
    }

    private int indexOfSelected() {

        Device r = this.getSelected();
        // Matches by identity, not equals, and returns -1 when no entry is the same object.
        for (int j = 0; j < this.items.size(); j++)
            if (this.items.get(j) == r)
                return j;

        return -1;
    }

    private void selectPrevious() {
        int index;
        // Example with three items: no selection gives 0, item 0 wraps to 2, and item 2 goes to 1.
        // An empty list yields -1, then 0, which selectIndex turns into a clear.
        switch (index = this.indexOfSelected()) {
            case -1:
                index = 0;
                break;
            case 0:
                index = this.items.size() - 1;
                break;
            default:
                --index;
                break;
        }
        this.selectIndex(index);
    }

    private void selectNext() {
        int index = this.indexOfSelected();
        // With no selection the index is -1, so Down selects item 0; from the last item it wraps
        // to 0. In an empty list index 0 is past the end, so the selection is cleared.
        index = index + 1 < this.items.size() ? index + 1 : 0;
        this.selectIndex(index);
    }

    public final void reset() {
        this.selection.reselect();
    }

    private void updateMenus(Device r) {

        if (r == null) {
            this.menuBuilder.resetLayout();
            return;
        }

        while (r.getParentDevice() != null) r = r.getParentDevice();

        // Circuits come from the topmost device reached by the loop above; roots that are not
        // CircuitEntry highlight with an empty array.
        Connectable2[] circuits;
        if (r instanceof CircuitEntry) {
            CircuitEntry path = (CircuitEntry) r;
            circuits = path.getRecords();
        }
        else
            circuits = new Connectable2[0];

        this.menuBuilder.highlightFor(circuits);
    }

    public final void ensureSelection() {
        // Picks the first entry only when nothing is selected and the list is non-empty; a model
        // must be set, since getSelected dereferences selection.
        if (this.getSelected() == null && this.items.size() > 0) this.selectIndex(0);
    }

    public static void keyDown(ListPanel panel) {
        panel.selectNext();
    }

    public static void keyUp(ListPanel panel) {
        panel.selectPrevious();
    }

    public static void onSelectionChanged(ListPanel panel, Device selection) {
        panel.updateMenus(selection);
    }

}
