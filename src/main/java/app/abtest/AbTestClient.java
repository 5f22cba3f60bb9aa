/*
 * Contract for reading the current assignment and requesting it, with results delivered to
 * callback methods annotated to run on the main thread.
 */
package app.abtest;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface AbTestClient {
	@NonNull
	AbTestAssignment getAssignment();

	void fetch(@Nullable AbTestMarker info, @Nullable AbTestCallback callback);

	interface AbTestCallback {
		@MainThread
		void onSuccess(@NonNull AbTestAssignment assignment);

		@MainThread
		void onFailure(@NonNull Exception ex);
	}

	interface AbTestMarker {
	}
}
