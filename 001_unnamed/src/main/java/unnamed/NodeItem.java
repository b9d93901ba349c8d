/*
 * Interface joining ModelTarget and Device without adding members.
 */
package unnamed;

public interface NodeItem extends ModelTarget, Device {}
