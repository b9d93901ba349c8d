package unnamed;

/**
 * Combines PowerRating and Displayable and adds no members.
 */
public interface BandSettings extends PowerRating, Displayable {}
