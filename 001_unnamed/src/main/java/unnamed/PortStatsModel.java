/*
 * Turns per-port counter samples from an RmonPoller into per-port deltas measured from a stored
 * baseline. After subscribe registers updateListener, each event naming an UpdatedPortIndex goes
 * through onEvent to updatePort. updatePort either keeps the port's first sample as its baseline
 * or computes deltas against that baseline, and notifyChanged fires after the last port is
 * updated. Baselines live in the ElapsedTimer history, which publish stores in ActivationRegistry
 * under the source's log so that restoreState can pick it up later. refresh discards all of this
 * and starts over.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PortStatsModel extends BaseModelController implements StatsModel {

  /**
   * One flag per unit. True means the next sample for that port becomes its baseline instead of
   * producing deltas.
   */
  private boolean[] portChanged;
  private ElapsedTimer history = new ElapsedTimer();
  /**
   * Latest delta rows per port, read by getPortSnapshot. Before the first baseline pass, every
   * slot holds the same descriptor array from getAllVariables.
   */
  private List snapshots = new ArrayList();
  /**
   * Copy of the most recent sample for each port, used to spot counters that went backwards;
   * history.items holds the baselines.
   */
  private List previousSamples = new ArrayList();
  private RmonPoller source;
  private EventChangeListener updateListener = new EventChangeListener() {
    public void eventOccurred(PropertyEvent event) {
      PortStatsModel.this.onEvent(event);
    }
  };

  public PortStatsModel(ModuleContext moduleContext, RmonPoller source) {
    super(moduleContext);
    Preconditions.checkNotNull(source);
    this.source = source;
    resetFlags();
    snapshots = buildSnapshots();
    addLink(this.source);
    addDependent(this.source);
  }

  private void resetFlags() {
    portChanged = new boolean[source.getUnitCount()];
    for (int i = 0; i < portChanged.length; i++) {
      portChanged[i] = true;
    }
  }

  private List buildSnapshots() {
    DescriptorEntry[] descriptors = source.getAllVariables();
    List list = new ArrayList();
    for (int i = 0; i < source.getUnitCount(); i++) {
      list.add(descriptors);
    }
    return list;
  }

  /**
   * Removing the registry entry first keeps restoreState from bringing back the discarded
   * baseline. Resetting the flags makes each port's next sample a fresh baseline.
   */
  private synchronized void reset() {
    ActivationRegistry.remove(ActivationRegistry.STORE, source.getLog());
    history = new ElapsedTimer();
    previousSamples.clear();
    snapshots = buildSnapshots();
    resetFlags();
  }

 /**
 * Handles an update of one port's samples.
 */
 public void onEvent(PropertyEvent event) {
    Object obj = event.get("UpdatedPortIndex");
    if (obj != null) {
      int index = (Integer) obj;
      updatePort(index, source.getSamples(index));
      // Listeners are told only after the update for the last index, so one notifyChanged covers a
      // full pass over the ports.
      if (index == source.getUnitCount() - 1) {
        notifyChanged();
      }
    }
  }

  private synchronized void updatePort(int i, EntryView[] set) {
    if (portChanged[i]) {
      // On the first baseline pass the placeholder slots are dropped, and the add(i, ...) calls
      // below rebuild the list one port at a time.
      if (i == 0) {
        snapshots.clear();
      }
      // List.add(i, ...) throws unless i is at most the current size. A port that arrives before
      // its predecessors have baselines is therefore skipped and stays flagged for a later event.
      if (i > history.items.size()) {
        return;
      }
      history.items.add(i, copyRow(set));
      previousSamples.add(i, copyRow(set));
      portChanged[i] = false;
      // Deltas taken against a row just copied from the same sample are all zero, so a new
      // baseline shows zeros until the next update.
      snapshots.add(i, computeDeltas(set, i));
      publish();
    } else {
      // A single-valued counter lower than last time is treated as a counter reset. The current
      // sample becomes the new baseline, so the deltas below come out zero.
      if (hasNewErrors(set, i)) {
        recordBaseline(set, i);
      }
      EntryView[] deltas = computeDeltas(set, i);
      snapshots.set(i, deltas);
      previousSamples.set(i, copyRow(set));
    }
  }

  private synchronized void publish() {
    // Restarting the elapsed time makes getSampleTime measure from the latest baseline; history is
    // then stored in the registry under the source's log.
    history.reset();
    ActivationRegistry.put(ActivationRegistry.STORE, source.getLog(), history);
  }

  private static EntryView[] copyRow(EntryView[] toCopy) {
    EntryView[] copy = new EntryView[toCopy.length];
    for (int i = 0; i < toCopy.length; i++) {
      copy[i] = new DescriptorEntry((DescriptorEntry) toCopy[i]);
    }
    return copy;
  }

  private synchronized EntryView[] getRow(int index) {
    return (EntryView[]) history.items.get(index);
  }

  private EntryView[] getPrevRow(int index) {
    return (EntryView[]) previousSamples.get(index);
  }

  /**
  * True if a single-valued counter went down since the previous sample.
  */
  private boolean hasNewErrors(EntryView[] currentSet, int index) {
    EntryView[] prevSet = getPrevRow(index);
    for (int i = 0; i < currentSet.length; i++) {
      if (currentSet[i].getCount() < prevSet[i].getCount()) {
        // The comparison is against the previous sample, not the baseline, and a multi-valued
        // entry that drops does not count.
        if (!currentSet[i].isMultiValued()) {
          return true;
        }
      }
    }
    return false;
  }

  private synchronized void recordBaseline(EntryView[] set, int index) {
    history.items.set(index, copyRow(set));
    previousSamples.set(index, copyRow(set));
    // Once paused is set, isReady returns false until reset or restoreState replaces history.
    history.paused = true;
    publish();
  }

  private EntryView[] computeDeltas(EntryView[] set, int index) {
    try {
      DescriptorEntry[] deltas = new DescriptorEntry[set.length];
      EntryView[] lastSet = getRow(index);
      for (int i = 0; i < set.length; i++) {
        deltas[i] = new DescriptorEntry((DescriptorEntry) set[i], delta(set[i].getCount(), lastSet[i].getCount()));
      }
      return deltas;
    } catch (NullPointerException npe) {
      npe.printStackTrace(System.out);
      throw new NullPointerException();
    }
  }

  /**
   * Clamped at zero: current 12 and previous 8 give 4, while current 5 and previous 8 give 0
   * instead of -3.
   */
  private static long delta(long current, long previous) {
    if (current < previous) {
      return 0;
    }
    return current - previous;
  }

  public synchronized boolean isReady() {
    if (history.paused) {
      return false;
    } else {
      return true;
    }
  }

  public synchronized DescriptorEntry[] getPortSnapshot(int portNum) {
    try {
      return (DescriptorEntry[]) snapshots.get(portNum);
    } catch (IndexOutOfBoundsException err) {
      System.out.println("Bad");
      return null;
    }
  }


  public void subscribe() {
    source.addListener(updateListener);
  }

  public void refresh() {
    reset();
  }


  public void unsubscribe() {
    source.removeListener(updateListener);
  }

  public boolean hasData() {
    return source.isPolling();
  }

  public synchronized long getSampleTime() {
    return history.getElapsedMillis();
  }

/**
* Restores the saved history from the registry, if there is one.
*/
 public synchronized boolean restoreState() {
    if (ActivationRegistry.contains(ActivationRegistry.STORE, source.getLog())) {
      previousSamples.clear();
      history = (ElapsedTimer) ActivationRegistry.get(ActivationRegistry.STORE, source.getLog());
      // previousSamples is rebuilt from copies of the stored baselines, so the first comparison
      // after a restore is made against the baseline itself.
      for (Iterator it = history.items.iterator(); it.hasNext();) {
        previousSamples.add(copyRow((EntryView[]) it.next()));
      }
      snapshots = buildSnapshots();
      // Ports are marked as already having a baseline, so updates after a restore go straight to
      // delta computation.
      portChanged = new boolean[] {false, false, false, false, false, false};
      // A successful restore also starts listening for updates; when it returns false, this call
      // subscribes nothing.
      subscribe();
      return true;
    } else {
      return false;
    }
  }

  public boolean isOptionalFeatureEnabled() {
    return source.isSelectable();
  }

}
