package unnamed;

/**
 * Marker interface that adds no members beyond those of Describable3.
 */
public interface ComponentSink extends Describable3 {
}
