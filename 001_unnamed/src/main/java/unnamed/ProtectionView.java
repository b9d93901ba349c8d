package unnamed;

// Content shown by UnitProtectionPanel, refreshed whenever its model changes.
public abstract class ProtectionView extends GatedPanel {
   public abstract void update();
}
