/*
 * Tests reading, editing, sending and re-reading trap destination rows, with the terminal models
 * started before each test and stopped after it. read() builds a fresh TrapTargetList with a
 * TrapDestinationRow model, wraps it in a TrapDestinationPanel2, loads both and returns the rows.
 * Tests edit those rows, send the target list, then call read() again to check what came back. The
 * shared targets field is replaced on each read(), so each send goes out on the list behind the
 * latest rows.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Trap destinations (ConfTrapDestinations) through the stand-in. */
public class TrapDestinationsTest {
    /**
     * Replaced by every read(), so send(targets) always refers to the most recent list.
     */
    private TrapTargetList targets;

    @Before
    public void start() throws Exception {
        TerminalModels.start();
    }

    @After
    public void stop() throws Exception {
        TerminalModels.stop();
    }

    private TrapDestinationPanel2 read() throws InterruptedException {
        targets = new TrapTargetList(TerminalModels.context("targets"));
        targets.setModel(new TrapDestinationRow("targets", TerminalModels.HOST, TerminalModels.PLACE, targets));
        TrapDestinationPanel2 rows = new TrapDestinationPanel2(targets, TerminalModels.context("traps"));
        // The target list is loaded before the rows built over it.
        TerminalModels.load(targets);
        TerminalModels.load(rows);
        return rows;
    }

    /**
     * Depth-first search of the component tree that returns the first AutoSizeTable found, or null
     * if there is none.
     */
    private static AutoSizeTable table(java.awt.Container c) {
        for (java.awt.Component child : c.getComponents()) {
            AutoSizeTable found = child instanceof AutoSizeTable ? (AutoSizeTable) child
                : child instanceof java.awt.Container ? table((java.awt.Container) child) : null;
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theScreensColumnsTakeTheirFullFittedWidth() throws Exception {
        TrapDestinationPanel2 rows = read();
        TrapDestinationPanel panel = new TrapDestinationPanel();
        ModelSet set = new ModelSet();
        // Pairs the panel's first computed item with the loaded rows and hands them over as the
        // panel's response.
        set.addEntry(panel.computeItems()[0], null, rows);
        panel.onResponse(set);
        panel.handleEvent(rows, null);
        javax.swing.table.TableColumn enabled = table(panel).getColumnModel().getColumn(0);
        // The first column, which holds the enabled flag, must be sized at its full maximum width.
        assertEquals(enabled.getMaxWidth(), enabled.getPreferredWidth());
    }

    @Test
    public void readsEditsAndSendsTheDestinations() throws Exception {
        TrapDestinationPanel2 rows = read();
        assertEquals(2, rows.getRowCount());
        assertEquals("10.11.0.50", rows.valueAt(0, 1).toString());
        assertEquals(Boolean.TRUE, rows.valueAt(0, 0));
        assertEquals(TrapMode.SEND_ALL_TRAPS, rows.valueAt(0, 4));
        assertEquals(Boolean.FALSE, rows.valueAt(1, 0));
        // Enables row 1, sets its column 2 value to 1162, and adds a third row with its own
        // address.
        rows.setValueAt(Boolean.TRUE, 1, 0);
        rows.setValueAt(new Integer(1162), 1, 2);
        rows.addNewRow();
        rows.setValueAt(new IpAddress2("10.11.0.52"), 2, 1);
        TerminalModels.send(targets);

        rows = read();
        assertEquals(3, rows.getRowCount());
        assertEquals(Boolean.TRUE, rows.valueAt(1, 0));
        assertEquals(new Integer(1162), rows.valueAt(1, 2));
        assertEquals("10.11.0.52", rows.valueAt(2, 1).toString());
    }

    @Test
    public void atMostFiveDestinationsAndRemovedOnesAreCleared() throws Exception {
        TrapDestinationPanel2 rows = read();
        // The two rows read in grow to five with three additions, which is the limit.
        assertTrue(rows.hasMoreRows());
        rows.addNewRow();
        rows.addNewRow();
        rows.addNewRow();
        assertFalse(rows.hasMoreRows());
        assertEquals(5, rows.getMaxRows());
        // Removing the selection twice leaves three rows, and the first of these is a newly added
        // row.
        rows.getSelectionModel().setSelectionInterval(0, 0);
        rows.removeSelected();
        rows.removeSelected();
        TerminalModels.send(targets);
        rows = read();
        assertEquals("the removed rows were cleared", 3, rows.getRowCount());
        assertEquals("127.0.0.1", rows.valueAt(0, 1).toString());
        assertEquals("new destinations start disabled", Boolean.FALSE, rows.valueAt(0, 0));
    }
}
