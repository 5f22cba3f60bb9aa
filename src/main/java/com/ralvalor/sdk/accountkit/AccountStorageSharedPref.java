/*
 * Persists account values in a private SharedPreferences file, and persists features as a set of
 * JSON strings encoded with one Moshi adapter for StoredFeature. Every write uses apply(), which
 * updates the in-memory values at once and writes to disk asynchronously, so a read right after a
 * write sees the new value. Key-based methods pass the key to Precondition.checkNotNull, and
 * saveStringValue also passes the value.
 */
package com.ralvalor.sdk.accountkit;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class AccountStorageSharedPref implements AccountStorage
{
	private final SharedPreferences sharedPreferences;
	private final JsonAdapter<StoredFeature> storedFeatureJsonAdapter;

	public AccountStorageSharedPref(Context context)
	{
		// With MODE_PRIVATE, only this app's user id can read the file.
		sharedPreferences = context.getSharedPreferences(AccountConstant.SHARED_PREF_FILENAME, Context.MODE_PRIVATE);

		Moshi.Builder moshiBuilder = new Moshi.Builder();
		Moshi moshi = moshiBuilder.build();
		// The adapter is built once here and reused for every feature read and write.
		storedFeatureJsonAdapter = moshi.adapter(StoredFeature.class);
	}

	@Override
	public void clearAllValues()
	{
		// Removes every key in the file, including tokens, flags and the features set.
		sharedPreferences.edit()
			.clear()
			.apply();
	}

	@Override
	public void clearValue(String key)
	{
		Precondition.checkNotNull(key);
		sharedPreferences.edit()
			.remove(key)
			.apply();
	}

	@Override
	public boolean getBooleanValue(String key, boolean defaultValue)
	{
		Precondition.checkNotNull(key);
		return sharedPreferences.getBoolean(key, defaultValue);
	}

	@Override
	public long getLongValue(String key, long defaultValue)
	{
		Precondition.checkNotNull(key);
		return sharedPreferences.getLong(key, defaultValue);
	}

	@NonNull
	@Override
	public List<StoredFeature> getStoredFeatures() {
		// A missing key yields an empty set, so the method returns an empty list rather than null.
		Set<String> featuresStringList = sharedPreferences.getStringSet(AccountConstant.FEATURES_KEY, new HashSet<>());
		List<StoredFeature> featureList = new ArrayList<>();
		// Set order is not preserved. The returned list can therefore come back in a different
		// order than the list given to saveFeatures.
		for (String featureString : featuresStringList) {
			try {

				// An entry that throws IOException while parsing is skipped, and a null parse
				// result is dropped. The remaining entries are still returned.
				StoredFeature feature = storedFeatureJsonAdapter.fromJson(featureString);
				if (feature != null) {
					featureList.add(feature);
				}
		    } catch (IOException e) {
				e.getMessage();
			}
		}
		return featureList;
	}

	@Nullable
	@Override
	public String getStringValue(String key)
	{
		Precondition.checkNotNull(key);
		// Returns null when the key is absent.
		return sharedPreferences.getString(key, null);
	}

	@Override
	public void saveBooleanValue(String key, boolean value)
	{
		Precondition.checkNotNull(key);
		final SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
		sharedPreferencesEditor.putBoolean(key, value);
		sharedPreferencesEditor.apply();
	}

	@Override
	public void saveFeatures(List<StoredFeature> featureList) {
		// Features that serialize to identical JSON collapse into one set entry, so duplicates are
		// stored once.
		Set<String> featuresStringList = new HashSet<>();
		for (StoredFeature feature : featureList) {
			featuresStringList.add(storedFeatureJsonAdapter.toJson(feature));
		}
		// Replaces the whole stored set, so an empty list stores an empty set.
		sharedPreferences.edit().putStringSet(AccountConstant.FEATURES_KEY, featuresStringList).apply();
	}

	@Override
	public void saveLongValue(String key, long value)
	{
		Precondition.checkNotNull(key);
		final SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
		sharedPreferencesEditor.putLong(key, value);
		sharedPreferencesEditor.apply();
	}

	@Override
	public void saveStringValue(String key, String value)
	{
		Precondition.checkNotNull(key);
		Precondition.checkNotNull(value);
		final SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
		sharedPreferencesEditor.putString(key, value);
		sharedPreferencesEditor.apply();
	}

}
