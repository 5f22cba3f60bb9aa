package util;

/**
 * Values of the int enums the dynamic-screen engine uses (1-based).
 */
public final class ArrayFactory {
    private ArrayFactory() {
    }

    /** Orientation values: 1 none, 2 portrait, 3 landscape. */
    public static int[] getOrientationValues(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** Position of a 1-based enum value. */
    public static int ordinal(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }

    /** Name of an orientation value as patch manifests write it. */
    public static String orientationName(int orientation) {
        if (orientation == 1) {
            return "none";
        } else if (orientation == 2) {
            return "portrait";
        } else if (orientation == 3) {
            return "landscape";
        }
        throw null;
    }

    /** Activity orientation of a forced orientation value: 2 portrait (7), 3 landscape (6). */
    public static int toActivityOrientation(int orientation) {
        int index = ordinal(orientation);
        if (index == 1) {
            return 7;
        } else if (index == 2) {
            return 6;
        }
        throw new IllegalStateException("Unsupported ForceOrientation value : " + orientation);
    }
}
