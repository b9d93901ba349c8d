package unnamed;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * Table editor for the tree column; it moves the text field right past the tree indent and node
 * icon.
 */
public class TreeTableCellEditor extends DefaultCellEditor
{
    private final TreeTable treeTable;

    /**
     * Creates a <code>TreeTableCellEditor</code>.
     */

    public TreeTableCellEditor( TreeTable treeTable )
    {
        // The editor field is built before the null check because super must be the first
        // statement.
        super( new IndentedEditor( null ) );

        if( treeTable == null )
        {
            throw new NullPointerException();
        }

        this.treeTable = treeTable;
    }

    /**
     * Overridden to indent the editor past the tree row offset and the icon
     * the DefaultTreeCellRenderer uses for the node.
     */

    public Component getTableCellEditorComponent( JTable table, Object object,
        boolean isSelected, int row, int column )
    {
        assert ( treeTable == table );

        Component component =
            super.getTableCellEditorComponent( table, object, isSelected, row,
                column );
        JTree tree = treeTable.tree;
        // The row's x bound is the tree depth indent; the node icon width plus the icon-text gap
        // is added below. For example, x 40 with a 16-pixel icon and a 4-pixel gap gives an indent
        // of 60.
        Rectangle rect = tree.getRowBounds( row );
        int offset = rect.x;
        TreeCellRenderer treeCellRenderer = tree.getCellRenderer();

        if( treeCellRenderer instanceof DefaultTreeCellRenderer )
        {
            // The row is taken to be visible in the tree; a null path would fail here.
            TreePath path = tree.getPathForRow( row );
            Object value = path.getLastPathComponent();
            Icon icon = null;
            DefaultTreeCellRenderer renderer =
                (DefaultTreeCellRenderer) treeCellRenderer;

            if( tree.getModel().isLeaf( value ) )
            {
                icon = renderer.getLeafIcon();
            }
            else if( tree.isExpanded( row ) )
            {
                icon = renderer.getOpenIcon();
            }
            else
            {
                icon = renderer.getClosedIcon();
            }

            if( icon != null )
            {
                // Mirrors how DefaultTreeCellRenderer lays out its icon before its text, so the
                // editor starts where the text is drawn.
                offset += renderer.getIconTextGap() + icon.getIconWidth();
            }
        }

        // The cast holds because the constructor always gives super an IndentedEditor.
        IndentedEditor editor = (IndentedEditor) component;
        IndentedEditor.setIndent( editor, offset );

        if( object instanceof StatusTreeNode )
        {
            StatusTreeNode treeCell = (StatusTreeNode) object;
            // The node's capacity is the editor's maximum text length.
            editor.maxLength = treeCell.getCapacity();
        }
 
        return component;
    }

    /**
     * Passes plain mouse presses on to the tree column, then reports whether
     * the node under the mouse, or the selected node, may be edited.
     */

    public boolean isCellEditable( EventObject e )
    {

        if( e instanceof MouseEvent )
        {
            MouseEvent me = (MouseEvent) e;

            // 16 equals InputEvent.BUTTON1_MASK, so only unmodified or plain left-button presses
            // reach the tree, where they can toggle expansion.
            if( ( me.getModifiers() == 0 ) || ( me.getModifiers() == 16 ) )
            {
                for( int counter = treeTable.getColumnCount() - 1; counter >= 0; counter-- )
                {

                    if( treeTable.getColumnClass( counter ) == TreeColumn.class )
                    {
                        // The x coordinate is moved into the tree column's frame by subtracting
                        // that column's left edge.
                        MouseEvent newME =
                            new MouseEvent( treeTable.tree, me.getID(),
                                me.getWhen(), me.getModifiers(), me.getX()
                                    - treeTable.getCellRect( 0, counter, true ).x,
                                me.getY(), me.getClickCount(), me
                                    .isPopupTrigger() );
                        treeTable.tree.dispatchEvent( newME );
                        break;
                    }
                }
            }

            int r = treeTable.rowAtPoint( ( (MouseEvent) e ).getPoint() );
            return isNonEditableValue( treeTable.getNodeAt( r ) );
        }
        else
        {
            // Events that are not mouse events use the tree selection; with no selection the
            // editor gives the usual editable answer.
            TreePath path = treeTable.tree.getSelectionPath();
            return ( path == null ) || isNonEditableValue( path.getLastPathComponent() );
        }
    }

    /**
     * Determines whether the given tree node may be edited.
     * 
     * @param value the tree node
     * @return <code>true</code> if the node may be edited
     */

    private static boolean isNonEditableValue( Object value )
    {
        boolean isEditable = true;

        if( value instanceof ReadOnlyTreeNode
            || value instanceof TreeEntryNode )
        {
            isEditable = false;
        }

        return isEditable;
    }
}
