/*
 * Holds a sorted set of DiffName ranges, built from strings, from the child elements of an XML
 * element, or as the union of two sets, and answers queries over them. Ranges built from input are
 * kept only if isValid accepts them, so bad input is dropped without an error. findPaths walks the
 * ranges depth first from one Version towards another and clones the partial set at each step, so
 * each chain it reaches becomes its own set in the result. Size queries sum each range's version
 * field, minus removes another set's members, and toString and toStrings list the ranges in the
 * set's sort order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import org.jdom.Attribute;
import org.jdom.Element;

public final class BlockRangeSet {
  /**
   * TreeSet ordered by the natural ordering of DiffName, which also fixes the order used by
   * iteration, equals, toString and toStrings.
   */
  private SortedSet ranges;

  public BlockRangeSet() {
    this.ranges = new TreeSet();
  }

  /**
   * Parses each string as a DiffName and skips the ones that are not valid; an empty array gives
   * an empty set.
   */
  public BlockRangeSet(String[] strings) {
    ranges = new TreeSet();
    for (int i = 0; i < strings.length; i++) {
      final String string = strings[i];
      final DiffName range = new DiffName(string);
      if(range.isValid()) {
        ranges.add(range);
      }
    }
  }

  /**
   * A null element gives an empty set; otherwise each child element becomes one candidate range.
   */
  public BlockRangeSet(Element rangeMetadata) throws Exception {
    ranges = new TreeSet();
    if(rangeMetadata == null) {
      return;
    }
    readRange(rangeMetadata);
    readRanges(rangeMetadata.getChildren());
  }

  private void readRange(Element rangeMetadata) {
    Attribute attribute;
    if((attribute = rangeMetadata.getAttribute("ip")) != null) {
      attribute.getValue();
    }
  }

  /**
   * Union of the two sets: the first is cloned so that neither argument changes, and the clone's
   * TreeSet becomes this set's storage.
   */
  public BlockRangeSet(final BlockRangeSet rangeSet1, final BlockRangeSet rangeSet2) {
    final BlockRangeSet rangeSet = (BlockRangeSet) rangeSet1.clone();
    rangeSet.addAll(rangeSet2);
    this.ranges = rangeSet.ranges;
  }

  private void addAll(final BlockRangeSet rangeSet) {
    ranges.addAll(rangeSet.ranges);
  }

  /**
   * Each child's from, to, size and crc attributes are passed as strings; a missing attribute
   * arrives as null, and the range is then kept only if isValid accepts it.
   */
  private void readRanges(List list) {
    for (int i = 0; i < list.size(); i++) {
      String size;
      String from = readAttribute((Element) list.get(i), "from");
      String to = readAttribute((Element) list.get(i), "to");
      size = readAttribute((Element) list.get(i), "size");
      String crc = readAttribute((Element) list.get(i), "crc");
      DiffName range = new DiffName(from, to, size, crc);
      addRange(range);
    }
  }

  /**
   * Ignores null, objects that are not DiffName, and invalid ranges, so clone, minus and filterBy
   * can pass items through without checking them first.
   */
  private void addRange(Object obj) {
    if(obj == null || !(obj instanceof DiffName)) {
      return;
    }
    DiffName range = (DiffName) obj;

    if(range.isValid()) {
      ranges.add(range);
    }
  }

  public final String toString() {
    final StringBuffer b = new StringBuffer();
    for (final Iterator it = iterator(); it.hasNext(); ) {
      final Object object = it.next();
      if(b.length() > 0) {
        b.append(",");
      }
      b.append(object);
    }
    return b.toString();
  }

  /**
   * Two sets are equal when they hold the same number of ranges and the ranges match pairwise in
   * sort order.
   */
  public final boolean equals(Object o) {
    if(this == o) {
      return true;
    }
    if(o == null) {
      return false;
    }
    if(!(o instanceof BlockRangeSet)) {
      return false;
    }
    final BlockRangeSet rangeSet;
    if((rangeSet = (BlockRangeSet) o).ranges.size() != ranges.size()) {
      return false;
    }
    final Iterator it1 = this.iterator();
    final Iterator it2 = rangeSet.iterator();
    while (it1.hasNext()) {
      if(!it1.next().equals(it2.next())) {
        return false;
      }
    }
    return true;
  }

  private static String readAttribute(final Element element, final String name) {
    if(element.getAttribute(name) == null) {
      return null;
    }
    return element.getAttribute(name).getValue();
  }

  /**
   * Returns a list of BlockRangeSets, one for each chain of ranges that leads from from to to;
   * when from equals to, the first entry is the empty set.
   */
  public final List findPaths(final Version from, final Version to) {
    final ArrayList list = new ArrayList();
    collectPaths(new BlockRangeSet(), from, to, list);
    return list;
  }

  /**
   * Depth-first search: a branch is abandoned once begin passes end, and the set gathered so far
   * is recorded when begin equals end, although the search still continues from that point. Each
   * range that filterBy(begin) yields is added to a fresh clone, so sibling branches never share a
   * set, and that range's second version becomes the next begin.
   */
  private void collectPaths(final BlockRangeSet set, Version begin, Version end, List list) {
    if(begin.isGreaterThan(end)) {
      return;
    }
    if(begin.equals(end)) {
      list.add(set);
    }
    final BlockRangeSet nextSet = filterBy(begin);
    for (final Iterator it = nextSet.iterator(); it.hasNext(); ) {
      final DiffName next = (DiffName) it.next();
      final BlockRangeSet result = (BlockRangeSet) set.clone();
      result.addRange(next);
      collectPaths(result, next.second, end, list);
    }
  }

  public final Iterator iterator() {
    return ranges.iterator();
  }

  /**
   * Collects the ranges whose matchesFirst accepts the version, which are the candidates for the
   * next step of a path.
   */
  private BlockRangeSet filterBy(final Version version) {
    final BlockRangeSet result = new BlockRangeSet();
    for (final Iterator it = ranges.iterator(); it.hasNext(); ) {
      final DiffName item = (DiffName) it.next();
      if(item.matchesFirst(version)) {
        result.addRange(item);
      }
    }
    return result;
  }

  public final Object clone() {
    final BlockRangeSet result = new BlockRangeSet();
    for (final Iterator it = ranges.iterator(); it.hasNext(); ) {
      final Object object = it.next();
      result.addRange(object);
    }
    return result;
  }

  /**
   * Sums the version fields of the ranges that are not in excluded; for example, ranges weighing
   * 10 and 20 with the 20 range excluded give 10.
   */
  public final int sizeExcluding(final BlockRangeSet excluded) {
    return minus(excluded).totalSize();
  }

  private int totalSize() {
    int size = 0;
    for (final Iterator it = ranges.iterator(); it.hasNext(); ) {
      size += ((DiffName) it.next()).version;
    }
    return size;
  }

  private boolean contains(final DiffName item) {
    return ranges.contains(item);
  }

  public final BlockRangeSet minus(final BlockRangeSet excluded) {
    final BlockRangeSet result = new BlockRangeSet();
    for (final Iterator it = ranges.iterator(); it.hasNext(); ) {
      final DiffName item = (DiffName) it.next();
      if(!(excluded.contains(item))) {
        result.addRange(item);
      }
    }
    return result;
  }

  /**
   * Same sum as totalSize, taken over every range; an empty set gives 0.
   */
  public final int size() {
    int size = 0;
    for (final Iterator it = ranges.iterator(); it.hasNext(); ) {
      final DiffName item = (DiffName) it.next();
      size += item.version;
    }
    return size;
  }

  public final String[] toStrings() {
    final String result[] = new String[ranges.size()];
    int position = 0;
    for (final Iterator it = ranges.iterator(); it.hasNext(); ) {
      final String range = ((DiffName) it.next()).toFileName();
      result[position++] = range;
    }
    return result;
  }

  /**
   * Returns the greatest second version among the ranges, or the given version when no range's
   * second is greater.
   */
  public final Version lastMatch(final Version version) {
    Version res = version;
    for (final Iterator it = iterator(); it.hasNext(); ) {
      final DiffName range = (DiffName) it.next();
      final Version current = range.second;
      if(current.isGreaterThan(res)) {
        res = current;
      }
    }
    return res;
  }
}
