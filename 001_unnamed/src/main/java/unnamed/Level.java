/*
 * Pairs an integer level with a flag; of hands out four shared instances, and equality and hashing
 * use both fields.
 */
package unnamed;

public final class Level {

    public int level = 0;
    public boolean flagged = false;

    public static final Level NONE = new Level(0, false), FIVE = new Level(5, true), SIX = new Level(6, true), EIGHT = new Level(8, true);

    private Level(int level, boolean flagged) {
        if (level > 16) throw new ArgumentException();
        this.level = level;
        this.flagged = flagged;
    }

    public static Level of(int level, boolean flagged) {

        // Any unflagged input maps to NONE whatever the level; flagged input must be 5, 6 or 8,
        // else IllegalArgumentException.
        if (!flagged) return NONE;
        if (level == 8) return EIGHT;
        if (level == 6) return SIX;
        if (level == 5) return FIVE;

        throw new IllegalArgumentException();
    }

    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Level)) return false;

        final Level infoAge = (Level) o;
        if (this.flagged != infoAge.flagged) return false;
        if (this.level != infoAge.level) return false;

        return true;
    }

    public final int hashCode() {
        int result;
        // Example: level 6 flagged hashes to 29*6+1 = 175.
        result = 29 * this.level + (this.flagged ? 1 : 0);
        return result;
    }

}
