package unnamed;

/**
 * Fixed texts for a two-state cell: one for the on state and one for the off state, the same for
 * every row. Equal when both texts are.
 */
public final class ChoiceOption implements TextFormatter {
    private final String onText;
    private final String offText;

    public ChoiceOption(String onText, String offText) {
        Preconditions.checkNotNull(onText, offText);
        this.onText = onText;
        this.offText = offText;
    }

    public String formatValue(int row, boolean editable) {
        // Row and editable are ignored, so every row shows the same text.
        return onText;
    }

    public String formatName(int row, boolean editable) {
        return offText;
    }

    public boolean equals(Object o) {
        if (!(o instanceof ChoiceOption)) return false;
        ChoiceOption that = (ChoiceOption) o;
        return onText.equals(that.onText) && offText.equals(that.offText);
    }

    public int hashCode() {
        // Built from both texts, as equals is, so equal options hash alike.
        return 29 * onText.hashCode() + offText.hashCode();
    }
}
