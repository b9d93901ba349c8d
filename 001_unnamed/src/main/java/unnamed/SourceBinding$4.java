/*
 * FacingSource that, for each value, creates a BoundSource inner instance of the given owner,
 * bound to the listener held here.
 */
package unnamed;

public final class SourceBinding$4 implements FacingSource {
    private final SourceListener listener;
    private final SourceBinding owner;

    public SourceBinding$4(SourceBinding owner, SourceListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    public final Facing facingFor(MultiPartValue value) {
        return owner.new BoundSource(listener, value);
    }
}
