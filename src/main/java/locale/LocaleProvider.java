/*
 * Builds a language-country tag from the app's resource configuration on the first getLocaleTag
 * call and keeps it in cachedLocale, so later configuration changes are not reflected by the same
 * instance.
 */
package locale;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.Nullable;

import java.util.Locale;

import util.Preconditions;

public final class LocaleProvider implements LocaleTagSource {
	public final Context context;
	@Nullable public String cachedLocale;

	public LocaleProvider(Context context) {
		Preconditions.checkNotNull(context);
		this.context = context;
	}

	public String getLocaleTag() {
		if (cachedLocale == null) {
			final Configuration configuration = context.getResources().getConfiguration();
			final Locale locale;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				LocaleList locales = configuration.getLocales();
				Locale firstLocale;
				// On API 24 and up the first entry of the locale list is used, and an empty list
				// falls back to the single locale field.
				if (locales.isEmpty()) {
					firstLocale = configuration.locale;
				} else {
					firstLocale = locales.get(0);
				}
				locale = firstLocale;
			} else {
				locale = configuration.locale;
			}
			// For example, language "en" with country "US" gives "en-US", and a locale with no
			// country gives "en-".
			cachedLocale = locale.getLanguage() + '-' + locale.getCountry();
		}
		return cachedLocale;
	}
}
