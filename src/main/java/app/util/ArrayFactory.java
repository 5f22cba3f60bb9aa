package app.util;

/**
 * Int-coded enum values: constants are numbered from 1, ordinals from 0.
 */
public final class ArrayFactory {

    private ArrayFactory() {
    }

    public static int ordinal(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }
}
