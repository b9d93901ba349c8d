/*
 * Shows one settings component inside a form layout and keeps it bound to the model identified by
 * PORT_ROW. computeItems reports that single identifier. When onResponse receives the ModelSet, it
 * looks the model up, hands its items to the toggle panel and registers for change events, each of
 * which refreshes the panel. updateCursor enables or disables the toggle together with the panel.
 */
package unnamed;

import java.awt.Insets;

public final class SettingsPanel4 extends ViewPanel {

  private final ContentPanel2 toggle = new ContentPanel2();
  private static final ModelIdentifier
    PORT_ROW = new ModelIdentifier(ConfigKeys.PORT_SETTING, ProtectionLevel.PROTECTION);

  private static final ModelIdentifier[] rowOptions = new ModelIdentifier[] {PORT_ROW};

  public SettingsPanel4() {
    buildLayout();
  }

  public ModelIdentifier[] computeItems() {
    return rowOptions;
  }

  /**
  * Binds the settings model and registers for its changes.
  */
  public void onResponse(ModelSet modelSet) {
    bindSettings((TitledComponent) modelSet.findModel(PORT_ROW));
    registerHandler(modelSet);
  }

  private void bindSettings(TitledComponent ne) {
    Preconditions.checkNotNull(ne);
    toggle.setComponent(ne.getItems());
  }

  public void onReset() {
    super.onReset();
  }

  /**
  * Refreshes the panel on any change.
  */
  public void handleEvent(ItemChangeListener source, PropertyEvent event) {
    SwingHelper.refreshComponent(this);
  }

  public void updateCursor(boolean cursor) {
    super.updateCursor(cursor);
    toggle.setEnabled(cursor);
  }

  /**
  * Lays out the settings panel.
  */
  private void buildLayout() {
    setLayout(new FormLayout());
    add(toggle, new GridConstraints(0, 0, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
  }
}
