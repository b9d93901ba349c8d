/*
 * Moves a SiteSettings object to and from a terminal module through Transaction entries of
 * DisplayString values. buildResetRequest queues twelve read entries: contact, site grid,
 * descriptions 1 to 5 and notes 1 to 5, in that order. handleOutput takes the matching twelve
 * values by position and stores them in the settings, truncating any value the settings reject.
 * buildConnectRequest writes the contact, the site grid and only the enabled notes; it writes no
 * descriptions. handleOutput ends by calling finish.
 */
package unnamed;

public final class PortInfoRecord extends TerminalModule
{
	private SiteSettings info = null;

	public PortInfoRecord(String aLabel, MonitorHost rt, Address address, SiteSettings inf)
	{
		super(aLabel, rt, address);
		// The settings are required, because every build and output method dereferences them.
		if (inf == null) {
			throw new NullPointerException();
		}
		info = inf;
	}

	public final void buildResetRequest(Transaction request)
	{
		// The order of these entries fixes the indices handleOutput reads. values[0] is the
		// contact and values[1] the site grid; values[2..6] are the descriptions and values[7..11]
		// the notes.
		request.addEntry(new DisplayString(openReader(), AlarmKind.CONTACT, 0));
		request.addEntry(new DisplayString(openReader(), AlarmKind.SITE_GRID, 0));
		request.addEntry(new DisplayString(openReader(), AlarmKind.DESCRIPTION_1, 0));
		request.addEntry(new DisplayString(openReader(), AlarmKind.DESCRIPTION_2, 0));
		request.addEntry(new DisplayString(openReader(), AlarmKind.DESCRIPTION_3, 0));
		request.addEntry(new DisplayString(openReader(), AlarmKind.DESCRIPTION_4, 0));
		request.addEntry(new DisplayString(openReader(), AlarmKind.DESCRIPTION_5, 0));
		request.addEntry(new DisplayString(openReader(), AlarmKind.NOTE_1, 0));
		request.addEntry(new DisplayString(openReader(), AlarmKind.NOTE_2, 0));
		request.addEntry(new DisplayString(openReader(), AlarmKind.NOTE_3, 0));
		request.addEntry(new DisplayString(openReader(), AlarmKind.NOTE_4, 0));
		request.addEntry(new DisplayString(openReader(), AlarmKind.NOTE_5, 0));
	}

	public final void buildConnectRequest(Transaction request)
	{
		DisplayString contact = new DisplayString(openWriter(), AlarmKind.CONTACT, 0);
		contact.setText(info.getLabel());
		request.addEntry(contact);

		DisplayString siteGrid = new DisplayString(openWriter(), AlarmKind.SITE_GRID, 0);
		siteGrid.setText(info.getDescription());
		request.addEntry(siteGrid);

		// Note slots 0 to 4 map to NOTE_1 to NOTE_5, and a disabled slot adds no entry.
		if (info.isEnabledAt(0)) {
			DisplayString userNote1 = new DisplayString(openWriter(), AlarmKind.NOTE_1, 0);
			userNote1.setText(info.formatAt(0));
			request.addEntry(userNote1);
		}

		if (info.isEnabledAt(1)) {
			DisplayString userNote2 = new DisplayString(openWriter(), AlarmKind.NOTE_2, 0);
			userNote2.setText(info.formatAt(1));
			request.addEntry(userNote2);
		}

		if (info.isEnabledAt(2)) {
			DisplayString userNote3 = new DisplayString(openWriter(), AlarmKind.NOTE_3, 0);
			userNote3.setText(info.formatAt(2));
			request.addEntry(userNote3);
		}

		if (info.isEnabledAt(3)) {
			DisplayString userNote4 = new DisplayString(openWriter(), AlarmKind.NOTE_4, 0);
			userNote4.setText(info.formatAt(3));
			request.addEntry(userNote4);
		}

		if (info.isEnabledAt(4)) {
			DisplayString userNote5 = new DisplayString(openWriter(), AlarmKind.NOTE_5, 0);
			userNote5.setText(info.formatAt(4));
			request.addEntry(userNote5);
		}
	}

	public final void handleOutput(Object[] values)
	{
		String userLabel = ((DisplayString)values[0]).toString();
		try {
			info.setLabel(userLabel);
		} catch (InvalidSettingException e) {
			// A rejected value is cut to the limit given by the settings and set again; a second
			// failure is not caught here.
			info.setLabel(truncateTo("Contact", userLabel, info.getUnit()));
		}
		String userDescription = ((DisplayString)values[1]).toString();
		try {
			info.setDescription(userDescription);
		} catch (InvalidSettingException e) {
			info.setDescription(truncateTo("Site grid", userDescription, info.getSize()));
		}

		// Descriptions are editable only while they are written, then locked again below.
		info.setDescriptionsEditable(true);

		setDescription(0, ((DisplayString)values[2]).toString());
		setDescription(1, ((DisplayString)values[3]).toString());
		setDescription(2, ((DisplayString)values[4]).toString());
		setDescription(3, ((DisplayString)values[5]).toString());
		setDescription(4, ((DisplayString)values[6]).toString());

		setNote(0, ((DisplayString)values[7]).toString());
		setNote(1, ((DisplayString)values[8]).toString());
		setNote(2, ((DisplayString)values[9]).toString());
		setNote(3, ((DisplayString)values[10]).toString());
		setNote(4, ((DisplayString)values[11]).toString());

		info.setDescriptionsEditable(false);

		finish();
	}

	private void setNote(int idx, String userNote)
	{
		// Disabled note slots keep their current value, and the received text is dropped.
		if (info.isEnabledAt(idx)) {
			try {
				info.setValueAt(idx, userNote);
			} catch (InvalidSettingException e) {
				info.setValueAt(idx, truncateTo("Note " + (idx + 1), userNote, info.getIndex()));
			}
		}
	}

	private void setDescription(int idx, String userDescription)
	{
		if (!userDescription.equals("")) {
			try {
				info.setDescription(idx, userDescription);
			} catch (InvalidSettingException e) {
				info.setDescription(idx, truncateTo("Description " + (idx + 1), userDescription, info.getIndex()));
			}
		} else {
			// An empty received description clears its slot to null instead of storing an empty
			// string.
			info.setDescription(idx, null);
		}
	}
}
