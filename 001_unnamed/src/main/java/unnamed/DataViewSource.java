package unnamed;

public interface DataViewSource
    extends BaseValue, TreeSelectionHelper
{
}
