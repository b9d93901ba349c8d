/*
 * Collects ModelSets for the nodes of a LogicalComponentModel and then hands them to a
 * ComponentModelManager, reporting progress to a visitor. reset picks the node list (sorted leaf
 * nodes when flatten is set) and clears the results. The run methods build model sets through the
 * engine and merge them into results. start passes results to the engine and moves to running, and
 * progress events move it to done or back to idle. The run, reset and start methods require the
 * idle state, and stop returns to it from any state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TaskRunner {
  private final LogicalComponentModel source;
  private final ComponentModelManager engine;
  private final boolean flatten;

  /**
   * Accumulates across run calls until reset replaces it; start sends this set to the engine.
   */
  public ModelSet results = new ModelSet();
  private Visitor2 listener = null;
  /**
   * 0 is idle, 1 is running after start, and 2 is done after a success event; failure events and
   * stop return it to 0.
   */
  private int state = 0;
  /**
   * Messages from type-1 progress events, cleared at each start and reported with a success.
   */
  private final List warnings = new ArrayList();
  /**
   * Empty until the first reset, so runAll before then returns an empty set.
   */
  public RingNode[] tasks = new RingNode[0];

  public TaskRunner(LogicalComponentModel source, ComponentModelManager engine, boolean flatten) {
    Preconditions.checkNotNull(source, engine);
    this.source = source;
    this.engine = engine;
    this.flatten = flatten;
  }

  private void refreshTasks() {
    RingNode[] nodes;
    TaskRunner runner = this;
    if (flatten) {
      nodes = runner.flatten(source.getNodes());
    } else {
      nodes = source.getNodes();
    }
    runner.tasks = nodes;
  }

  /**
   * Collections.sort uses natural order, so the collected leaf nodes must be mutually Comparable
   * or the sort throws ClassCastException.
   */
  private RingNode[] flatten(RingNode[] nodes) {
    List list = new ArrayList();
    for (int i = 0; i < nodes.length; i++) {
      collectLeaves(nodes[i], list);
    }
    Collections.sort(list);
    return (RingNode[]) list.toArray(new RingNode[0]);
  }

  /**
   * A RouteSource expands recursively into its source and, only when isEnabled6 is true, its
   * target; any other node is a leaf. Example: a RouteSource with leaf source A and a disabled
   * target gives [A].
   */
  private void collectLeaves(RingNode node, List list) {
    if (node instanceof RouteSource) {
      RouteSource routeSource = (RouteSource) node;
      collectLeaves(routeSource.getSource2(), list);
      if (routeSource.isEnabled6()) {
        collectLeaves(routeSource.getTarget(), list);
      }
    } else {
      list.add(node);
    }
  }

  /**
   * Merges into results and returns only the set built for this node.
   */
  public final ModelSet runTask(ModelIdentifier[] ids, RingNode node) {
    if (state != 0) {
      throw new IllegalStateException("Illegal state");
    }
    ModelSet result = engine.buildModelSet(ids, node);
    results.merge(result);
    return result;
  }

  public final ModelSet runFiltered(ModelIdentifier[] ids, ComponentType type) {
    return runMatching(ids, type);
  }

  public final ModelSet runAll(ModelIdentifier[] ids) {
    return runMatching(ids, null);
  }

  /**
   * A null type matches every task; otherwise a task matches when getRange returns that same
   * object.
   */
  private ModelSet runMatching(ModelIdentifier[] ids, ComponentType type) {
    if (state != 0) {
      throw new IllegalStateException("Illegal state");
    }
    RingNode[] taskList = tasks;
    ModelSet result = new ModelSet();
    for (int i = 0; i < taskList.length; i++) {
      RingNode task = taskList[i];
      if (type == null || task.getRange() == type) {
        result.merge(runTask(ids, task));
      }
    }
    results.merge(result);
    return result;
  }

  public final void reset() {
    if (state != 0) {
      throw new IllegalStateException("Illegal state");
    }
    refreshTasks();
    // Nodes are re-read from the source here, so changes to the source show up only after a reset.
    results = new ModelSet();
  }

  public final void start(Visitor2 visitor) {
    if (state != 0) {
      throw new IllegalStateException("Illegal state");
    }
    // The listener and the running state are set before putModelData, so events raised during that
    // call are already handled.
    Preconditions.checkNotNull(visitor);
    DataListener progressListener = new DataListener() {
      public final void onData(ProgressEvent event) {
        forwardEvent(TaskRunner.this, event);
      }
    };
    listener = visitor;
    state = 1;
    warnings.clear();
    engine.putModelData(this, results, new DataListener[]{progressListener});
  }

  public final void stop() {
    // The engine is cancelled for a running (state 1) or done (state 2) task, and the listener is
    // cleared.
    if (state == 1 || state == 2) {
      engine.removeModelData(this);
    }
    // With the listener cleared, handleEvent ignores any progress event that arrives later.
    listener = null;
    state = 0;
  }

  public final boolean isRunning() {
    if (state == 1) {
      return true;
    }
    return false;
  }

  public final boolean isDone() {
    if (state == 2) {
      return true;
    }
    return false;
  }

  /**
   * Type 2 marks the run done and reports "Success", or "SuccessWithWarning" with the collected
   * warnings. Type 1 only collects messages. Types 4 and 5 return to idle and report "Failure"
   * with the event's messages. Type 3 fails an assertion when assertions are enabled. Every other
   * type is ignored.
   */
  private void handleEvent(ProgressEvent event) {
    if (listener != null) {
      Visitor2 target;
      MessageEvent message;
      if (event.type == 2) {
        state = 2;
        if (warnings.isEmpty()) {
          target = listener;
          message = new MessageEvent(this, "Success");
        } else {
          target = listener;
          message = new MessageEvent(this, "SuccessWithWarning", (String[]) warnings.toArray(new String[0]));
        }
      } else if (event.type == 3) {
        if (!assertionsDisabled) {
          throw new AssertionError("dont expect this event");
        }
        return;
      } else {
        if (event.type == 1) {
          if (event.messages != null) {
            warnings.addAll(Arrays.asList(event.messages));
          }
          return;
        }
        if (event.type == 4 || event.type == 5) {
          state = 0;
          target = listener;
          message = new MessageEvent(this, "Failure", event.messages);
        } else {
          return;
        }
      }
      target.visit(message);
    }
  }

  public static void forwardEvent(TaskRunner runner, ProgressEvent event) {
    runner.handleEvent(event);
  }

  public static Class cachedClass;
  /**
   * True when assertions are disabled for this class; the Class object is cached in cachedClass
   * when it is first used.
   */
  public static final boolean assertionsDisabled = !(cachedClass == null ? (cachedClass = TaskRunner.class) : cachedClass).desiredAssertionStatus();

  /**
   * Wraps a ClassNotFoundException in NoClassDefFoundError and rethrows it unchecked through an
   * erased generic cast.
   */
  public static Class loadClass(String s) {
    try {
      try {
        return Class.forName(s);
      } catch (ClassNotFoundException ex) {
        throw new NoClassDefFoundError().initCause(ex);
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
