package unnamed;

/**
 * Turns a clicked node into a handler, using the model and revision of one fixed identifier.
 */
public final class EventSourceAdapter
    implements Dispatchable
{

    private final ModelIdentifier context;

    public EventSourceAdapter(ModelIdentifier id)
    {
        context = id;
    }

    // Only event sources produce a view; anything else yields null.
    public final DetailsHandler dispatch(ClickTarget node)
    {
        if(!(node instanceof EventSource))
        {
            return null;
        } else
        {
            EventSource es;
            // The value is passed as false. The result of createView is cast to DetailsHandler, so it has
            // to be one.
            return (DetailsHandler)(es = (EventSource)node).createView(context.model, context.revision, false);
        }
    }
}
