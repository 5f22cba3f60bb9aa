package com.ralvalor.sdk.accountkit;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.context.BaseConfig;

public class AccountModule
{
    /**
     * Static, so the manager is shared by every AccountModule in the process. The first manager
     * created wins, and later modules' config is ignored.
     */
    private static AccountManager accountManager;

	private final Context context;
	private final String appId;
	private final String installId;
	private final boolean debug;
	@NonNull private final String deviceType;
    @Nullable
	private final AccountManager.Listener accountManagerListener;

    /**
     * Builds the module from a base config.
     *
     * @param baseConfig                The base config.
     * @param accountManagerListener    the accountManagerListener.
     */
    public AccountModule(BaseConfig baseConfig, @Nullable AccountManager.Listener accountManagerListener) {
        Precondition.checkNotNull(baseConfig);
        this.context = baseConfig.application;
        this.appId = baseConfig.appName;
        this.installId = baseConfig.buildTag;
        // Flavor 2 is the HMS flavor
        this.deviceType = baseConfig.flavor == 2 ? AccountConstant.DEVICE_TYPE_HMS : AccountConstant.DEVICE_TYPE_GMS;
        this.debug = baseConfig.debuggable;
        this.accountManagerListener = accountManagerListener;
    }

	/**
	 * Keeps a reference on the application context.
	 *
	 * @param context Context; only its application context is kept.
	 * @param appId application identifier
	 * @param installId installation id.
	 * @param deviceType device type, "hms" or "android".
	 * @param debug debug flag.
	 * @param accountManagerListener the accountManagerListener
	 */
	public AccountModule(@NonNull Context context,
						 @NonNull  String appId,
						 @NonNull String installId,
						 @NonNull String deviceType,
						 boolean debug,
                         @Nullable  AccountManager.Listener accountManagerListener) {
		Precondition.checkNotNull(context);
		this.context = context.getApplicationContext();
		this.appId = appId;
		this.installId = installId;
		// The comparison is case-sensitive. Only the exact "hms" selects HMS, so "HMS" or "huawei"
		// become "android".
		this.deviceType = deviceType.equals(AccountConstant.DEVICE_TYPE_HMS) ? AccountConstant.DEVICE_TYPE_HMS : AccountConstant.DEVICE_TYPE_GMS;
		this.debug = debug;
		this.accountManagerListener = accountManagerListener;
	}

	/**
	 * Constructor that does not use deviceType.
	 * It's gonna send default "android" tag.
	 *
	 * @param context Context; only its application context is kept.
	 * @param appId application identifier
	 * @param installId installation id.
	 * @param debug debug flag.
	 * @param accountManagerListener the accountManagerListener
	 */
	@Deprecated
	public AccountModule(@NonNull Context context,
						 @NonNull String appId,
						 @NonNull String installId,
						 boolean debug,
                         @Nullable  AccountManager.Listener accountManagerListener) {
		Precondition.checkNotNull(context);
		this.context = context.getApplicationContext();
		this.appId = appId;
		this.installId = installId;
		this.deviceType = AccountConstant.DEVICE_TYPE_GMS;
		this.debug = debug;
		this.accountManagerListener = accountManagerListener;
	}

	/**
	 * Create an AccountManager with all dependencies embedded.
	 * @return An AccountManager system.
	 */
	@NonNull
	private AccountManager createAccountManager() {
		final AccountStorage accountStorage = createAccountStorage();
		final String language = LanguageHelper.getDeviceCurrentLanguage(context);
		final String appVersionName = createAppVersionName(context);
		// Language and version are captured once. Because the manager is cached, a later locale
		// change is not picked up.
		final AccountManagerNetwork accountManagerNetwork = new AccountManagerNetwork(accountStorage, appId, appVersionName, installId, language,  deviceType, debug, accountManagerListener);
		final AccountManagerNetworkWrapper  wrapper = new AccountManagerNetworkWrapper(accountManagerNetwork);
		// Publishes this manager as the process-wide one only if none exists yet.
		if (accountManager == null) {
			accountManager = wrapper;
		}
		return wrapper;
	}

	/**
	 * Pass reference implementation of local storage system.
	 * @return local storage system
	 */
	@NonNull
	private AccountStorage createAccountStorage() {
		return new AccountStorageSharedPref(context);
	}

	@NonNull
	private static String createAppVersionName(@NonNull Context context) {
		String packageVersionName;
		try {
			packageVersionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// A fixed placeholder is sent instead of null, so the version is never missing from
			// requests.
			return "version_name_not_detected";
		}
		if (packageVersionName == null) {
			return "version_name_not_detected";
		}
		return packageVersionName;
	}

	/**
	 * Returns the shared AccountManager, creating it on first call.
	 * @return The {@link AccountManager}
	 */
	public AccountManager getAccountManager() {
		// Lazy, and not synchronized. Callers on several threads could each build a manager, but
		// only one ends up cached.
		if (accountManager == null) {
			accountManager = createAccountManager();
		}
		return accountManager;
	}
}
