package unnamed;

/**
 * marker type used by the constructors of
 * {@link ProgressClient$1} and {@link ProgressClient$3}.
 */
public final
class ProgressClient$2 {}
