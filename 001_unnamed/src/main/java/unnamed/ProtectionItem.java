/*
 * Contract for a nestable item view that hands out its Swing component, takes layout and text
 * settings from its container, and can be attached to a shared selection model.
 */
package unnamed;

import java.awt.event.MouseListener;

import javax.swing.JComponent;

public interface ProtectionItem extends EnableControl {

   JComponent getComponent();

   void setAlignment(int alignment);

   void setOrientation(int orientation);

   void setContent(JComponent content);

   void setListener(Severity severity);

   void setEnabledState(boolean enabled);

   void addMouseListener(MouseListener listener);

   void setRoleText(String text);

   void setContext(SelectionModel selection, Object value);

   NamedItemPanel getHeader();

   ProtectionItem getPartnerChild();
}
