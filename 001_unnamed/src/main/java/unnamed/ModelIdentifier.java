package unnamed;

/**
 * Identifies a model by its key and protection level.
 */
public final class ModelIdentifier {

  public final ConfigKeys model;
  public final ProtectionLevel revision;

  /**
   * Constructs the model identifier.
   * 
   * @param model a non-null model key.
   * @param revision the protection level of the model.
   */
  public ModelIdentifier(ConfigKeys model, ProtectionLevel revision) {
    // Model must be non-null because equals and hashCode dereference it; revision may be null.
    Preconditions.checkNotNull(model);

    this.model = model;
    this.revision = revision;
  }

  public final boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (!(obj instanceof ModelIdentifier))
      return false;
    ModelIdentifier key = (ModelIdentifier)obj;

    if (!model.equals(key.model))
      return false;
    // A null revision equals only another null revision.
    if (revision != null ? !revision.equals(key.revision) : key.revision != null)
      return false;

    return true;
  }

  public final int hashCode() {
    // Combines both fields so equal identifiers hash equally; a null revision contributes zero.
    return 29 * model.hashCode() + (revision != null ? revision.hashCode() : 0);
  }

  public final String toString() {
    return "ModelIdentifier[" + model + "." + revision + "]";
  }
}
