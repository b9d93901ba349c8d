/*
 * Holds one date/time configuration value and converts it from and to an octet-string protocol
 * message. The time zone seen in the last decode is kept for the next encode. The value lives in a
 * Pn store that also carries the listeners, the read-only flag and commit. setValue checks the
 * zone against an optional provider before storing a copy.
 */
package unnamed;

import java.util.Date;
import java.util.TimeZone;

public class DateTimeHandler implements ConfigItem {
	
	private final Pn store;
	private final TimeZoneProvider zoneProvider;
	private final TaggedKey session;
	private final MultiPartValue formatter;
	/**
	 * Starts as UTC and is replaced by the zone of each decoded value, or by UTC again when
	 * decoding fails.
	 */
	private TimeZone timeZone = utcZone();
	
	public DateTimeHandler(String name, TaggedKey session, MultiPartValue formatter) {
		this(name, session, formatter, null);
	}
	
	public DateTimeHandler(String name, TaggedKey session, MultiPartValue formatter, TimeZoneProvider zoneProvider) {
		this.session = session;
		this.formatter = formatter;
		this.zoneProvider = zoneProvider;
		this.store = new Pn(this, ZonedDate.class, defaultValue());
	}
	
	public final void decode(ProtocolMessage e) throws ResolveException {
		try {
			assert e.type.equals(this.session);
			ZonedDate p;
			p = CodecUtil.decodeDateAndTime(((OctetStringValue)e).bytes);
			timeZone = p.zone;
			// A successful decode goes through commit; the failure path below stores the default
			// with setValue and then throws.
			this.store.commit(p);
		} catch (IllegalArgumentException error) {
			String typeName;
			typeName = e.getTypeName();
			ZonedDate p;
			// On malformed bytes the epoch in UTC is stored before a ProblemException is thrown
			// whose message names the message type and that default.
			p = defaultValue();
			String message;
			message = new StringBuffer().append("Failed to decode date/time: ").append(typeName).append(". Defaulting to: ").append(DateFormatter.format(p.date, "EE dd-MMM-yyyy  HH:mm:ss.SSS (z)", p.zone, false)).append(".").toString();
			timeZone = p.zone;
			this.store.setValue(p);
			throw new ProblemException(message, new TextBuffer(false, message));
		}
	}
	
	public final ProtocolMessage encode(PortContext input) {
		OctetStringValue message;
		message = new OctetStringValue(input, this.session, this.formatter);
		ZonedDate p;
		p = (ZonedDate)this.store.getValue();
		// Pairs the stored date with the zone kept from the last decode.
		message.bytes = CodecUtil.encodeDateAndTime(new ZonedDate(p, this.timeZone));
		return message;
	}
	
	public final void addListener(ValueChangeListener listener) {
		this.store.addListener(listener);
	}
	
	public final void removeListener(ValueChangeListener listener) {
		this.store.removeListener(listener);
	}
	
	public final ZonedDate getValue() {
		return (ZonedDate)this.store.getValue();
	}
	
	public final ZonedDate copyValue() {
		return new ZonedDate(this.getValue(), this.getZone());
	}
	
	public final void setValue(ZonedDate p) {
		this.checkZone(p);
		this.store.setValue(new ZonedDate(p));
	}
	
	public final boolean hasZoneProvider() {
		if (this.zoneProvider != null) return true;
		return false;
	}
	
	public final TimeZone getZone() {
		// Requires an enabled zone provider (see hasZoneProvider); copyValue calls this as well.
		assert this.zoneProvider.isEnabled();
		return this.zoneProvider.getTimeZone2();
	}
	
	private void checkZone(ZonedDate p) {
		if (!this.hasZoneProvider()) return;
		TimeZone zone;
		zone = this.getZone();
		// Only the zone rules are compared, so two zone IDs with the same offsets and daylight
		// rules pass.
		if (!p.zone.hasSameRules(zone)) throw new IllegalArgumentException(new StringBuffer().append("Wrong time zone. Expected: ").append(zone).append(" but was: ").append(p.zone).toString());
	}
	
	public final void setReadOnly(boolean lenient) {
		this.store.readOnly = lenient;
	}
	
	public final boolean isReadOnly() {
		return this.store.readOnly;
	}
	
	public final void commit() {
		this.store.accept();
	}
	
	public final Object getObject() {
		return this.getValue();
	}
	
	public final void setValue(Object o) {
		this.setValue((ZonedDate)o);
	}
	
	private static ZonedDate defaultValue() {
		return new ZonedDate(new Date(0L), utcZone());
	}
	
	private static TimeZone utcZone() {
		return TimeZone.getTimeZone("GMT+00:00");
	}
}
