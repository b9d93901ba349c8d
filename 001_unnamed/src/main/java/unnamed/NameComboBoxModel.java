package unnamed;

import java.util.Iterator;

import javax.swing.DefaultComboBoxModel;

/**
 * A combo box model backed by the values stored in EngOduPrefs.
 */
public class NameComboBoxModel extends DefaultComboBoxModel
{
  //  ========================================================================
  //  Constants
  //  ========================================================================
  
  /** text to display when no options are selected */
  private final String placeholder;
  
  //  ========================================================================
  //  Initialization
  //  ========================================================================
  
  /**
   * Creates a new NameComboBoxModel 
   *  
   * @param placeholder text to display when no options are selected
   */
  public NameComboBoxModel (String placeholder)
  {
    super ();
    
    Preconditions.checkNotNull((Object) placeholder);
    
    this.placeholder = placeholder;
  }
  
  //  ========================================================================
  //  Public API
  //  ========================================================================
  
  /**
   * Reloads model with data.
   */
  public final void reload ()
  {
    //  clear model
    removeAllElements ();
    
    //  add known options
    for (Iterator i = EngOduPrefs.getUniqueValues (); i.hasNext ();)
    {
      final String text = (String) i.next ();
      
      assert text != null;
      
      addElement (text);
    }
    
    //  add placeholder text if no options are available
    if (getSize () == 0)
      addElement (placeholder);
  }
  
  /**
   * Saves the selected item.
   */
  public final void saveSelected ()
  {
    //  save selected item
    final Object object  = getSelectedItem ();
    
    assert object instanceof String;
    
    EngOduPrefs.setPrimaryValue ((String) object);
  }
}
