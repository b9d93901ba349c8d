/*
 * Combines Describable2, ReadyCheck and DetailsHandler and adds a Severity theme.
 */
package unnamed;

public interface Displayable2 extends Describable2, ReadyCheck, DetailsHandler {

    Severity getTheme();

}
