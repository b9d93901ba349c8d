package unnamed;

import java.awt.event.ActionEvent;

/**
 * Action event that asks for the given screen to be shown.
 */
public class ShowScreenEvent extends ActionEvent {
    public final ScreenIdentifier screen;

    public ShowScreenEvent(Object source, int id, ScreenIdentifier screen) {
        super(source, id, "ShowScreen");
        // Checked only when assertions are enabled.
        assert screen != null;
        this.screen = screen;
    }

    public String toString() {
        return "ShowScreenEvent: " + this.screen + " from: " + this.getSource();
    }
}
