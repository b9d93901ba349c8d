/*
 * A ModuleContext that pairs a name with a Registrar descriptor; the first constructor reuses
 * another context's descriptor under a new name.
 */
package unnamed;

public final class NamedAddress implements ModuleContext {
    private final String name;
    private final Registrar address;

    public NamedAddress(ModuleContext context, String name) {
        this(name, context.getDescriptor());
    }

    public NamedAddress(String name, Registrar address) {
        Preconditions.checkNotNull(name, address);
        this.name = name;
        this.address = address;
    }

    public final String getName() {
        return name;
    }

    public final Registrar getDescriptor() {
        return address;
    }
}
