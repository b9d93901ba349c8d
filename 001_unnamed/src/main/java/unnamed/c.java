/*
 * Controller holding a low/high BigDecimal range chosen from the primary device's current
 * modulation and link info. Ranges come from a table filled by addEntry; lookup tries the exact
 * key, then the same modulation with UNKNOWN capacity, then widens the current range to cover
 * DEFAULT_RANGE. The range is recomputed on onChange and on property events from the primary
 * device, and dependents are notified only when it changes.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class c extends ModelController implements TemperatureLimits, Bounded {
	private static final Range DEFAULT_RANGE;
	private final ModemConfiguration primaryDevice;
	private final ChannelSettings sensor;
	private final StatusCheck validator;
	/**
	 * CacheKey to Range table; changes take effect at the next recompute, not immediately.
	 */
	private final Map entries;
	private boolean enabled4;
	private Range range;

	static {
		DEFAULT_RANGE = new Range(new BigDecimal("-25.0"), new BigDecimal("35.0"));
	}

	public c(ModuleContext context, ModemConfiguration primaryDevice, ChannelSettings sensor, StatusCheck validator) {
		super(context);
		this.entries = new HashMap();
		this.range = DEFAULT_RANGE;
		Preconditions.checkNotNull(primaryDevice, sensor, validator);
		this.primaryDevice = primaryDevice;
		this.sensor = sensor;
		this.validator = validator;
		this.addDependent(primaryDevice);
		this.addDependent((DataElement) sensor);
		this.addDependent(validator);
		this.addLink((Describable2) primaryDevice);
		this.addLink((Describable2) sensor);
		this.addLink((Describable2) validator);
	}

	public final void onChange() {
		this.primaryDevice.getRate();
		this.updateRange();
	}

	/**
	 * Requires a selectable primary device; this is checked only when assertions are enabled.
	 */
	private void updateRange() {
		if (!assertionsDisabled) {
			if (!this.primaryDevice.isSelectable()) {
				throw new AssertionError();
			}
		}
		this.setRange(this.resolveRange(this.buildKey()));
	}

	private CacheKey buildKey() {
		final CacheKey cacheKey = new CacheKey(this.primaryDevice.getRate().modulation,
				this.primaryDevice.getLinkInfo());
		return cacheKey;
	}

	private Range resolveRange(CacheKey cacheKey) {
		Range range;
		if ((range = this.findEntry(cacheKey)) == null) {
			// Example: a current range of -30..20 with no entry yields -30..35, so a miss keeps
			// any wider bound and always covers at least -25..35.
			if ((range = this.findEntry(cacheKey.withoutOwner())) == null) {
				return this.range.union(DEFAULT_RANGE);
			}
		}
		return range;
	}

	private boolean containsEntry(CacheKey cacheKey) {
		return entries.containsKey(cacheKey);
	}

	private void setRange(Range range) {
		if (!this.range.equals(range)) {
			this.range = range;
			this.notifyChanged();
		}
	}

	public final void onEvent(PropertyEvent event) {
		if (event.getSource() == this.primaryDevice && this.primaryDevice.isSelectable()) {
			this.updateRange();
			this.updateState(false);
		}
	}

	public final boolean isAvailable() {
		return this.sensor.isReady2();
	}

	public final boolean isSelectable2() {
		return this.sensor.isLocked();
	}

	public final void clearEntries() {
		this.entries.clear();
	}

	/**
	 * A duplicate key raises AssertionError when assertions are enabled; otherwise the first range
	 * stays and the new one is dropped.
	 */
	public final void addEntry(pJ modemModulation, ModemCapacity modemCapacity, BigDecimal low,
			BigDecimal high) {
		Preconditions.checkNotNull(modemModulation, low, high);
		if (this.containsEntry(new CacheKey(modemModulation, modemCapacity))) {
			if (!assertionsDisabled) {
				throw new AssertionError(new StringBuffer().append("The Key ").append(modemModulation.name)
						.append(" already exist!").toString());
			}
		} else {
			this.entries.put(new CacheKey(modemModulation, modemCapacity), new Range(low, high));
		}
	}

	public final BigDecimal getLow() {
		return this.range.low;
	}

	public final BigDecimal getHigh() {
		return this.range.high;
	}

	public final boolean needsLoad() {
		// The combined result is also kept in enabled4.
		enabled4 = super.needsLoad() && this.validator.isSelectable() && this.validator.isEnabled();
		return enabled4;
	}

	private Range findEntry(CacheKey cacheKey) {
		return (Range) this.entries.get(cacheKey);
	}

	/**
	 * Read once at class initialization; ownClass is filled here on first use.
	 */
	public static final boolean assertionsDisabled = !(c.ownClass == null ? (c.ownClass = c.class)
			: c.ownClass).desiredAssertionStatus();

	public static Class ownClass;

	/**
	 * Wraps the checked ClassNotFoundException as the cause of an unchecked NoClassDefFoundError.
	 */
	public static Class classForName(String fqcn) {
		try {
			return Class.forName(fqcn);
		} catch (java.lang.ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
