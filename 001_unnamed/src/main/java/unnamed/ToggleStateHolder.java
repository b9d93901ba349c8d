package unnamed;

/**
 * Holds the left and right connection states
 */
public final class ToggleStateHolder extends AbstractDataPanel implements ViewMarker {
	// data members
	// Current connection states
	private ConnectionState leftState;
	private ConnectionState rightState;

	public ToggleStateHolder(MonitorHost idataserver, Address cmdctx, ModuleContext i) {
		super(idataserver, cmdctx, i);

		// Converts a record value to a connection state
		ValueConverter valueconverter = new ValueConverter() {
			public final Object extract(ProtocolMessage message) {
				ConnectionState state;

				try {
					// A failed cast or an unknown index during extraction falls back to OFF_AUTO.
					state = ConnectionState.fromIndex(((IntegerDataItem) message).value);
				} catch (Exception e) {
					state = ConnectionState.OFF_AUTO;
				}

				return state;
			}
		};

		// Register the state fields
		addField(FieldFactory.create(TimerService.PRIMARY, AlarmKind.PRIMARY_KEY, AlarmKind.PRIMARY_VALUE, valueconverter));
		addField(FieldFactory.create(TimerService.SECONDARY, AlarmKind.SECONDARY_KEY, AlarmKind.SECONDARY_VALUE, valueconverter));
	}

	// Adds the state records to the transaction
	public final void handleEvent(Transaction transaction) {
		super.handleEvent(transaction);

		// prep values for update
		IntegerDataItem structure = new IntegerDataItem(getOwner(), AlarmKind.LEFT_STATE, 0);
		// Both records are requested with value 0; the reply fills in the states read by
		// handleArgs.
		IntegerDataItem structure1 = new IntegerDataItem(getOwner(), AlarmKind.RIGHT_STATE, 0);

		// add these to the transaction
		transaction.addEntry(structure);
		transaction.addEntry(structure1);
	}

	// Updates the states from the received values
	public final void handleArgs(Object[] value) {
		super.handleArgs(value);

		// Grab changed vars
		IntegerDataItem recordstructure = (IntegerDataItem) MessageSender.findObject(value, AlarmKind.LEFT_STATE);
		// Unlike the converter, this path has no fallback: a missing record or bad index throws.
		IntegerDataItem recordstructure1 = (IntegerDataItem) MessageSender.findObject(value, AlarmKind.RIGHT_STATE);

		// Update connection state
		ConnectionState lstate = ConnectionState.fromIndex(recordstructure.value);
		ConnectionState rstate = ConnectionState.fromIndex(recordstructure1.value);

		boolean updated = false;

		// Check to see if there has been a change
		if (lstate != leftState) {
			updated = true;

			// Set left state
			leftState = lstate;
		}

		// Check to see if there has been a change
		if (rstate != rightState) {
			updated = true;

			// Set right state
			rightState = rstate;
		}

		// Notify if anything changed
		if (updated) {
			// Listeners are notified only when at least one side changed, and once even if both
			// did.
			notifyChanged();

		}
	}

	/** @return <code>true</code> if either state is OFFLINE */
	public final boolean hasActiveState() {
		// True if either side is OFFLINE; before the first update both states are null and this is
		// false.
		return !(leftState != ConnectionState.OFFLINE && rightState != ConnectionState.OFFLINE);
	}

	/**
	 * @return Current left state
	 */
	public final ConnectionState getLeftState() {
		return leftState;
	}

	/**
	 * @return Current right state
	 */
	public final ConnectionState getRightState() {
		return rightState;
	}
}
