/*
 * Edits a Device title in place. show covers the target component with a window holding a
 * length-limited text field that starts with the current title. Enter, or any mouse press in the
 * owning frame, commits the trimmed text through setTitle; Escape discards it. While the popup is
 * open, a mouse listener sits on every component of the frame tree, and a container listener keeps
 * that coverage in step as children come and go. dismiss removes them all and clears the popup,
 * field and frame references, so show can be called again.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JWindow;

public class InlineTextEditor {

    // ============================================================= BEGIN: Instance Data Members

    private final Device owner;
    /**
     * Holds every component that currently carries pressListener; the assert in detachFromOwner
     * expects it to be empty after detaching.
     */
    private final List watchedComponents = new ArrayList();
    private final MouseListener pressListener = new MouseAdapter() {
        public final void mousePressed(MouseEvent mouseEvent) {
            commitEdit();
        }
    };

    private final ContainerListener containerListener = new ContainerListener() {

        public final void componentAdded(ContainerEvent containerEvent) {
            attachListeners(containerEvent.getChild());
        }

        public final void componentRemoved(ContainerEvent containerEvent) {
            detachListeners(containerEvent.getChild());
        }
    };

    private Frame ownerFrame;
    private JWindow popupWindow;
    private LimitedTextField textField;

    // ============================================================= BEGIN: Constructor

    public InlineTextEditor(final Device owner) {
        this.owner = owner;
    }

    // ======================================================================= BEGIN: Public Methods

    public final void show(final JComponent componentToEdit) {
        // ownerFrameOf climbs to the top ancestor and casts it, so a component whose root is not a
        // Frame throws ClassCastException.
        ownerFrame = ownerFrameOf(componentToEdit);
        textField = new LimitedTextField();
        textField.setText(owner.getTitle());
        textField.setFont(componentToEdit.getFont());
        textField.setPreferredSize(new Dimension(textField.getWidth(), componentToEdit.getHeight()));
        textField.setBorder(null);
        textField.selectAll();
        // The two assertions check that both AlarmKind levels are at least the 32-character limit
        // set next; they run only when assertions are enabled.
        assert AlarmKind.TITLE_ATTRIBUTE.level >= 32;
        assert AlarmKind.LABEL_ATTRIBUTE.level >= 32;
        textField.setMaxLength(32);
        textField.setToolTipText("Maximum " + textField.maxLength + " characters.");

        popupWindow = new JWindow(ownerFrame);
        popupWindow.getContentPane().add(textField);
        popupWindow.pack();
        // Location and size are copied from the component so the popup lies exactly over it;
        // getLocationOnScreen needs the component to be showing.
        popupWindow.setLocation(componentToEdit.getLocationOnScreen());
        popupWindow.setSize(componentToEdit.getSize());
        textField.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent actionEvent) {
                commitEdit();
            }
        });

        textField.addKeyListener(new KeyAdapter() {
            public final void keyPressed(KeyEvent keyEvent) {
                if (keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    dismiss();
                }
            }
        });

        // Listeners are attached only after the window is shown. The popup is a separate window,
        // not a child of the frame, so presses inside the text field do not commit.
        popupWindow.show();
        attachListeners(ownerFrame);
        textField.grabFocus();
    }

    private void commitEdit() {
        owner.setTitle(textField.getText().trim());
        dismiss();
    }

    private void attachListeners(Component listenerRecipient) {
        // Recurses over the whole tree. Containers also get containerListener, so children added
        // later are covered too.
        watchedComponents.add(listenerRecipient);
        listenerRecipient.addMouseListener(pressListener);
        if (listenerRecipient instanceof Container) {
            final Container container = (Container)listenerRecipient;
            container.addContainerListener(containerListener);
            final Component[] childComponents = container.getComponents();
            for (int i = 0; i < childComponents.length; i++) {
                final Component childComponent = childComponents[i];
                attachListeners(childComponent);
            }
        }
    }

    private void detachListeners(Component listenerRecipient) {
        watchedComponents.remove(listenerRecipient);
        listenerRecipient.removeMouseListener(pressListener);
        if (listenerRecipient instanceof Container) {
            final Container container = (Container)listenerRecipient;
            container.removeContainerListener(containerListener);
            final Component[] childComponents = container.getComponents();
            for (int i = 0; i < childComponents.length; i++) {
                final Component childComponent = childComponents[i];
                detachListeners(childComponent);
            }
        }
    }

    private void detachFromOwner() {
        detachListeners(ownerFrame);
        assert watchedComponents.isEmpty();
    }

    /**
     * Example: for a button in a panel in a frame, the loop climbs button, panel, frame and
     * returns the frame.
     */
    private static Frame ownerFrameOf(Component component) {
        while (component.getParent() != null) {
            component = component.getParent();
        }
        return (Frame)component;
    }

    private void dismiss() {
        // A second call does nothing, because the first one clears popupWindow.
        if (popupWindow != null) {
            popupWindow.hide();
            detachFromOwner();
            ownerFrame.requestFocus();
            popupWindow = null;
            textField = null;
            ownerFrame = null;
        }
    }
}
