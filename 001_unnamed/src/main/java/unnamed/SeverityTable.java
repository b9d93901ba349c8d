/*
 * Panel model that loads ring-node rows and, for each row, a status model and a severity model
 * looked up by two fixed keys. When loading finishes it rebuilds three lists indexed by row and
 * adds one shared listener to every model, so any model event notifies this panel's listeners.
 * onStop removes that listener from every model. The per-device methods do not use the lists; they
 * create views straight from the device.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SeverityTable extends ModelLoadingPanel implements DetailsHandler {

	/**
	 * indicators, statusModels and severitySensors are parallel lists: entry i of each belongs to
	 * row i, so the index-based getters rely on all three being rebuilt together.
	 */
	private final List indicators = new ArrayList();
	private final List<Describable2> statusModels = new ArrayList();
	private final List<Describable2> severitySensors = new ArrayList();
	/**
	 * Both keys use LOCAL_ONLY, and their model and revision are reused when views are created for
	 * a device.
	 */
	private static final ModelIdentifier statusKey;
	private static final ModelIdentifier severityKey;

	static {
		statusKey = new ModelIdentifier(ConfigKeys.STATUS_SOURCE, ProtectionLevel.LOCAL_ONLY);
		severityKey = new ModelIdentifier(ConfigKeys.EVENT_MONITOR, ProtectionLevel.LOCAL_ONLY);
	}
	private final EventChangeListener listener = new EventChangeListener() {

		@Override
		  public final void eventOccurred(PropertyEvent event) {
			SeverityTable.this.onChanged();
		}  
	};

	public SeverityTable(ModuleContext context, LogicalComponentModel source, ComponentModelManager manager)
	{
		super(context, source, manager, false);
		Preconditions.notNull(source);
	}


	public final int getCount()
	{
		return indicators.size();
	}

	public final RingNode getIndicator(int index)
	{
		return (RingNode) indicators.get(index);
	}

	public final Severity getSeverity(int index)
	{
		return ((Displayable2) severitySensors.get(index)).getTheme();
	}
	
	public final IconType[] getSlots(int index)
	{
		return getStatusModel(index).getSlots(0);
	}


	public final void onFetchComplete(TaskRunner runner)
	{
		// Status models and severity models are requested as two separate runAll calls.
		runner.runAll(new ModelIdentifier[]{statusKey});
		runner.runAll(new ModelIdentifier[]{severityKey});
	}
	
	public final void onModelsLoaded()
	{    
		final RingNode indicators[] = this.getFetchedRows();
		
		// Rows are replaced on every load rather than added to the existing ones.
		this.indicators.clear();
		this.indicators.addAll(Arrays.asList(indicators));
    
    statusModels.clear();
    severitySensors.clear();
    
    final ModelSet models = getFetchedData();
    
		for (int i = 0; i < indicators.length; i++)
		{
			final Describable2 statusModel = models.findModelFor(statusKey, indicators[i]);
			final Describable2 severityModel = models.findModelFor(severityKey, indicators[i]);
			
			// These type checks run only when assertions are enabled; otherwise a wrong type fails
			// later at the cast in getStatusModel or getSeverity.
			assert statusModel instanceof ChannelSource : ("Not status indicator model! "+statusModel+" "+i+" "+indicators[i]);
			assert severityModel instanceof Displayable2 : ("Not severity value sensor! "+severityModel+" "+i+" "+indicators[i]);
			
			// The same listener object is added to every model, which is why onStop must remove it
			// from each one.
			statusModel.itemAdded(listener);
			severityModel.itemAdded(listener);
			
			statusModels.add(statusModel);
			severitySensors.add(severityModel);
		}
	}


	public final void onStop()
	{
		assert statusModels.size() == severitySensors.size();
		
		// Removal walks both lists with one index, which relies on the equal sizes built in
		// onModelsLoaded. The lists are not cleared here; the next load clears them.
		for (int i = 0; i < statusModels.size(); i++)
		{
			final Describable2 statusModel = statusModels.get(i);
			assert statusModel instanceof Describable2;
			statusModel.itemRemoved(listener);
			
			final Describable2 severityModel = severitySensors.get(i);
			assert severityModel instanceof Describable2;
			severityModel.itemRemoved(listener);
		}  
		
		super.onStop();
	}
	
	private void onChanged()
	{
		this.notifyChanged();
	}

	private ChannelSource getStatusModel(int index)
	{
		return (ChannelSource) statusModels.get(index);
	}

	public final void handle(AlarmDetailsVisitor visitor)
	{
		// The visitor is cast to HelpFrame, so it must be one.
		HelpFrame panel = (HelpFrame) visitor;

		if (this.isSelectable())
		{
			// Reads the slots of row 0 only, so at least one row must be loaded when the panel is
			// selectable.
			final IconType slots[] = this.getSlots(0);
			panel.setItems(slots);
		}
	}
	

	public final IconType[] getSlotsFor(final Device device)
	{
		// Devices that are not EventSource get an empty array.
		if (!(device instanceof EventSource))
		{
			return new IconType[0];
		}
		
		EventSource prober = (EventSource) device;
		// Creates the status view from the status key's model and revision, and returns its slots
		// only when the view is selectable; otherwise it returns an empty array.
		ChannelSource model = (ChannelSource) prober.createView(statusKey.model, statusKey.revision, false);
		
		if (model.isSelectable())
		{
			return model.getSlots(0);
		}
		
		return new IconType[0];
	}


	public final Severity getSeverityFor(final Device device)
	{
		if (!(device instanceof EventSource))
		{
			// Falls back to Severity.DEFAULT both for devices that are not event sources and for
			// views that are not selectable.
			return Severity.DEFAULT;
		}
		
		EventSource prober = (EventSource) device;
		Displayable2 model = (Displayable2) prober.createView(severityKey.model, severityKey.revision, false);
		
		if (model.isSelectable())
		{
			return model.getTheme();
		}
		
		return Severity.DEFAULT;
	}


	public final boolean hasFault(final Device device)
	{
		if (!(device instanceof EventSource))
		{
			return false;
		}
		
		EventSource prober = (EventSource) device;
		ChannelSource model1 = (ChannelSource) prober.createView(statusKey.model, statusKey.revision, false);
		
		// Checks the status view first and returns true at once if it is an AbstractModelPanel
		// that is not ready; the severity view is created only after that check passes. A view
		// that is not an AbstractModelPanel never counts as a fault.
		if ((model1 instanceof AbstractModelPanel) && !((AbstractModelPanel) model1).ready)
		{
			return true;
		}
		
		Displayable2 model2 = (Displayable2) prober.createView(severityKey.model, severityKey.revision, false);
		
		if ((model2 instanceof AbstractModelPanel) && !((AbstractModelPanel) model2).ready)
		{
			return true;
		}
		
		return false;
	}
	
}
