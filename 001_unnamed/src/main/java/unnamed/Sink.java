package unnamed;

/**
 * Fills the one-shot request of a RadioDataHandler and takes its outcome: onFinished when the
 * terminal accepted it, onReply with the reply when it carries an error status.
 */
public interface Sink {
    void fillRequest(Transaction request);

    void onFinished();

    /**
     * Gets the reply itself so that its error status can be read.
     */
    void onReply(Transaction reply);
}
