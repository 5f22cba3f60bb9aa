package forms;

/**
 * Values typed or imported in the inputs of dynamic screens.
 */
public interface FormValues {
    /** Hears changes of the form values. */
    interface Listener {
        /** A text value changed. */
        void forward();

        /** The image of the input imageInputId changed. */
        void notifyMatching(String imageInputId);
    }

    /** The same events, under the names the onboarding pages use. */
    interface FormListener {
        void onFinished();

        void onActionEvent(String imageInputId);
    }
}
