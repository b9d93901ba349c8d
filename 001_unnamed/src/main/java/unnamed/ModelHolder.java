package unnamed;

public final class ModelHolder extends ModelController implements Identifiable {

    private HeldValue target = null;

    public ModelHolder(ModuleContext context) {
        super(context);
    }

    public final HeldValue getItems() {
        return target;
    }

    public final void setTarget(HeldValue t) {
        // A null target is rejected before any state changes.
        Preconditions.checkNotNull(t);
        
        this.target = t;
        
        updateState(true) ;
    }

}
