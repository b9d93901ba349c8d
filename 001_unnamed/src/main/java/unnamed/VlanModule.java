/*
 * Groups four interfaces under one type; VlanTableController implements it.
 */
package unnamed;

public interface VlanModule extends ChannelListener, ColumnInfoSource,
                   TableView, Lifecycle {}
