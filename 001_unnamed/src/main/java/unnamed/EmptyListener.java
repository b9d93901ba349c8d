package unnamed;

/**
 * Registrar that ignores every call and always reports {@link Status#OK}.
 */
public final class EmptyListener implements Registrar {
    public final void addHandler(RetryListener listener) {
    }

    public final void addFilter(TextBuffer filter) {
    }

    public final void addObserver(DataElement watcher) {
    }

    public final void removeObserver(DataElement watcher) {
    }

    public final Status getState() {
        return Status.OK;
    }
}
