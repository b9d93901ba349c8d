/*
 * A dialog that lets the user pick one entry from a list and exposes the pick in selectedValue.
 * The caller fills the list with setItems, may preselect an entry with setSelectedItem, and then
 * shows the dialog. Select or a double-click stores the selected entry and hides the dialog, while
 * Cancel stores null and hides it. If nothing is selected, Select leaves the dialog open.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public final class TimeZoneDialog extends CloseableDialog implements ActionListener {
    public Object selectedValue = null;
    public JPanel contentPanel = new JPanel();
    public FormLayout contentLayout = new FormLayout();
    public JButton selectButton = new JButton();
    public JScrollPane listScroll = new JScrollPane();
    public JList itemList = new JList<>();
    public JButton cancelButton = new JButton();
    public JPanel buttonPanel = new JPanel();
    public FlowLayout buttonLayout = new FlowLayout();

    public TimeZoneDialog(JFrame parentFrame, String title) {
        super(parentFrame, title, true);
        setSize(300, 380);
        setLocationRelativeTo(parentFrame);
        buildUi();
    }

    /**
     * Unsorted arrays are shown as given. Otherwise a copy is sorted in natural order, so the
     * entries must be mutually Comparable, and the caller's array keeps its own order; for
     * example, {"b","a"} lists a then b.
     */
    public final void setItems(Object[] items, boolean sorted) {
        if (!sorted) itemList.setListData(items);
        else {
            ArrayList v = new ArrayList<>();
            for (int i = 0; i < items.length; i++) v.add(i, items[i]);
            List sortedList;
            Collections.sort(sortedList = Collections.synchronizedList(v));
            itemList.setListData(sortedList.toArray());
        }
    }

    public final void setSelectedItem(Object selectedValue) {
        // The true flag scrolls the list to the entry; as JList defines it, a null value clears
        // the selection.
        itemList.setSelectedValue(selectedValue, true);
    }

    /**
     * Scrolls a preselected entry into view before the dialog appears; Component.setVisible(true)
     * also routes through show(), so this runs on both paths.
     */
    public final void show() {
        if (itemList.getSelectedIndex() != -1) {
            itemList.ensureIndexIsVisible(itemList.getSelectedIndex());
            repaint();
        }
        super.show();
    }

    private void buildUi() {
        contentPanel.setLayout(contentLayout);
        selectButton.setMnemonic('S');
        selectButton.setText("Select");
        selectButton.addActionListener(this);
        selectButton.setName("SelectButton");
        contentPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        cancelButton.setMnemonic('N');
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(this);
        cancelButton.setName("CancelButton");
        buttonPanel.setLayout(buttonLayout);
        buttonLayout.setAlignment(2);
        itemList.getSelectionModel().setSelectionMode(0);
        itemList.addMouseListener(new MouseAdapter() {
            public final void mousePressed(MouseEvent mouseevent) {
                // Fires on the press of the second click and acts on whatever entry is selected by
                // then.
                if (mouseevent.getClickCount() > 1) TimeZoneDialog.onListDoubleClick(TimeZoneDialog.this);
            }
        });
        getContentPane().add(contentPanel, BorderLayout.CENTER);
        contentPanel.add(listScroll, new GridConstraints(0, 0, 2, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 17, 0), 0, 0));
        contentPanel.add(buttonPanel, new GridConstraints(0, 1, 1, 1, 1.0D, 0.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        buttonPanel.add(selectButton, null);
        buttonPanel.add(cancelButton, null);
        listScroll.getViewport().add(itemList, null);
    }

    public final void actionPerformed(ActionEvent actionevent) {
        if (actionevent.getSource() == selectButton) acceptSelection();
        else if (actionevent.getSource() == cancelButton) {
            // Cancel clears any earlier selection, so the caller reads null.
            selectedValue = null;
            hideDialog();
        }
    }

    private void acceptSelection() {
        // An empty selection leaves the dialog open with selectedValue null.
        selectedValue = itemList.getSelectedValue();
        if (selectedValue != null) hideDialog();
    }

    public static void onListDoubleClick(TimeZoneDialog chartframe) {
        chartframe.acceptSelection();
    }
}
