/*
 * Modal dialog that creates a protection between a given item and a partner chosen from a
 * candidate array. The item's protection profiles are grouped by label into type entries and
 * sorted. The first entry that has any usable partner is preselected. Selecting a type refills the
 * partner list, the consequences text and the partner labels. Selecting a partner records it,
 * updates the OK button and rewrites the consequences. OK resolves the protection type that pairs
 * the item with the chosen partner and passes item, partner and type to the creator before
 * closing, while Cancel only closes.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ProtectionDialog extends CloseableDialog {

   /**
    * True when assertions are off for this class, so the AssertionError checks in
    * updateConsequences and findProtection are skipped; the class object is cached in dialogClass
    * on first use.
    */
   public static final boolean assertionsDisabled = !(ProtectionDialog.dialogClass == null ? (ProtectionDialog.dialogClass = ProtectionDialog.class) : ProtectionDialog.dialogClass).desiredAssertionStatus();
   public static Class dialogClass;
   private SizeOptions sizeOptions = new SizeOptions();
   /**
    * Shares sizeOptions with the item preview built in createPartnerComponent.
    */
   private ListPanel partnerList = new ListPanel(false, true, false, sizeOptions);
   private JLabel primaryPartnerLabel = new JLabel();
   private JList typesList = new JList();
   private JLabel typeLabel = new JLabel("Protection type:");
   private JLabel itemLabel = new JLabel();
   private JLabel secondaryPartnerLabel = new JLabel();
   private JTextArea consequencesArea = new JTextArea();
   private JButton okButton = new JButton("Ok");
   private JButton cancelButton = new JButton("Cancel");
   private JPanel buttonPanel = new JPanel();
   private JPanel consequencesPanel = new JPanel();
   private JPanel typesPanel = new JPanel();
   private JPanel partnerPanel = new JPanel();
   private ExtendedDescriptor protectedItem;
   /**
    * The pool of possible partners; canPair filters it per protection type, and the protected item
    * itself is never offered even if it appears here.
    */
   private ExtendedDescriptor[] candidates;
   private ProtectionCreator creator;
   /**
    * Last partner the user selected, kept across type changes so refreshPartners can select it
    * again when it is still a valid partner for the new type.
    */
   private ExtendedDescriptor currentPartner;
   private JScrollPane partnerScrollPane;
   private JComponent itemComponent;
   private final CompositeDispatcher bus = new CompositeDispatcher();

   public ProtectionDialog(ExtendedDescriptor protectedItem, ExtendedDescriptor[] candidates, ProtectionCreator creator) {
      super(MainFrame.getInstance(), "Create Protection", true);
      this.protectedItem = protectedItem;
      this.candidates = candidates;
      this.creator = creator;
      bus.add(new LeafDispatcher());
      initComponents();
      pack();
      // Grows the packed size to at least 800 by 460 on each axis, for example a packed 700 by 500
      // becomes 800 by 500.
      setSize(Math.max(800, getSize().width), Math.max(460, getSize().height));
      SwingHelper.centerOnOwner(this);
   }

   private void initComponents() {
      okButton.setName("okButton");
      cancelButton.setName("cancelButton");
      partnerList.setName("partnerList");
      typesList.setName("typesList");
      typesList.setCellRenderer(new DefaultListCellRenderer() {
         public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            PartnerType type = (PartnerType)value;
            setIcon(type.getIcon());
            setText(type.getLabel());
            // Types without any partner are drawn disabled; this only changes how the entry is
            // painted, not whether it can be selected, and findPartners runs again on every
            // repaint of a cell.
            setEnabled(partnersOf(ProtectionDialog.this, type).size() != 0);
            return this;
         }
      });
      itemLabel.setText(protectedItem.getLabel());
      itemLabel.setIcon(((IconType)protectedItem.getRange()).icon);
      typesList.addListSelectionListener(new ListSelectionListener() {
         public final void valueChanged(ListSelectionEvent event) {
            // Partners are refreshed first so the consequences text that follows is built from the
            // new type's partner selection.
            refreshPartnersOf(ProtectionDialog.this);
            updateConsequencesOf(ProtectionDialog.this);
            updatePartnerLabelsOf(ProtectionDialog.this);
         }
      });
      partnerList.addChangeListener(new PartnerSelectionListener() {
         public final void onChange() {
            // The selection may be null, in which case currentPartner is cleared and no partner is
            // restored later.
            setCurrentPartner(ProtectionDialog.this, (ExtendedDescriptor)partnerListOf(ProtectionDialog.this).getSelected());
            updateOkButtonOf(ProtectionDialog.this);
            updateConsequencesOf(ProtectionDialog.this);
         }
      });
      cancelButton.addActionListener(new ActionListener() {
         public final void actionPerformed(ActionEvent event) {
            ProtectionDialog.this.hide();
            ProtectionDialog.this.dispose();
         }
      });
      okButton.addActionListener(new ActionListener() {
         public final void actionPerformed(ActionEvent event) {
            // The OK button is enabled only when both a partner and a type are selected, so both
            // lookups here see a selection.
            ExtendedDescriptor partner = selectedPartnerOf(ProtectionDialog.this);
            ProtectionType protection = findProtectionOf(ProtectionDialog.this, partner);
            creatorOf(ProtectionDialog.this).create(protectedItemOf(ProtectionDialog.this), partner, protection);
            ProtectionDialog.this.hide();
            ProtectionDialog.this.dispose();
         }
      });
      // Pressing Enter in the dialog triggers OK.
      getRootPane().setDefaultButton(okButton);
      itemComponent = createPartnerComponent(protectedItem);
      typesList.setBorder(BorderFactory.createEtchedBorder());
      // Both scroll bars appear only as needed (vertical 20 and horizontal 30 are the Swing
      // AS_NEEDED constants).
      partnerScrollPane = new JScrollPane(20, 30);
      partnerScrollPane.getViewport().add(partnerList);
      consequencesArea.setWrapStyleWord(true);
      consequencesArea.setLineWrap(true);
      consequencesArea.setEditable(false);
      // Color.getColor reads a system property of that name; when it is unset the result is null
      // and the area shows its parent's background.
      consequencesArea.setBackground(Color.getColor("SecondaryOne"));
      consequencesPanel.setBorder(BorderFactory.createTitledBorder("Consequences"));
      // Runs before any type exists, so the text starts as the no-types message; if populateTypes
      // then selects a type, the selection listener replaces it.
      updateConsequences();
      typeLabel.setDisplayedMnemonic('t');
      // The mnemonic moves focus to the types list.
      typeLabel.setLabelFor(typesList);
      typesPanel.setLayout(new FormLayout());
      typesPanel.add(typeLabel, new GridConstraints(0, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 6, 12), 0, 0));
      typesPanel.add(typesList, new GridConstraints(0, 1, 1, 1, 0.0, 1.0, 18, 3, new Insets(0, 0, 0, 12), 0, 0));
      secondaryPartnerLabel.setDisplayedMnemonic('p');
      secondaryPartnerLabel.setLabelFor(partnerList);
      partnerPanel.setLayout(new FormLayout());
      partnerPanel.add(secondaryPartnerLabel, new GridConstraints(0, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 6, 0), 0, 0));
      partnerPanel.add(partnerScrollPane, new GridConstraints(0, 1, 1, 1, 1.0, 1.0, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
      consequencesPanel.setLayout(new FormLayout());
      consequencesPanel.add(consequencesArea, new GridConstraints(0, 0, 1, 1, 1.0, 0.0, 18, 1, new Insets(0, 12, 12, 12), 0, 0));
      buttonPanel.setLayout(new FormLayout());
      buttonPanel.add(new SpacerPanel2(), new GridConstraints(0, 0, 1, 1, 1.0, 1.0, 12, 0, new Insets(0, 0, 0, 0), 0, 0));
      buttonPanel.add(okButton, new GridConstraints(1, 1, 1, 1, 1.0, 0.0, 12, 0, new Insets(0, 0, 0, 6), 0, 0));
      buttonPanel.add(cancelButton, new GridConstraints(2, 1, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
      getContentPane().setLayout(new FormLayout());
      getContentPane().add(primaryPartnerLabel, new GridConstraints(0, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(12, 12, 6, 12), 0, 0));
      getContentPane().add(itemComponent, new GridConstraints(0, 1, 1, 1, 0.0, 0.0, 18, 0, new Insets(6, 12, 12, 12), 0, 0));
      getContentPane().add(typesPanel, new GridConstraints(0, 2, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 12, 0, 0), 0, 0));
      getContentPane().add(partnerPanel, new GridConstraints(1, 0, 1, 3, 1.0, 1.0, 18, 1, new Insets(12, 12, 0, 12), 0, 0));
      getContentPane().add(consequencesPanel, new GridConstraints(0, 4, 2, 1, 0.0, 0.0, 18, 2, new Insets(12, 12, 0, 12), 0, 0));
      getContentPane().add(buttonPanel, new GridConstraints(0, 5, 2, 1, 0.0, 0.0, 18, 1, new Insets(12, 12, 12, 12), 0, 0));
      // Must come last, after the listeners and every panel exist, because selecting the initial
      // type fires the selection listener, which refreshes partners, consequences and labels.
      populateTypes();
   }

   private void updatePartnerLabels() {
      // Ring types name their partners East and West; every other type uses Primary and Secondary.
      if(selectedType().isRing()) {
         primaryPartnerLabel.setText("East Partner:");
         secondaryPartnerLabel.setText("West Partner:");
      } else {
         primaryPartnerLabel.setText("Primary Partner:");
         secondaryPartnerLabel.setText("Secondary Partner:");
      }

   }

   private JComponent createPartnerComponent(ExtendedDescriptor descriptor) {
      SelectionModel selection;
      ComponentBuilder builder;
      // Builds a standalone preview of the protected item with its own selection model, then
      // selects the item's value in that model.
      ProtectionItem component = (builder = new ComponentBuilder((MouseHandler)null, selection = new SelectionModel(true), ViewMode.ITEM, sizeOptions)).buildComponent(descriptor.getRenderer());
      selection.select(descriptor.getValue());
      return component.getComponent();
   }

   private void updateConsequences() {
      String string;
      PartnerType type;
      // No selected type means the types list is empty or unselected, which only happens when no
      // profile was offered.
      if((type = selectedType()) == null) {
         string = "No protection types are possible.";
      } else {
         if(!assertionsDisabled && protectedItem == null) {
            throw new AssertionError();
         }

         ExtendedDescriptor partner;
         // Type chosen but no partner yet: the text is left empty.
         if((partner = selectedPartner()) == null) {
            string = "";
         } else {
            string = findProtection(partner).describeSwitchOver(protectedItem.getLabel(), partner.getLabel());
         }
      }

      consequencesArea.setText(string);
   }

   /**
    * Returns the first protection in the selected type's order that canPair accepts for the
    * partner. Because each type keeps its greatest protection at the head, that protection is
    * tried first. With assertions enabled, finding none throws AssertionError; otherwise it
    * returns null.
    */
   private ProtectionType findProtection(ExtendedDescriptor partner) {
      PartnerType type;
      Iterator iterator = (type = selectedType()).iterator();

      ProtectionType protection;
      do {
         if(!iterator.hasNext()) {
            if(!assertionsDisabled) {
               throw new AssertionError();
            }

            return null;
         }
      } while(!canPair(partner, protection = (ProtectionType)iterator.next()));

      return protection;
   }

   private PartnerType selectedType() {
      try {
         return (PartnerType)typesList.getSelectedValue();
      } catch (ArrayIndexOutOfBoundsException e) {
         return null;
      }
   }

   private ExtendedDescriptor selectedPartner() {
      return (ExtendedDescriptor)partnerList.getSelected();
   }

   private void updateOkButton() {
      okButton.setEnabled(partnerList.getSelected() != null && typesList.getSelectedIndex() >= 0);
   }

   /**
    * After the model is replaced, the selection rule is: no partners shows a message and clears
    * the selection; the previously chosen partner is kept if it is in the new list (compared with
    * equals); otherwise the list picks its own selection.
    */
   private void refreshPartners() {
      List partners = findPartners(selectedType());
      partnerList.setModel(partners, new SelectionModel(), ViewMode.PARTNERS);
      if(partners.size() == 0) {
         partnerList.clearSelection();
         partnerList.showMessage("No possible partners");
      } else if(partners.contains(currentPartner)) {
         partnerList.select((Device)currentPartner);
      } else {
         partnerList.ensureSelection();
      }

      updateOkButton();
   }

   /**
    * Walks the type's protections in order, and for each one the candidates in array order. A
    * candidate that pairs with several protections of the type is added once for each. Example:
    * type [A, B], c1 pairs with A and B, c2 with B only, giving [c1, c1, c2].
    */
   private List findPartners(PartnerType type) {
      ArrayList partners = new ArrayList();
      Iterator iterator = type.iterator();

      while(iterator.hasNext()) {
         ProtectionType protection = (ProtectionType)iterator.next();

         for(int i = 0; i < candidates.length; ++i) {
            ExtendedDescriptor source;
            if(canPair(source = candidates[i], protection)) {
               partners.add(source);
            }
         }
      }

      return partners;
   }

   /**
    * A candidate qualifies only if it is not the protected item itself (by identity), its defaults
    * are enabled, and the protection object appears, compared by identity, in the series that the
    * protected item resolves for that candidate.
    */
   private boolean canPair(Descriptor descriptor, ProtectionType protection) {
      if(descriptor != protectedItem && descriptor.getDefaults().enabled) {
         ProtectionType[] series = protectedItem.resolveSeries(descriptor);

         for(int i = 0; i < series.length; ++i) {
            ProtectionType match;
            if((match = series[i]) == protection) {
               return true;
            }
         }

         return false;
      } else {
         return false;
      }
   }

   /**
    * Selects the first sorted type that has at least one partner, falling back to index 0 when
    * none has any. With no types at all, the index is past the end of the empty model, so nothing
    * is selected.
    */
   private void populateTypes() {
      DefaultListModel model = new DefaultListModel();
      int selectedIndex = 0;
      boolean found = false;
      List types;
      // Sorting uses PartnerType.compareTo, that is, the order of each group's head protection.
      Collections.sort(types = groupProtections(protectedItem.getProfiles()));

      for(int i = 0; i < types.size(); ++i) {
         PartnerType type = (PartnerType)types.get(i);
         model.addElement(type);
         if(!found && hasPartners(type)) {
            found = true;
            selectedIndex = i;
         }
      }

      typesList.setModel(model);
      typesList.setSelectedIndex(selectedIndex);
      // Mode 0 is single selection, so at most one type is chosen at a time.
      typesList.setSelectionMode(0);
      updateOkButton();
   }

   private boolean hasPartners(PartnerType type) {
      return findPartners(type).size() > 0?true:false;
   }

   /**
    * Each protection joins the first existing group whose head has the same label, otherwise it
    * starts a new group. Example: [P "1+1", R "ring", Q "1+1"] becomes two groups, {P, Q} and {R}.
    */
   private List groupProtections(ProtectionType[] protections) {
      ArrayList groups = new ArrayList();

      for(int i = 0; i < protections.length; ++i) {
         ProtectionType protection = protections[i];
         boolean found = false;

         for(int j = 0; j < groups.size(); ++j) {
            PartnerType group;
            if((group = (PartnerType)groups.get(j)).accept(protection)) {
               found = true;
               break;
            }
         }

         if(!found) {
            groups.add(new PartnerType(protection));
         }
      }

      return groups;
   }

   // Protection types that share one label, shown as a single list entry.
   private final class PartnerType implements Comparable {
      /**
       * Never empty: the constructor adds the first protection, and the head at index 0 supplies
       * the label, icon, ring flag, ordering and text of the whole group.
       */
      private List items = new ArrayList();

      PartnerType(ProtectionType protection) {
         this.items.add(protection);
      }

      /**
       * On a label match, a protection greater than the head becomes the new head and anything
       * else is appended, so the head is always the greatest member. Example: adding P2 greater
       * than P1 gives [P2, P1], then adding P0 less than P2 gives [P2, P1, P0].
       */
      public final boolean accept(ProtectionType protection) {
         ProtectionType head; if((head = first()).label.equals(protection.label)) {
            if(protection.compareTo(this.first()) > 0) {
               this.items.add(0, protection);
            } else {
               this.items.add(protection);
            }

            return true;
         } else {
            return false;
         }
      }

      public final Iterator iterator() {
         return this.items.iterator();
      }

      public final Icon getIcon() {
         return this.first().icon;
      }

      private ProtectionType first() {
         return (ProtectionType)this.items.get(0);
      }

      public final String getLabel() {
         return this.first().label;
      }

      public final boolean isRing() {
         return this.first().isRing();
      }

      /**
       * Groups are ordered by their head protections alone.
       */
      public final int compareTo(Object other) {
         PartnerType type = (PartnerType)other;
         return this.first().compareTo(type.first());
      }

      public final String toString() {
         return this.first().toString();
      }
   }

   /**
    * Static pass-throughs that let the anonymous renderer and listeners above reach this dialog's
    * private members and methods.
    */
   public static List partnersOf(ProtectionDialog dialog, PartnerType type) {
      return dialog.findPartners(type);
   }

   public static void refreshPartnersOf(ProtectionDialog dialog) {
      dialog.refreshPartners();
   }

   public static void updateConsequencesOf(ProtectionDialog dialog) {
      dialog.updateConsequences();
   }

   public static void updatePartnerLabelsOf(ProtectionDialog dialog) {
      dialog.updatePartnerLabels();
   }

   /**
    * Returns the value it stores.
    */
   public static ExtendedDescriptor setCurrentPartner(ProtectionDialog dialog, ExtendedDescriptor partner) {
      return dialog.currentPartner = partner;
   }

   public static ListPanel partnerListOf(ProtectionDialog dialog) {
      return dialog.partnerList;
   }

   public static void updateOkButtonOf(ProtectionDialog dialog) {
      dialog.updateOkButton();
   }

   public static ExtendedDescriptor selectedPartnerOf(ProtectionDialog dialog) {
      return dialog.selectedPartner();
   }

   public static ProtectionType findProtectionOf(ProtectionDialog dialog, ExtendedDescriptor partner) {
      return dialog.findProtection(partner);
   }

   public static ExtendedDescriptor protectedItemOf(ProtectionDialog dialog) {
      return dialog.protectedItem;
   }

   public static ProtectionCreator creatorOf(ProtectionDialog dialog) {
      return dialog.creator;
   }

   public static Class loadClass(String name) {
      try {
         return Class.forName(name);
      } catch (ClassNotFoundException e) {
         throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
      }
   }
}
