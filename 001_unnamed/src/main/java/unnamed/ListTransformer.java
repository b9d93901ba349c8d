/*
 * An ItemChangeListener that also maps one List to another through transform.
 */
package unnamed;

import java.util.List;

public interface ListTransformer extends ItemChangeListener {
    public List transform(List list);
}
