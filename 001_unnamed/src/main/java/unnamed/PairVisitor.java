package unnamed;

import java.math.BigDecimal;

/**
 * Told what a protection context holds: its two member contexts, its policy, its selection
 * thresholds and its name (ProtectionTable.handleRequest).
 */
public interface PairVisitor {
    /**
     * Both member contexts come in one call, never one alone.
     */
    void onContexts(PortContext contextA, PortContext contextB);

    void onPolicy(ProtectionType policy);

    void onThresholds(BigDecimal thresholdOne, BigDecimal thresholdTwo);

    void onName(String name);
}
