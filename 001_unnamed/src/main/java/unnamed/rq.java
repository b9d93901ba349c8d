/*
 * Keeps the remote side of a linked pair of paths matched to the local side. The settings source
 * supplies the local node (getSource2), the remote node (getTarget), the configuration type and an
 * enable flag. createPaths builds view bundles per side from each node's range: RAC gives
 * PathEndpoint, DAC gives SinglePathSet and DAC_155OM gives RingPathSet, with the local side at
 * PRIMARY and the remote at SECONDARY level. synchronize copies differing local values onto the
 * remote views for the mode both sides share, logs one message per copy or failure, and returns
 * them as a report. onStart runs createPaths before the first synchronize, which needs the
 * bundles.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class rq extends BaseModelController implements ReadOnlyView {
    /**
     * Source of the nodes, configuration type, enable flag and label. The bundle constructors
     * reach it through the static getSettings.
     */
    private final RouteSource settings;
    /**
     * Each bundle is built at most once by createPaths. It stays null while its side is in another
     * mode.
     */
    private PathEndpoint localPath;
    private PathEndpoint remotePath;
    private SinglePathSet localSinglePath;
    private SinglePathSet remoteSinglePath;
    private RingPathSet localRingPath;
    private RingPathSet remoteRingPath;
    /**
     * Guards against a nested synchronize on the same thread, which the synchronized modifier
     * alone does not block because Java monitors are reentrant. A nested call returns null.
     */
    private boolean syncing;
    /**
     * Messages of the current synchronize run. They are cleared when a run starts and turned into
     * the report when it ends.
     */
    private final List messages;
    // true when assertions are disabled for this class
    public static final boolean assertionsDisabled;
    /**
     * Cached Class object, filled in lazily by the static initializer.
     */
    public static Class class$rq;

    /**
     * settings must be non-null and is the only dependency. No bundles exist until createPaths
     * runs.
     */
    public rq(final ModuleContext context, final RouteSource settings) {
        super(context);
        this.syncing = false;
        this.messages = new ArrayList();
        Preconditions.requireNotNull(settings);
        this.settings = settings;
    }

    /**
     * Does nothing while sync is disabled. Each bundle is built only if it is still null and its
     * side is in the matching mode, so repeated calls add no duplicate dependents. Example: a
     * local RAC node and a remote DAC node build only localPath and remoteSinglePath, and
     * synchronize then matches no branch.
     */
    public final void createPaths() {
        if (!this.settings.isSyncEnabled()) {
            return;
        }
        if (this.needsLocalPath()) {
            this.localPath = new PathEndpoint(this, ProtectionLevel.PRIMARY);
        }
        if (this.needsRemotePath()) {
            this.remotePath = new PathEndpoint(this, ProtectionLevel.SECONDARY);
        }
        if (this.needsLocalSinglePath()) {
            this.localSinglePath = new SinglePathSet(this, ProtectionLevel.PRIMARY);
        }
        if (this.needsRemoteSinglePath()) {
            this.remoteSinglePath = new SinglePathSet(this, ProtectionLevel.SECONDARY);
        }
        if (this.needsLocalRingPath()) {
            this.localRingPath = new RingPathSet(this, ProtectionLevel.PRIMARY);
        }
        if (this.needsRemoteRingPath()) {
            this.remoteRingPath = new RingPathSet(this, ProtectionLevel.SECONDARY);
        }
    }

    /**
     * A report from this first run is passed to appendWarnings and does not trigger a change
     * notification.
     */
    @Override
    public final void onStart() {
        this.createPaths();
        final String[] synchronize;
        if ((synchronize = this.synchronize()) != null) {
            this.appendWarnings(synchronize);
        }
    }

    /**
     * Matches again on each property event. Listeners are notified only when a report comes back,
     * meaning at least one value was set or failed; only the presence of a report matters here.
     */
    @Override
    public final void onEvent(final PropertyEvent propertyEvent) {
        final String[] synchronize;
        if ((synchronize = this.synchronize()) != null) {
            this.notifyChanged();
        }
    }

    private boolean needsLocalPath() {
        return this.localPath == null && this.localSideIsPrimary();
    }

    private boolean localSideIsPrimary() {
        return this.settings.getSource2() != null && isPrimaryMode(this.settings.getSource2());
    }

    private boolean needsRemotePath() {
        return this.remotePath == null && this.remoteSideIsPrimary();
    }

    private boolean remoteSideIsPrimary() {
        return this.settings.getTarget() != null && isPrimaryMode(this.settings.getTarget());
    }

    /**
     * Range RAC selects the five-view primary mode, DAC the single-path mode and DAC_155OM the
     * three-path ring mode. A null node matches none of the modes.
     */
    private static boolean isPrimaryMode(final RingNode ringNode) {
        return ringNode.getRange() == ComponentType.RAC;
    }

    private boolean needsLocalSinglePath() {
        return this.localSinglePath == null && this.localSideIsSingle();
    }

    private boolean needsLocalRingPath() {
        return this.localRingPath == null && this.localSideIsRing();
    }

    private boolean needsRemoteRingPath() {
        return this.remoteRingPath == null && this.remoteSideIsRing();
    }

    private boolean localSideIsRing() {
        return this.settings.getSource2() != null && isRingMode(this.settings.getSource2());
    }

    private boolean remoteSideIsRing() {
        return this.settings.getTarget() != null && isRingMode(this.settings.getTarget());
    }

    private boolean localSideIsSingle() {
        return this.settings.getSource2() != null && isSingleMode(this.settings.getSource2());
    }

    private boolean needsRemoteSinglePath() {
        return this.remoteSinglePath == null && this.remoteSideIsSingle();
    }

    private boolean remoteSideIsSingle() {
        return this.settings.getTarget() != null && isSingleMode(this.settings.getTarget());
    }

    private static boolean isRingMode(final RingNode ringNode) {
        return ringNode.getRange() == ComponentType.DAC_155OM;
    }

    private static boolean isSingleMode(final RingNode ringNode) {
        return ringNode.getRange() == ComponentType.DAC;
    }

    /**
     * Returns null when a run is already active, when sync is disabled, or when nothing was set or
     * failed, including when the two sides are in different modes. The primary branch runs radio,
     * channel path, Tx power, ATPC and polarity in that order, which is also the order of the
     * report lines. Each branch asserts that its bundles exist; with assertions off, a missing
     * bundle shows up as NullPointerException.
     */
    public final synchronized String[] synchronize() {
        if (this.syncing || !this.settings.isSyncEnabled()) {
            return null;
        }
        this.syncing = true;
        this.clearMessages();
        if (this.localSideIsPrimary() && this.remoteSideIsPrimary()) {
            if (!rq.assertionsDisabled && (this.localPath == null || this.remotePath == null)) {
                throw new AssertionError();
            }
            final ConfigurationType currentType = this.getCurrentType();
            this.syncRadioSettings(currentType);
            this.syncChannelPath(currentType);
            this.syncTxPowerBlock(currentType);
            this.syncAtpc(currentType);
            this.syncPolarityIfNeeded(currentType);
        } else if (this.localSideIsSingle() && this.remoteSideIsSingle()) {
            if (!rq.assertionsDisabled && (this.localSinglePath == null || this.remoteSinglePath == null)) {
                throw new AssertionError();
            }
            this.applySinglePathChanges();
        } else if (this.localSideIsRing() && this.remoteSideIsRing()) {
            if (!rq.assertionsDisabled && (this.localRingPath == null || this.remoteRingPath == null)) {
                throw new AssertionError();
            }
            this.applyRingPathChanges();
        }
        // syncing is cleared only after the report is built, so the guard covers the whole run.
        final String[] collectMessages = this.collectMessages();
        this.syncing = false;
        return collectMessages;
    }

    private void applySinglePathChanges() {
        this.syncPathSettings(this.localSinglePath.path, this.remoteSinglePath.path);
    }

    /**
     * Ring paths are matched only for RING_PRIMARY or RING_SECONDARY. Other types leave the ring
     * views untouched and add no messages.
     */
    private void applyRingPathChanges() {
        if (isSyncable(this.getCurrentType())) {
            this.syncPathSettings(this.localRingPath.primaryPath, this.remoteRingPath.primaryPath);
            this.syncPathSettings(this.localRingPath.secondaryPath, this.remoteRingPath.secondaryPath);
            this.syncPathSettings(this.localRingPath.tertiaryPath, this.remoteRingPath.tertiaryPath);
        }
    }

    /**
     * The local view's getDescriptions receives the remote view and the type. Each description it
     * returns becomes a success line, and a null or empty array adds none. A PathException adds
     * one failure line carrying its message.
     */
    private void syncPathSettings(final ProtectionSwitchable protectionSwitchable, final ProtectionSwitchable protectionSwitchable2) {
        try {
            final String[] synchronize;
            if ((synchronize = protectionSwitchable.getDescriptions(protectionSwitchable2, this.getCurrentType())) != null && synchronize.length > 0) {
                this.addMatchMessages(synchronize);
            }
        } catch (PathException pathException) {
            this.addMismatchMessage(pathException.message);
        }
    }

    private static boolean isSyncable(final ConfigurationType type) {
        return type == ConfigurationType.RING_PRIMARY || type == ConfigurationType.RING_SECONDARY;
    }

    private void syncPolarityIfNeeded(final ConfigurationType type) {
        if (!rq.assertionsDisabled && type == null) {
            throw new AssertionError();
        }
        // Polarity is copied only if the type supports peer polarity and both sides have it set.
        if (type.supportsPeerPolarity() && this.localPath.polarityConfig.isSet() && this.remotePath.polarityConfig.isSet()) {
            this.copyPolarity();
        }
    }

    private void copyPolarity() {
        final PortOrientation selectedArea;
        // Copies only when the selected areas differ. An exception from the remote setter becomes
        // a failure line and does not propagate.
        if (!(selectedArea = this.localPath.polarityConfig.getSelectedArea()).equals(this.remotePath.polarityConfig.getSelectedArea())) {
            try {
                this.remotePath.polarityConfig.setSelectedArea(selectedArea);
                this.addMatchMessage("Peer Polarity");
            } catch (Exception ex) {
                this.addMismatchMessage("Peer Polarity");
            }
        }
    }

    private void syncRadioSettings(final ConfigurationType type) {
        if (!rq.assertionsDisabled && type == null) {
            throw new AssertionError();
        }
        // Spacing and Tx frequency are matched only for PROTECTED_PRIMARY or PROTECTED_SECONDARY,
        // with radio settings active on both sides. Spacing is matched first.
        if (isEligibleStatus(type) && this.localPath.radioParams.isActive() && this.remotePath.radioParams.isActive()) {
            this.syncTxRxSpacing();
            this.syncTxFrequency();
        }
    }

    private static boolean isEligibleStatus(final ConfigurationType type) {
        return type.equals(ConfigurationType.PROTECTED_PRIMARY) || type.equals(ConfigurationType.PROTECTED_SECONDARY);
    }

    private void syncTxRxSpacing() {
        final BigDecimal scaleValue = this.localPath.radioParams.getScaleValue();
        // BigDecimal.equals also compares scale, so 10.0 and 10.00 count as different and the
        // local value is copied.
        if (!scaleValue.equals(this.remotePath.radioParams.getScaleValue())) {
            try {
                this.remotePath.radioParams.setScale2(scaleValue);
                this.addMatchMessage("Tx/Rx spacing");
            } catch (Exception ex) {
                this.addMismatchMessage("Tx/Rx spacing");
            }
        }
    }

    private void syncTxFrequency() {
        final BigDecimal lowerBoundValue = this.localPath.radioParams.getLowerBoundValue();
        if (!lowerBoundValue.equals(this.remotePath.radioParams.getLowerBoundValue())) {
            try {
                this.remotePath.radioParams.setLowerBound(lowerBoundValue);
                this.addMatchMessage("Tx frequency");
            } catch (Exception ex) {
                this.addMismatchMessage("Tx frequency");
            }
        }
    }

    private void syncChannelPath(final ConfigurationType type) {
        if (!rq.assertionsDisabled && type == null) {
            throw new AssertionError();
        }
        this.syncPathSettings(this.localPath.pathConfig, this.remotePath.pathConfig);
    }

    private void syncTxPowerBlock(final ConfigurationType type) {
        if (!rq.assertionsDisabled && type == null) {
            throw new AssertionError();
        }
        // Tx power and the mute state follow the same protected-type rule as the radio settings,
        // and also need the power settings active on both sides.
        if (isEligibleStatus(type) && this.localPath.powerConfig.isActive() && this.remotePath.powerConfig.isActive()) {
            this.syncTxPowerValue();
            this.syncFactoryTxMute();
        }
    }

    private void syncTxPowerValue() {
        final BigDecimal threshold = this.localPath.powerConfig.getThreshold();
        final ThresholdSettings remotePowerConfig;
        if (!(remotePowerConfig = this.remotePath.powerConfig).getThreshold().equals(threshold)) {
            try {
                remotePowerConfig.setThreshold(threshold);
                this.addMatchMessage("Tx power");
            } catch (Exception ex) {
                this.addMismatchMessage("Tx power");
            }
        }
    }

    private void syncFactoryTxMute() {
        final ThresholdSettings localPowerConfig;
        final boolean localValid = (localPowerConfig = this.localPath.powerConfig).isValid();
        final ThresholdSettings remotePowerConfig;
        final boolean remoteValid;
        // When validity differs, the side that is not valid, local or remote, gets
        // setActive(true); neither side's flag is copied to the other. Example: a valid local and
        // an invalid remote change only the remote and log one success line.
        if ((remoteValid = (remotePowerConfig = this.remotePath.powerConfig).isValid()) != localValid) {
            try {
                if (!localValid) {
                    localPowerConfig.setActive(true);
                }
                if (!remoteValid) {
                    remotePowerConfig.setActive(true);
                }
                this.addMatchMessage("Factory Tx Mute");
            } catch (Exception ex) {
                this.addMismatchMessage("Factory Tx Mute");
            }
        }
    }

    private void syncAtpc(final ConfigurationType type) {
        if (!rq.assertionsDisabled && type == null) {
            throw new AssertionError();
        }
        final AtpcSettings atpcConfig = this.localPath.atpcConfig;
        final AtpcSettings atpcConfig2 = this.remotePath.atpcConfig;
        // All four availability and selectable checks must hold, in addition to a protected type.
        if (isEligibleStatus(type) && atpcConfig.isAvailable() && atpcConfig2.isAvailable() && atpcConfig.isSelectable() && atpcConfig2.isSelectable()) {
            this.syncAtpcEnabled();
            // Power values and fade margin are matched only while local ATPC is enabled. This is
            // checked after the enabled state has been copied to the remote.
            if (atpcConfig.isAtpcEnabled()) {
                this.syncAtpcMaxPower();
                this.syncAtpcMinPower();
                this.syncAtpcFadeMargin();
            }
        }
    }

    private void syncAtpcEnabled() {
        final boolean enabled = this.localPath.atpcConfig.isAtpcEnabled();
        if (this.remotePath.atpcConfig.isAtpcEnabled() != enabled) {
            try {
                this.remotePath.atpcConfig.setAtpcEnabled(enabled);
                this.addMatchMessage("ATPC enabled state");
            } catch (Exception ex) {
                this.addMismatchMessage("ATPC enabled state");
            }
        }
    }

    /**
     * Maximum power, minimum power and fade margin each copy the local value when
     * BigDecimal.equals finds a difference, logging one success or failure line per item.
     */
    private void syncAtpcMaxPower() {
        final BigDecimal maxPower = this.localPath.atpcConfig.getMaxPower();
        final AtpcSettings remoteAtpcConfig;
        if (!(remoteAtpcConfig = this.remotePath.atpcConfig).getMaxPower().equals(maxPower)) {
            try {
                remoteAtpcConfig.setMaxPower(maxPower);
                this.addMatchMessage("ATPC maximum power");
            } catch (Exception ex) {
                this.addMismatchMessage("ATPC maximum power");
            }
        }
    }

    private void syncAtpcMinPower() {
        final BigDecimal minPower = this.localPath.atpcConfig.getMinPower();
        final AtpcSettings remoteAtpcConfig;
        if (!(remoteAtpcConfig = this.remotePath.atpcConfig).getMinPower().equals(minPower)) {
            try {
                remoteAtpcConfig.setMinPower(minPower);
                this.addMatchMessage("ATPC minimum power");
            } catch (Exception ex) {
                this.addMismatchMessage("ATPC minimum power");
            }
        }
    }

    private void syncAtpcFadeMargin() {
        final BigDecimal targetFadeMargin = this.localPath.atpcConfig.getTargetFadeMargin();
        final AtpcSettings remoteAtpcConfig;
        if (!(remoteAtpcConfig = this.remotePath.atpcConfig).getTargetFadeMargin().equals(targetFadeMargin)) {
            try {
                remoteAtpcConfig.setTargetFadeMargin(targetFadeMargin);
                this.addMatchMessage("ATPC target fade margin");
            } catch (Exception ex) {
                this.addMismatchMessage("ATPC target fade margin");
            }
        }
    }

    private void clearMessages() {
        this.messages.clear();
    }

    private void addMatchMessages(final String[] array) {
        for (int i = 0; i < array.length; ++i) {
            this.addMatchMessage(array[i]);
        }
    }

    /**
     * For side labels A and B of a non-ring type and the item Tx power, this builds: Set A path
     * and B path Tx power to match for protected configuration.
     */
    private void addMatchMessage(final String s) {
        Preconditions.requireNotNull((Object)s);
        final ConfigurationType type = this.getCurrentType();
        final StringBuffer sb;
        (sb = new StringBuffer()).append("Set ");
        sb.append(describeLocalPath(type));
        sb.append(" and ");
        sb.append(describeRemotePath(type));
        sb.append(" ");
        sb.append(s);
        sb.append(" to match for ");
        sb.append(describeConfigType(type));
        this.messages.add(sb.toString());
    }

    /**
     * With the same inputs this builds: Failed to match B path Tx power to A path Tx power for
     * protected configuration.
     */
    private void addMismatchMessage(final String str) {
        Preconditions.requireNotNull((Object)str);
        final ConfigurationType currentType = this.getCurrentType();
        final StringBuffer sb;
        (sb = new StringBuffer()).append("Failed to match ");
        sb.append(describeRemotePath(currentType));
        sb.append(" ");
        sb.append(str);
        sb.append(" to ");
        sb.append(describeLocalPath(currentType));
        sb.append(" ");
        sb.append(str);
        sb.append(" for ");
        sb.append(describeConfigType(currentType));
        this.messages.add(sb.toString());
    }

    /**
     * A null type is an assertion failure when assertions are on. Otherwise the bare word path is
     * used.
     */
    private static String describeLocalPath(final ConfigurationType type) {
        if (type == null) {
            if (!rq.assertionsDisabled) {
                throw new AssertionError();
            }
            return "path";
        } else {
            return new StringBuffer().append(type.getFirstSideLabel()).append(" path").toString();
        }
    }

    private static String describeRemotePath(final ConfigurationType type) {
        if (type == null) {
            if (!rq.assertionsDisabled) {
                throw new AssertionError();
            }
            return "path";
        } else {
            return new StringBuffer().append(type.getSecondSideLabel()).append(" path").toString();
        }
    }

    /**
     * Only the type's ring flag chooses between the two wordings.
     */
    private static String describeConfigType(final ConfigurationType type) {
        return type.isRing() ? "ring configuration" : "protected configuration";
    }

    /**
     * Nothing to report is signalled by null, not by an empty array, so callers test for null.
     */
    private String[] collectMessages() {
        String[] buildInconsistencyReport;
        if (!this.messages.isEmpty()) {
            buildInconsistencyReport = TextBuffer.buildInconsistencyReport(this.settings.getLabel(), this.messages);
        } else {
            buildInconsistencyReport = null;
        }
        return buildInconsistencyReport;
    }

    private ConfigurationType getCurrentType() {
        return this.settings.getCurrentType();
    }

    /**
     * Looks up a class by name and rethrows ClassNotFoundException as NoClassDefFoundError,
     * keeping the original as its cause.
     */
    public static Class class$(final String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException ex2) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex2);
        }
    }

    /**
     * Static accessor that lets the bundle constructors reach the private settings of the
     * synchronizer passed to them.
     */
    public static RouteSource getSettings(final rq synchronizer) {
        return synchronizer.settings;
    }

    static {
        // Reads the class's desired assertion status once at load, so the assert-style checks
        // follow the JVM's -ea setting for this class.
        assertionsDisabled = !((rq.class$rq == null) ? (rq.class$rq = rq.class) : rq.class$rq).desiredAssertionStatus();
    }
}
