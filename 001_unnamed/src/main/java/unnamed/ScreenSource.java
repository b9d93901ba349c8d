/*
 * Declares one method that returns a ReportFetcher for the screen.
 */
package unnamed;

public interface ScreenSource {

    ReportFetcher getScreen();
}
