package unnamed;

/**
 * Holds the views that FacingViewHost$2 hands out, one per value. Each view is an item group
 * that passes its changes to the shared listener. Declares no anonymous classes, since
 * FacingViewHost$2 is a top-level class of its own.
 */
public class FacingViewHost {

    /** The item group of one value (empty until items are added to it). */
    public final class FacingView implements PsSource {
        /**
         * Made once and returned on every call.
         */
        private final Ps group;

        public FacingView(ValueChangeListener listener, MultiPartValue value) {
            // Only the listener is used. The value is not kept.
            this.group = new Ps(listener);
        }

        public final Ps resolveSource() {
            return group;
        }
    }
}
