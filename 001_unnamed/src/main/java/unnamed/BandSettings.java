package unnamed;

/**
 * Combines PowerRating and StateListener5 and adds no members.
 */
public interface BandSettings extends PowerRating, StateListener5 {}
