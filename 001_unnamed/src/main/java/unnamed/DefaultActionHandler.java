/*
 * Launches a String command through AppLauncher. Any other value, null included, triggers the
 * default launch.
 */
package unnamed;

public final class DefaultActionHandler implements ValueReceiver {
    @Override
    public final void accept(Object command) {
        if (command instanceof String) {
            AppLauncher.launchCommand((String) command);
        } else {
            AppLauncher.launchDefault();
        }
    }
}
