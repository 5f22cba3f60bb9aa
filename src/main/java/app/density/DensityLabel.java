/*
 * Lazily reads one string resource through the supplied Context and caches it in label, so only
 * the first getLabel call touches resources; later calls return the same value.
 */
package app.density;

import android.content.Context;

import androidx.annotation.Nullable;


import util.Preconditions;
import com.ralvalor.wallpaper.R;

public final class DensityLabel implements DensityQualifiers {
	public final Context context;
	@Nullable
	public String label;

	public DensityLabel(Context context) {
		Preconditions.checkNotNull(context);
		this.context = context;
	}

	public final String getLabel() {
		if (label == null) {
			label = context.getString(R.string.device_support_question_close_label);
		}
		return label;
	}
}
