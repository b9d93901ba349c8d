package unnamed;

/**
 * A text with the state it labels, read and written together: the circuit of the bus loopback
 * and the loopback state.
 */
public final class TextValueItem extends ModelController {
    private String text = "";
    private LoopbackDuration model = new LoopbackDuration();

    public TextValueItem(ModuleContext context) {
        super(context);
        model.owner = this;
    }

    public final String getText() {
        return text;
    }

    public final void setText(String text) {
        Preconditions.checkNotNull(text);
        if (!text.equals(this.text)) {
            this.text = text;
            updateState(true);
        }
    }

    public final LoopbackDuration getModel() {
        return model;
    }

    public final void setTextAndModel(String text, LoopbackDuration model) {
        Preconditions.checkNotNull(text, model);
        this.text = text;
        this.model.owner = null;
        this.model = model;
        model.owner = this;
        updateState(true);
    }
}
