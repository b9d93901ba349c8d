package unnamed;

/**
 * Column or row info of a table: its type picks the renderer and editor that cE installs.
 */
public interface Keyed {
}
