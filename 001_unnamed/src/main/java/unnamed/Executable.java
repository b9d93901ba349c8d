/*
 * Runs one action, taking no arguments and returning nothing.
 */
package unnamed;

public interface Executable {

  public void execute();
}
