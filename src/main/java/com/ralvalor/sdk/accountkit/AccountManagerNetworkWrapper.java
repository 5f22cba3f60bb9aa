package com.ralvalor.sdk.accountkit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Authenticator;
import okhttp3.Interceptor;

/**
 * Forwards every call to the wrapped manager. Only signUpAnonymously adds behaviour: concurrent
 * calls are coalesced into one request.
 */
public class AccountManagerNetworkWrapper implements AccountManager {

	private final AccountManager accountManager;
	/**
	 * There is no locking. Calls and the delegate's callbacks must all run on one thread, or the
	 * flag and the list can race.
	 */
	private List<AccountManager.SimpleRequestCallback> signUpAnonymouslyCallbacks;
	private boolean signUpAnonymouslyRequesting;

	public AccountManagerNetworkWrapper(AccountManager accountManager) {
		Precondition.checkNotNull(accountManager);
		this.accountManager = accountManager;
		signUpAnonymouslyCallbacks = new ArrayList<>();
	}

	/*****************************************************
	 * Public API
	 ****************************************************/

	/**
	 * Attach an email account to an anonymous user.
	 * @param acceptTerms Pass the current terms acceptance. Can be null if terms acceptance does not need to be updated.
	 */
	@Override
	public void attachEmailToAnonymousUser(@NonNull String email,
										   @NonNull String password,
										   @Nullable  Boolean acceptTerms,
										   @NonNull com.ralvalor.sdk.accountkit.AccountManager.SimpleRequestCallback requestCallback)  {
		accountManager.attachEmailToAnonymousUser(email, password, acceptTerms, requestCallback);
	}

	/**
	 * Attach a provider account to an anonymous user.
	 * @param acceptTerms Pass the current terms acceptance. Can be null if terms acceptance does not need to be updated.
	 */
	@Override
	public void attachProviderToAnonymousUser(String provider, String token, @Nullable Boolean acceptTerms, @NonNull com.ralvalor.sdk.accountkit.AccountManager.SimpleRequestCallback
		requestCallback)  {
		accountManager.attachProviderToAnonymousUser(provider, token, acceptTerms, requestCallback);
	}

	/**
	 * Return local authenticator to track token expiration.
	 */
	@Override
	@NonNull
	public Authenticator getAuthenticator() {
		return accountManager.getAuthenticator();
	}

	/**
	 * Return local interceptor to add Authorization header to request
	 */
	@Override
	@NonNull
	public Interceptor getAuthorizationHeaderInterceptor() {
		return accountManager.getAuthorizationHeaderInterceptor();
	}

	/**
	 * Get the current user.
	 * @return current user
	 */
	@Override
	@NonNull
	public User getCurrentUser() {
		return accountManager.getCurrentUser();
	}

	@Override
	public void getFeatures(SimpleRequestCallback callback) {
		accountManager.getFeatures(callback);
	}

	/**
	 * Return in app product state
	 */
	@Override
	public void getInAppState(@NonNull String productId, @NonNull InAppStateCallback callback) {
		accountManager.getInAppState(productId, callback);
	}

	@Override
	public void getMyCredentialAccountState(@NonNull GetMyCredentialAccountStateCallback callback) {
		accountManager.getMyCredentialAccountState(callback);
	}

	/**
	 * Return current access and refresh token
	 * @return current tokens infos
	 */
	@Override
	@Nullable
	public TokenInfos getTokenInfos() {
		return accountManager.getTokenInfos();
	}

	/**
	 * Add listener to get notified when the user change or is updated.
	 */
	@Override
	public void registerOnUserChangedListener(OnUserChangedListener listener) {
		accountManager.registerOnUserChangedListener(listener);
	}

	/**
	 * Ask to reset user password.
	 */
	@Override
	public void resetPasswordEmail(@NonNull String email, @NonNull SimpleRequestCallback requestCallback)  {
		accountManager.resetPasswordEmail(email, requestCallback);
	}

	@Override
	public void setPushId(String pushId) {
		accountManager.setPushId(pushId);
	}

	/**
	 * Sign the user in with email account.
	 */
	@Override
	public void signInEmail(@NonNull String email, @NonNull String password, @NonNull SimpleRequestCallback requestCallback)  {
		accountManager.signInEmail(email, password, requestCallback);
	}

	/**
	 * Sign the current user out.
	 */
	@Override
	public void signOut() {
		accountManager.signOut();
	}

	/**
	 * Create an anonymous user. Concurrent calls share a single request.
	 */
	@Override
	public void signUpAnonymously(@NonNull final SimpleRequestCallback requestCallback) {
		// The callback is added before the in-flight check, so a caller joining a pending request
		// is still notified. For example, three calls made while a request is pending cause one
		// network request and three notifications.
		signUpAnonymouslyCallbacks.add(requestCallback);
		if (signUpAnonymouslyRequesting) {
			// A request is already running; the callback will be notified when it ends
			return;
		}
		// Call signUpAnonymously API
		signUpAnonymouslyRequesting = true;
		// If the delegate answers synchronously, the flag is already set, so the reset inside the
		// callback still leaves a consistent state.
		accountManager.signUpAnonymously(new SimpleRequestCallback() {
			@Override
			public void onRequestFailed(int errorCode) {
				// The flag is cleared before notifying, so a callback that calls signUpAnonymously
				// again starts a fresh request instead of being parked forever.
				signUpAnonymouslyRequesting = false;
				// Inform every listener which ask to sign up anonymously
				List<SimpleRequestCallback> callbacks = new ArrayList<>(signUpAnonymouslyCallbacks);
				// The list is copied and then cleared before the loop. A re-entering callback then
				// adds to the empty list and waits for the new request, without modifying the list
				// being iterated.
				signUpAnonymouslyCallbacks.clear();
				for (SimpleRequestCallback loopCallback : callbacks) {
					loopCallback.onRequestFailed(errorCode);
				}
			}

			@Override
			public void onRequestSucceeded() {
				signUpAnonymouslyRequesting = false;
				// Inform every listener which ask to sign up anonymously
				List<SimpleRequestCallback> callbacks = new ArrayList<>(signUpAnonymouslyCallbacks);
				// Same ordering as the failure path: copy, clear, then notify.
				signUpAnonymouslyCallbacks.clear();
				for (SimpleRequestCallback loopCallback : callbacks) {
					loopCallback.onRequestSucceeded();
				}
			}
		});
	}

	/**
	 * Sign the user up with email account.
	 * @param acceptTerms Pass the current terms acceptance. Can be null if terms acceptance does not need to be updated.
	 */
	@Override
	public void signUpEmail(@NonNull String email, @Nullable String password, @Nullable Boolean acceptTerms, @NonNull SimpleRequestCallback requestCallback)  {
		accountManager.signUpEmail(email, password, acceptTerms, requestCallback);
	}

	/**
	 * Remove listener to stop being notified when the user change or is updated.
	 */
	@Override
	public void  unregisterOnUserChangedListener(OnUserChangedListener listener) {
		accountManager.unregisterOnUserChangedListener(listener);
	}

	/**
	 * Update terms acceptation.
	 */
	@Override
	public void updateTermsAcceptance(boolean isAccepted) {
		accountManager.updateTermsAcceptance(isAccepted);
	}

	@Override
	public void validatePurchase(@NonNull String productId, InAppType inAppType, @NonNull String purchaseToken, @NonNull AccountManager.SimpleRequestCallback callback) {
		accountManager.validatePurchase(productId, inAppType, purchaseToken, callback);
	}

	@Override
	public void validatePurchaseHms(@NonNull String productId, InAppType inAppType, @NonNull String purchaseToken, int developerPayload, @NonNull SimpleRequestCallback callback){
		accountManager.validatePurchaseHms(productId, inAppType, purchaseToken, developerPayload, callback);
	}
}
