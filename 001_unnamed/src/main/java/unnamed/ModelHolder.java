/*
 * Holds one MuxMode target, null until setTarget is first called; setTarget checks the argument
 * with Preconditions.checkNotNull, stores it and calls updateState(true).
 */
package unnamed;

public final class ModelHolder extends ModelController implements Identifiable {

    private MuxMode target = null;

    public ModelHolder(ModuleContext context) {
        super(context);
    }

    public final MuxMode getItems() {
        return target;
    }

    public final void setTarget(MuxMode t) {
        Preconditions.checkNotNull(t);
        
        this.target = t;
        
        updateState(true) ;
    }

}
