package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
* Controls the redundancy (primary/secondary unit) state of a device.
*/
public class RedundancyPanel extends ModelController implements ModelMarker, UnitStatus
{



	private final MonitorHost device;
	private ProtectionTable protection;
	private PairedValuePanel partnerSource;
	private final ModeSource statusModel;
	/**
	* the current role of this unit
	*/
	private UnitRole unitRole = UnitRole.standAlone;

	/**
	* Set of all managed listeners.
	*/
	private final Set listeners3 = new HashSet();

	/**
	 * Stays null until setPartnerView succeeds, and updatePartnerItem does nothing before then.
	 */
	private MenuBuilder partnerPanel = null;

    public RedundancyPanel(ModuleContext context, MonitorHost device, ProtectionTable protection, PairedValuePanel partnerSource, ModeSource statusModel)
    {
        super(context);

		Preconditions.checkNotNull(device, protection, partnerSource, statusModel);

		this.device = device;
		this.protection = protection;
		this.partnerSource = partnerSource;
		this.statusModel = statusModel;

		addDependent((DataElement) this.protection);
		addDependent(this.partnerSource);
		addDependent((DataElement) this.statusModel);
		
		addLink((Describable2) this.partnerSource);

		//	Refresh when the device changes
		this.device.onStateChanged(new HostCallback()
				{
					public final void onChanged()
					{
						notifyChanged();

						updateListeners();
					}
				});
    }


	/**
	* Adds the "IDU Partner" action to the given menu.
	*/
	public final void setPartnerView(MenuBuilder partnerPanel, final PartnerCallback callback)
	{
		// The menu action is only added while the status model is ready.
		if (!isEnabled5())
			return;

		this.partnerPanel = partnerPanel;

		this.partnerPanel.addAction("IDU Partner", LaunchMode.LAUNCH_IDU, new ValueReceiver()
				{
					public final void accept(Object value)
					{
						// The item is disabled while unpaired, so reaching this branch means the
						// menu and the role disagree.
						if (!isPaired())
						{
							assert false;

							return;
						}

						callback.onAddress(getActiveConfig());
					}
				}, null);

		updatePartnerItem();
    }


    private void updatePartnerItem()
    {
		if (partnerPanel == null)
			return;

		partnerPanel.setItemEnabled("IDU Partner", isPaired());
	}


	
	public final void onEvent(PropertyEvent r)
	{
		if (r.getSource() == partnerSource)
		{
			notifyChanged();
		}
	}


	/**
	* Pushes the current redundancy state to the given callback.
	*/
	public final void applyState(StateCallback o)
	{
		o.onEnabledChanged(isEnabled5());
		// The detail calls below are skipped when unpaired because isPrimary asserts that a role
		// is set.
		o.onVisibleChanged(isPaired());

		if (isPaired())
		{
			o.onItemSelected(getHistory());
			o.onActiveChanged(isPrimary());
			o.onItemAdded(device.getMonitor());
			o.onItemRemoved(getActiveConfig());
		}
	}


	/**
	* Set if this device is primary or secondary.
	*
	* @param b <tt>true</tt> if this is a primary device,
	* <tt>false</tt> if it's the secondary device.
	*/
	public final void setPrimary(boolean b)
	{
		setUnitRole(b ? UnitRole.primaryUnit : UnitRole.secondaryUnit);
	}


	/**
	* put this IDU into non-protected mode
	* clearing the unit role
	*/
	public final void unprotect()
	{
		protection.setUnitProtection(ProtectionType.NON_PROTECTED);

		setUnitRole(UnitRole.standAlone);
	}


    /**
	* Sets the protection type for this unit
	*/
	public final void setProtectionType(ProtectionType type)
	{
		// Only the two alternate tributary types are accepted; NON_PROTECTED is set through
		// unprotect.
		Preconditions.checkArgument(type == ProtectionType.TRIBUTARY_PROTECTION_ALT ||
				type == ProtectionType.TRIBUTARY_ALWAYS_ON_ALT, "Invalid Protection Type");

		assert isPaired();

		// The change check is read before the write, because afterwards the two values would
		// always match.
		boolean stateChanged = protection.getUnitProtectionType() != type;

		protection.setUnitProtection(type);

		updateState(stateChanged, false, false);
    }


    /**
	* Picks the partner's address from the two configured ones.
	*/
	public final IpAddress2 getActiveConfig()
    {
		IpAddress2 device = this.device.getMonitor();
		IpAddress2 primary = partnerSource.getFirstValue();
		IpAddress2 secondary = partnerSource.getSecondValue();

		// A partner address that is missing or equal to this device's own address is skipped in
		// favour of the other one.
		if (primary == null || primary.equals(device))
		{
			return secondary;
		}
		else if (secondary == null || secondary.equals(device))
		{
			return primary;
		}

		// When both addresses differ from this device, the partner is the address in the other
		// role.
		return isPrimary() ? secondary : primary;
    }



    /**
	* Whether this unit is paired with a partner.
	*/
	public final boolean hasPartner()
    {
		return isPaired();
    }


	/**
	* Adds the specified observer to the list of observers that should be
	* notified of changes made to this controller. Also syncs it's state to
	* this controllers current state.
	*/
	public final void addListener(MainFrame listener)
	{
		if (listener == null)
			return;

		listeners3.add(listener);

		//	Set the name of the window, etc.
		listener.setSubtitle(getDescription3());
	}


	public final boolean isEnabled5()
	{
        return statusModel.isAvailable();
	}

        /**
	* Retuns the role of the unit.
	*
	* @return role of the unit.
	*/
	public final UnitRole getUnitRole()
	{
		return unitRole;
	}

	/**
	* Sets the role of the unit and updates the state of the
	* observer.
	*
	* @param role the role we want to set.
	* @exception IllegalStateException if the role was set without the
	* unit being ready.
	*/
	public final void setUnitRole(UnitRole role)
	{
		boolean modified;

		// Setting the same role again returns before validation and without notifying anyone.
		if (!(modified = unitRole != role))
			return;

		// Runs before the role is stored, so a failed check leaves the previous role in place.
		validateRole(role);

		unitRole = role;

		ComponentType.setProtectedState(unitRole != UnitRole.standAlone);

		// Syncing comes after the new role is stored, because syncProtection tests isPaired.
		syncProtection();

		updatePartnerItem();

		updateState(true, true, true);
    }


	/**
	* actual predicate to ensure that you can't be primary or secondary
	* while not ready
	*/
	private void validateRole(UnitRole role)
	{
		if (!statusModel.isAvailable() && role != UnitRole.standAlone)
			throw new IllegalStateException();
	}


	/**
	* Lets the superclass start, then makes sure that the protection
	* and unit role are synced.
	*/
	public final void onStarted()
	{
		//	Let the super-class do its thing first.
		super.onStarted();

		//	Make sure that the protection and unit role are synced.
		syncProtection();
	}



	/**
	* ensure that the protection is set to the best default value
	*/
	private void syncProtection()
	{
		//	Make sure that the protection and unit role are synced.
		if (isPaired() && protection.getUnitProtectionType() == ProtectionType.NON_PROTECTED)
		{
			protection.setUnitProtection(ProtectionType.TRIBUTARY_PROTECTION_ALT);
		}
		else if (!isPaired() && protection.getUnitProtectionType() != ProtectionType.NON_PROTECTED)
		{
			protection.setUnitProtection(ProtectionType.NON_PROTECTED);
		}
	}



	private String getDescription3()
	{
		StringBuffer buffer;

		buffer = new StringBuffer();

		buffer.append(device.getMonitor().getText());

		if (isPaired())
		{
			buffer.append(isPrimary() ? " Primary Unit" : " Secondary Unit");
		}

		return buffer.toString();
	}


	private boolean isPaired()
	{
		return unitRole != UnitRole.standAlone;
	}


	/**
	* tell if this device is IDU primary or not
	*/
	public final boolean isPrimary()
	{
		// Must only be called while paired; standAlone trips this assertion.
		assert unitRole == UnitRole.primaryUnit ||
				unitRole == UnitRole.secondaryUnit;

		return unitRole == UnitRole.primaryUnit;
	}



	public final ProtectionType getHistory()
	{
		if (isPaired())
		{
			return protection.getUnitProtectionType();
		}

		// While unpaired, syncProtection keeps the protection type at NON_PROTECTED.
		assert protection.getUnitProtectionType() == ProtectionType.NON_PROTECTED;

		return ProtectionType.NON_PROTECTED;
    }


	public final boolean isProtected()
	{
		return isEnabled5();
	}



	public final String getName2()
	{
		return "Primary Unit";
	}



	public final String getDescription2()
	{
		return "Secondary Unit";
	}



	public final String getLabel()
	{
		return getName2();
	}



	public final String getCode()
	{
		return getDescription2();
	}



	public final boolean isEnabled4()
	{
		return true;
	}



	public final boolean isVisible()
	{
		return true;
	}



	public final ComponentType getPrimaryValue()
	{
		return ComponentType.NCC;
	}



	public final ComponentType getSecondaryValue()
	{
		return ComponentType.NCC;
	}



	private void updateListeners()
	{
		String text = getDescription3();

		for (Iterator i = listeners3.iterator(); i.hasNext();)
		{
			MainFrame frame = (MainFrame) i.next();

			frame.setSubtitle(text);
		}
	}


	/**
	 * Does nothing unless locked is true; listeners are updated only when updateDevice is also
	 * true.
	 */
	private void updateState(boolean locked, boolean updateDevice, boolean updateClients)
	{
		if (locked)
			updateState(updateClients);

		if (locked && updateDevice)
			updateListeners();
	}
}
