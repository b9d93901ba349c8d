package unnamed;

/**
    Receives the result of a model level request.
*/
public interface Callback
{
    /**
     * Result and messages come from the model's level request.
     */
    void handle(final TestResult result, final String[] messages);
}
