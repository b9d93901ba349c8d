package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends messages for lock types through the sender and receiver sessions bound to each.
 */
public abstract class AbstractMappedBinding extends TerminalModule {
	private final StateListener dispatcher;
	private final Map bindings = new HashMap();

	/** Standard constructor. */
	public AbstractMappedBinding(String s, MonitorHost idataserver, Address cmdctx, StateListener idataservercallback) {
		super(s, idataserver, cmdctx);
		// The dispatcher is required; a null callback is rejected here.
		Preconditions.checkNotNull(idataservercallback);
		dispatcher = idataservercallback;
	}

	/**
	 * Binds the given sender and receiver sessions to the given lock type.
	 * @param locktype The lock type to bind to
	 * @param callbackinterface The sender session
	 * @param k The receiver session
	 */
	public final void addBinding(LockType locktype, TaggedKey callbackinterface, TaggedKey k) {
		// A second binding for the same lock type replaces the first.
		bindings.put(locktype, new Binding(callbackinterface, k));
	}

	/** @return always <code>false</code> */
	public final boolean isReady() {
		return false;
	}

	public final void buildConnectRequest(final Transaction transaction) {
		dispatcher.onStateChanged(new StateChange() {

			public final void handle(LockType locktype, int i, CodedEnum enumbase) {
				if (!bindings.containsKey(locktype)) {
					// An unbound lock type sends nothing; with assertions enabled it fails and
					// names the type.
					assert false : locktype;
				}
				else {
					Binding obj = (Binding) bindings.get(locktype);
					// A new sender is made for every handled lock type, all on the same
					// transaction.
					MessageSender messagesender = MessageSender.create(transaction, openWriter(), 0);
					messagesender.sendPair(obj.sender, i, obj.receiver, enumbase.code);
				}
			}
		});
	}

	// Sender and receiver sessions bound to a lock type
	private static final class Binding {

		public final TaggedKey sender;
		public final TaggedKey receiver;

		Binding(TaggedKey sender, TaggedKey receiver) {
			this.sender = sender;
			this.receiver = receiver;
		}
	}
}
