package unnamed;

/**
 * Base for model controllers that link their parts on start and unlink them on stop.
 */
public class BaseModelController extends AbstractElement {
  public BaseModelController(ModuleContext context) {
    super(context);

  }

  /**
   * Parts are linked before the superclass starts, so they are connected when start-up runs.
   */
  public void start() {
    linkAll();

    super.start();
    // The links report while they are linked, before this model counts as started (selectable);
    // listeners are told once more now that it is, as ModelController does when it begins.
    notifyChanged();
  }

  public final void markFailed() {
    super.markFailed();

    notifyChanged();
  }

  /**
   * Parts are unlinked before the superclass stop runs.
   */
  public void onStop() {
    unlinkAll();

    super.onStop();
  }
}
