/*
 * Per-row RWPR enable, cost and priority settings that also receive channel events.
 */
package unnamed;

public interface RwprSettings extends ChannelListener {
    public boolean isEnabled(int row);
    public void setEnabled(int row, boolean isEnabled);
    public int getCost(int row);
    public void setCost(int row, int cost);
    public int getPriority(int row);
    public void setPriority(int row, int priority);
}
