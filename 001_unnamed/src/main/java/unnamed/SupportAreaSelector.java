package unnamed;

import javax.swing.ComboBoxModel;

/**
 * Selector of an area, with a title and a combo box model.
 */
public interface SupportAreaSelector extends Selectable2 {

  /**
   * Returns the selected area.
   * 
   * @return the selected area.
   */
  public PortOrientation getSelectedArea();

  /**
   * Sets the selected area.
   * 
   * @param selectedArea the new area to be selected.
   */
  public void setSelectedArea(PortOrientation selectedArea);

  /**
   * Returns the title.
   * 
   * @return the title.
   */
  public String getTitle();

  /**
   * Sets the title.
   * 
   * @param title the title.
   */
  public void setTitle(String title);

  /**
   * Returns the ComboBoxModel of the selector.
   * 
   * @return the model which can be bound to the selector.
   */
  public ComboBoxModel getComboModel();
}
