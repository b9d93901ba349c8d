/*
 * Contract for a value provider that decodes from and encodes into protocol messages, with
 * read-only and commit control.
 */
package unnamed;

public interface ConfigItem extends ValueProvider
{

	void decode(ProtocolMessage protocolmessage)
		throws ResolveException;

	ProtocolMessage encode(PortContext portcontext);

	void setReadOnly(boolean flag);

	boolean isReadOnly();

	void commit();
}
