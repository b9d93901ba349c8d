/*
 * Stands in as a HelpSubsystem when no help is available. Its topic and manual methods only fail
 * an assertion, both existence checks and doesHelpSetExist return false, and showWarningMessage
 * opens a notice that names the product.
 */
package unnamed;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import wmt.common.app.HelpSubsystem;
import wmt.common.framework.EventOID;

public final class DisabledHelpSubsystem implements HelpSubsystem {
  private static final String HELP_NOT_INSTALLED_TITLE =
      "Help not installed.";
  /**
   * Built once at class initialization; BrandingSettings.getProductName is called three times
   * while the text is assembled.
   */
  private static final String MESSAGE_HELP_NOT_INSTALLED =
    new StringBuffer()
      .append(BrandingSettings.getProductName())
      .append(" Help not installed.\n\n")
      .append("Please install '")
      .append(BrandingSettings.getProductName())
      .append(" Help Rev 014' or higher\n")
      .append("from the ")
      .append(BrandingSettings.getProductName())
      .append(" Setup CD.\n\n")
      .toString();
  
  public void showEventOID(EventOID eventOID) {
    // assert false fails only when assertions are enabled; otherwise this method and the others
    // like it return without doing anything.
    assert false: "This shouldn't be called. I'm a DisabledHelpSubsystem.";
  }

  public boolean doesTopicIdExist(EventOID eventOID) {
    assert false: "This shouldn't be called. I'm a DisabledHelpSubsystem.";
    return false;
  }

  public boolean doesTopicIdExist(EventOID eventOID, boolean parsedOID) {
    assert false: "This shouldn't be called. I'm a DisabledHelpSubsystem.";
    return false;
  }

  public void showEventOID(boolean parse, EventOID eventOID) {
    assert false: "This shouldn't be called. I'm a DisabledHelpSubsystem.";
  }

  public void showPortalManual() {
    assert false: "This shouldn't be called. I'm a DisabledHelpSubsystem.";
  }

  public void showEclipseManual() {
    assert false: "This shouldn't be called. I'm a DisabledHelpSubsystem.";
  }

  public void showWarningMessage() {
    JOptionPane pane = new JOptionPane(MESSAGE_HELP_NOT_INSTALLED, JOptionPane.INFORMATION_MESSAGE);
    // A null parent makes the dialog use the default frame and center on the screen.
    JDialog dialog = pane.createDialog(null, HELP_NOT_INSTALLED_TITLE);
    
    // The dialog made by createDialog is modal, so show blocks until the user closes it.
    dialog.show();
  }

  public boolean doesHelpSetExist() {
    return false;
  }


}
