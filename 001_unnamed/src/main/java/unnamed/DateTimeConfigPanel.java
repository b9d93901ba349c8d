/*
 * Swing panel that shows a node's radio date/time and lets the user choose one of four time modes:
 * leave it, enter a date/time and zone, copy the computer clock, or follow NTP servers.
 * computeItems names five configuration keys. onResponse stores the models found under those keys,
 * and handleEvent then refreshes the part of the view tied to whichever model changed before
 * recomputing enablement. The selected mode is deviceSettings' level (0 leave, 1 computer, 2 NTP,
 * 3 enter), and updateControls keeps the radio buttons and the enabled controls in step with it. A
 * 500 ms timer refreshes the computer-clock preview.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.Timer;

public final class DateTimeConfigPanel extends ViewPanel implements
		ActionListener, KeyListener {

	/**
	 * Assigned only by applyConfigs, so it is null until the first onResponse, and most handlers
	 * dereference it without a check. Its level holds the selected mode and its settings hold the
	 * configured ZonedDate.
	 */
	private DeviceSettings deviceSettings = null;
	private DetailedSource detailedSource = null;
	private ConfigPanel modeConfig;
	private IpAddressTablePanel ntpConfig;
	/**
	 * Every component registered in buildUi is switched through this group: updateEnablement and
	 * updateCursor set the group-wide state, and updateControls sets each member's state per mode.
	 */
	private final ValidityGroup enabler = new ValidityGroup();
	/**
	 * Zone entries taken from deviceSettings on each refreshDateTime; populateTimeZones and the
	 * Find Time Zone dialog read them.
	 */
	private TimeZoneEntry[] timeZones = null;

	private final JPanel manualConfigPanel = new JPanel();
	private final BlinkingIconLabel dateTimeRadioLabel = new BlinkingIconLabel();
	private final LimitedTextField dateTimeRadioText = new LimitedTextField();
	private final JRadioButton enterTimeRadio = new JRadioButton();
	private final JRadioButton syncRadio = new JRadioButton();
	private final JRadioButton leaveRadio = new JRadioButton();
	private final JRadioButton sntpRadio = new JRadioButton();
	private final BlinkingIconLabel dateTimePreviewLabel = new BlinkingIconLabel();
	private final LimitedTextField dateTimePreviewText = new LimitedTextField();
	/**
	 * Its items are UTC offsets, one per distinct offset, and the zone behind each item sits at
	 * the same index in timeZoneIds.
	 */
	private JComboBox timeZoneCombo = new JComboBox();
	/**
	 * Created in buildUi with this panel as listener, so each tick arrives in actionPerformed and
	 * rewrites the computer-time preview.
	 */
	private Timer refreshTimer = null;
	private final BlinkingIconLabel timeZoneLabel = new BlinkingIconLabel();
	private final ActionButton changeTimeZoneButton = new ActionButton();
	private final BlinkingIconLabel dateTimeLabel = new BlinkingIconLabel();
	private final TimeSpinner dateTimeSpinner = new TimeSpinner();
	private RadioDateSpinnerModel spinnerModel;
	/**
	 * Guards the one-time creation of spinnerModel from the first settings that become selectable.
	 */
	private boolean spinnerInitialized = false;

	private DatePickerPanel dateChooser;

	private final JPanel sntpPanel = new JPanel();
	private final JPanel syncPanel = new JPanel();
	private final JLabel serverListLabel = new JLabel();
	private final AutoSizeTable serverTable = new AutoSizeTable();
	private final JScrollPane serverScrollPane = new JScrollPane();
	private final ActionButton syncNowButton = new ActionButton();
	private final ActionButton removeServerButton = new ActionButton();
	private final ActionButton addServerButton = new ActionButton();
	private final JLabel autoUpdateStatusLabel = new JLabel();
	private final JLabel statusLabel = new JLabel();
	private final JLabel autoUpdateDescription = new JLabel();
	private final ModelIdentifier timeConfigKey = new ModelIdentifier(
			ConfigKeys.TIME_CONFIG, ProtectionLevel.TERMINAL);
	private final ModelIdentifier clockSourceKey = new ModelIdentifier(
			ConfigKeys.CLOCK_SOURCE, ProtectionLevel.TERMINAL);
	private final ModelIdentifier modeConfigKey = new ModelIdentifier(
			ConfigKeys.MODE_CONFIG, ProtectionLevel.TERMINAL);
	private final ModelIdentifier ntpConfigKey = new ModelIdentifier(
			ConfigKeys.NTP_CONFIG, ProtectionLevel.TERMINAL);
	private final ModelIdentifier autoUpdateKey = new ModelIdentifier(
			ConfigKeys.AUTO_UPDATE, ProtectionLevel.TERMINAL);
	/**
	 * Kept parallel to the combo model: index i holds the reversed label of the zone chosen for
	 * offset item i, and applyTimeZoneSelection turns it back into a TimeZoneEntry.
	 */
	private final List timeZoneIds = new ArrayList();
	private StateConditionChecker stateChecker;

	/**
	 * Only the components are built here; the models arrive later through onResponse.
	 */
	public DateTimeConfigPanel() {
		buildUi();
	}

	/**
	 * onResponse looks each model up under these same keys and casts it, so this list must stay in
	 * step with the casts there.
	 */
	public final ModelIdentifier[] computeItems() {
		return (new ModelIdentifier[] { timeConfigKey, clockSourceKey,
				modeConfigKey, ntpConfigKey, autoUpdateKey });
	}

	/**
	 * Each looked-up model is cast to its expected type, so a model of another type throws
	 * ClassCastException. The models are stored before registerHandler is called, because
	 * handleEvent and its helpers dereference them without null checks.
	 */
	public final void onResponse(ModelSet modelset) {
		applyConfigs((DeviceSettings) modelset.findModel(timeConfigKey),
				(DetailedSource) modelset.findModel(clockSourceKey),
				(ConfigPanel) modelset.findModel(modeConfigKey),
				(IpAddressTablePanel) modelset.findModel(ntpConfigKey),
				(StateConditionChecker) modelset.findModel(autoUpdateKey));
		registerHandler(modelset);
	}

	private void applyConfigs(DeviceSettings deviceSettings,
			DetailedSource detailedSource, ConfigPanel modeConfig,
			IpAddressTablePanel ntpConfig, StateConditionChecker stateChecker) {
		// The check runs before any field is assigned, so if it throws, the previous models stay
		// in place.
		Preconditions.requireAllNonNull(new Object[] { deviceSettings,
				detailedSource, modeConfig, ntpConfig, stateChecker });
		this.deviceSettings = deviceSettings;
		this.detailedSource = detailedSource;
		this.modeConfig = modeConfig;
		this.ntpConfig = ntpConfig;
		this.stateChecker = stateChecker;
	}

	/**
	 * Dispatches by identity: the changed model is compared with == against each stored model, and
	 * only the matching part of the view is refreshed. Events from the state checker match no
	 * branch and only reach updateEnablement.
	 */
	public final void handleEvent(ItemChangeListener itemchangelistener,
			PropertyEvent propertyevent) {
		if (itemchangelistener == deviceSettings) {
			refreshDateTime();
		} else if (itemchangelistener == detailedSource) {
			refreshPreview();
		} else if (itemchangelistener == modeConfig) {
			onSyncModeChanged();
		} else if (itemchangelistener == ntpConfig) {
			refreshServerTable();
		}
		updateEnablement();
	}

	/**
	 * Ignored while modeConfig is not selectable; otherwise its model is shown as the NtpStatus
	 * and Sync Now is re-evaluated.
	 */
	private void onSyncModeChanged() {
		if (modeConfig.isSelectable()) {
			updateStatusIcon(modeConfig.getModel());
			updateSyncNowEnabled();
		}
	}

	/**
	 * Sync Now is enabled only in NTP mode (level 2), and only while the status is not IDLE and
	 * the state checker allows it.
	 */
	private void updateSyncNowEnabled() {
		boolean flag = deviceSettings.getLevel() == 2;
		boolean flag1 = modeConfig.getModel() == NtpStatus.IDLE;
		enabler.setComponentEnabled(syncNowButton, !flag1 && flag
				&& stateChecker.canProceed());
	}

	private void refreshServerTable() {
		// Does nothing until the server list is selectable. A populated list forces the level to
		// 2, so configured servers show as NTP mode.
		if (ntpConfig.isSelectable()) {
			if (ntpConfig.isPopulated())
				deviceSettings.setLevel(2);
			// The table model, column editors and selection model are installed only when the
			// config hands out a different model, so repeated events reuse what is already
			// installed.
			if (serverTable.getModel() != ntpConfig.getTableModel()) {
				serverTable.setModel(ntpConfig.getTableModel());
				(new cE()).installColumnEditors(ntpConfig,
						serverTable);
				serverTable.setSelectionModel(ntpConfig.getSelectionModel());
				serverTable.autoFitColumn(0, 0, 5, true);
			}
			serverTable.setRowHeight(20);
			updateServerButtons();
		}
	}

	/**
	 * In NTP mode Add follows canAddRow and Remove follows hasRows; in any other mode both stay
	 * off.
	 */
	private void updateServerButtons() {
		if (deviceSettings.getLevel() == 2) {
			enabler.setComponentEnabled(addServerButton,
					ntpConfig.canAddRow());
			enabler.setComponentEnabled(removeServerButton,
					ntpConfig.hasRows());
		} else {
			enabler.setComponentEnabled(addServerButton, false);
			enabler.setComponentEnabled(removeServerButton, false);
		}
	}

	private void refreshDateTime() {
		// Skipped until the settings are selectable. The first call builds the spinner model from
		// the current settings and gives the spinner an HH:mm editor; later calls only update its
		// value.
		if (deviceSettings.isSelectable()) {
			if (!spinnerInitialized) {
				spinnerModel = new RadioDateSpinnerModel(deviceSettings
						.getSettings());
				dateTimeSpinner.setModel(spinnerModel);
				dateTimeSpinner.setEditor(new JSpinner.DateEditor(
						dateTimeSpinner, "HH:mm"));
				spinnerInitialized = true;
			}
			ZonedDate zoneddate = deviceSettings.getSettings();
			GregorianCalendar gregoriancalendar;
			(gregoriancalendar = new GregorianCalendar(zoneddate.zone))
					.setTime(zoneddate.date);
			// Fields 11 and 12 are Calendar.HOUR_OF_DAY and MINUTE, read in the configured zone
			// rather than the JVM default.
			int hours = gregoriancalendar.get(11);
			int minutes = gregoriancalendar.get(12);
			int spinnerHours = dateTimeSpinner.getHours();
			int spinnerMinutes = dateTimeSpinner.getMinutes();
			// setValue runs only when the hour or minute differ. For example, settings at 14:05
			// while the spinner already shows 14:05 leave the spinner untouched.
			if (hours != spinnerHours || minutes != spinnerMinutes)
				dateTimeSpinner.setValue(gregoriancalendar.getTime());
			timeZones = deviceSettings.getEntries();
			JComboBox combobox = timeZoneCombo;
			Object obj = null;
			// Without a primary entry the combo selection is set to null. The combo is filled only
			// while it is empty, so later entry lists do not rebuild it.
			if (deviceSettings.getPrimary() != null) {
				if (timeZoneCombo.getItemCount() == 0)
					populateTimeZones();
				obj = deviceSettings.getPrimary().offset;
			}
			combobox.setSelectedItem(obj);
		}
	}

	/**
	 * Adding each label at index 0 reverses the array order. Collections.sort is stable, so this
	 * reversal decides which of several equal-offset zones comes first and therefore which one
	 * represents that offset.
	 */
	private void populateTimeZones() {
		ArrayList arraylist = new ArrayList();
		for (int p = 0; p < timeZones.length; p++)
			arraylist.add(0, timeZones[p].getReversedLabel());

		// order the zones by their UTC offset at the configured date
		Collections.sort(arraylist, new Comparator() {

			// Compares offsets in milliseconds at the configured settings date, reached through
			// the static getTimeConfig, so daylight saving at that date counts. For example,
			// +3600000 against 0 gives a positive result and sorts the first zone after the
			// second.
			public final int compare(Object obj, Object obj1) {
				TimeZoneEntry timezoneentry = new TimeZoneEntry((String) obj,
						true);
				TimeZoneEntry timezoneentry1 = new TimeZoneEntry(
						(String) obj1, true);
				TimeZone timezone = TimeZone
						.getTimeZone(timezoneentry.label);
				TimeZone timezone1 = TimeZone
						.getTimeZone(timezoneentry1.label);
				return timezone.getOffset(DateTimeConfigPanel.getTimeConfig(
						DateTimeConfigPanel.this).getSettings().date
						.getTime())
						- timezone1
								.getOffset(DateTimeConfigPanel.getTimeConfig(
										DateTimeConfigPanel.this)
										.getSettings().date.getTime());
			}

		});
		timeZoneCombo.removeAllItems();
		ArrayList seenOffsets = new ArrayList();
		int p1 = 0;
		ArrayList arraylist1 = new ArrayList();
		// only the first zone of each offset gets an entry in the combo box
		for (int j = 0; j < arraylist.size(); j++) {
			boolean flag = false;
			TimeZoneEntry timezoneentry = new TimeZoneEntry(
					(String) arraylist.get(j), true);
			for (int k = 0; k < seenOffsets.size(); k++)
				if (seenOffsets.get(k).equals(timezoneentry.offset))
					flag = true;

			if (!flag) {
				// p1 counts the accepted offsets, so seenOffsets, timeZoneIds and arraylist1 grow
				// in step and share indices.
				seenOffsets.add(p1, timezoneentry.offset);
				timeZoneIds.add(p1, timezoneentry.getReversedLabel());
				arraylist1.add(timezoneentry.offset);
				p1++;
			}
		}

		Object aobj[] = arraylist1.toArray(new Object[arraylist1.size()]);
		// The model is replaced wholesale; other code selects items by passing the primary entry's
		// offset to setSelectedItem.
		timeZoneCombo.setModel(new DefaultComboBoxModel(aobj));
	}

	private void refreshPreview() {
		// The radio line is written only when detailedSource reports ready, and it is formatted in
		// the radio's own zone.
		if (detailedSource.isReady())
			dateTimeRadioText.setText(DateFormatter.format(
					detailedSource.getDetails().date,
					"EE dd-MMM-yyyy  HH:mm:ss (z)",
					detailedSource.getDetails().zone, false));
	}

	/**
	 * After the base reset, in enter mode (level 3) the combo, spinner and date chooser values are
	 * written back into deviceSettings.
	 */
	public final void onReset() {
		super.onReset();
		if (deviceSettings.getLevel() == 3)
			applyTimeZoneSelection();
	}

	private void updateEnablement() {
		// Controls are usable only when both the settings and the server list are selectable, and
		// per-mode enabling is applied only in that case.
		boolean flag = deviceSettings.isSelectable() && ntpConfig.isSelectable();
		enabler.setEnabledFlag(flag);
		dateChooser.setDateEnabled(flag);
		if (flag)
			updateControls();
	}

	/**
	 * Follows the same pattern as updateEnablement, but it is driven by the flag passed in and
	 * sets the group's active state.
	 */
	public final void updateCursor(boolean flag) {
		super.updateCursor(flag);
		enabler.setActive(flag);
		dateChooser.setDateEnabled(flag);
		if (flag)
			updateControls();
	}

	public final void reset() {
		// reset starts the preview timer and refresh stops it.
		super.reset();
		refreshTimer.start();
	}

	public final void refresh() {
		super.refresh();
		refreshTimer.stop();
	}

	/**
	 * Registers the controls with enabler and starts the group disabled. It then wires listeners,
	 * mnemonics and names, lays out the radio-clock area and the configuration area, selects the
	 * leave radio and creates the timer without starting it.
	 */
	private void buildUi() {
		MnemonicAllocator mnemonicallocator = new MnemonicAllocator();
		enabler.addComponent(sntpRadio);
		enabler.addComponent(serverScrollPane);
		enabler.addComponent(serverTable);
		enabler.addComponent(serverListLabel);
		enabler.addComponent(statusLabel);
		enabler.addComponent(autoUpdateStatusLabel);
		enabler.addComponent(syncPanel);
		enabler.addComponent(syncNowButton);
		enabler.addComponent(removeServerButton);
		enabler.addComponent(addServerButton);
		enabler.addComponent(sntpPanel);
		enabler.addComponent(leaveRadio);
		enabler.addComponent(enterTimeRadio);
		enabler.addComponent(timeZoneCombo);
		enabler.addComponent(timeZoneLabel);
		enabler.addComponent(changeTimeZoneButton);
		enabler.addComponent(dateTimeLabel);
		enabler.addComponent(dateTimeRadioLabel);
		enabler.addComponent(dateTimeRadioText);
		enabler.addComponent(autoUpdateDescription);
		enabler.addComponent(dateTimeSpinner);
		enabler.addComponent(syncRadio);
		enabler.addComponent(dateTimePreviewLabel);
		enabler.addComponent(dateTimePreviewText);
		// Nothing is editable until updateEnablement sees both configs selectable.
		enabler.setEnabledFlag(false);
		dateChooser = new DatePickerPanel(this);
		dateChooser.setDateEnabled(false);
		dateChooser.setName("dateChooserPanel");
		dateTimeSpinner.setName("dateTimeSpinner");
		sntpRadio.setText("Automatically Update From Time Server");
		sntpRadio.setName("sntpRadio");
		mnemonicallocator.allocateRadioButton(sntpRadio, 'U');
		sntpRadio.addActionListener(this);
		serverListLabel.setText("Configured NTP Servers:");
		serverListLabel.setLabelFor(serverTable);
		mnemonicallocator.allocateLabel(serverListLabel, 'L');
		serverTable.setPreferredScrollableViewportSize(new Dimension(200, 100));
		serverTable.getTableHeader().setReorderingAllowed(false);
		serverTable.setName("sntpServerIpAddressTable");
		serverTable.setToolTipText("(Press F2 to edit)");
		serverScrollPane.getViewport().add(serverTable);
		syncNowButton.setText("Synchronize Now ...");
		syncNowButton
				.setToolTipText("Synchronize the node date and time with the NTP server");
		mnemonicallocator.allocateButton(syncNowButton, 'S');
		syncNowButton.setName("sntpUpdateNowButton");
		syncNowButton.addActionListener(this);
		removeServerButton.setText("Remove");
		removeServerButton.setToolTipText("Remove Selected Server IP Address");
		mnemonicallocator.allocateButton(removeServerButton, 'R');
		removeServerButton.setName("sntpRemoveServerIpAddressButton");
		removeServerButton.addActionListener(this);
		addServerButton.setText("Add");
		addServerButton.setToolTipText("Add Server IP Address");
		mnemonicallocator.allocateButton(addServerButton, 'A');
		addServerButton.setName("sntpAddServerIpAddressButton");
		addServerButton.addActionListener(this);
		autoUpdateStatusLabel.setText("Automatic Update Status:");
		statusLabel.setFont(PaletteManager.getDefaultFont());
		updateStatusIcon(NtpStatus.IDLE);
		manualConfigPanel.setName("panelManualConfig");
		dateTimeRadioLabel.setText("Date/Time (Radio):");
		dateTimeRadioLabel.setVerticalTextPosition(0);
		dateTimeRadioLabel.setName("dateTimeRadioLabel");
		dateTimeRadioText.setForeground(PaletteManager
				.getColor("LiveDataValues"));
		dateTimeRadioText.setRequestFocusEnabled(false);
		dateTimeRadioText.setEditable(false);
		dateTimeRadioText.setName("dateTimeRadioText");
		enterTimeRadio.setText("Enter New Date/Time");
		enterTimeRadio.setMargin(new Insets(0, 0, 0, 0));
		mnemonicallocator.allocateRadioButton(enterTimeRadio, 'N');
		enterTimeRadio.addActionListener(this);
		enterTimeRadio.setName("enterTimeDateRadio");
		syncRadio.setMargin(new Insets(0, 0, 0, 0));
		syncRadio.setText("Synchronize With Computer Date/Time");
		mnemonicallocator.allocateRadioButton(syncRadio, 'W');
		syncRadio.setName("syncWithComputerRadio");
		syncRadio.addActionListener(this);
		leaveRadio.addActionListener(this);
		leaveRadio.setMargin(new Insets(0, 0, 0, 0));
		leaveRadio.setText("No Change to Date/Time");
		mnemonicallocator.allocateRadioButton(leaveRadio, 'O');
		leaveRadio.setName("leaveTimeDateRadio");
		dateTimePreviewLabel.setText("Date/Time (Computer):");
		dateTimePreviewLabel.setName("dateTimePreviewLabel");
		dateTimePreviewText.setEditable(false);
		dateTimePreviewText.setEnabled(false);
		dateTimePreviewText.setForeground(PaletteManager
				.getColor("LiveDataValues"));
		dateTimePreviewText.setRequestFocusEnabled(false);
		dateTimePreviewText.setName("dateTimePreviewText");
		timeZoneCombo.setEnabled(false);
		timeZoneCombo.setEditable(false);
		timeZoneCombo.addKeyListener(this);
		timeZoneCombo.setName("timeZoneComboBox");
		timeZoneLabel.setText("Time Zone:");
		mnemonicallocator.allocateLabel(timeZoneLabel, 'Z');
		timeZoneLabel.setLabelFor(timeZoneCombo);
		timeZoneLabel.setName("timezoneLabel");
		timeZoneLabel.setEnabled(false);
		changeTimeZoneButton.setEnabled(false);
		changeTimeZoneButton.setText("Find Time Zone...");
		changeTimeZoneButton.setName("changeTimeZoneButton");
		mnemonicallocator.allocateButton(changeTimeZoneButton, 'M');
		changeTimeZoneButton.addActionListener(this);
		dateTimeLabel.setText("Date/Time:");
		dateTimeLabel.setName("dateTimeLabel");
		dateTimeLabel.setEnabled(false);
		mnemonicallocator.allocateLabel(dateTimeLabel, 'T');
		dateTimeLabel.setLabelFor(dateChooser.dateField);
		autoUpdateDescription.setFont(PaletteManager.getDefaultFont());
		// The group keeps the four mode radios mutually exclusive; updateControls selects the one
		// that matches the level.
		ButtonGroup buttongroup = new ButtonGroup();
		buttongroup.add(leaveRadio);
		buttongroup.add(enterTimeRadio);
		buttongroup.add(syncRadio);
		buttongroup.add(sntpRadio);
		setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		setLayout(new FormLayout());
		JPanel jpanel = new JPanel(new FormLayout());
		jpanel.add(serverScrollPane, new GridConstraints(0, 0, 2, 1, 1.0D,
				1.0D, 18, 1, new Insets(0, 0, 6, 0), 0, 0));
		jpanel.add(addServerButton, new GridConstraints(0, 1, 1, 1, 1.0D,
				0.0D, 12, 0, new Insets(0, 0, 0, 6), 0, 0));
		jpanel.add(removeServerButton, new GridConstraints(1, 1, 1, 1, 0.0D,
				0.0D, 12, 0, new Insets(0, 0, 0, 0), 0, 0));
		manualConfigPanel.setLayout(new FormLayout());
		PaletteManager.setTitledBorder(manualConfigPanel,
				"Date/Time Configuration");
		manualConfigPanel
				.add(leaveRadio, new GridConstraints(0, 0, 4, 1, 0.0D,
						0.0D, 18, 0, new Insets(0, 0, 12, 0), 0, 0));
		manualConfigPanel.add(enterTimeRadio, new GridConstraints(0, 1, 4,
				1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 6, 0), 0, 0));
		manualConfigPanel.add(dateTimeLabel, new GridConstraints(0, 2, 1, 1,
				0.0D, 0.0D, 18, 0, new Insets(0, 36, 6, 12), 0, 0));
		manualConfigPanel.add(dateChooser, new GridConstraints(1, 2, 1, 1,
				0.0D, 0.0D, 18, 0, new Insets(0, 0, 6, 6), 0, 0));
		manualConfigPanel.add(dateTimeSpinner, new GridConstraints(2, 2, 1, 1,
				0.0D, 0.0D, 18, 2, new Insets(0, 0, 6, 6), 0, 0));
		manualConfigPanel.add(timeZoneLabel, new GridConstraints(0, 3, 1, 1,
				0.0D, 0.0D, 18, 0, new Insets(0, 36, 12, 12), 0, 0));
		manualConfigPanel.add(timeZoneCombo, new GridConstraints(1, 3, 2, 1,
				0.0D, 0.0D, 12, 2, new Insets(0, 0, 12, 6), 0, 0));
		manualConfigPanel.add(changeTimeZoneButton, new GridConstraints(3, 3,
				1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 12, 0), 0, 0));
		manualConfigPanel
				.add(syncRadio, new GridConstraints(0, 4, 4, 1, 0.0D, 0.0D,
						18, 0, new Insets(0, 0, 6, 0), 0, 0));
		manualConfigPanel.add(dateTimePreviewLabel, new GridConstraints(0, 5,
				1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 36, 0, 12), 0, 0));
		manualConfigPanel.add(dateTimePreviewText, new GridConstraints(1, 5,
				3, 1, 0.0D, 0.0D, 18, 2, new Insets(0, 0, 12, 0), 0, 0));
		manualConfigPanel.add(sntpRadio, new GridConstraints(0, 10, 2, 1,
				0.0D, 0.0D, 18, 0, new Insets(0, 0, 12, 0), 0, 0));
		manualConfigPanel.add(serverListLabel, new GridConstraints(0, 11, 1,
				1, 0.0D, 0.0D, 18, 0, new Insets(0, 36, 6, 0), 0, 0));
		manualConfigPanel.add(jpanel, new GridConstraints(0, 12, 2, 2, 0.0D,
				0.0D, 18, 0, new Insets(0, 36, 0, 0), 0, 0));
		manualConfigPanel.add(autoUpdateStatusLabel, new GridConstraints(2,
				11, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 24, 6, 0), 0, 0));
		manualConfigPanel.add(syncPanel, new GridConstraints(2, 12, 1, 2,
				0.0D, 0.0D, 18, 0, new Insets(0, 24, 0, 0), 0, 0));
		manualConfigPanel.add(new SpacerPanel2(), new GridConstraints(10, 10,
				1, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
		syncPanel.setLayout(new FormLayout());
		syncPanel
				.add(statusLabel, new GridConstraints(0, 1, 1, 1, 0.0D, 0.0D,
						18, 0, new Insets(0, 0, 0, 0), 0, 0));
		syncPanel
				.add(syncNowButton, new GridConstraints(0, 2, 1, 1, 0.0D, 0.0D,
						18, 0, new Insets(12, 0, 0, 0), 0, 0));
		JPanel jpanel1 = new JPanel(new FormLayout());
		PaletteManager.setTitledBorder(jpanel1, "Radio Date/Time");
		jpanel1.add(
				dateTimeRadioLabel,
				new GridConstraints(0, 0, 1, 1, 0.0D, 0.0D, 18, 0,
						new Insets(0, 0, 0, 12), 0, 0));
		jpanel1.add(
				dateTimeRadioText,
				new GridConstraints(1, 0, 1, 1, 1.0D, 0.0D, 18, 2,
						new Insets(0, 0, 0, 0), 0, 0));
		jpanel1.add(
				autoUpdateDescription,
				new GridConstraints(1, 1, 1, 1, 0.0D, 0.0D, 18, 0,
						new Insets(6, 0, 0, 0), 0, 0));
		add(jpanel1, new GridConstraints(0, 0, 1, 1, 0.0D, 0.0D, 18, 1,
				new Insets(0, 0, 12, 0), 0, 0));
		add(manualConfigPanel,
				new GridConstraints(0, 2, 1, 1, 0.0D, 0.0D, 18, 1,
						new Insets(0, 0, 0, 0), 0, 0));
		add(new SpacerPanel2(), new GridConstraints(2, 5, 1, 1, 1.0D, 1.0D,
				18, 1, new Insets(0, 0, 0, 0), 0, 0));
		// Default mode shown before any settings arrive.
		leaveRadio.setSelected(true);
		refreshTimer = new Timer(500, this);
	}

	/**
	 * The status icon and text are always updated. The auto-update note under the radio clock is
	 * visible only while the status is active.
	 */
	private void updateStatusIcon(NtpStatus ntpstatus) {
		statusLabel.setIcon(ntpstatus.icon);
		statusLabel.setText(ntpstatus.description);
		autoUpdateDescription
				.setText("The node is configured to automatically adjust the date/time to match the time server.");
		autoUpdateDescription.setIcon(ntpstatus.icon);
		autoUpdateDescription.setToolTipText("The node date/time is continually adjusted to drift slowly towards the time server date/time.");
		autoUpdateDescription.setVisible(ntpstatus.active);
	}

	/**
	 * Every branch ends in updateControls, so the radios and enablement follow whatever level the
	 * branch set.
	 */
	public final void actionPerformed(ActionEvent actionevent) {
		if (actionevent.getSource() == leaveRadio) {
			setTimeMode(0);
		} else if (actionevent.getSource() == enterTimeRadio) {
			setTimeMode(3);
		} else if (actionevent.getSource() == syncRadio) {
			setTimeMode(1);
			// Shows the computer time at once instead of waiting up to 500 ms for the next timer
			// tick.
			dateTimePreviewText.setText(DateFormatter.format(Calendar
					.getInstance().getTime(),
					"EE dd-MMM-yyyy  HH:mm:ss (z)",
					TimeZone.getDefault(), true));
		} else if (actionevent.getSource() == sntpRadio) {
			setTimeMode(2);
		} else if (actionevent.getSource() == changeTimeZoneButton) {
			// The dialog lists each entry's string form and preselects the primary. On a choice,
			// the configured instant is kept and only its zone is replaced, then the combo is
			// pointed at the new primary's offset; a null selectedValue leaves the settings
			// unchanged.
			ArrayList arraylist = new ArrayList();
			TimeZoneDialog timezonedialog = new TimeZoneDialog(
					(JFrame) getTopLevelAncestor(),
					" Select a Timezone");
			timezonedialog.setName("timeZoneDlg");
			for (int p = 0; p < timeZones.length; p++)
				arraylist.add(p, timeZones[p].toString());

			timezonedialog.setItems(arraylist.toArray(), true);
			timezonedialog.setSelectedItem(deviceSettings.getPrimary()
					.toString());
			timezonedialog.show();
			if (timezonedialog.selectedValue != null) {
				TimeZoneEntry timezoneentry = new TimeZoneEntry(
						(String) timezonedialog.selectedValue);
				TimeZone timezone = SimpleTimeZone
						.getTimeZone(timezoneentry.label);
				ZonedDate zoneddate = new ZonedDate(
						deviceSettings.getSettings().date, timezone);
				deviceSettings.setSettings(zoneddate);
				timeZoneCombo.setSelectedItem(deviceSettings.getPrimary().offset);
			}
		} else if (actionevent.getSource() == timeZoneCombo) {
			applyTimeZoneSelection();
		} else if (actionevent.getSource() == refreshTimer) {
			dateTimePreviewText.setText(DateFormatter.format(Calendar
					.getInstance().getTime(),
					"EE dd-MMM-yyyy  HH:mm:ss (z)",
					TimeZone.getDefault(), true));
		} else if (actionevent.getSource() == syncNowButton) {
			syncNowWithConfirm();
		} else if (actionevent.getSource() == addServerButton) {
			// Any cell being edited is committed before the row set changes.
			stopTableEditing();
			ntpConfig.appendDefaultRow();
		} else if (actionevent.getSource() == removeServerButton) {
			stopTableEditing();
			ntpConfig.removeSelected();
		}
		updateControls();
	}

	private void stopTableEditing() {
		// stopCellEditing pushes the editor's value into the table model; with no active editor
		// nothing is done.
		if (serverTable.getCellEditor() != null)
			serverTable.getCellEditor().stopCellEditing();
	}

	/**
	 * The mode is stored as the level: 0 leave, 1 computer, 2 NTP, 3 enter. Editing the server
	 * list is turned on only for NTP mode, and other modes lock a populated list.
	 */
	private void setTimeMode(int i) {
		// The server list is switched first: while it is populated, updateControls (run on the
		// level's change event) would put the level back to NTP.
		if (i != 2) {
			if (ntpConfig.isPopulated())
				ntpConfig.setEditable(false);
		} else {
			ntpConfig.setEditable(true);
		}
		deviceSettings.setLevel(i);
	}

	private void syncNowWithConfirm() {
		// Option type 2 is OK_CANCEL_OPTION and message type 1 is INFORMATION_MESSAGE. Only
		// OK_OPTION (0) continues, so Cancel or closing the dialog returns without action.
		int i = JOptionPane
				.showConfirmDialog(
						this,
						"This will set the node date/time to be the same as the NTP server date/time.",
						"Synchronize Now", 2, 1);
		if (i != 0)
			return;
		ntpConfig.getState();
		// The label shows RUNNING until modeConfig reports another status through
		// onSyncModeChanged.
		updateStatusIcon(NtpStatus.RUNNING);
	}

	private void updateControls() {
		// The flags are, in order, computer, enter, leave and NTP mode.
		boolean flag = deviceSettings.getLevel() == 1;
		boolean flag1 = deviceSettings.getLevel() == 3;
		boolean flag2 = deviceSettings.getLevel() == 0;
		boolean flag3 = deviceSettings.getLevel() == 2;
		// A populated server list overrides any other level. For example, level 1 with one
		// configured server becomes 2, and only sntpRadio ends up selected.
		if (ntpConfig.isPopulated() && !flag3) {
			deviceSettings.setLevel(2);
			flag3 = true;
		}
		// The zone and date/time inputs are live only in enter mode, the computer preview only in
		// computer mode, and the server area only in NTP mode.
		enabler.setComponentEnabled(changeTimeZoneButton, flag1);
		enabler.setComponentEnabled(timeZoneLabel, flag1);
		enabler.setComponentEnabled(timeZoneCombo, flag1);
		enabler.setComponentEnabled(dateTimeLabel, flag1);
		enabler.setComponentEnabled(dateTimeSpinner, flag1);
		dateChooser.setDateEnabled(flag1);
		enabler.setComponentEnabled(dateTimePreviewLabel, flag);
		enabler.setComponentEnabled(dateTimePreviewText, flag);
		enabler.setComponentEnabled(sntpPanel, flag3);
		enabler.setComponentEnabled(serverScrollPane, flag3);
		enabler.setComponentEnabled(serverTable, flag3);
		enabler.setComponentEnabled(serverListLabel, flag3);
		enabler.setComponentEnabled(statusLabel, flag3);
		enabler.setComponentEnabled(autoUpdateStatusLabel, flag3);
		enabler.setComponentEnabled(syncPanel, flag3);
		syncRadio.setSelected(flag);
		enterTimeRadio.setSelected(flag1);
		leaveRadio.setSelected(flag2);
		sntpRadio.setSelected(flag3);
		updateSyncNowEnabled();
		updateServerButtons();
	}

	/**
	 * Keeps the configured zone and takes the date from the chooser's selected date.
	 */
	public final void applyDateChooser() {
		ZonedDate zoneddate = deviceSettings.getSettings();
		deviceSettings.setSettings(new ZonedDate(dateChooser.selectedDate.date,
				zoneddate.zone));
	}

	private void applyTimeZoneSelection() {
		// The combo index is used as an index into timeZoneIds, so populateTimeZones must have run
		// and an item must be selected; an index of -1 makes get throw.
		TimeZoneEntry timezoneentry = new TimeZoneEntry(
				(String) timeZoneIds.get(timeZoneCombo
						.getSelectedIndex()), true);
		TimeZone timezone = timezoneentry.getTimeZone();
		GregorianCalendar gregoriancalendar = new GregorianCalendar(timezone);
		try {
			// commitEdit pushes typed spinner text into the spinner's value. A ParseException
			// leaves the previous value, and that value is used below.
			dateTimeSpinner.commitEdit();
		} catch (ParseException parseexception) {
		}
		// The calendar starts at the current instant in the chosen zone, and MINUTE and
		// HOUR_OF_DAY are overwritten with the spinner's values. The ZonedDate returned by
		// dateChooser.setDate is what gets stored.
		gregoriancalendar.set(12, dateTimeSpinner.getMinutes());
		gregoriancalendar.set(11, dateTimeSpinner.getHours());
		ZonedDate zoneddate = dateChooser.setDate(new ZonedDate(
				gregoriancalendar.getTime(), timezone));
		deviceSettings.setSettings(zoneddate);
		// Reselects by the stored primary's offset, so the combo matches what deviceSettings now
		// holds.
		timeZoneCombo.setSelectedItem(deviceSettings.getPrimary().offset);
	}

	public final void keyTyped(KeyEvent keyevent) {
		// Only keys typed in the time zone combo are handled.
		if (keyevent.getSource() == timeZoneCombo) {
			char c = keyevent.getKeyChar();
			// Escape restores the configured time zone
			if (c == '\033')
				timeZoneCombo.setSelectedItem(deviceSettings.getPrimary().offset);
		}
	}

	/**
	 * Required by KeyListener; presses and releases are not used.
	 */
	public final void keyPressed(KeyEvent keyevent) {
	}

	public final void keyReleased(KeyEvent keyevent) {
	}

	/**
	 * Static accessor the anonymous comparator in populateTimeZones uses to read the settings
	 * date.
	 */
	public static DeviceSettings getTimeConfig(DateTimeConfigPanel datetimeconfigpanel) {
		return datetimeconfigpanel.deviceSettings;
	}
}
