/*
 * Interface that turns numbers and a checked state into display text.
 */
package unnamed;

public interface TextFormatter
{
    String formatValue(int group, boolean isChecked);

    String formatName(int x, boolean isChecked);
}
