/*
 * Declares an interface that adds nothing to FilterModel.
 */
package unnamed;

public abstract interface SharedCommandInterface extends FilterModel {}
