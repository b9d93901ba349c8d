/*
 * Joins Describable2 and DataElement into one type, adding no members.
 */
package unnamed;

public interface ActionablePanel extends Describable2, DataElement {}
