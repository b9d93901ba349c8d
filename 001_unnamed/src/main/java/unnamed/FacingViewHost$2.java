package unnamed;

/**
 * Supplies views that all share one listener, one view for each value requested.
 */
public final class FacingViewHost$2
    implements FacingSource
{

    private final ValueChangeListener source;
    private final FacingViewHost owner;

    public FacingViewHost$2(FacingViewHost host, ValueChangeListener pzlistener)
    {
        owner = host;
        source = pzlistener;
    }

    // Each value gets its own view bound to the shared listener.
    public final PsSource facingFor(MultiPartValue multipartvalue)
    {
        // A qualified inner-class creation: each view is tied to the owner that this object was
        // built with.
        return owner.new FacingView(source, multipartvalue);
    }
}
