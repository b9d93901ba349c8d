package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.DefaultListModel;

/**
  * Services are modules to be started/initialised.
  */
public abstract class Service
    implements DataElement, DataListener
{
	/**
	 * Message to print on error message.
	 */
    public static final String failureMessages[] = {
        "Software failure:", 
        "- Some services are unavailable.", 
        ""
    };
    
    /**
     * Listener support.
     */
    private final ListenerRegistry2 eventSupport = new ListenerRegistry2(this, null);
    
    /**
     * Name of service.
     */
    public String name;
    
    /**
     * Registered callers.
     * @see {@link Set}
     * @see {@link HashSet}
     */
    private final Set pending = new HashSet();
    
    /**
     * Listeners of the registered callers.
     * @see {@link Map}
     * @see {@link HashMap}
     */
    private final Map handlers = new HashMap();
    
    /**
     * Services this service depends on.
     * @see {@link ArrayList}
     */
    private final ArrayList dependents = new ArrayList();
    
    /**
     * Tracks the start progress of the dependencies.
     */
    private ChangeTracker tracker = new ChangeTracker();
    
    /**
     * Listens to changes of the service status.
     */
    private final ServiceStatusListener statusListener = new ServiceStatusListener(this);
    
    /**
     * If service is up.
     */
    public boolean ready;
    
    /**
     * Whether a service has been satisfied or not.
     */
    private boolean satisfied;
    
    /**
     * If a service is active or not.
     */
    private boolean active;
    
    /**
     * Collected warning messages.
     */
    private final ArrayList warnings;
    
    /**
     * Whether a service is optional or not.
     */
    private boolean optional;
    
    /**
     * Service manager.
     */
    private Registrar manager;
    
    /**
     * Context used by the default constructor.
     */
    private static final NamedAddress unknownServiceInfo;

    /**
     * Creates a new service with an unknown context.
     */
    public Service()
    {
        // Services made this way share one static context named "Unknown".
        this(unknownServiceInfo);
    }

    /**
     * Creates a new service with it's own context.
     * @param context Service context.
     * @see {@link ModuleContext}.
     */
    public Service(ModuleContext context)
    {
        ready = false;
        satisfied = false;
        active = false;
        warnings = new ArrayList();
        optional = false;
        // Everything below reads the context, so a null context fails before any state is set.
        Preconditions.checkNotNull(context);
        setName(context.getName());
        setManager(context.getDescriptor());
    }

    /**
     * Sets the {@link Registrar manager} member for a service. <p>
     * 
     * Precondition: The new manager parameter is not null.
     * 
     * @param manager New service's manager registrar.
     * @see {@link Registrar}
     */
    private void setManager(Registrar manager)
    {
        Preconditions.checkNotNull(manager);
        if(this.manager != null)
        {
            // The first manager is kept. Setting a different one is only reported when assertions
            // are enabled and is ignored otherwise.
            assert this.manager == manager : "Warning: trying to alter existing service manager";
        } else
        {
            this.manager = manager;
        }
    }

    /**
     * Adds a retry listener to the manager.
     * @param rl Retry listener.
     * @see {@link RetryListener}
     */
    public final void addRetryListener(RetryListener rl)
    {
        manager.addHandler(rl);
    }

    /**
     * Gives a name to the module.
     * @param name Name to give the module.
     */
    public final synchronized void setName(String name)
    {
        Preconditions.checkNotNull((Object) name);
        this.name = name;
        eventSupport.name = name;
    }

    /**
	 * Registers a caller with an optional listener. The first registration
	 * starts the service; later ones notify again if the service is ready.
	 * 
	 * @param caller Registering object.
	 * @param sl Listener for the caller, may be {@code null}.
	 */
    public final void register(Object caller, SelectionListener sl)
    {
        // The flags are decided under the lock, but the start or notify calls run after it is
        // released, so callbacks can't deadlock against this monitor.
        boolean startNow = false;
        boolean isReady;
        synchronized(this)
        {
            // The result is thrown away; this line has no effect.
            System.currentTimeMillis();
            addDependentInternal(caller, sl);
            // Only the first registration since the last reset starts the service. Later ones just
            // send a notice if it is already ready.
            if(!active)
            {
                active = true;
                startNow = true;
            }
            isReady = ready;
        }
        if(startNow)
            onDependenciesResolved();
        else
        if(isReady)
            notifyManager();

    }

    /**
     * Removes a registered caller and resets the service when none remain.
     * @param dependent Caller to remove. 
     */
    public final void unregister(Object dependent)
    {
        boolean readyStarted;
        synchronized(this)
        { 
        	removeDependent(dependent);
        	readyStarted = hasPending(); 
        }
        // Once the last caller is gone, the service resets and unregisters from its dependents.
        if(!readyStarted) 
        	reset();
    }

    /**
     * Restarts the dependents, if any, and calls {@link #onRestart()}.
     */
    public final void restart()
    {
        boolean hasDependents;
        synchronized(this)
        {
            hasDependents = hasDependents();
        }
        if(hasDependents)
            restartDependents();
        onRestart();
    }

    /**
     * Returns if the service is satisfied.
     * @return True if service is satisfied and its dependents are ready.
     */
    public final boolean isSatisfied()
    {
        boolean satisfied;
        synchronized(this)
        {
        	satisfied = this.satisfied;
        }
        // Dependents are checked outside the lock so other services' monitors are never locked
        // while holding this one.
        if(satisfied && areDependentsReady())
            return true;
        else
            return false;
    }

    public final synchronized String getName()
    {
        return name;
    }

    public void onStart()
    {
    }

    public void start()
    {
        markStarted();
    }

    public void onStop()
    {
    }

    public void onRestart()
    {
    }

    /**
     * Adds a data element to the {@link Service#dependents list}. 
     * @param dependent Object element.
     * @see {@link #addDependent(DataElement dependent, boolean f)}
     */
    public final void addDependent(DataElement dependent)
    {
        addDependent(dependent, false);
    }

    /**
     * Adds a dependent to a service. 
     * @param dependent Dependent element to add.
     * @param f Whether dependent is optional or not.
     * @see {@link #addDependent(DataElement dependent, boolean f, boolean f1)}
     */
    public final void addDependent(DataElement dependent, boolean f)
    {
        addDependent(dependent, f, false);
    }

    /**
     * Adds dependent to service. 
     * A {@code null} dependent is not added.
     *
     * @param dependent Dependent element to add.
     * @param f Whether dependent is optional or not.
     * @param ignore Whether a {@code null} dependent is expected.
     */
    public final void addDependent(DataElement dependent, boolean f, boolean ignore)
    {
        if(dependent == null)
        {
            assert ignore : "Not expecting dependant to be NULL!";
            return;
        }
        synchronized(this)
        {
            dependents.add(new DependentEntry(dependent, f));
        }
    }

    /**
     * Marks the service as ready and satisfied, then notifies the manager.
     */
    public final void markStarted()
    {
        synchronized(this)
        {
            ready = true;
            satisfied = true;
        }
        notifyManager();
    }

    /**
     * Set if service is not satisfied given whether it is optional or
     * not. Set the ready attribute to true.
     */
    public void markFailed()
    {
        synchronized(this)
        {
            // An optional service still counts as satisfied after a failure; either way it becomes
            // ready so waiting callers are told.
            satisfied = optional;
            ready = true;
        }
        notifyManager();
    }

    /**
     * A failure has occurred when starting the service
     * @param errorMessage Failure message lines, ending with a blank string.
     */
    public final void reportFailure(String errorMessage[])
    {
        TextBuffer textbuffer = TextBuffer.fromLines(errorMessage);
        // Reads the dependent list without the lock.
        System.out.println((new StringBuffer()).append("Service failed: ").append(describe()).append(describeMissingDependents()).toString());
        System.out.println(StringUtils.collapseNewlines(textbuffer));
        synchronized(this)
        {
            if(requireManager() != null)
                requireManager().addFilter(textbuffer);
            // A failure message must end in a blank line, or the assert in appendWarnings fires.
            appendWarnings(errorMessage);
        }
        markFailed();
    }

    /**
     * Registers this service as an observer with its manager.
     */
    public final void reportFailureToManager()
    {
        requireManager().addObserver(this);
    }

    /**
     * Lists the dependents that are not satisfied.
     * @return Description of the unavailable dependents.
     */
    private String describeMissingDependents()
    {
        StringBuffer s = new StringBuffer();
        s.append("Dependents not available: ");
        for(Iterator iterator = dependents.iterator(); iterator.hasNext();)
        {
            DependentEntry dependententry = (DependentEntry)iterator.next();
            if(!dependententry.element.isSatisfied())
                s.append(dependententry.element.getName()).append(" ");
        }
        return s.toString();
    }

    /**
     * Records a caller and attaches its listener {@code sl}, if any.
     * @param obc Caller.
     * @param sl Listener.
     */
    private synchronized void addDependentInternal(Object obc, SelectionListener sl)
    {
        if(obc == null)
            throw new NullPointerException();
        // Registering the same caller twice replaces its old listener instead of stacking a second
        // one.
        removeDependent(obc);
        pending.add(obc);
        if(sl != null)
        {
            eventSupport.addListener(sl);
            handlers.put(obc, sl);
        }
    }

    /**
     * Removes a registered caller and its listener.
     * @param obc Caller to remove.
     * @return If ${obc} was removed or not.
     */
    private synchronized boolean removeDependent(Object obc)
    {
        if(obc == null)
            throw new NullPointerException();
        Object obj = handlers.get(obc);
        if(obj instanceof SelectionListener)
            eventSupport.removeListener((SelectionListener)obj);
        handlers.remove(obc);
        return pending.remove(obc);
    }

    /**
     * Clears the registered callers and listeners.
     */
    private synchronized void clearAll()
    {
        pending.clear();
        handlers.clear();
        eventSupport.clearListeners();
    }

    /**
     * Restarts every dependent of an object.
     */
    private void restartDependents()
    {
        // The iterator is made under the lock but used across several lock periods; a change to
        // the list in between makes it throw ConcurrentModificationException.
        Iterator iterator;
        synchronized(this)
        {
            iterator = dependents.iterator();
        }
        for(;;)
        {
            DependentEntry dependententry;  
            synchronized(this)
            {
                if(!iterator.hasNext())
                    break;
                dependententry = (DependentEntry)iterator.next();
            }
            // Each dependent's restart runs outside this service's lock.
            if(dependententry.element != null)
                dependententry.element.restart();
            else
                assert false;
        }
    }

    /**
     * Replaces the tracker, adds every dependent and this service to it,
     * then registers the status listener with every dependent.
     */
    private void restartAll()
    {
        Set set = collectDependents();
        // The old tracker is reset before the new one takes its place, so late events from old
        // registrations don't count for the new run.
        replaceTracker();          
        DataElement element;        
        for(Iterator iterator = set.iterator(); iterator.hasNext(); tracker.addPending(element))
        	element = (DataElement)iterator.next();

        // The service itself is pending too, so the tracker can't finish before every dependent
        // has reported and the commit below has run.
        tracker.addPending(this);
        tracker.commit();      
        DataElement dataelement;
        // Registering comes after the commit because a dependent that is already ready may report
        // at once.
        for(Iterator iterator = set.iterator(); iterator.hasNext(); (dataelement).register(this, statusListener))
            dataelement = (DataElement)iterator.next();
        // Every dependent is registered now: the service's own entry goes, so the tracker can end.
        tracker.removeEntry(this);
    }

    /**
     * Replaces {@code tracker} with a new one.
     */
    private void replaceTracker()
    {
        if(tracker != null)
            tracker.reset();
        tracker = new ChangeTracker();
        // The service hears its own tracker: onData starts it once every dependent reported.
        tracker.addListener(this);
    }

    /**
     * Gives all the dependent elements (see {@link DependentEntry}).
     * @return Every data element that $this instance depends on.
     * @see {@link DataElement}
     */
    private Set collectDependents()
    {
        Set set = new HashSet();
        Iterator iterator;
        synchronized(this)
        {
            iterator = dependents.iterator();
        }
        for(;;)
        {
            DataElement dataelement;
            synchronized(this)
            {
                if(!iterator.hasNext())
                    return set;
                DependentEntry dependententry = (DependentEntry)iterator.next();
                dataelement = dependententry.element;
            }
            // Null entries can't normally happen, since addDependent drops null.
            if(dataelement != null)
                set.add(dataelement);
            else
                assert false;
        }
    }

    /**
     * Unregisters this service from every dependent.
     */
    private void stopDependents()
    {
        Iterator iterator;
        synchronized(this)
        {
            iterator = dependents.iterator();
        }
        do {
            DataElement dataelement;
	        synchronized(this)
	        {
	            if(!iterator.hasNext())
	                break;
	            DependentEntry dependententry = (DependentEntry)iterator.next();
	            dataelement = dependententry.element;
	        }
	        if(dataelement != null)
	            dataelement.unregister(this);
	        else
	            assert false;
        } while(true);
    }

    /**
     * Checks if the service has warnings.
     * @return True if has warnings.
     */
    private synchronized boolean hasWarnings()
    {
        if(warnings.size() > 0)
            return true;
        else
            return false;
    }

    /**
     * Copies the warnings into an array.
     * @return The warnings.
     */
    private synchronized String[] takeWarnings()
    {
        String as[];
        as = new String[warnings.size()];
        return (String[])warnings.toArray(as);
    }

    /**
     * Checks if the service has dependents.
     * @return If the service has dependents.
     */
    private synchronized boolean hasDependents()
    {
        if(dependents.size() > 0)
            return true;
        else
            return false;
    }

    /**
     * Checks if service has any registered callers.
     * If so return true, else return false.
     */
    private synchronized boolean hasPending()
    {
        if(pending.size() > 0)
            return true;
        else
            return false;
    }

    /**
     * Starts $this service by invoking {@link #start()}.
     */
    private void startNow()
    {
        start();
    }

    /**
     * Clears the warnings. If the manager is started, starts the dependents
     * or, without dependents, the service itself; else marks the service failed.
     * @see {@link #restartAll()}
     * @see {@link #startNow()}
     * @see {@link #markFailed()}
     */
    private void onDependenciesResolved()
    {
        boolean hasDependents;
        synchronized(this)
        {
            warnings.clear();
            hasDependents = hasDependents();
        }
        // If the manager has not started, the service fails at once instead of starting its
        // dependents.
        if(isManagerStarted())
            if(hasDependents)
                restartAll();
            else
                startNow();
        else
            markFailed();
    }

    /**
     * Checks if the manager is started.
     * @return The manager's started state, or true for an optional service.
     */
    public final boolean isManagerStarted()
    {
        // Optional services skip the manager check and always count as started.
        if(!optional && requireManager() != null)
            return requireManager().getState().enabled;
        else
            return true;
    }

    /**
     * Resets the status of the service.
     * Clears the registrations, resets the ready, active and satisfied
     * status and stops the dependents if any.
     */
    private void reset()
    {
        boolean hasDependents;
        synchronized(this)
        {
            hasDependents = hasDependents();
            // Dependents are counted before clearing so the right stop step runs after the lock is
            // released.
            clearAll();
            ready = false;
            active = false;
            satisfied = false;
        }
        if(hasDependents)
            stopDependents();
        onStop();
    }

    /**
     * Notifies the manager and the listeners on {@link #eventSupport},
     * passing the warnings if there are any.
     */
    private void notifyManager()
    {
        boolean hasWarnings;
        synchronized(this)
        { 
        	hasWarnings = hasWarnings(); 
        }
        // The service stops observing the manager once its result is known.
        manager.removeObserver(this);
        if(hasWarnings)
            eventSupport.fireWithArgs(takeWarnings());
        else
            eventSupport.fireDefault();
    }

    /**
     * Adds warnings to the {@link #warnings} list while holding the lock.
     * @param warning Warning to add to the list of warnings.
     */
    private synchronized void addWarnings(String warning[])
    {
        appendWarnings(warning);
    }

    /**
     * Starts the service if its dependents are ready, else reports a failure.
     */
    private void startOrFail()
    {
        if(areDependentsReady())
        {
            // onStart runs before start, which then marks the service started.
            onStart();
            startNow();
        } else
        {
            // Missing required dependents are reported with the shared failureMessages lines.
            reportFailure(failureMessages);
        }
    }

    /**
     * Reports any failures.
     * @param errorMessage Failure message lines.
     */
    private void failWith(String errorMessage[])
    {
        reportFailure(errorMessage);
    }

    /**
     * Checks if every dependent that is not optional is satisfied.
     */
    private boolean areDependentsReady()
    {
        Iterator iterator;
        synchronized(this)
        {
            iterator = dependents.iterator();
        }
        do
        {
            DependentEntry dependententry;
            synchronized(this)
            {
                if(!iterator.hasNext())
                    break;
                dependententry = (DependentEntry)iterator.next();
            }
            if(!dependententry.optional && !dependententry.element.isSatisfied())
                return false;
        } while(true);
        return true;
    }

    /**
     * Describes this service for messages.
     */
    private String describe()
    {
        return (new StringBuffer()).append(" service '").append(name).append("' ").toString();
    }

    /**
     * Handles the events of the dependency tracker.
     */
    public final void onData(ProgressEvent progressevent)
    {
        // Tracker event codes: 0 is ignored, 1 adds warnings, 2 means all resolved, 5 means
        // failure. Other codes only raise an assert.
        switch(progressevent.type)
        {
        case 0:
            break;

        case 1:
            addWarnings(progressevent.messages);
            break;

        case 2:
            startOrFail();
            break;

        case 5:
            failWith(progressevent.messages);
            break;

        default:
            assert false : (new StringBuffer()).append(this).append(describe()).append(" received unexpected dependant tracker event ").append(progressevent.type).toString();
            break;
        }
    }

    /**
     * Adds the warnings to list.
     * @param warning Warning lines, ending with a blank string.
     */
    public final synchronized void appendWarnings(String warning[])
    {
        // Every warning block must end with an empty string, which marks where one block ends and
        // the next begins.
        assert warning[warning.length - 1].equals("") : (new StringBuffer()).append("Warning Messages need to end with a blank string\n").append(Arrays.asList(warning)).toString();
        warnings.addAll(Arrays.asList(warning));
    }

    public final void markOptional()
    {
        optional = true;
    }

    /**
     * Checks if an instance has an assigned manager for this instance. 
     * If not throws exception.
     * @return The required manager of this instance.
     * @see {@link #manager}.
     */
    private Registrar requireManager()
    {
        if(manager == null) throw new IllegalStateException((new StringBuffer()).append("Manager not set for service '").append(name).append("'").toString());
        else return manager;
    }

	public static ChangeTracker getTracker(Service service) {
		return service.tracker;
	}

	public static String describeOf(Service service) {
		return service.describe();
	}

	/**
	 * A dependent service and whether it is optional.
	 */
	private static final class DependentEntry
	{
		public final DataElement element;
		public final boolean optional;

		DependentEntry(DataElement element, boolean optional)
		{
			this.element = element;
			this.optional = optional;
		}
	}

    static {
        unknownServiceInfo = new NamedAddress("Unknown", new EmptyListener());
        // Creates a list model and throws it away; nothing keeps a reference.
        new DefaultListModel();
    }
}
