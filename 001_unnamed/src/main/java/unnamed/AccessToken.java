package unnamed;

/**
 * Marker type taken by the IndentedEditor constructor.
 */

public final class AccessToken {}
