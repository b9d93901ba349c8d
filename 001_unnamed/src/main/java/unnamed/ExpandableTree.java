/*
 * JTree whose enabled look and painting go through a disabled-overlay painter. It also has helpers
 * to read the selected node and to collapse or expand nodes of a DefaultTreeModel.
 */
package unnamed;

import java.awt.Graphics;
import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public final class ExpandableTree extends JTree implements PaintablePanel {
   private DisabledOverlayPainter delegate = new DisabledOverlayPainter(this, 1);

   /**
    * setEnabled only tells the painter; the tree's own enabled state changes through setActive.
    */
   public final void setEnabled(boolean enabled) {
      this.delegate.setDelegateEnabled(enabled);
   }

   public final void setActive(boolean enabled) {
      super.setEnabled(enabled);
   }

   public final void paint(Graphics graphics) {
      this.delegate.paint(graphics);
   }

   /**
    * Plain JTree painting, for use by the painter; paint itself is routed to the painter.
    */
   public final void paintContent(Graphics graphics) {
      super.paint(graphics);
   }

   public final Object getSelectedNode() {
      Object node = null;
      TreePath selectionPath;
      if ((selectionPath = this.getSelectionPath()) != null) {
         node = selectionPath.getLastPathComponent();
      }

      return node;
   }

   /**
    * Only a DefaultTreeModel with a DefaultMutableTreeNode root is handled; any other model leaves
    * the tree as it is.
    */
   public final void collapseAll() {
      DefaultTreeModel model;
      Object root;
      if (this.getModel() instanceof DefaultTreeModel) {
         model = (DefaultTreeModel)this.getModel();
         if ((root = model.getRoot()) != null && root instanceof DefaultMutableTreeNode) {
            // Depth-first order visits children before their parents, so inner nodes collapse
            // before the nodes above them and the root comes last.
            Enumeration nodes = ((DefaultMutableTreeNode)root).depthFirstEnumeration();

            while(nodes.hasMoreElements()) {
               TreeNode node = (TreeNode)nodes.nextElement();
               TreePath path = new TreePath(model.getPathToRoot(node));
               this.collapsePath(path);
            }
         }
      }

   }

   public final void expandToDepth(int depth) {
      DefaultTreeModel model;
      Object root;
      if (this.getModel() instanceof DefaultTreeModel) {
         model = (DefaultTreeModel)this.getModel();
         if ((root = model.getRoot()) != null && root instanceof DefaultMutableTreeNode) {
            Enumeration nodes = ((DefaultMutableTreeNode)root).preorderEnumeration();

            while(nodes.hasMoreElements()) {
               TreeNode node = (TreeNode)nodes.nextElement();
               TreePath path = new TreePath(model.getPathToRoot(node));
               // a negative depth expands every node
               if (path.getPathCount() < depth || depth < 0) {
                  this.expandPath(path);
               }
            }
         }
      }

   }
}
