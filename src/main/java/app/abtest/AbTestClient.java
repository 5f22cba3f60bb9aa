package app.abtest;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.core.state.d_2;

import abtest2.AbTestListener;

public interface AbTestClient {
	@NonNull
	AbTestAssignment getAssignment();

	/**
	 * Either argument may be null. An implementation may skip the request and never call back.
	 */
	void fetch(@Nullable d_2 info, @Nullable AbTestListener callback);

	interface AbTestCallback {
		@MainThread
		void onSuccess(@NonNull AbTestAssignment assignment);

		@MainThread
		void onFailure(@NonNull Exception ex);
	}

	interface AbTestMarker {
	}
}
