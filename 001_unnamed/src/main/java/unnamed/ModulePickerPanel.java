/*
 * Lets the user choose one Device module from a set of device trees and notifies registered
 * listeners when the choice changes. A popup holding pickerTree lists the modules given to
 * setModules. A pick there, or a selection in menuTree, goes through selectModule, which stores
 * selectedModule, redraws menuTree to show only the tree under that module's root, and notifies
 * listeners. setModules carries the current choice into a new set by finding an equal device in it
 * and resolving that device through the ViewMode. The F9 key toggles the popup, and disabling the
 * panel swaps menuTree for a blank card.
 */
package unnamed;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/**
 * Panel showing the selected module in a tree, with a popup for picking
 * another module.
 **/
public class ModulePickerPanel extends GatedPanel
{
    private final ListPanel pickerTree;

    /**
     * Shared by both trees, so they use the same size settings.
     */
    private final SizeOptions options = new SizeOptions( true );

    private final ListPanel menuTree;

    private final ViewMode moduleResolver;
    
    private final JButton selectButton;

    private final JPopupMenu popupMenu;

    private final JScrollPane scrollPane;

    /**
     * Raw list of PartnerSelectionListener objects. addChangeListener keeps it free of duplicates,
     * and fireChanged calls them in order of addition.
     */
    private final List listeners = new ArrayList();

    /**
     * The current choice; while it is null, refreshTree leaves menuTree as it was.
     */
    public Device selectedModule;

    /**
     * Set by setDefaultModule and setModules. While it is null, the next setModules that finds the
     * selection notifies listeners even when resolution leaves the choice unchanged.
     */
    private Device lastSelected;

    private JPanel cardPanel = new JPanel();

    private CardLayout cards = new CardLayout();

    private JComponent blankPanel = new JPanel();

    /**
     * Click handler attached to menuTree only. setFilter supplies its popup builder, and double
     * clicks are turned off.
     */
    private MouseClickHandler treeRenderer;

    /**
     * Creates a new <code>ModulePickerPanel</code> instance.
     * 
     * @param moduleResolver
     *            a module resolver to supply moduels for conversion.
     */
    public ModulePickerPanel( ViewMode moduleResolver )
    {
        super( new FormLayout() );

        this.moduleResolver = moduleResolver;
        treeRenderer = new MouseClickHandler();
        treeRenderer.doubleClickEnabled = false;

        menuTree = new ListPanel( false, true, false, options );

        menuTree.helpText = "Right click for menu";
        menuTree.setBorder( null );

        // A selection in menuTree, including a null one, becomes the new module; selectModule
        // ignores a repeat of the same instance.
        menuTree.addChangeListener( new PartnerSelectionListener()
        {
            public void onChange()
            {
                selectModule( menuTree.getSelected() );
            }
        } );
        menuTree.addAction( treeRenderer );
        pickerTree = new ListPanel( false, true, false, options );

        // Null selections are ignored, so only a real pick changes the module and closes the
        // popup.
        pickerTree.addChangeListener( new PartnerSelectionListener()
        {
            public void onChange()
            {
                Device selection = pickerTree.getSelected();

                if( selection != null )
                {
                    selectModule( selection );
                    hidePopup();
                }
            }
        } );

        scrollPane = new JScrollPane( pickerTree );

        // No horizontal bar is shown, since showPopup sizes the viewport to the tree's preferred
        // width. Each vertical unit step scrolls 30 pixels.
        scrollPane.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_NEVER );

        scrollPane.getVerticalScrollBar().setUnitIncrement( 30 );
        scrollPane.setBorder( null );

        popupMenu = new JPopupMenu();

        popupMenu.add( scrollPane );

        selectButton = new JButton( "Select new module (F9)" );

        selectButton.setIcon( IconLoader.getIcon( this, "down16.gif" ) );

        selectButton.setHorizontalTextPosition( SwingConstants.LEFT );

        selectButton.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent arg0 )
            {
                showPopup();
            }
        } );

        // Blank card shown in place of menuTree while the panel is disabled, with a rounded grey
        // border and the small preset size.
        blankPanel.setBackground( ColorPalette.getColor( "SecondaryTwo" ) );

        RoundedBorder border = new RoundedBorder( 3 );

        border.color = Color.GRAY;

        blankPanel.setBorder( border );
        blankPanel.setEnabled( false );
        blankPanel.setPreferredSize( SizeOptions.smallSize );

        // These card names must match the ones setEnabled shows.
        cardPanel.setLayout( cards );

        cardPanel.add( menuTree, "TopContainer" );
        cardPanel.add( blankPanel, "BlankComponent" );

        add( cardPanel, new GridConstraints( 0, 0, 1, 1, 0, 0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets( 0,
                0, 0, 0 ), 0, 0 ) );
        add( selectButton, new GridConstraints( 1, 0, 1, 1, 0, 0,
            GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets( 0,
                12, 0, 0 ), 0, 0 ) );

        // Function key to bring up module picker popup
        SwingHelper.addKeyAction( this, KeyEvent.VK_F9, new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                // F9 toggles the popup, whereas the button only opens it.
                if( !isPopupVisible() )
                {
                    showPopup();
                } // End if()
                else
                {
                    hidePopup();
                } // End else
            }
        } );
    }

    /**
     * Return if a launch popup menu is visible or not.
     * 
     * @return <code>true</code> if a launch popup menu is visible, otherwise
     *         returning <code>false</code>.
     */
    private boolean isPopupVisible()
    {
        return popupMenu.isVisible();
    }

    /**
     * Shows a component popup in the module picker to allow module selection.
     **/
    public final void showPopup()
    {
        // Example: a tree preferring 240 by 800 gets a 240 by 500 viewport and scrolls, while one
        // preferring 240 by 300 keeps its full height.
        requestFocusInWindow();

        int w = (int)pickerTree.getPreferredSize().getWidth();
        int h = (int)pickerTree.getPreferredSize().getHeight();
        int hMax = 500;
        int preferredWidth = w;
        int preferredHeight = Math.min( hMax, h );

        // The popup opens with nothing selected, so any entry picked, even the current module,
        // counts as a new selection for pickerTree's listener.
        pickerTree.clearSelection();

        scrollPane.getViewport().setPreferredSize(
            new Dimension( preferredWidth, preferredHeight ) );

        // Measured after the viewport size is set, so it matches the new width. The popup's x is
        // the button width minus this width, which lines up their right edges, and y puts the
        // popup just below the button. A 150-wide button and 300-wide popup give an x of -150.
        int offset = (int)popupMenu.getPreferredSize().getWidth();

        popupMenu.show( selectButton, selectButton.getWidth() - offset,
            selectButton.getHeight() );
    }

    /**
     * Hides the component popup from the module picker to allow module
     * selection.
     **/
    private void hidePopup()
    {
        popupMenu.setVisible( false );
    }

    /**
     * Sets the module list to be presented in the module picker.
     * 
     * @param groups
     *            the set of modules to be shown in the module picker.
     **/
    public final void setModules( Device groups[])
    {
        // The picker gets the new list with a fresh selection model before the old choice is
        // looked up.
        pickerTree.setModel( Arrays.asList( groups ),
            new SelectionModel(), moduleResolver );

        if( selectedModule != null )
        {
            // Swaps in the equal device from the new set, so later identity checks compare new
            // instances. If no device is equal, the choice becomes null and listeners are not
            // called.
            selectedModule = findInList( selectedModule, groups );

            if( selectedModule != null )
            {
                // A device the ViewMode cannot select is replaced by the result of findSelectable,
                // which the assert expects to be non-null.
                Device newSelectedModule = resolveSelection( selectedModule );

                assert ( newSelectedModule != null );

                // Listeners fire when resolution moved the choice to another device, or when
                // lastSelected is still null. For example, after setDefaultModule(x) with x
                // selectable and present in the set, nothing fires.
                if( ( selectedModule != newSelectedModule )
                    || ( lastSelected == null ) )
                {
                    selectedModule = newSelectedModule;
                    lastSelected = selectedModule;

                    refreshTree();
                    fireChanged();
                }
            }
        }

        // With no choice left and a non-empty set, the picker tree is reset.
        if( ( selectedModule == null ) && ( groups.length > 0 ) )
        {
            pickerTree.reset();
        } // End if()

        // Redraws menuTree for the current choice; with a null choice this does nothing.
        refreshTree();
    }

    /**
     * Searches the roots in order, each depth first, and returns the first device equal to
     * instance. An empty array gives null.
     */
    private static Device findInList( Device instance, Device groups[])
    {
        for( int i = 0; i < groups.length; i++ )
        {
            Device s = findInTree( instance, groups[ i ] );

            if( s != null )
            {
                return s;
            }
        }

        return null;
    }

    private static Device findInTree( Device instance,
        Device group )
    {
        if( instance.equals( group ) )
        {
            return group;
        }

        // Children come from getState and are visited by index, so earlier children are searched
        // before later ones.
        for( int i = 0; i < group.getState().length; i++ )
        {
            Device s =
                findInTree( instance, group.getState()[ i ] );

            if( s != null )
            {
                return s;
            }
        }

        return null;
    }

    /**
     * Used to determine whether the returned selection is of a module or not.
     * 
     * @return <code>true</code> if returned group selection is of a module,
     *         otherwise returning <code>false</code>.
     **/
    private boolean hasSelection()
    {
        // getRootNode never returns null for a non-null device, so this is true exactly when
        // selectedModule is set.
        if( ( selectedModule == null )
            || ( getRootNode( selectedModule ) == null ) )
        {
            return false;
        }

        return true;
    }

    private static Device getRootNode(
        Device selection )
    {
        Device last = selection;
        Device parent = selection;

        // Climbs getParentDevice until it returns null and returns the last non-null device; a
        // device with no parent is its own root.
        do
        {
            last = parent;
            parent = parent.getParentDevice();
        }
        while( parent != null );

        return last;
    }

    /**
     * Updates the tree in the module picker to show the selected module under
     * its root.
     **/
    private void refreshTree()
    {
        if( hasSelection() )
        {
            // menuTree gets a one-element list holding only the root, then the chosen module is
            // selected inside it.
            SelectionModel selModel = new SelectionModel();

            Device root = getRootNode( selectedModule );

            ArrayList groups = new ArrayList();

            groups.add( root );

            menuTree.setModel( groups, selModel, moduleResolver );

            menuTree.select( selectedModule );
        }
    }

    /**
     * Adds a <code>PartnerSelectionListener</code> to module picker.
     * 
     * @param o
     *            listener to add.
     **/
    public final void addChangeListener( PartnerSelectionListener o )
    {
        // Duplicates by equals are ignored, so a listener added twice is called once.
        if( !listeners.contains( o ) )
        {
            listeners.add( o );
        }
    }

    /**
     * Removes a <code>PartnerSelectionListener</code> from module picker.
     * 
     * @param o
     *            listener to remove.
     **/
    public final void removeChangeListener( PartnerSelectionListener o )
    {
        listeners.remove( o );
    }

    /**
     * Seeds the choice without refreshing or notifying. A null argument clears lastSelected but
     * keeps the current selectedModule.
     */
    public final void setDefaultModule( Device system )
    {
        lastSelected = system;

        if( system != null )
        {
            selectedModule = system;
        }
    }

    private void selectModule( Device group )
    {
        // Identity check: passing the instance already chosen does nothing, while an equal but
        // distinct instance counts as a change.
        if( selectedModule != group )
        {
            selectedModule = group;

            refreshTree();
            fireChanged();
        }
    }

    private Device resolveSelection(
        Device group )
    {
        if( moduleResolver.isSelectable( group ) )
        {
            return group;
        }

        return moduleResolver.findSelectable( group );
    }

    private void fireChanged()
    {
        // Listeners must not add or remove listeners from onChange, since the ArrayList iterator
        // would then throw ConcurrentModificationException.
        for( Iterator iter = listeners.iterator(); iter.hasNext(); )
        {
            PartnerSelectionListener element = (PartnerSelectionListener)iter.next();

            element.onChange();
        }
    }

    /**
     * Enables or disables the module picker. If the module picker is not
     * enabled then a disabled icon is displayed.
     **/
    public void setEnabled( boolean flag )
    {
        super.setEnabled( flag );

        // Only the visible card changes; both trees keep their models and selection.
        if( flag )
        {
            cards.show( cardPanel, "TopContainer" );
        }
        else
        {
            cards.show( cardPanel, "BlankComponent" );
        }
    }

    public final void setDataContext( SeverityTable statusModel, StatusInfo commandModel )
    {
        // Each tree gets its own resolver, built from the same two models.
        menuTree.popupMenu = new DescriptorStatusResolver( statusModel,
            commandModel );
        pickerTree.popupMenu = new DescriptorStatusResolver( statusModel,
            commandModel );
    }

    public final void setFilter( RemoteLaunchMenu filter )
    {
        // Each call wraps the filter in a fresh builder, replacing any earlier one on the menuTree
        // click handler.
        PopupMenuBuilder treeFilter =
            new PopupMenuBuilder( PopupMenuBuilder.DEFAULT );

        treeFilter.addMenu( filter );
        treeRenderer.listener = treeFilter;
    };
}
