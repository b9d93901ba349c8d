package unnamed;

import java.awt.event.ActionEvent;

/**
 * Activates a screen. The action event is replaced by a
 * {@link ShowScreenEvent} carrying the screen.
 *
 */
public class ShowScreenAction extends CommandAction
{
    /** The screen to activate. */
    private final ScreenIdentifier screen;

    /**
     * Creates a new screen show action.
     *
     * @param dispatcher @inheritDoc
     * @param newScreen the screen to show
     * @param newId @inheritDoc
     * @param newName @inheritDoc
     * @param newHint @inheritDoc
     * @param hotkey @inheritDoc
     */
    public ShowScreenAction(ActionListenerDispatcher dispatcher,
            ScreenIdentifier newScreen, String newId, String newName,
            String newHint, int hotkey)
    {
        super(dispatcher, "ShowScreen", newId, newName, newHint, hotkey);

        // This is checked only when assertions are enabled. retargetEvent relies on the screen
        // being set.
        assert newScreen != null;
        screen = newScreen;
    }

    /**
     * Converts the event.
     *
     * @param event @inheritDoc
     *
     * @return a screen show event for the screen
     */
    public final ActionEvent retargetEvent(ActionEvent event)
    {
        // The source and id are kept. The action command and modifiers of the original event are
        // not copied.
        return new ShowScreenEvent(event.getSource(), event.getID(), screen);
    }
}
