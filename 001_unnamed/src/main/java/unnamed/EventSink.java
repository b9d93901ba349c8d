package unnamed;

/**
 * Joins TableView and Describable2 into one type, adding nothing.
 */
public interface EventSink extends TableView, Describable2 {}
