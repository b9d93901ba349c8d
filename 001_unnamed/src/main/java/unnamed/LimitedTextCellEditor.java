package unnamed;

import javax.swing.DefaultCellEditor;

/**
 * A cell editor which allows editing text of limited length.
 */
public final class LimitedTextCellEditor extends DefaultCellEditor
{
  /**
   * The TextField on which this editor acts.
   */
  private LimitedTextField textField = null;
  private int maxLength;

  public LimitedTextCellEditor(int maxLength)
  {
    // The field passed to super is replaced by textField below, which becomes the real editor
    // component.
    super(new LimitedTextField());

    this.maxLength = maxLength;
    // Zero is accepted; the length limit itself is enforced by LimitedTextField.
    if (maxLength < 0)
    {
      throw new IllegalArgumentException();
    }
    String _strToolTip = "You may enter up to " + this.maxLength + " characters.";

    // Start editing on a single click.
    setClickCountToStart(1);

    // Create the text field and apply the tool tip text.
    textField = new LimitedTextField();
    textField.setToolTipText(_strToolTip);

    // Set the maximum length of the text field.
    textField.setMaxLength(this.maxLength);

    // Set the editorComponent to be the text field.
    editorComponent = textField;

    // Create the delegate object. This handles the linking between
    // this cell editor and the text field.
    delegate = new DefaultCellEditor.EditorDelegate()
    {
      public final void setValue(Object val)
      {
        // A null cell value clears the text.
        getTextField(LimitedTextCellEditor.this).setText((val != null) ? val.toString() : "");
      }

      public final Object getCellEditorValue()
      {
        String str = getTextField(LimitedTextCellEditor.this).getText();
        return (str);
      }
    };
    // Pressing Enter in the field makes the delegate end the edit.
    textField.addActionListener(delegate);
  }

  public static LimitedTextField getTextField(LimitedTextCellEditor editor)
  {
    return editor.textField;
  }
}
