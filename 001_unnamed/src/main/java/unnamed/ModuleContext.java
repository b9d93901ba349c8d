/*
 * Gives access to a context's name and its Registrar descriptor.
 */
package unnamed;

public interface ModuleContext {
    String getName();
    Registrar getDescriptor();
}
