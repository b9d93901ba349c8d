package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * A single-line text field that enforces a maximum value length and tracks
 * changes. Change notifications are passed to a {@link DelayedNotifier}.
 *
 * <p>The number of characters allowed in the text field is limited by the
 * {@code maxLength} constraint. If {@code maxLength} is negative, which
 * is the default, then no restrictions are applied.
 * 
 */
public class LimitedTextField extends JTextField implements Executable
{
    /**
     * Maximum number of characters in the field. Defaults to
     * no restrictions (-1).
     *
     */
    public int maxLength = -1;

    /**
     * Set while the field has the focus.
     *
     */
    private boolean suppressed = false;

    /**
     * Key listener that starts or flushes the notification.
     *
     */
    private KeyListener keyListener;

    /**
     * If set, key releases other than up and down flush the notification.
     *
     */
    public boolean ignoreFocus = false;

    /**
     * If set together with the focus flag, {@link #setText(String)} is
     * ignored unless enter was the last key released.
     *
     */
    public boolean editable;

    /**
     * True if enter was the last key released.
     *
     */
    private boolean editing = false;

    /**
     * Notification scheduler.
     *
     */
    private DelayedNotifier undoState;

    /**
     * Saved caret position, restored after the text is replaced.
     *
     */
    private int caretPosition;

    /**
     * A document that truncates inserted text to the maximum length and
     * marks the field as changed on every edit.
     *
     */
    private final class LimitedDocument extends PlainDocument
    implements DocumentListener
    {
        /** The text field we belong to. This is just a shortcut. */
        private final LimitedTextField owner;

        /**
         * Creates a new limited document. The document adds itself as its
         * own change listener.
         */
        public LimitedDocument()
        {
            // createDefaultModel runs inside the JTextField constructor, so fields of the outer
            // object are still unset when this runs.
            super();
            owner = LimitedTextField.this;

            addDocumentListener(this);
        }

        /**
         * Inserts a string at this position. The inserted string is
         * truncated from the end to fit the maximum length.
         *
         * @param offset the offset to insert at
         * @param str the string to insert
         * @param a the attribute set
         *
         */
        public final void insertString(int offset, String str, AttributeSet a)
        throws BadLocationException
        {
            String text = str;
            // A negative maximum means no limit. A null string is passed through unchanged.
            if (str != null && owner.maxLength >= 0) {
                // For example, with maxLength 5, length 3 and a pasted "abcd", only "ab" is
                // inserted. When the field is full, an empty string is inserted.
                int maxInsert = owner.maxLength - getLength();

                text = (maxInsert > 0)
                     ? (((str.length() > maxInsert) ? str.substring(0, maxInsert) : str))
                     : ("");
            }

            super.insertString(offset, text, a);
        }

        /**
         * Records changed attributes.
         *
         * @param e the event that occurred
         */
        public final void changedUpdate(DocumentEvent e)
        {
            // undoState is set in the LimitedTextField constructor, after the super constructor
            // has created this document. An edit before that point would throw.
            owner.undoState.pending = true;
        }

        /**
         * Records text removal.
         *
         * @param e the event that occurred
         */
        public final void removeUpdate(DocumentEvent e)
        {
            owner.undoState.pending = true;
        }

        /**
         * Records text insertion.
         *
         * @param e the event that occurred
         */
        public final void insertUpdate(DocumentEvent e)
        {
            owner.undoState.pending = true;
        }
    }

    /**
     * Creates a new text field.
     *
     */
    public LimitedTextField()
    {
        // This is created after the super constructor, which already installed the document and
        // ran the initial setText.
        undoState = new DelayedNotifier();

        // editing begins when the focus is gained and ends when it is lost
        addFocusListener(new FocusListener() {
            public final void focusGained(FocusEvent e)
            {
                beginEdit();

            }

            public final void focusLost(FocusEvent e)
            {
                endEdit();
            }
        });

        // key releases start or flush the pending notification
        keyListener = new KeyAdapter() {
            public final void keyReleased(KeyEvent e)
            {
                int keyCode = e.getKeyCode();

                // enter triggers an immediate update
                editing = keyCode == KeyEvent.VK_ENTER;

                // Up and down keys always restart the delay and never flush.
                boolean isAction = keyCode == KeyEvent.VK_DOWN ||
                                     keyCode == KeyEvent.VK_UP;
                // True when enter was released or ignoreFocus is set.
                boolean immediate =
                    (ignoreFocus == false && editing == false) == false;

                // Without enter or ignoreFocus, the notification is delayed. Otherwise it is sent
                // immediately.
                if (immediate == false || isAction) {
                    undoState.start();
                } else {
                    undoState.flush();
                }
            }
        };
        addKeyListener(keyListener);
    }

    /**
     * Sets the maximum length and truncates the current text to it.
     *
     * @param newMaxLength the maximum length, negative for no limit
     */
    public final void setMaxLength(int newMaxLength)
    {
        maxLength = newMaxLength;
        // Reducing the limit truncates the existing text. Raising it leaves the text unchanged.
        if (maxLength >= 0 && getText().length() > maxLength) {
            setText(getText().substring(0, maxLength));
        }
    }

    /**
     * Sets the text and keeps the caret position. The call is ignored
     * while the field has the focus, is flagged editable and enter was not
     * the last key released.
     *
     * @param text the string to set
     */
    public void setText(String text)
    {
        // don't overwrite the text during an edit
        if (suppressed && editable && editing == false) {
            // Updates from the model do not overwrite text the user is typing. This applies only
            // when editable is set, and enter ends the guard.
            return;
        }

        // The caret is saved before the text changes. Restoring it assumes the new text is at
        // least that long, or setDot throws.
        saveCaret();

        setTextSilently(text);

        restoreCaret();
    }

    /**
     * Restores the caret.
     *
     */
    private void restoreCaret()
    {
        getCaret().setDot(caretPosition);
    }

    /**
     * Saves the caret.
     *
     */
    private void saveCaret()
    {
        caretPosition = getCaret().getDot();
    }

    /**
     * Sets the text and clears the dirty flag.
     *
     * @param text the text to be displayed, or null
     */
    public final void setTextSilently(String text)
    {
        super.setText(text);
        // Programmatic text does not count as a user change.
        undoState.pending = false;
    }

    /**
     * Sets the text directly. If {@code guarded} is <code>true</code>, then
     * {@link #setText(String)} is called instead.
     *
     * @param text the text to set
     * @param guarded true to use {@link #setText(String)}
     */
    public final void setTextOptionally(String text, boolean guarded)
    {
        if (guarded) {
            setText(text);
            return;
        }
        // This skips the guard and the caret restore, and leaves the dirty flag as it is.
        super.setText(text);
    }

    /**
     * Adds a listener to the notifier of this component.
     *
     * @param listener the listener to add
     *
     */
    public final void addUndoListener(SettingListener listener)
    {
        undoState.addListener(listener, this);
    }

    /**
     * Unregisters an undo listener.
     *
     * @param listener the listener to unregister
     */
    public final void removeUndoListener(SettingListener listener)
    {
        undoState.removeListener(listener);
    }

    /**
     * Pastes into the text field only if it is editable.
     *
     */
    public void paste()
    {
        // Paste does nothing when the field is not editable.
        if (isEditable()) {
            super.paste();
        }
    }

    /**
     * Ends editing and starts the notifier.
     *
     */
    public final void execute()
    {
        resetEdit();
    }

    /**
     * Creates the length limited document.
     *
     * @return {@inheritDoc}
     */
    public Document createDefaultModel()
    {
        // JTextField calls this during construction, so the length limit covers all text,
        // including setText.
        return new LimitedDocument();
    }

    /**
     * Called when the edit mode ends. The notifier is started.
     *
     */
    public void endEdit()
    {
        resetEdit();
    }

    /**
     * Indicates that edit mode starts.
     *
     */
    public final void beginEdit()
    {
        // Edits made before focus are discarded when editing starts.
        undoState.pending = false;
        suppressed = true;
    }

    /**
     * Sets the dirty flag.
     *
     * @param state dirty flag
     */
    public final void setChanged(boolean state)
    {
        undoState.pending = state;
    }

    /**
     * Ends the edit mode and starts the notifier.
     *
     */
    private void resetEdit()
    {
        suppressed = false;
        // The start happens on focus loss or execute, whether or not anything changed.
        undoState.start();
    }
}
