package unnamed;

/**
 * Contract for an editable, labelled value element with a validity check and a close hook.
 */
public interface DataElement {
  void valueChanged(Object object, SelectionListener selectionListener);

  void setValue(Object object);

  void onClose();

  boolean isValid();

  String getLabel();
}
