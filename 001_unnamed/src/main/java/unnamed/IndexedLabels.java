/*
 * Gives a count of labels and the label at a given index.
 */
package unnamed;

public interface IndexedLabels {
    int count();

    String labelAt(int index);
}
