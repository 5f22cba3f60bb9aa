/*
 * Chainable writer for a name, which may be null, and for boolean values.
 */
package writer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public interface JsonWriter {
    @NonNull
    JsonWriter name(@Nullable String str) throws IOException;

    @NonNull
    JsonWriter value(boolean z) throws IOException;
}
