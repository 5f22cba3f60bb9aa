/*
 * Throws NullPointerException with a fixed message when given null; otherwise returns without
 * effect.
 */
package com.ralvalor.sdk.adskit.internal.precondition;

public final class Precondition {
    private Precondition() {
    }

    public static void checkNotNull(Object object) {
        if (object == null) {
            throw new NullPointerException("Object can not be null");
        }
    }
}
