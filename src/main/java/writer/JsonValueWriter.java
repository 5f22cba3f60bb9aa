/*
 * Writes typed values for described fields. Each method returns a JsonValueWriter so calls can
 * chain, and each may throw IOException; writeObject also accepts null.
 */
package writer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public interface JsonValueWriter {
    @NonNull
    JsonValueWriter writeBoolean(@NonNull FieldDescriptor field, boolean z) throws IOException;

    @NonNull
    JsonValueWriter writeInt(@NonNull FieldDescriptor field, int i) throws IOException;

    @NonNull
    JsonValueWriter writeLong(@NonNull FieldDescriptor field, long j) throws IOException;

    @NonNull
    JsonValueWriter writeObject(@NonNull FieldDescriptor field, @Nullable Object obj) throws IOException;
}
