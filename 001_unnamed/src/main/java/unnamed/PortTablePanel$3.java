package unnamed;

/**
 * Table model for PortTablePanel.
 */
public final class PortTablePanel$3
    implements GridCellAccess
{
    private final PortTablePanel owner;

    /**
     * Constructs a new cell accessor for the given panel.
     */
    private PortTablePanel$3(PortTablePanel owner)
    {
        this.owner = owner;
    }

    /**
     * Returns the value for the specified table cell.
     *
     * @param row row number
     * @param column column number
     */
    public final Object valueAt(final int row, final int column)
    {
        Object result;

        final Object columnName = PortTablePanel.getColumnNames(owner).get(new Integer(column));
        // The names are compared by reference, which works only because the map holds the same
        // interned literals that populateColumns put in.
        if (columnName == "Port") {
            // Port labels are numbered from 1, so row 0 shows as "P1".
            result = "P" + String.valueOf(row + 1);
        } else if (columnName == "Enabled") {
            result = new Boolean(getPort(row).hasMode());
        } else if (columnName == "Name") {
            result = getPort(row).name;
        } else if (columnName == "Duplex - Speed") {
            result =
                EthernetPortDuplexSpeed.of(
                    getPort(row).speed.code,
                    getPort(row).flowControl.code);
        } else if (columnName == "MdiX") {
            result = getPort(row).duplex;
        } else if (columnName == "Priority") {
            result = getPort(row).autoNegotiation;
        } else if (columnName == "Type") {
            // Type, Port Up and Resolved come from the read-only status list. The other columns
            // come from the editable port entries.
            result = getPortType(row).getPhysicalType();
        } else if (columnName == "Port Up") {
            result = new Boolean(getPortType(row).isLinkUp());
        } else if (columnName == "Resolved") {
            result = new Boolean(getPortType(row).isAutoNegotiated());
        } else {
            result = null;
            assert(false);
        }

        return result;
    }

    /**
     * Returns the EthernetPortEntry for the specified row.
     *
     * @param row row number
     */
    private EthernetPortEntry getPort(final int row)
    {
        return PortTablePanel.getPortState(owner).getEntries()[row];
    }

    /**
     * Returns the EthernetStatus for the specified row.
     *
     * @param row row number
     */
    private EthernetStatus getPortType(final int row)
    {
        return PortTablePanel.getPortModel(owner).getPortStatuses()[row];
    }

    /**
     * Sets the value of the type at the specified cell.
     *
     * @param value new value
     * @param row row number
     * @param column column number
     */
    public final void setValueAt(
        final Object value, final int row, final int column)
    {
        final Object columnName = PortTablePanel.getColumnNames(owner).get( new Integer( column ) );

        // A null value is rejected for every column before the column is looked up.
        if (value == null) {
            throw new NullPointerException();
        } else {
            if (columnName == "Enabled") {
                assert value instanceof Boolean;
                final Boolean enabled = (Boolean)value;
                PortTablePanel.getPortState(owner).setMarked(row, enabled.booleanValue() );
            } else if (columnName == "Name") {
                assert value instanceof String;
                final String port = (String)value;
                PortTablePanel.getPortState(owner).setName(row, port);
            } else if (columnName == "Duplex - Speed") {
                assert value instanceof EthernetPortDuplexSpeed;
                final EthernetPortDuplexSpeed port = (EthernetPortDuplexSpeed)value;
                // One combined choice is split into separate duplex and speed settings.
                PortTablePanel.getPortState(owner).setColorSpec(row, DuplexMode.fromValue(port.duplex));
                PortTablePanel.getPortState(owner).setPattern(row, EthernetSpeed.fromCode(port.speed));
            } else if (columnName == "MdiX") {
                assert value instanceof fI;
                final fI port = (fI)value;
                PortTablePanel.getPortState(owner).setStroke(row, port);
            } else if (columnName == "Priority") {
                assert value instanceof PriorityLevel;
                final PriorityLevel port = (PriorityLevel)value;
                PortTablePanel.getPortState(owner).setFormatter(row, port);
            } else {
                // The read-only columns end up here. isCellEditable returns true for every cell,
                // so the row model's column flags are what keep them from being edited.
                assert(false);
            }
        }
    }

    /**
     * Determines whether the specified table cell is editable.
     *
     * @param row row number
     * @param column column number
     */
    public final boolean isCellEditable(final int row, final int column)
    {
        return true;
    }

    public PortTablePanel$3(PortTablePanel owner, PortTablePanel$1 tag)
    {
        this(owner);
    }
}
