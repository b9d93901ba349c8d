/*
 * Channel-listening table view that offers two combo-box models, the selected capacity setting and
 * a selection flag.
 */
package unnamed;

import javax.swing.ComboBoxModel;

public interface FilterModel extends ChannelListener, ColumnInfoSource, TableView, Lifecycle {
  ComboBoxModel getModel();

  ComboBoxModel getSelectionModel2();

  CapacitySetting getSelected();

  boolean isSelected();
}
