/*
 * A FileNotFoundException subtype with no members; handlers for either type catch it.
 */
package unnamed;

import java.io.FileNotFoundException;

public final class MissingFileException extends FileNotFoundException {

}
