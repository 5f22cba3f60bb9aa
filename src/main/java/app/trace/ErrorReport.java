/*
 * Holds either a flattened throwable chain or a request description in the same four fields. The
 * throwable constructor stores the message, the class name and the trimmed frames, and wraps the
 * cause in another report, recursing down the chain. The map constructor copies three maps, and
 * withQueryParams builds a URL with a query string for it. PatchInstallTask reads text as the
 * request URL and casts the other fields back to maps.
 */
package app.trace;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import util.Preconditions;

public final class ErrorReport {

    public final String text;
    public final Serializable className;
    public final Serializable stackTrace;
    public final Object cause;

    public ErrorReport(Throwable throwable, StackTrimmer trimmer) {
        this.text = throwable.getLocalizedMessage();
        this.className = throwable.getClass().getName();
        this.stackTrace = trimmer.trim(throwable.getStackTrace());

        final Throwable cause = throwable.getCause();
        // A null cause ends the recursion, so the chain of reports is as deep as the chain of
        // causes.
        this.cause = cause != null ? new ErrorReport(cause, trimmer) : null;
    }

    public ErrorReport(
            String text,
            HashMap className,
            HashMap stackTrace,
            HashMap cause
    ) {
        Preconditions.checkNotNull(text);
        this.text = text;
        // Each map is copied, so later changes to the maps passed in do not affect the report.
        this.className = new HashMap<>(className);
        this.stackTrace = new HashMap<>(stackTrace);
        this.cause = new HashMap<>(cause);
    }

    public static ErrorReport withQueryParams(
            final String url,

            final HashMap queryParams,
            final HashMap className,
            final HashMap stackTrace,
            final HashMap cause
    ) {
        Preconditions.checkNotNull(url);

        // Append the query to the base URL.
        final StringBuilder urlBuilder = new StringBuilder(url);
        final List<String> keys = new ArrayList<>(queryParams.keySet());
        // Example: {a=1, b=2} gives url?a=1&b=2 in keySet order; keys and values are appended
        // without encoding, and an empty map leaves the URL unchanged.
        for (int keyCount = 0; keyCount < keys.size(); keyCount++) {
            if (keyCount == 0) {
                urlBuilder.append("?");
            }

            final String key = keys.get(keyCount);
            final String value = (String) queryParams.get(key);

            urlBuilder.append(key);
            urlBuilder.append("=");
            urlBuilder.append(value);

            if (keyCount < keys.size() - 1) {
                urlBuilder.append("&");
            }
        }

        final String text = urlBuilder.toString();

        return new ErrorReport(text, className, stackTrace, cause);
    }
}
