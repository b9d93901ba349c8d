package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * The terminal's IP addressing over the interface table: either one address for the terminal
 * (every other interface unnumbered, OSPF and RIP the same on all), or an address, mask, OSPF and
 * RIP mode per interface, edited in a table. Also the XP4 compatibility flag and the OSPF area.
 * An address must be a host of its subnet and a mask contiguous; other values are refused.
 */
public final class AddressingModel extends BaseModelController implements ColumnInfoSource, InterfacePolicy {
    private final InterfaceTable table;
    private final EnabledFlag xp4;
    private final RowModel rows = TableBuilder.build(new Cells());
    private final JPanel areaPanel = new JPanel();
    private final JTextField areaField = new JTextField(10);
    /** Set once the table holds per-interface addressing or the user chose it. */
    private boolean interfaceMode;

    public AddressingModel(ModuleContext context, InterfaceTable table, EnabledFlag xp4) {
        super(context);
        Preconditions.checkNotNull(table, xp4);
        this.table = table;
        this.xp4 = xp4;
        addDependent(table);
        addDependent(xp4);
        addLink(table);
        addLink(xp4);
        rows.addEntry("Interface", false, null);
        rows.addEntry("IP Address", true, new MarkerKey());
        rows.addEntry("Subnet Mask", true, new MarkerKey());
        rows.addEntry("OSPF", true, new DelegatingFormatter("OSPF is disabled on this interface.", "OSPF is enabled on this interface."));
        rows.addEntry("RIP Mode", true, new ChoiceList(InterfaceTable.getAllModes()));
        rows.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        areaPanel.add(new JLabel("OSPF Area:"));
        areaPanel.add(areaField);
        areaField.setName("OspfAreaField");
        areaField.addActionListener(new AreaInput());
    }

    public final void start() {
        interfaceMode = false;
        super.start();
    }

    public final void onEvent(PropertyEvent event) {
        if (table.isSelectable()) {
            // The or keeps per-interface mode once seen, until the next start, even if the table
            // later looks like one address.
            interfaceMode |= !isTableSingle();
            // Rows are rebuilt only when the interface count changes. Otherwise they are refreshed
            // in place.
            if (rows.getTableModel().getRowCount() != interfaces().length) {
                rows.clearAll();
                // The five empty cells are placeholders. The shown values come from Cells.valueAt.
                rows.addRows(interfaces().length, new Object[5]);
            }
            rows.refreshRows();
            areaField.setText(table.getRouteConfig().toString());
        }
        // Listeners are told even while the table is not selectable, so the view can show the
        // not-ready state.
        notifyChanged();
    }

    public final boolean isEnabled() {
        return isSelectable();
    }

    private NamedOption[] interfaces() {
        return table.getSortedInterfaces();
    }

    private NamedOption ethernet() {
        return table.getInterfaceByType(InterfaceId.ETHERNET);
    }

    /** One address: the defaults and modes agree and every interface but Ethernet is unnumbered. */
    private boolean isTableSingle() {
        if (!table.hasValidDefaults() || !table.hasValidModes())
            return false;
        NamedOption[] all = interfaces();
        for (int i = 0; i < all.length; i++)
            if (all[i].getType() != InterfaceId.ETHERNET && !table.isUnaddressed(all[i]))
                return false;
        return true;
    }

    public final boolean isSingleIp() {
        return !interfaceMode;
    }

    /** Single IP unnumbers every other interface; interface addressing only opens the table. */
    public final void setSingleIp(boolean single) {
        // Choosing interface addressing changes nothing in the table. Only single IP rewrites
        // interfaces.
        interfaceMode = !single;
        if (single) {
            table.setBatching(true);
            NamedOption[] all = interfaces();
            for (int i = 0; i < all.length; i++)
                if (all[i].getType() != InterfaceId.ETHERNET)
                    table.resetInterface(all[i]);
            table.setBatching(false);
        }
        notifyChanged();
    }

    public final boolean allowsAllInterfaces() {
        return interfaceMode;
    }

    public final IpAddress2 getIpAddress() {
        return table.getAddress(ethernet());
    }

    public final IpAddress2 getMaskLength() {
        return table.getMask(ethernet());
    }

    public final void setSingleIpAddress(IpAddress2 address) {
        // A refused address only notifies, so the view shows the stored address again.
        if (address != null && address.isUsableWith(getMaskLength()))
            table.setAddress(ethernet(), address);
        else
            notifyChanged();
    }

    public final void setSingleMask(IpAddress2 mask) {
        // The mask is checked against the current Ethernet address, and a refused one is redrawn
        // like a refused address.
        if (mask != null && isMask(mask) && getIpAddress().isUsableWith(mask))
            table.setMask(ethernet(), mask);
        else
            notifyChanged();
    }

    /** A host of the interface's subnet, or 0.0.0.0 (unnumbered) for any interface but Ethernet. */
    private boolean isAddress(NamedOption iface, IpAddress2 address) {
        if (address.equals(IpAddress2.ANY))
            return iface.getType() != InterfaceId.ETHERNET;
        IpAddress2 mask = table.getMask(iface);
        // With the BROADCAST mask any address is accepted, without asking isUsableWith.
        return mask.equals(IpAddress2.BROADCAST) || address.isUsableWith(mask);
    }

    private static boolean isMask(IpAddress2 mask) {
        return !mask.equals(IpAddress2.ANY) && mask.contains(mask);
    }

    public final boolean isOspfEnabled() {
        return table.isEthernetEnabled();
    }

    public final void setOspfEnabled(boolean enabled) {
        table.setAllEnabled(enabled);
    }

    public final RipMode getRipMode() {
        return table.getPrimaryMode();
    }

    public final void setRipMode(RipMode mode) {
        table.setAllModes(mode);
    }

    public final boolean isXp4Enabled() {
        return xp4.isEnabled2();
    }

    public final void setXp4Enabled(boolean enabled) {
        xp4.setEnabled(enabled);
    }

    public final TableModel getInterfaceModel() {
        return rows.getTableModel();
    }

    public final ListSelectionModel getSelectionModel() {
        return rows.getSelectionModel();
    }

    public final Keyed getColumnInfo(int column) {
        return rows.getRow(column);
    }

    /** The OSPF area of the Ethernet interface, entered in dotted form. */
    public final JComponent getPanel() {
        return areaPanel;
    }

    private final class AreaInput implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            try {
                OspfArea area = OspfArea.parse(areaField.getText());
                table.setRouteConfig(area);
                // OSPF routing is on only for a non-zero area, so entering the zero area turns
                // routing off.
                table.setRoutingEnabled(!area.isZero());
            } catch (NumberFormatException ex) {
                // Text that does not parse is replaced by the stored area.
                areaField.setText(table.getRouteConfig().toString());
            }
        }
    }

    /** Cells of the interface rows: name, address, mask, OSPF and RIP mode. */
    private final class Cells implements GridCellAccess {
        public Object valueAt(int row, int column) {
            NamedOption iface = interfaces()[row];
            switch (column) {
                // The default case serves column 4, the RIP mode.
                case 0: return iface.getName();
                case 1: return table.getAddress(iface);
                case 2: return table.getMask(iface);
                case 3: return Boolean.valueOf(table.isEnabled(iface));
                default: return table.getMode(iface);
            }
        }

        public void setValueAt(Object value, int row, int column) {
            NamedOption iface = interfaces()[row];
            // A null value, or one that fails its check, is dropped. refreshRows then shows the
            // stored value again.
            if (column == 1 && value != null && isAddress(iface, (IpAddress2) value))
                table.setAddress(iface, (IpAddress2) value);
            else if (column == 2 && value != null && isMask((IpAddress2) value))
                table.setMask(iface, (IpAddress2) value);
            else if (column == 3)
                table.setEnabled(iface, ((Boolean) value).booleanValue());
            else if (column == 4)
                table.setMode(iface, (RipMode) value);
            rows.refreshRows();
        }

        /** The maintenance port keeps OSPF and RIP off; Ethernet always has an address. */
        public boolean isCellEditable(int row, int column) {
            InterfaceId type = interfaces()[row].getType();
            // On INTERNAL rows only the columns before OSPF can be edited. Every other row is
            // editable in all columns.
            return type == InterfaceId.INTERNAL ? column < 3 : true;
        }
    }
}
