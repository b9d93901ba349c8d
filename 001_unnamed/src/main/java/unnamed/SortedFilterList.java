package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps a filtered and sorted copy of the alarms of an {@link AlarmLog}. Every
 * time the log, a filter or the comparator changes, the filters and the
 * comparator are used to build a new copy of the list.
 */
public final class SortedFilterList extends BaseModelController implements ActionTarget
{
  private rv comparator;
  private final List filters;
  private AlarmLog source;
  private List items;
  private EventChangeListener comparatorListener;
  private EventChangeListener filterListener;

  /**
   * @pre log != null
   * @param log observed, must not be null
   */
  public SortedFilterList(ModuleContext context, AlarmLog log,
    HistoryPanel historyPanel)
  {
    // The log must be checked before anything below uses it; super runs first because Java
    // requires it.
    super(context);
     // -- Conditions --------------------------------------------------
    if (log == null) throw new IllegalArgumentException();
    // ----------------------------------------------------------------

    filters = new ArrayList();
    // Stays null until setComparator is called, so rebuilds before then filter but do not sort.
    comparator = null;
    source = log;
    items = new ArrayList();

    // Comparator events only re-sort the current items; filter events re-read the log.
    this.comparatorListener = new EventChangeListener()
    {
      public final void eventOccurred(PropertyEvent arg0)
      {
        SortedFilterList.notifySorted(SortedFilterList.this);
      }
    };
    this.filterListener = new EventChangeListener()
    {
      public final void eventOccurred(PropertyEvent arg0)
      {
        SortedFilterList.notifyFiltered(SortedFilterList.this);
      }
    };

    // Builds the first list before any filter exists, so it holds every alarm of the log unsorted.
    rebuild(UNCHANGED);

    addDependent(source);
    addDependent(historyPanel);

    addLink((Describable2) source);

    ExcludeFilter historyFilter = new ExcludeFilter("historyClearFilter",
      historyPanel);
    // Adding the filter rebuilds again, so after construction the list already excludes what the
    // history panel hides.
    addFilter(historyFilter);
  }

  public final void setComparator(rv comparator)
  {
     // -- Conditions --------------------------------------------------
    if (comparator == null) throw new IllegalArgumentException();
    // ----------------------------------------------------------------

    /*
     * The listener is removed from the old comparator so that it is not kept
     * alive by it.
     */
    if (this.comparator != null)
      this.comparator.itemRemoved(comparatorListener);

    this.comparator = comparator;
    this.comparator.itemAdded(comparatorListener);

    // Only a re-sort is needed, since the filters have not changed.
    rebuild(SORTED);
  }

  /**
   * @param filter must not be null
   */
  public final void addFilter(ListTransformer filter)
  {
    Preconditions.checkNotNull(filter);

    filters.add(filter);
    // The filter's own changes trigger a refilter from then on; the listener is never removed
    // here.
    filter.itemAdded(filterListener);

    rebuild(FILTERED);
  }

  /**
   * @return an unmodifiable view of the current filtered and sorted items.
   */
  public final List getState()
  {
    // The view follows this list object only until the next rebuild, which replaces items with a
    // new list.
    return Collections.unmodifiableList(items);
  }

  public final ReportEntry getModel()
  {
    return source.getItems();
  }

  /**
   * @param event
   */
  public final void onEvent(PropertyEvent event)
  {
    refreshAll();
  }

  private void refreshAll()
  {
    rebuild(UNCHANGED);
  }

  private void refreshSorted()
  {
    rebuild(SORTED);
  }

  private void refreshFiltered()
  {
    rebuild(FILTERED);
  }

  private static final int UNCHANGED = 0;

  private static final int FILTERED = 1;

  private static final int SORTED = 2;

  private void rebuild(int state)
  {
    /*
     * For a full refresh or a filter change the alarms of the source are
     * filtered again. For a comparator change the current items are copied and
     * only sorted again.
     */
    List newList;
    // UNCHANGED and FILTERED both start from the full alarm list; only SORTED reuses the current
    // items.
    if (state == UNCHANGED || state == FILTERED)
      newList = applyFilters(source.getAlarms());
    else
      newList = new ArrayList(items);

    // Sorting runs on every rebuild, so a refilter keeps the current order rule.
    sortItems(newList);

    // Now substitute it.
    items = newList;

    // Listeners are told only after items points to the finished list.
    notifyChanged();
  }

  /**
   * @pre list!=null
   * @param list
   * @return List
   */
  private List applyFilters(List list)
  {
    // Filters run in the order they were added, each on the output of the one before.
    for (Iterator i = filters.iterator(); i.hasNext();)
    {
      ListTransformer filter = (ListTransformer) i.next();
      list = filter.transform(list);
    }
    return list;
  }

  /**
   * @pre list!=null
   * @param list
   */
  private void sortItems(List list)
  {
    // Perhaps the comparator hasn't been added yet.
    if (comparator == null) return;

    Collections.sort(list, comparator);
  }

  /**
   * @pre tableFilterList!=null
   * @param tableFilterList
   */
  public static void notifySorted(SortedFilterList tableFilterList)
  {
    tableFilterList.refreshSorted();
  }

  /**
   * @pre tableFilterList!=null
   * @param tableFilterList
   */
  public static void notifyFiltered(SortedFilterList tableFilterList)
  {
    tableFilterList.refreshFiltered();
  }
}
