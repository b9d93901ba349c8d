/*
 * Controller that keeps a tree of alarm nodes and links each node to help topics. Construction
 * builds an empty EventTreeModel through getState and registers the parent state and state holder
 * as dependents. The first start, or the next one after onRestart, copies the parent's table into
 * the model, activates the holder and passes every model entry to it. Readiness needs a prior load
 * plus a selectable parent and an active holder, and holder events re-check it and signal a change
 * on the root. The navigation methods walk the tree in preorder and treat only AlarmNodes with a
 * flagged alarm as selectable.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import wmt.common.app.HelpSubsystem;

public class HelpTopicTree extends BaseModelController implements TreeSelectionHelper, EventChangeListener {
   public EventObjectSet parentState = null;
   public ActivatableView stateHolder = null;
   private boolean loaded = false;
   private boolean ready = false;
   public EventTreeModel model;
   private HelpSubsystem helpSubsystem = null;


   public HelpTopicTree(ModuleContext context, EventObjectSet parentState, ActivatableView stateHolder) {
      super(context);
      Preconditions.requireNonNull(new Object[]{parentState, stateHolder});
      this.reportFailureToManager();
      // Must run before start or getTreeModel, since both use the model this call creates; it runs
      // before parentState and stateHolder are assigned.
      this.getState();
      this.parentState = parentState;
      this.stateHolder = stateHolder;
      this.addDependent((DataElement)this.parentState, false);
      this.addDependent((DataElement)this.stateHolder, false);
      this.helpSubsystem = HelpLoader.getHelpSubsystem();
   }

   public final TreeModel getTreeModel() {
      assert this.model != null;
      return this.model;
   }

   public final void refreshTree() {
      this.model.refreshNodes();
      this.notifyChanged();
   }

   public boolean isSelectable() {
      // Same as loaded && ready: false until start has copied data into the model, even if ready
      // is still true from before onRestart.
      return !this.loaded?false:this.ready;
   }

   public final void onRestart() {
      this.loaded = false;
   }

   public void getState() {
      this.model = new EventTreeModel();
   }

   public void start() {
      boolean initialLoad = false;
      if(!this.loaded) {
         this.parentState.getTable().copyTo(this.model);
         this.loaded = true;
         initialLoad = true;
      }

      this.stateHolder.activate(this);
      this.refreshState(initialLoad);
      super.start();
   }

   public final void refreshAll() {
      this.fireNodeChanged();
      this.notifyChanged();
   }

   public final void onStop() {
      this.stateHolder.deactivate(this);
   }

   public final void fireNodeChanged() {
      this.model.nodeChanged((TreeNode)this.model.getRoot());
   }

   public final void eventOccurred(PropertyEvent event) {
      if(event.getSource() == this.stateHolder) {
         this.refreshState(false);
         this.fireNodeChanged();
      }
   }

   public final boolean isSelected(Object value) {
      AlarmNode node = (AlarmNode) value;
      return this.helpSubsystem.doesTopicIdExist(node.alarm.getEventId());
   }

   public final boolean hasSelection() {
      return this.helpSubsystem.doesHelpSetExist();
   }

   public final void select(Object value) {
      if(this.helpSubsystem.doesHelpSetExist()) {
         AlarmNode node = (AlarmNode) value;
         this.helpSubsystem.showEventOID(node.alarm.getEventId());
      } else {
         this.helpSubsystem.showWarningMessage();
      }
   }

   private void refreshState(boolean initialLoad) {
      boolean changed = false;
      // Both conditions are read fresh on every call; changed is set here only when the combined
      // flag flips.
      boolean nowReady = this.parentState.isSelectable() && this.stateHolder.isActive();
      if(this.ready != nowReady) {
         this.ready = nowReady;
         changed = true;
      }

      // While the holder is active, every entry is handed to it and a change is always reported,
      // even if ready did not flip; the tree itself is refreshed only on the initial load.
      if(this.stateHolder.isActive()) {
         EventEntry[] entries = this.model.getItems();

         for(int i = 0; i < entries.length; ++i) {
            EventEntry entry = entries[i];
            this.stateHolder.handleEvent(entry);
         }

         if(initialLoad) {
            this.refreshTree();
         }

         changed = true;
      }

      if(changed) {
         this.notifyChanged();
      }

   }

   public boolean isSelectable(TreeNode node) {
      if(!(node instanceof AlarmNode)) {
         return false;
      } else {
         EventEntry event;
         return (event = ((AlarmNode)node).alarm) != null && event.isFlagged();
      }
   }

   public final TreePath[] getSelectionPaths() {
      // The list is copied into an exact-size array below, so a tree with no selectable nodes
      // yields an empty array rather than null.
      ArrayList list = new ArrayList(0);
      Enumeration nodes = ((DefaultMutableTreeNode)this.model.getRoot()).preorderEnumeration();

      while(nodes.hasMoreElements()) {
         TreeNode node = (TreeNode)nodes.nextElement();
         if(this.isSelectable(node)) {
            TreePath path = new TreePath(this.model.getPathToRoot(node));
            list.add(path);
         }
      }

      TreePath[] paths = new TreePath[list.size()];

      for(int i = 0; i < list.size(); ++i) {
         paths[i] = (TreePath)list.get(i);
      }

      return paths;
   }

   // First selectable node after the given one (or from the start when null).
   public final TreePath getPathFor(Object current) {
      boolean found = current == null;
      TreePath path = null;
      Enumeration nodes = ((DefaultMutableTreeNode)this.model.getRoot()).preorderEnumeration();

      while(true) {
         while(nodes.hasMoreElements()) {
            AlarmNode node;
            // Every node, the root included, is cast to AlarmNode, so the tree must hold only
            // AlarmNodes.
            if((node = (AlarmNode)nodes.nextElement()) != null) {
               // The matching node only switches found on, so the current node itself is never
               // returned; for preorder A, B (current), C unflagged, D flagged, the result is D's
               // path, and it is null if current is not in the tree.
               if(!found && node.equals(current)) {
                  found = true;
               } else if(found && this.isSelectable(node)) {
                  path = new TreePath(this.model.getPathToRoot(node));
                  break;
               }
            }
         }

         return path;
      }
   }

   // Last selectable node before the given one (or in the whole tree when null).
   public final TreePath findPath(Object current) {
      TreePath path = null;
      boolean found = current == null;
      Enumeration nodes = ((DefaultMutableTreeNode)this.model.getRoot()).preorderEnumeration();

      while(nodes.hasMoreElements()) {
         AlarmNode node;
         if((node = (AlarmNode)nodes.nextElement()) == null) {
            continue;
         }
         if(!found && node.equals(current)) {
            // Stops at the current node, keeping the last selectable path seen before it; when
            // current is null or not in the tree, the whole tree is walked and the last selectable
            // node overall wins.
            break;
         }
         if(this.isSelectable(node)) {
            path = new TreePath(this.model.getPathToRoot(node));
         }
      }

      return path;
   }
}
