/*
 * Keeps the standard connections between the source-end and target-end rows of a CounterSource
 * one-to-one per channel. syncStatus first records every current connection label by position in a
 * static list shared by all calls. If the source row is not fixed and its connection count differs
 * from its channel count, it clears all connections. It then connects channel n to channel n and
 * restores the label remembered at position n-1.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class StatusSync {
  /**
   * Static, so labels are kept across calls and across sources; entries are overwritten by
   * position and never removed.
   */
  private static List storedValues = new ArrayList();

  // Rebuilds the one-to-one connections when their number no longer matches the channel count,
  // restoring the labels remembered from earlier connections.
  public static boolean syncStatus(CounterSource source) {
      Connectable2 sourceRow = findStatusRow(source, ActionRegistry2.sourceEnd);
      Connectable2 targetRow = findStatusRow(source, ActionRegistry2.targetEnd);
      Connection[] connections = source.getConnections(sourceRow);
      storeValues(connections);
      if(needsSync(source)) {
          source.clearConnections();

          for(int channel = 1; channel <= sourceRow.getChannelCount(); ++channel) {
              source.connect(sourceRow, sourceRow.getEndpoint(), channel, targetRow, targetRow.getEndpoint(), channel);
              // Channels beyond the stored labels get no label. Example: with 2 stored labels and
              // 4 channels, channels 3 and 4 stay unlabeled.
              if(storedValues.size() >= channel) {
                  source.setConnectionLabel(sourceRow, channel, (String)storedValues.get(channel - 1), sourceRow, channel, targetRow, channel);
              }
          }

          return true;
      } else {
          return false;
      }
  }

  private static void storeValues(Connection[] connections) {
      for(int i = 0; i < connections.length; ++i) {
          if(storedValues.size() <= i) {
              storedValues.add(connections[i].label);
          } else {
              storedValues.set(i, connections[i].label);
          }
      }

  }

  private static boolean needsSync(CounterSource source) {
      Connectable2 sourceRow = findStatusRow(source, ActionRegistry2.sourceEnd);
      // A fixed row is never resynced, whatever its connection count.
      return sourceRow.isFixed()?false:source.getConnections(sourceRow).length != sourceRow.getChannelCount();
  }

  private static Connectable2 findStatusRow(CounterSource source, ActionRegistry2 kind) {
      Connectable2[] rows = source.getConnectables(ChannelType.standard);

      for(int i = 0; i < rows.length; ++i) {
          Connectable2 row;
          if((row = rows[i]).getKind() == kind) {
              return row;
          }
      }

      // With assertions disabled, a missing row returns null and the caller then fails when it
      // first uses the row.
      assert false;
      return null;
  }
}
