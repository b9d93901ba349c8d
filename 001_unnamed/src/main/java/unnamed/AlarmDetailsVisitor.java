package unnamed;

/**
 * Base of the visitors that a model hands its alarm and status details to; each model casts it
 * to the visitor kind it reports to.
 */
public interface AlarmDetailsVisitor {
}
