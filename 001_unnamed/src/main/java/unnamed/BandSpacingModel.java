/*
 * Keeps a list of distinct BigDecimal spacings for each band and reports on two linked status
 * sources. Spacings are added one at a time or cleared as a whole, and each real change notifies
 * listeners. needsLoad() computes and stores the loadable flag from the band source, and
 * getSpacings() asserts that flag. With assertions on, needsLoad must have returned true before
 * spacings are read.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BandSpacingModel extends ModelController implements SpacingSource {

  /**
   * Maps each band to its list of spacings; spacingsFor creates a band's list on first use.
   */
  private final Map spacings = new HashMap();
  private final StatusCheck bandSource;
  private final StatusFlags settings;
  public boolean loadable = false;
  private boolean roundingActive = false;

  public BandSpacingModel(ModuleContext context, StatusCheck bandSource, StatusFlags settings) {
    super(context);

    Preconditions.notNull(bandSource, settings);
    this.bandSource = bandSource;
    this.settings = settings;

    addDependent(this.bandSource);
    addDependent(this.settings);
    addLink(this.bandSource);
    addLink(this.settings);
  }

  public final boolean isLoadable() {
    return loadable;
  }

  public final yW[] getBands() {
    // The array is created as a yW[], so the cast after sorting holds. Sorting needs the
    // bands to be Comparable.
    Object[] objects = spacings.keySet().toArray(new yW[0]);
    Arrays.sort(objects);
    return (yW[]) objects;
  }

  public final BigDecimal[] getSpacings(yW band) {
    checkEnabled();
    // Checked before spacingsFor, so an unknown band throws instead of getting an empty list
    // created for it.
    checkBand(band);
    return (BigDecimal[]) spacingsFor(band).toArray(new BigDecimal[0]);
  }

  public final boolean isSettingsEnabled() {
    return settings.isActive();
  }

  public final boolean isRoundingActive() {
    return roundingActive;
  }

  public final void setRoundingActive(boolean roundingActive) {
    this.roundingActive = roundingActive;
  }

  public final void clearSpacings() {
    spacings.clear();
    notifyChanged();
  }

  public final void addSpacing(yW band, BigDecimal spacing) {
    Preconditions.notNull(band, spacing);
    // Duplicates are skipped without a notification; contains uses BigDecimal.equals, so 1.0 and
    // 1.00 count as different spacings.
    if (spacingsFor(band).contains(spacing)) {
      new StringBuffer().append("Spacing ").append(spacing).append(" already added for band ").append(band).
        append("!").toString();
      return;
    }

    spacingsFor(band).add(spacing);
    notifyChanged();
  }

  public final boolean isAvailable() {
    return settings.isSelected();
  }

  public final boolean needsLoad() {
    return loadable = bandSource.isSelectable() && bandSource.isEnabled();
  }

  private List spacingsFor(yW band) {
    if (!spacings.containsKey(band)) {
      spacings.put(band, new ArrayList());
    }
    return (List) spacings.get(band);
  }

  private void checkBand(yW band) {
    if (!spacings.containsKey(band)) {
      throw new IllegalArgumentException(
        new StringBuffer().append("Band ").append(band).append(" is not known!").toString());
    }
  }

  private void checkEnabled() {
    assert loadable;
  }

}
