/*
 * Defines the public account API. It covers anonymous, email and provider sign-up, sign-in and
 * sign-out, credential and in-app state queries, purchase validation, terms and push id updates.
 * It also exposes the OkHttp Authenticator and Interceptor that refresh tokens and attach the
 * Authorization header. Asynchronous calls report through nested callbacks, with either a failure
 * carrying an int error code or a success. User changes reach registered OnUserChangedListener
 * instances.
 */
package com.ralvalor.sdk.accountkit;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.Authenticator;
import okhttp3.Interceptor;

public interface AccountManager
{
	interface OnUserChangedListener
	{
		void onUserChanged();
	}

	interface SimpleRequestCallback
	{
		void onRequestFailed(int errorCode);

		void onRequestSucceeded();
	}

	interface InAppStateCallback
	{
		void onInAppStateFailed(int errorCode);

		void onInAppStateSucceeded(String state, boolean isOwned);
	}

	interface GetMyCredentialAccountStateCallback
	{
		void onGetMyCredentialAccountStateFailed(int errorCode);

		/**
		 * The authentication type is always given, while the email and username may be null.
		 */
		void onGetMyCredentialAccountStateSucceeded(@NonNull AuthType authType, @Nullable String email, @Nullable String username, boolean mailVerified);
	}

	/**
	 * acceptTerms may be null when terms acceptance does not need to change. The same rule holds
	 * for attachProviderToAnonymousUser and signUpEmail.
	 */
	void attachEmailToAnonymousUser(@NonNull String email, @NonNull String password, @Nullable Boolean acceptTerms, @NonNull SimpleRequestCallback requestCallback);

	void attachProviderToAnonymousUser(String provider, String token, @Nullable Boolean acceptTerms, @NonNull SimpleRequestCallback requestCallback);

	@NonNull
	Authenticator getAuthenticator();

	@NonNull
	Interceptor getAuthorizationHeaderInterceptor();

	@NonNull
	User getCurrentUser();

	void getInAppState(@NonNull String productId, @NonNull InAppStateCallback callback);

	void getMyCredentialAccountState(@NonNull GetMyCredentialAccountStateCallback callback);

	/**
	 * This returns null when no tokens are stored, and AccessTokenAuthenticator then declines to
	 * refresh or retry.
	 */
	@Nullable
	TokenInfos getTokenInfos();

	void registerOnUserChangedListener(com.ralvalor.sdk.accountkit.AccountManager.OnUserChangedListener listener);

	void resetPasswordEmail(@NonNull String email, @NonNull SimpleRequestCallback requestCallback);

	void setPushId(String pushId);

	void signInEmail(@NonNull String email, @NonNull String password, @NonNull SimpleRequestCallback requestCallback);

	void signOut();

	void getFeatures(SimpleRequestCallback callback);

	/**
	 * The wrapper implementation shares one running request among overlapping calls and notifies
	 * every queued callback when that request ends.
	 */
	void signUpAnonymously(@NonNull SimpleRequestCallback requestCallback);

	void signUpEmail(@NonNull String email, @Nullable String password, @Nullable Boolean acceptTerms, @NonNull SimpleRequestCallback requestCallback);

	void unregisterOnUserChangedListener(com.ralvalor.sdk.accountkit.AccountManager.OnUserChangedListener listener);

	void updateTermsAcceptance(boolean isAccepted);

	@MainThread
	void validatePurchase(@NonNull String productId, InAppType inAppType, @NonNull String purchaseToken, @NonNull AccountManager.SimpleRequestCallback callback);

	@MainThread
	void validatePurchaseHms(@NonNull String productId, InAppType inAppType, @NonNull String purchaseToken, int developerPayload, @NonNull  SimpleRequestCallback callback);

	/**
	 * These are named error codes a failure callback can receive. The malformed-mail and
	 * malformed-password codes are negative, unlike the three above.
	 */
	int REQUEST_ERROR_CODE_REGISTER_USER_ALREADY_EXIST = 409;
	int REQUEST_ERROR_CODE_INVALID_MAIL_CREDENTIALS = 403;
	int REQUEST_ERROR_CODE_LOGIN_REQUEST_USER_NOT_VERIFIED = 401;
	int REQUEST_ERROR_CODE_MAIL_MALFORMED = -400;
	int REQUEST_ERROR_CODE_PASSWORD_MALFORMED = -401;

	/**
	 * The minimum password length.
	 */
	int REQUEST_CREDENTIALS_PASSWORD_MINIMUM_CHAR = 5;

	/**
	 * Receives reports of non-fatal errors.
	 */
	interface Listener {
		void onErrorReport(String tag, String errorMessage);
	}
}
