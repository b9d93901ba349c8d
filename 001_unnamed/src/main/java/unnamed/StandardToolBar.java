package unnamed;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JToolBar;

/**
 * The standard tool bar.
 *
 */
public final class StandardToolBar extends JToolBar
{
    /** The margin to use for actions. */
    private static final Insets TOOLBAR_MARGIN = new Insets(0, 2, 0, 2);

    /**
     * Creates the tool bar.
     *
     * @param actionProvider supplies the actions
     */
    public StandardToolBar(ActionManager actionProvider)
    {
        setName("Standard");

        // The tool bar cannot be dragged out of its window.
        setFloatable(false);

        addAction(actionProvider.getAction("FileBackPage"));
        addAction(actionProvider.getAction("FileForwardPage"));
        addSeparator();

        addAction(actionProvider.getAction("DiagTerminalSummary"));
        // There are two separators in a row here, which leaves a double gap before the refresh
        // group.
        addSeparator();
        addSeparator();

        // This button is created directly, not through addAction, so that it can be given a name.
        ActionButton refresh =
            new ActionButton(actionProvider.getAction("FileRefreshAll"));
        refresh.setName("ToolbarRefreshButton");
        addButton(refresh);

        Throbber commit =
            new Throbber(actionProvider.getAction("FileCommitAll"));
        // The commit button is a Throbber with its cycle limit set to 3.
        commit.cycleLimit = 3;
        commit.setName("ToolbarCommitButton");
        addButton(commit);
    }

    /**
     * Adds a generic component to the tool bar.
     *
     * @param component the component to add
     */
    private void addButton(Component component)
    {
        // Tool bar buttons are taken out of focus traversal, so clicking one does not take focus
        // away from the current editor.
        component.setFocusable(false);
        add(component);
    }

    /**
     * Adds an action to the tool bar.
     *
     * @param action the action to add
     */
    private void addAction(Action action)
    {
        addButton(new ActionButton(action));
    }

    /**
     * Implements the toolbar specific setup for ordinary buttons and adds
     * a component to the tool bar.
     *
     * @param component the component to add
     * @param constraints the component constraints
     * @param index the index to place this component in
     */
    public void addImpl(Component component, Object constraints, int index)
    {
        // Every add goes through this method, including the buttons added in the constructor.
        super.addImpl(component, constraints, index);

        // Buttons lose any mnemonic and get a narrow margin of 2 px on the left and right only.
        if (component instanceof AbstractButton) {
            ((AbstractButton) component).setMnemonic(0);
            ((AbstractButton) component).setMargin(TOOLBAR_MARGIN);
        }
    }
}
