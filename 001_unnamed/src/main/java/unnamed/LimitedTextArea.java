/*
 * Swing text area that caps its document length and reports edits through a DelayedNotifier. Its
 * document model trims inserted text to fit maxLength and sets the notifier's pending flag on
 * every insert, remove or attribute change. Key presses other than Tab, focus loss and execute
 * each call start on the notifier. setText and focus gain clear pending, so text set by code does
 * not count as an edit. Tab and Shift+Tab without Ctrl move focus instead of typing a tab.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.FocusManager;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public final class LimitedTextArea extends JTextArea implements Executable
{
    /**
     * Negative means no limit; LimitedDocument reads this on every insert, so assigning it
     * directly, without setMaxLength, leaves longer existing text in place.
     */
    public int maxLength = -1;

    private DelayedNotifier changeTracker;
    /**
     * Dot offset stored by saveCaret and put back by restoreCaret around setText.
     */
    private int caretPosition;

    public LimitedTextArea()
    {
        changeTracker = new DelayedNotifier();

        // Both listeners go through the static helpers, which then call the private methods on
        // this instance.
        addFocusListener(new FocusListener()
        {
            public final void focusGained(FocusEvent aEvent)
            {
                LimitedTextArea.onFocusGained(LimitedTextArea.this);
            }

            public final void focusLost(FocusEvent aEvent)
            {
                LimitedTextArea.onFocusLost(LimitedTextArea.this);
            }
        });

        addKeyListener(new KeyAdapter()
        {
            public final void keyPressed(KeyEvent evt)
            {
                LimitedTextArea.dispatchKey(LimitedTextArea.this, evt);
            }
        });

        setTabSize(0);
    }

    public final void setMaxLength(
        final int aMaxLength)
    {
        maxLength = aMaxLength;

        int intLength = getText().length();

        // A negative maximum means no limit
        if (maxLength >= 0 && intLength > maxLength)
        {
            // For example, a maximum of 5 with the text "abcdefg" leaves "abcde"; this goes
            // through the overridden setText, so the caret is restored and pending cleared.
            setText(getText().substring(0, maxLength));
        }
    }

    public final void setText(
        final String str)
    {
        // Saved first so the caret returns to the same offset after the text is replaced, instead
        // of wherever the replacement leaves it.
        saveCaret();
        // The replacement inserts through LimitedDocument.insertString, so text set here is also
        // cut to maxLength.
        super.setText(str);
        restoreCaret();
        // The replacement fires document events that set pending; clearing it afterwards keeps
        // text set by code from counting as a user edit.
        changeTracker.pending = false;
    }

    private void restoreCaret() {getCaret().setDot(caretPosition);}

    private void saveCaret() {caretPosition = getCaret().getDot();}

    /**
     * Registers aListener with the notifier and passes this area along as the second argument.
     */
    public final synchronized void attachListener(
        final SettingListener aListener)
    {
        changeTracker.addListener(aListener, this);
    }

    public final synchronized void addListener(
        final SettingListener aListener)
    {
        changeTracker.removeListener(aListener);
    }

    /**
     * Makes the same start call that a key press or focus loss makes.
     */
    public final void execute() {fireChange();}

    /**
     * In a non-editable area, a paste does nothing.
     */
    public final void paste()
    {
        if (isEditable())
        {
            super.paste();
        }
    }

    /**
     * JTextArea's constructor calls this before this class's field initialisers run, so
     * LimitedDocument reads maxLength and changeTracker later, through owner, rather than here.
     */
    public final Document createDefaultModel() {return new LimitedDocument();}

    private void refresh() {fireChange();}

    private void clearCaretFlag() {changeTracker.pending = false;}

    private void fireChange() {changeTracker.start();}

    public static void onFocusGained(final LimitedTextArea aFocusOwner) {aFocusOwner.clearCaretFlag();}

    public static void onFocusLost(final LimitedTextArea aFocusOwner) {aFocusOwner.refresh();}

    public static void dispatchKey(
        final LimitedTextArea aKeySource,
        final KeyEvent aKeyEvent)
    {
        aKeySource.handleKey(aKeyEvent);
    }

    /**
     * Only Tab, with or without Shift but without Ctrl, is intercepted; every other key calls
     * start and is not consumed, so it still reaches the text area's normal handling.
     */
    private void handleKey(final KeyEvent aEvent)
    {
        if (aEvent.getKeyCode() == KeyEvent.VK_TAB && !aEvent.isControlDown())
        {
            if (aEvent.isShiftDown())
            {
                FocusManager.getCurrentManager().focusPreviousComponent(this);
            }
            else
            {
                FocusManager.getCurrentManager().focusNextComponent(this);
            }
            // Consuming the event stops the text area from also inserting a tab character.
            aEvent.consume();
        }
        else
        {
            changeTracker.start();
        }
    }

    public static DelayedNotifier getChangeTracker(
        final LimitedTextArea aComponent)
    {
        return aComponent.changeTracker;
    }

    /**
     * Document model that enforces the length limit and marks edits; it is created through
     * createDefaultModel, so every area gets its own instance.
     */
    private final class LimitedDocument extends PlainDocument implements DocumentListener
    {
        private final LimitedTextArea owner;

        public LimitedDocument()
        {
            owner = LimitedTextArea.this;
            addDocumentListener(this);
        }

        public final void insertString(
            final int aOffset,
            final String aString,
            final AttributeSet aAttributeSet)
            throws BadLocationException
        {
            String effString = aString;

            if (aString != null && owner.maxLength >= 0)
            {
                // Room is counted against the whole current length, whatever aOffset is: with a
                // maximum of 10 and 8 characters present, inserting "abcd" keeps only "ab".
                int intAppendable = owner.maxLength - getLength();

                if (intAppendable <= 0)
                {
                    // With no room left, the insert still reaches the super call, but with no
                    // characters to add.
                    effString = "";
                }
                else if (aString.length() > intAppendable)
                {
                    effString = effString.substring(0, intAppendable);
                }
            }
            super.insertString(aOffset, effString, aAttributeSet);
        }

        /**
         * All three callbacks only set pending; none of them calls start.
         */
        public final void changedUpdate(final DocumentEvent e)
        {
            LimitedTextArea.getChangeTracker(owner).pending = true;
        }

        public final void removeUpdate(final DocumentEvent e)
        {
            LimitedTextArea.getChangeTracker(owner).pending = true;
        }

        public final void insertUpdate(final DocumentEvent e)
        {
            LimitedTextArea.getChangeTracker(owner).pending = true;
        }
    }
}
