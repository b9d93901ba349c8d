/*
 * Keeps per-interface endpoint configurations in a TreeMap keyed by each config's source, so
 * iteration follows key order and a second config for the same source replaces the first. Equality
 * and hashing delegate to the map. describeChanges compares this configuration with another one,
 * treated as a backup. It builds an HTML warning describing the interfaces that differ, or returns
 * null when restoring would change nothing.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * An IP address configuration for a terminal.
 */
public final class IpAddressConfig {
    private final Map addresses = new TreeMap();

    public final Iterator entries() {
        return this.addresses.values().iterator();
    }

    public final void add(IpEndpointConfig config) {
        // The TreeMap uses natural ordering, so every source key must be comparable with the keys
        // already stored.
        this.addresses.put(config.source, config);
    }

    //----------------------------------------------------------------------------------
    //  Java Overrides
    //----------------------------------------------------------------------------------

    public final boolean equals(Object o) {
        if (this == o)
            return true;

        if ((o == null) || (getClass() != o.getClass()))
            return false;

        IpAddressConfig other0 = (IpAddressConfig) o;
        return ((this.addresses != null) ? this.addresses.equals(other0.addresses) : (other0.addresses == null));
    }

    public final int hashCode() {
        return ((this.addresses != null) ? this.addresses.hashCode() : 0);
    }

    //----------------------------------------------------------------------------------

    public final String describeChanges(IpAddressConfig other) {
        if (this.equals(other))
            return null;

        // this.equals(null) is false, so a missing backup always reaches this fixed warning.
        if (other == null)
            return "<b>Warning: The backup has an unknown IP address configuration.</b>" +
                    "<br><br>Restoring to this configuration may cause " +
                    BrandingSettings.getApplicationShortName() + " to break communication with the terminal.";

        StringBuffer buffer = new StringBuffer();

        Set others = new TreeSet(this.addresses.keySet());
        Set theirs = new TreeSet(other.addresses.keySet());

        boolean differences = false;

        // Union of both key sets in sorted order; keys present only in the backup produce no line.
        Set all = new TreeSet();
        all.addAll(others);
        all.addAll(theirs);

        Iterator iterator = all.iterator();
        while (iterator.hasNext()) {
            CodedEnum key = (InterfaceId) iterator.next();
            IpEndpointConfig ours = (IpEndpointConfig) this.addresses.get(key);
            IpEndpointConfig theirs2 = (IpEndpointConfig) other.addresses.get(key);

            // Example: ours holds A and B, and the backup holds A with a different range and no B.
            // The output reads "A address changed to start / end", then "B address removed", under
            // the heading.
            if ((ours != null) && (theirs2 == null)) {
                buffer.append(key.name).append(" address removed<br>");
                differences = true;
            } else if ((theirs2 != null) && (ours != null)) {
                if (theirs2.equals(ours)) {
                    // Unchanged lines are recorded but do not set differences, so a buffer holding
                    // only such lines yields null.
                    buffer.append(key.name).append(" address is unchanged<br>");
                } else {
                    buffer.append(key.name).append(" address changed to ").append(theirs2.start).append(" / ").append(theirs2.end).append("<br>");
                    differences = true;
                }
            }
        }

        if (differences && (buffer.length() != 0)) {
            buffer.insert(0, "<b>Warning: The backup has different IP address configuration.</b><br><br>");
            buffer.append("<br>Restoring to this configuration may cause ").append(BrandingSettings.getApplicationShortName()).append(" to break communication with the terminal.");
            return buffer.toString();
        } else
            return null;
    }
}
