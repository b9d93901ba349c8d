package unnamed;

/**
 * Creates the models of a logical link or data multiplex node (LINK, LINK_PLAIN, DATA_MUX,
 * DATA_TRIB and their protected forms). They have none of their own: every key goes to the shared
 * models of ModelFactory.
 */
public final class TailControlFactory extends ModelFactory {

    public TailControlFactory(EventSource source, Category category, MonitorHost monitorHost, Address address,
            RingNode node, Registrar registrar) {
        super(source, category, monitorHost, address, node, registrar);
    }

    /**
     * Every key is answered by ModelFactory's createComponent; this class adds no models of its
     * own.
     */
    public final Describable2 start(ConfigKeys key, ModuleContext context) {
        return createComponent(key, context);
    }
}
