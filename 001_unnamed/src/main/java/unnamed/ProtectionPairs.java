/*
 * Reads the terminal's protection-pair table into a ProtectionTable and writes the table's pairs
 * back to it. A reset request empties the table and asks for all seven columns; handleOutput turns
 * each row read into a pair, into the unit protection, or into nothing for type 0, and reading
 * finishes once row 20 arrives. A connect request writes row 1 and each off request writes the
 * next row, with the ProtectionTable filling the fields through the PairVisitor callbacks before
 * each row is sent; past row 20 the module finishes.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * Reads and writes the protection pairs of a ProtectionTable: a terminal table of a row per
 * protection context (prot0-prot9, ring0-ring9) with its type, its two member contexts, their
 * selection thresholds (in thousandths) and its name. A row of type 0 is unused; prot0 with a
 * unit protection type and no members is the unit protection. Rows are written one per step.
 */
public final class ProtectionPairs extends TerminalModule implements PairVisitor {
    /** The type codes: the index of each type. */
    private static final ProtectionType[] TYPES = {ProtectionType.NON_PROTECTED, ProtectionType.HOT_STANDBY,
        ProtectionType.SPACE_DIVERSITY, ProtectionType.FREQUENCY_DIVERSITY, ProtectionType.DUAL_DIVERSITY,
        ProtectionType.RING_PROTECTION, ProtectionType.RING_PROTECTION_BOTH, ProtectionType.TRIBUTARY_PROTECTION,
        ProtectionType.TRIBUTARY_PROTECTION_ALT, ProtectionType.TRIBUTARY_ALWAYS_ON, ProtectionType.TRIBUTARY_ALWAYS_ON_ALT};
    /**
     * Ten prot rows and then ten ring rows.
     */
    private static final int ROWS = 20;
    /**
     * Thresholds travel as integer thousandths: 500 read becomes 0.5, and 0.5 is written as 500.
     */
    private static final BigDecimal THOUSAND = new BigDecimal(1000);

    private final ProtectionTable table;
    /**
     * The row being written, counted from 1.
     */
    private int row;
    /**
     * These six fields are filled by the table's callbacks during write and are reset before each
     * row, so a context the table holds nothing for is written as an unused row.
     */
    private PortContext contextA;
    private PortContext contextB;
    private ProtectionType policy;
    private BigDecimal thresholdA;
    private BigDecimal thresholdB;
    private String name;

    public ProtectionPairs(String label, MonitorHost connector, Address address, ProtectionTable table) {
        super(label, connector, address);
        Preconditions.checkNotNull(table);
        this.table = table;
    }

    /** Row n (from 1) is the context protN-1, or ringN-11. */
    private static String contextOf(int row) {
        // For example, row 3 gives "prot2" and row 12 gives "ring1".
        return row <= 10 ? "prot" + (row - 1) : "ring" + (row - 11);
    }

    /** Walks the table; the pairs held are replaced by those read. */
    public final void buildResetRequest(Transaction transaction) {
        timeout = ROWS;
        setMode(2);
        // Emptied first, so pairs from an earlier read do not stay beside the ones read now.
        table.clearPairs();
        // The entries are added in the order handleOutput reads them: context, type, A, B, the two
        // thresholds, then the name.
        transaction.addEntry(new DisplayString(openReader(), AlarmKind.PAIR_CONTEXT, 0));
        transaction.addEntry(new IntegerDataItem(openReader(), AlarmKind.PAIR_TYPE, 0));
        transaction.addEntry(new DisplayString(openReader(), AlarmKind.PAIR_A_CONTEXT, 0));
        transaction.addEntry(new DisplayString(openReader(), AlarmKind.PAIR_B_CONTEXT, 0));
        transaction.addEntry(new IntegerDataItem(openReader(), AlarmKind.PAIR_A_THRESHOLD, 0));
        transaction.addEntry(new IntegerDataItem(openReader(), AlarmKind.PAIR_B_THRESHOLD, 0));
        transaction.addEntry(new DisplayString(openReader(), AlarmKind.PAIR_NAME, 0));
    }

    public final void handleOutput(Object[] values) {
        int index = ((ProtocolMessage) values[0]).data.getFirstPartValue();
        int code = ((IntegerDataItem) values[1]).value;
        // Type code 0 adds nothing, but the row index is still checked for the end.
        if (code != 0) {
            try {
                PortContext context = PortContext.parse(((DisplayString) values[0]).text, false);
                // A code past the end of TYPES throws inside the try, so the row is reported and
                // skipped.
                ProtectionType type = TYPES[code];
                String a = ((DisplayString) values[2]).text;
                // An empty A context with an alternate tributary type means unit protection, not a
                // pair.
                if (a.length() == 0 && type.isTributaryAlt()) {
                    table.applyUnitProtection(context, type);
                } else {
                    table.addPairEntry(new ProtectionPair(context, PortContext.parse(a, false),
                        PortContext.parse(((DisplayString) values[3]).text, false), type,
                        new BigDecimal(((IntegerDataItem) values[4]).value).divide(THOUSAND),
                        new BigDecimal(((IntegerDataItem) values[5]).value).divide(THOUSAND)));
                    table.setValue(context, ((DisplayString) values[6]).text);
                }
            } catch (RuntimeException e) {
                addMessage("Could not interpret protection pair " + index + ". This protection pair is being ignored.");
            }
        }
        // The output for row 20 ends the read, whether or not that row is used.
        if (index >= ROWS)
            finish();
    }

    /** No pair has been read (the table is empty). */
    public final void onAborted() {
    }

    public final void buildConnectRequest(Transaction transaction) {
        row = 1;
        write(transaction);
    }

    public final void buildOffRequest(Transaction transaction) {
        row++;
        write(transaction);
    }

    /** Writes the row of the next context: what the table holds for it, or an unused row. */
    private void write(Transaction transaction) {
        // Past the last row, the module finishes and nothing is written.
        if (row > ROWS) {
            finish();
            return;
        }
        contextA = null;
        contextB = null;
        policy = ProtectionType.NON_PROTECTED;
        thresholdA = ProtectionPair.ZERO;
        thresholdB = ProtectionPair.ZERO;
        name = "";
        String context = contextOf(row);
        // The table calls back onContexts, onPolicy, onThresholds and onName for the pair it holds
        // under this context, if it holds one.
        table.handleRequest(context, this);
        int code = 0;
        // The code is the policy's index in TYPES; HOT_STANDBY gives 1 and NON_PROTECTED gives 0.
        while (TYPES[code] != policy)
            code++;
        DisplayString contextItem = new DisplayString(openWriter(), AlarmKind.PAIR_CONTEXT, row);
        contextItem.setText(context);
        transaction.addEntry(contextItem);
        IntegerDataItem typeItem = new IntegerDataItem(openWriter(), AlarmKind.PAIR_TYPE, row);
        typeItem.value = code;
        transaction.addEntry(typeItem);
        DisplayString a = new DisplayString(openWriter(), AlarmKind.PAIR_A_CONTEXT, row);
        a.setText(contextA == null ? "" : contextA.getLabel());
        transaction.addEntry(a);
        DisplayString b = new DisplayString(openWriter(), AlarmKind.PAIR_B_CONTEXT, row);
        b.setText(contextB == null ? "" : contextB.getLabel());
        transaction.addEntry(b);
        IntegerDataItem ta = new IntegerDataItem(openWriter(), AlarmKind.PAIR_A_THRESHOLD, row);
        // intValue truncates, so 0.0005 becomes 0.5 and is written as 0.
        ta.value = thresholdA.multiply(THOUSAND).intValue();
        transaction.addEntry(ta);
        IntegerDataItem tb = new IntegerDataItem(openWriter(), AlarmKind.PAIR_B_THRESHOLD, row);
        tb.value = thresholdB.multiply(THOUSAND).intValue();
        transaction.addEntry(tb);
        DisplayString nameItem = new DisplayString(openWriter(), AlarmKind.PAIR_NAME, row);
        // A name set to null is written as an empty string.
        nameItem.setText(name == null ? "" : name);
        transaction.addEntry(nameItem);
    }

    public final void onContexts(PortContext a, PortContext b) {
        contextA = a;
        contextB = b;
    }

    public final void onPolicy(ProtectionType type) {
        policy = type;
    }

    public final void onThresholds(BigDecimal one, BigDecimal two) {
        thresholdA = one;
        thresholdB = two;
    }

    public final void onName(String text) {
        name = text;
    }
}
