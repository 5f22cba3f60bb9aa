/*
 * Pairs an ErrorCode from three fixed values with a message. Each code's value string matches its
 * constant name, and the constructor checks errorCode with Preconditions.checkNotNull.
 */
package app.billing2;

import util.Preconditions;

public final class PurchaseError {

    public enum ErrorCode {
        SynchronizationPatchManifestExtraction("SynchronizationPatchManifestExtraction"),
        CustomScreenFailed("CustomScreenFailed"),
        OnBoardingFailed("OnBoardingFailed");

        public final String value;

        ErrorCode(String v) {
            value = v;
        }
    }

    public PurchaseError(ErrorCode errorCode, String message) {
        Preconditions.checkNotNull(errorCode);
    }
}
