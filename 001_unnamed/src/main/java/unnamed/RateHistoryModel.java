/*
 * Converts cumulative per-port counters from an RmonPoller into histories of counter increase per
 * 1000-unit time bucket. One RateSampler exists for each counter type and each port index from 0
 * to 5, and each is found by SeriesKey. When the poller reports an update for its last unit, every
 * sampler reads its newest snapshot entry under the model lock, and listeners are then notified
 * once. Starting or restarting rebuilds all samplers, which discards their history.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RateHistoryModel extends BaseModelController implements StatusListener2 {
  private final RmonPoller dataSource;
  private Map series = new HashMap();
  private final EventChangeListener updateListener = new EventChangeListener() {
    public final void eventOccurred(PropertyEvent e) {
      RateHistoryModel.this.onEvent(e);
    }
  };

  public RateHistoryModel(ModuleContext ctx, RmonPoller source) {
    super(ctx);
    dataSource = source;
    addDependent(source);
    getState();
  }

  private void getState() {
    series = new HashMap();
    Set types;
    for (Iterator i = (types = CounterType.getAll()).iterator(); i.hasNext();) addSeries((CounterType) i.next());
  }
  
  public final void onRestart() {
    getState();
    super.onRestart();
  }

  private void addSeries(CounterType counter) {
    // getSeries looks up samplers by port.code, so only codes 0 to 5 have a sampler.
    for (int port = 0; port < 6; port++) series.put(new SeriesKey(this, counter, port), new RateSampler(counter, port));
  }
  
  public final List getSeries(CounterType counter, Port port) {
    return ((RateSampler) series.get(new SeriesKey(this, counter, port.code))).samples;
  }

  public final void onStart() {
    getState();
    dataSource.addListener(updateListener);
  }

  public final void onStop() {
    dataSource.removeListener(updateListener);
    super.onStop();
  }

  public final void onEvent(PropertyEvent e) {
    Object val;
    int updatedIndex;
    // Sampling waits for the last unit's update, so all ports are read once per full poll.
    if ((val = e.get("UpdatedPortIndex")) != null && (updatedIndex = ((Integer) val).intValue()) == dataSource.getUnitCount() - 1) {
      synchronized (this) {
        for (Iterator i = series.values().iterator(); i.hasNext();) ((RateSampler) i.next()).sample();
      }
      notifyChanged();
    }
  }

  private final class RateSampler {
    /**
     * Closed buckets, oldest first; trimSamples keeps only the newest 60.
     */
    public final LinkedList samples;
    private CounterType node;
    private int index;
    private long nextBoundary = 0L;
    private long lastTime = 0L;
    private double area = 0.0D;
    private double lastValue = 0.0D;

    RateSampler(CounterType counter, int port) {
      samples = new LinkedList();
      node = counter;
      index = port;
    }

    public final void sample() {
      DescriptorIndex ds;
      if ((ds = getModel(RateHistoryModel.this).getSnapshot(index)) == null) { return; }
      EntryView e;
      if ((e = ds.findEntry(node)) == null) { return; }
      update(e.getTimestamp(), (double) e.getCount());
      trimSamples();
    }

    private void trimSamples() {
      while (samples.size() > 60) samples.removeFirst();
    }

    /**
     * The first reading only sets a baseline, an equal timestamp is ignored, and an earlier
     * timestamp clears the history and restarts it. Otherwise the increase is spread over the
     * elapsed time in proportion, and each boundary crossed closes a bucket. Example: lastTime
     * 1800, last count 100, a reading of 150 at 2300 gives diff 50 over 500; flush stores 20
     * (50*200/500) for the bucket ending at 2000, then accumulate puts 30 into the next bucket.
     */
    private void update(long time, double count) {
      if (time == lastTime) { return; }

      if (nextBoundary == 0L) {
        restart(time, count);
        return;
      }
      double diff = count - lastValue;
      lastValue = count;
      long interval = time - lastTime;
      if (time < lastTime) {
        clear();
        restart(time, count);
        return;
      }

      while (time >= nextBoundary) flush(diff, interval);

      accumulate(time, diff, interval);
    }

    private void restart(long time, double count) {
      nextBoundary = nextBoundaryAfter(time);
      lastValue = count;
      lastTime = time;
    }

    private void clear() {
      samples.clear();
      nextBoundary = 0L;
      lastValue = 0.0D;
      lastTime = 0L;
    }

    private void accumulate(long time, double diff, long interval) {
      long periodSpan;
      periodSpan = time - lastTime;
      area += diff * ((double) periodSpan / interval);
      lastTime = time;
    }

    private void flush(double diff, long interval) {
      long periodSpan;
      periodSpan = nextBoundary - lastTime;
      area += diff * ((double) periodSpan / interval);
      samples.add(new Double(area));
      area = 0.0D;
      lastTime = nextBoundary;
      nextBoundary = nextBoundaryAfter(nextBoundary);
    }

    private static long nextBoundaryAfter(long time) {
      // Returns the next multiple of 1000 strictly after time: 2345 gives 3000, and 2000 also
      // gives 3000.
      return time + (1000L - time % 1000L);
    }
  }

  public static RmonPoller getModel(RateHistoryModel model) {
    return model.dataSource;
  }
}
