package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The Tx power range of each modulation and capacity the ODU reports (ConfigKeys.RANGE_CONTROLLER),
 * filled by ModulationPowerCommand or PowerCapabilityHandler. It waits for the modem
 * configuration, the ODU version and the module status.
 */
public final class RangeController extends ModelController {
    private final List entries = new ArrayList(); // of Object[] {pJ, ModemCapacity, min, max}
    private final ModemConfiguration modem;

    public RangeController(ModuleContext context, ModemConfiguration modem, ChannelListener oduVersion, StatusCheck statusCheck) {
        super(context);
        Preconditions.checkNotNull(modem, oduVersion, statusCheck);
        this.modem = modem;
        addDependent(modem);
        addDependent(oduVersion);
        addDependent(statusCheck);
    }

    /**
     * Empties the table and tells listeners at once, so they may see no ranges before new entries
     * arrive.
     */
    public void clearEntries() {
        entries.clear();
        notifyChanged();
    }

    /**
     * Every entry tells listeners on its own; duplicates are kept, and the lookup decides which
     * one counts.
     */
    public void addEntry(pJ modulation, ModemCapacity capacity, BigDecimal min, BigDecimal max) {
        Preconditions.checkNotNull(modulation, capacity, min, max);
        entries.add(new Object[] {modulation, capacity, min, max});
        notifyChanged();
    }

    /** {min, max} of the modem's current modulation and capacity; null if none. */
    public BigDecimal[] getLimits() {
        return getLimits(modem.getRate().modulation, modem.getLinkInfo());
    }

    /** {min, max} of the modulation, from an entry of the capacity or of any capacity; null if none. */
    public BigDecimal[] getLimits(pJ modulation, ModemCapacity capacity) {
        // Entries match by identity. An entry of the exact capacity wins and ends the search;
        // otherwise the last UNKNOWN-capacity entry is used. E.g. (m, UNKNOWN, 0, 20) then (m, C,
        // 5, 18) give {5, 18} for capacity C and {0, 20} for any other.
        BigDecimal[] found = null;
        for (int i = 0; i < entries.size(); i++) {
            Object[] entry = (Object[]) entries.get(i);
            if (entry[0] == modulation && (entry[1] == capacity || entry[1] == ModemCapacity.UNKNOWN)) {
                found = new BigDecimal[] {(BigDecimal) entry[2], (BigDecimal) entry[3]};
                if (entry[1] == capacity) {
                    break;
                }
            }
        }
        return found;
    }
}
