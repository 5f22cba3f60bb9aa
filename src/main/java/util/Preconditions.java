package util;

/**
 * Argument checks shared by the app's classes.
 */
public final class Preconditions {

    private Preconditions() {
    }

    /**
     * Throws NullPointerException for null; returns the value otherwise.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * Same check as {@link #checkNotNull(Object)}, under the name some callers use.
     */
    public static <T> T requireNonNull(T reference) {
        return checkNotNull(reference);
    }

    /**
     * Throws IndexOutOfBoundsException unless 0 <= index <= size.
     */
    public static int checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be in [0, " + size + "]");
        }
        return index;
    }
}
