/*
 * Builds popup menu items for a list of named actions on a RingNode and fires them through the
 * shared ActionManager. Each item's text comes from the action's display name, while its action
 * command holds the key. The first key is the default: performDefault runs it, and its item keeps
 * the default font while the others are plain. When renaming is allowed and a map is given, a
 * separator and a Rename item are appended if an enabled device is found up the parent chain.
 */
package unnamed;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

public final class MenuItemBuilder implements MenuProvider {

    private final String[] menuNames;
    private final boolean renameable;
    private String selectedName;

    public MenuItemBuilder( String[] names , boolean allowRename ) {
        menuNames = names;
        // An empty names array fails here with ArrayIndexOutOfBoundsException, so at least one
        // name is required.
        selectedName = menuNames[ 0 ];
        renameable = allowRename;
    }

    public final JComponent[] createMenus( final RingNode root , final BidirectionalMap devMap ) {
        final ActionListener listener = new ActionListener() {
            public void actionPerformed( ActionEvent ae ) {
                // Here this is the anonymous listener, not the builder, so a menu click passes a
                // different source than performDefault does.
                ActionManager.getInstance().fireAction( ae.getActionCommand() , root , this );
            }
        };
        final List list = new ArrayList();
        for( int i = 0; i < menuNames.length; i++ ) {
            final String name = menuNames[ i ];
            final JMenuItem item = createMenuItem( name , listener );
            // Compared by reference: the item built from menuNames[0], and any later entry holding
            // that same String object, keeps its default font.
            if( name != selectedName ) item.setFont( item.getFont().deriveFont( Font.PLAIN ) );
            list.add( item );
        }

        if( renameable && devMap != null ) {
            Device dev = findRoot( root );
            if( dev != null ) {
                JMenuItem renameMenu = new JMenuItem( "Rename..." );
                renameMenu.setFont( renameMenu.getFont().deriveFont( Font.PLAIN ) );
                renameMenu.addActionListener( new ActionListener() {
                    public void actionPerformed( ActionEvent ae ) {
                        handleRename( MenuItemBuilder.this , root , devMap );
                    }
                } );
                list.add( new JSeparator() );
                list.add( renameMenu );
            }
        }
        return (JComponent[])list.toArray( new JComponent[ list.size() ] );
    }

    private static JMenuItem createMenuItem( String name , ActionListener listener ) {
        final JMenuItem item = new JMenuItem();
        item.setText( ActionManager.getInstance().getMenuAction( name ).getName() );
        item.setActionCommand( name );
        item.addActionListener( listener );
        return item;
    }

    private static void showRenameDialog( RingNode g , BidirectionalMap s ) {
        // The enabled root is looked up again when the item is clicked, not reused from menu
        // creation.
        Device dev = findRoot( g );
        ProtectionItem item = s.getMapping( dev );
        InlineTextEditor editor = new InlineTextEditor( dev );
        editor.show( item.getHeader() );
    }

    private static Device findRoot( RingNode g ) {
        Device dev = g;
        // Walks up the parents until a device reports isEnabled3, and returns null if the chain
        // ends first.
        while( dev != null && !dev.isEnabled3() ) {
            dev = dev.getParentDevice();
        }
        return dev;
    }

    public final void performDefault( RingNode g ) {
        ActionManager.getInstance().fireAction( selectedName , g , this );
    }

    public static void handleRename( MenuItemBuilder thisClass , RingNode g , BidirectionalMap s ) {
        showRenameDialog( g , s );
    }

}
