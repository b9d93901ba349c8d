/*
 * Runs a TaskRunner that fetches models for a LogicalComponentModel and reacts to the outcome.
 * start launches the first runner, and its result reaches handleFetchResult through callback. On
 * success the panel registers a listener on the logical model, and that listener refetches through
 * getState when a service-availability event reports true. onStop stops the runner and
 * unregisters. onFetchComplete, onModelsLoaded and onLoadStart are empty hooks called at fixed
 * points.
 */
package unnamed;

public class ModelLoadingPanel extends BaseModelController
{
	private final LogicalComponentModel logicalModel;
	private ComponentModelManager sourceModel;
	private boolean fetchAll;
	private TaskRunner fetchingModel;
	private final ModelChangeListener listener;
	private final Visitor2 callback = new Visitor2()
	{
		public final void visit(MessageEvent event)
		{
			ModelLoadingPanel.handleResult(ModelLoadingPanel.this, event);
		}
	};

	public ModelLoadingPanel(ModuleContext module, LogicalComponentModel lm, ComponentModelManager cm, boolean s)
	{
		super(module);
		Preconditions.checkNotNull(lm, cm);
		logicalModel = lm;
		sourceModel = cm;
		fetchAll = s;

		// This runner serves the first fetch and the result getters until getState swaps in a
		// newer one.
		fetchingModel = new TaskRunner(logicalModel, sourceModel, fetchAll);

		addDependent(logicalModel);
		addLink((Describable2)logicalModel);

		// Refetch once the service becomes available again.
		listener = new ModelChangeListener() {
			public final void onValueChanged(ValueChangeEvent2 event) {
				if ((event.source_kind == TerminalServicesEventType.SERVICE_AVAILABILITY) && (((Boolean)event.payload).booleanValue()))
				{
					ModelLoadingPanel.triggerFetch(ModelLoadingPanel.this);
				}
			}
		};
	}

	public void onEvent(PropertyEvent event)
	{
	}

	public void start()
	{
		fetchWith(fetchingModel, callback);
	}

	public void onStop()
	{
		fetchingModel.stop();
		onLoadStart();
		unregisterListener();
	}

	public void onFetchComplete(TaskRunner runner)
	{
	}

	public void onModelsLoaded()
	{
	}

	public void onLoadStart()
	{
	}

	public final ModelSet getFetchedData()
	{
		return fetchingModel.results;
	}

	public final RingNode[] getFetchedRows()
	{
		return fetchingModel.tasks;
	}

	private void getState()
	{
		onLoadStart();
		// Listeners stay off during the refetch. On failure they are not registered again, and the
		// old runner is kept.
		unregisterListener();

		final TaskRunner runner = new TaskRunner(logicalModel, sourceModel, fetchAll);
		fetchWith(runner, new Visitor2()
		{
			public final void visit(MessageEvent event)
			{
				if ((event.key != "Success") && (event.key != "SuccessWithWarning"))
				{
					reportFailure(new String[] { "Unable to get required models", "" });
					return;
				}

				// Swap in the new runner only after it succeeded.
				TaskRunner previous = getFetchingModel(ModelLoadingPanel.this);
				setFetchingModel(ModelLoadingPanel.this, runner);
				// The replaced runner is stopped only if it has finished.
				if (previous.isDone()) {
					previous.stop();
				}
				onModelsLoaded();

				registerListenerFor(ModelLoadingPanel.this);
				notifyChanged();
			}
		});
	}

	private void fetchWith(TaskRunner runner, Visitor2 cb)
	{
		// A finished runner is stopped, then reset and restarted. A runner still running is left
		// alone; with assertions enabled, an AssertionError is raised instead.
		if (runner.isDone()) {
			runner.stop();
		} else if (runner.isRunning()) {
			if (!assertionsDisabled) {
				throw new AssertionError("FetchingModel.onLogicalComponentsModelChanged!");
			}
			return;
		}

		runner.reset();
		// This hook runs after the reset and before the runner starts.
		onFetchComplete(runner);
		runner.start(cb);
	}

	private void handleFetchResult(MessageEvent event)
	{
		if (event.key == "Success") {
			onModelsLoaded();
			registerListener();
			onFetchFinished();
		} else if (event.key == "SuccessWithWarning") {
			onModelsLoaded();
			registerListener();
			showWarnings(event.params);
			onFetchFinished();
		} else if (event.key == "Failure") {
			reportFailure(event.params);
		}
	}

	/** The models are fetched: the panel is ready, and its listeners are told. */
	private void onFetchFinished()
	{
		markStarted();
		notifyChanged();
	}

	private void showWarnings(String[] warnings)
	{
		appendWarnings(warnings);
	}

	private void registerListener()
	{
		linkAll();
		logicalModel.addListener(listener);
	}

	private void unregisterListener()
	{
		unlinkAll();
		logicalModel.removeListener(listener);
	}

	/**
	 * These static accessors give the anonymous callbacks access to private members.
	 */
	public static void triggerFetch(ModelLoadingPanel panel) {
		panel.getState();
	}

	public static TaskRunner getFetchingModel(ModelLoadingPanel panel) {
		return panel.fetchingModel;
	}

	public static TaskRunner setFetchingModel(ModelLoadingPanel panel, TaskRunner taskRunner) {
		return panel.fetchingModel = taskRunner;
	}

	public static void registerListenerFor(ModelLoadingPanel panel) {
		panel.registerListener();
	}

	/**
	 * True when assertions are disabled for this class; cachedClass keeps the Class object once it
	 * has been looked up.
	 */
	public static final boolean assertionsDisabled = !(ModelLoadingPanel.cachedClass == null ? (ModelLoadingPanel.cachedClass = ModelLoadingPanel.class) : ModelLoadingPanel.cachedClass).desiredAssertionStatus();

	public static Class cachedClass;

	public static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// A missing class surfaces as a NoClassDefFoundError that carries the original
			// exception as its cause.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

	public static void handleResult(ModelLoadingPanel panel, MessageEvent event)
	{
		panel.handleFetchResult(event);
	}
}
