package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Collection that tracks how many copies of each element it holds.
 */
public abstract class CollectionBase implements MarkerInterface {

    private transient Map counts;
    private int size;
    private transient int modCount;
    private transient Set elementSet;
    
    public CollectionBase() {}
    
    /**
     * Without this map, counts is null and any operation on it would throw.
     */
    public CollectionBase(Map map) {
        this.counts = map;
    }
    
    /**
     * O(1) The number of instances in this collection.
     */
    public int size() {
        return this.size;
    }
    
    /**
     * O(1) Asks the collection if it contains zero instances.
     */
    public boolean isEmpty(){ 
        // This relies on entries with a count of zero never being kept in the map.
        return this.counts.isEmpty();
    }
    
    /**
     * O(1) A count of how many instances of obj are present
     * in the collection.
     */
    public final int countOf(Object o) {
        CountEntry e;
        if ((e = (CountEntry) this.counts.get(o)) != null)
            return e.count;
        return 0;
    }
    
    /**
     * O(1) has an object been added at least once to this collection?
     */
    public boolean contains(Object obj) {
        // This is true only while at least one instance remains, since entries are removed when
        // their count reaches zero.
        return this.counts.containsKey(obj);
    }
    
    /**
     * O(n) Asks the collection if it contains at least the objects,
     * counting instances.
     */
    public boolean containsAll(Collection objs) {
        // A plain collection is first turned into counts, so duplicates in it require that many
        // instances here.
        if (objs instanceof MarkerInterface) 
            return this.containsAllCounts((MarkerInterface)objs);
        else return this.containsAllCounts(
            new HashCollection(objs)
        );
    };
    
    /**
     * O(n) Returns true if collection contains at least as many 
     * instances of each element as there are in collection.
     */
    public final boolean containsAllCounts(MarkerInterface collection) {
        boolean rslt = true;
        for (Object obj : collection.elementKeys()) {
            // The whole loop always runs; it never stops early on the first shortfall.
            boolean enough = this.countOf(obj) >= collection.countOf(obj);
            rslt = rslt && enough;
        }
        return rslt;
    }
    
    /**
     * Iterates over every instance, grouped by element.
     */
    public Iterator iterator() {
        return new Iterator() {

            private Iterator entryIterator 
                = CollectionBase.this.getCounts(CollectionBase.this)
                    .entrySet().iterator();
            
            private Map.Entry entry = null;
            private int countRemaining = 0;
            private final int initModCount 
                = CollectionBase.this.getModCount(CollectionBase.this);
            private boolean canRemove = false;

            public final boolean hasNext() {
                // The iterator yields each key count times before moving to the next entry.
                return this.countRemaining > 0 || this.entryIterator.hasNext();
            }

            public final Object next() {
                // Any change made after the iterator was created, including through another
                // iterator, fails fast.
                if (CollectionBase.this.getModCount(CollectionBase.this)
                    != this.initModCount
                ) throw new ConcurrentModificationException();  
                   
                if (this.countRemaining == 0) {
                    this.entry = (Map.Entry) this.entryIterator.next();
                    // The remaining count is taken from the entry when it is first reached.
                    this.countRemaining =
                        ((CountEntry)this.entry.getValue()).count;
                }
                this.canRemove = true;
                this.countRemaining--;
                return this.entry.getKey();
            }
    
            public final void remove() {
                if (CollectionBase.this.getModCount(CollectionBase.this) 
                    != this.initModCount
                ) throw new ConcurrentModificationException();
            
                if (!this.canRemove) {
                    throw new IllegalStateException();
                }
                // The entry is removed from the map as soon as its count reaches zero.
                CountEntry e = (CountEntry) this.entry.getValue();
                if (e.count > 0) {
                    e.count--;
                    // modCount is not incremented here, so this iterator can keep going after its
                    // own remove.
                    CollectionBase.this.decrementSize(CollectionBase.this);        
                }
                if (e.count == 0) this.entryIterator.remove();
                this.canRemove = false;
            }
        };
    }

    /**
     * O(1) Add a single instance of the object to the collection.
     */
    public boolean add(Object obj) {
        return this.addCount(obj, 1);
    }

    /**
     * O(1) Add a specific number of instances of the object provided.
     */
    public final boolean addCount(Object obj, int numberToAdd) {
        // modCount is bumped even when numberToAdd is zero or negative, and such calls change
        // nothing else.
        this.modCount++;
        if (numberToAdd > 0) {
            CountEntry countObj = (CountEntry) this.counts.get(obj);
            this.size += numberToAdd;
            if (countObj == null) {
                this.counts.put(obj, new CountEntry() {
                    {
                        // numberToAdd is captured, so it is effectively final. The first add of 3
                        // stores a count of 3.
                        this.count = numberToAdd;
                    }
                    public final boolean equals(Object obj) {
                        if (!(obj instanceof CountEntry)) return false;
                        if (((CountEntry)obj).count == this.count)
                            return true;
                        return false;
                    }
                    public final int hashCode() {
                        return this.count;
                    }
                });
                // true only when a new element is added; raising the count of an existing element
                // returns false.
                return true;
            } else {
                countObj.count += numberToAdd;
            }
        }
        return false;
    }
    
    /**
     * O(n) Adds an instance of each object in collection to this collection.
     */
    public boolean addAll(Collection objs) {
        boolean rslt = false;
        for (Object obj : objs) {
            // Because add reports only new elements, addAll is false when every object was already
            // present.
            boolean tmp = this.add(obj);
            rslt = rslt || tmp;
        }
        return rslt;
    }

    /**
     * O(1) Removes all instances of all objects from this collection.
     */
    public void clear() {
        this.modCount++;
        this.counts.clear();
        this.size = 0;
    }
    
    /**
     * O(1) Removes all instances of obj from this collection.
     */
    public boolean remove(Object obj) {
        CountEntry e;
        // This drops every instance, not just one; the size falls by the whole count.
        if ((e = (CountEntry) this.counts.get(obj)) == null) return false;
        this.modCount++;
        this.counts.remove(obj);
        this.size -= e.count;
        return true;
    }

    /**
     * O(1) Removes up to numberToRemove instances of obj from this
     * collection.
     */
    public final boolean removeCount(Object obj, int numberToRemove) {
        CountEntry e;
        // check if the object exists.
        if ((e = (CountEntry) this.counts.get(obj)) == null)
            return false; // noop
            
        // check to make sure we have a positive number to remove
        if (numberToRemove <= 0)
            return false;
            
        // Logic for removing
        this.modCount++;
        // If the amount to remove is equal to or greater than the count, the entry is removed, so
        // size never falls below zero for that element.
        if (numberToRemove < e.count) {
            // simple case, just change the count.
            e.count -= numberToRemove;
            this.size -= numberToRemove;
        } else {
            // remove the entry
            this.counts.remove(obj);
            // cant remove more than the current count indicates.
            this.size -= e.count; 
        }
        return true;
    }
    
    /**
     * Removes one instance for each element of collection from this 
     * collection.
     */
    public boolean removeAll(Collection collection) {
        boolean rslt = false;
        if (collection != null) {
            for (Object obj : collection) {
                boolean temp;
                // Each occurrence in the argument removes exactly one instance.
                temp = this.removeCount(obj, 1);
                rslt = rslt || temp;
            }
        }
        return rslt;
    }
    
    /**
     * Removes instances of any elements from this collection that are not in 
     * collection.
     */
    public boolean retainAll(Collection collection) {
        if (collection instanceof MarkerInterface) {
            return this.retainCounts((MarkerInterface)collection);
        }
        else return this.retainCounts(new HashCollection(collection));
    }
    
    public final boolean retainCounts(MarkerInterface collection) {
        boolean b = false;
        MarkerInterface newCollection = new HashCollection();
        for (Object obj : this.elementKeys()) {
            int currentSize = this.countOf(obj);
            int otherSize = collection.countOf(obj);
            // Keep up to the other's count. For example, with 5 here and 2 there, 3 are removed;
            // with 5 here and 7 there, none are removed.
            if (1 <= otherSize && otherSize <= currentSize) {
                int difference = currentSize - otherSize;
                newCollection.addCount(obj, difference);
            } else if (otherSize < 1) {
                // Elements absent from the argument are removed entirely.
                newCollection.addCount(obj, currentSize);
            }
        }
        if (!newCollection.isEmpty()) {
            // removeAll iterates the new collection instance by instance, so each queued instance
            // removes one.
            b = this.removeAll(newCollection);
        }
        return b;
    };
    
    /**
     * returns an array of the objects in the collection each object appearing
     * in the array the number of times it appears in the collection.
     */
    public Object[] toArray() {
        // The array length assumes size equals the sum of the counts.
        Object[] rslt = new Object[this.size()];
        int count = 0;
        for (Object obj : this.counts.keySet()) {
            for (int i = this.countOf(obj), j = 0; j < i; j++) {
                rslt[count++] = obj;
            }
        }
        return rslt;
    }
    
    public Object[] toArray(Object[] input) {
        int size = this.size();
        
        if (input.length < size) {
            Class rc = input.getClass().getComponentType();
            // When the input is too small, a new array of the same component type is made.
            // Otherwise it is filled in place.
            input = (Object[]) Array.newInstance(rc, size);
        }
        
        int count = 0;
        for (Object obj : this.counts.keySet()) {
            for (int i = this.countOf(obj), j = 0; j < i; j++) {
                input[count++] = obj;
            }
        }
        
        if (input.length > size)
            input[size] = null;
        
        return input;
    }
    
    public final Set elementKeys() {
        if (this.elementSet == null) {
            // The view is created lazily, once, and then reused.
            this.elementSet = java.util.Collections.unmodifiableSet(this.counts.keySet());
        }
        return this.elementSet;
    }
    
    /**
     * Two MultiSets are equal if they contain the same elements and the
     * counts for same elements in both instances is also equal.
     */ 
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MarkerInterface)) return false;
        
        MarkerInterface collection = (MarkerInterface) obj;
        // Equal sizes plus matching counts for every key here are taken to mean the same elements.
        if (collection.size() != this.size()) return false;
        for (Object element : counts.keySet()) {
            if (collection.countOf(element) != this.countOf(element))
                return false;
        }
        
        return true;
    }
    
    public int hashCode(){
        int h = 0;
        for (Iterator elements = counts.entrySet().iterator();
            elements.hasNext();
        ) {
            Map.Entry e = (Map.Entry) elements.next();
            Object key = e.getKey();
            // The key hash is XORed with its count, so {a:2} and {a:3} usually hash differently.
            h += 
                (key == null ? 0 : key.hashCode())
                ^
                ((CountEntry) e.getValue()).count;
        }
        return h;
    }
    
    /**
     * Lists the elements in the collection and their count
     */
    public String toString() {
        if (this.size() == 0) return "[]";
        
        StringBuffer buf = new StringBuffer();

        buf.append('[');
        Iterator elementIterator = elementKeys().iterator();
        while (elementIterator.hasNext()) {
            Object element = elementIterator.next();
            int count = this.countOf(element);
            // The format is count:element, for example [2:a,1:b].
            buf.append(count);
            buf.append(':');
            buf.append(element);
            if (elementIterator.hasNext()) {
                buf.append(',');
            }
        }
        buf.append(']');
        
        return buf.toString();
    }
    
    public static Map getCounts(CollectionBase multiSet) {
        return multiSet.counts;
    }
    
    public static int getModCount(CollectionBase multiSet) {
        return multiSet.modCount;
    }
    
    /**
     * This is a post-decrement, so it returns the size before it was reduced.
     */
    public static int decrementSize(CollectionBase multiSet) {
        return multiSet.size--;
    }
}
