/*
 * Implements the account API against remote authorization and feature services: sign-up, sign-in,
 * signing out, attaching credentials, fetching unlocked features, validating purchases and
 * registering a push id. The constructor builds the Retrofit services, wires token refresh through
 * an authenticator, and restores the persisted session into an in-memory token and user. Each
 * network call is enqueued asynchronously. On success it updates the shared tokenInfos and
 * currentUser fields, writes the same values to AccountStorage, notifies the user-changed
 * listeners and then reports to the caller's callback. Concurrent feature fetches and identical
 * purchase validations are merged so that one request serves every waiting callback.
 */
package com.ralvalor.sdk.accountkit;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Authenticator;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Holds the session state, meaning the token and current user, and keeps it in step with
 * AccountStorage. Every change to the user goes through updateUser, so registered listeners see
 * each replacement. Callers get results through callbacks, never as return values. A failure not
 * carrying an HTTP status is reported as -1. Local input checks report -400 for a malformed email
 * and -401 for a short password.
 */
class AccountManagerNetwork implements AccountManager {
    /**
     * Read timeout in seconds, applied to both HTTP clients.
     */
    private static final int DEFAULT_TIMEOUT = 25;

    private final AccountStorage accountStorage;
    private final String installationId;
    private final String deviceCurrentLanguage;

    @NonNull
    private final UserNonAuthenticatedService userNonAuthenticatedService;
    @NonNull
    private final UserAuthenticatedService userAuthenticatedService;
    @NonNull
    private final FeatureAuthenticatedService featureAuthenticatedService;

    /**
     * Null while signed out. The header interceptor reads it on each request, so a sign-in or
     * refresh takes effect on the next call without rebuilding any client.
     */
    @Nullable
    private TokenInfos tokenInfos;

    /**
     * Never null once the constructor returns, because restoreFromStorage always sets a user on
     * both of its branches.
     */
    @NonNull
    private User currentUser;

    private final String appId;
    private final String appVersionName;
    private final String deviceType;
    private final Listener accountManagerListener;

    /**
     * Kept free of duplicates by registerOnUserChangedListener. updateUser notifies the listeners
     * in registration order.
     */
    private final List<OnUserChangedListener> onUserChangedListeners = new ArrayList<>();
    private final Interceptor authorizationHeaderInterceptor;
    private final AccessTokenAuthenticator authenticator;
    /**
     * Groups the callbacks waiting on one validation request, keyed by the request body. A later
     * call whose body compares equal, by ValidateBody's equals and hashCode, joins the existing
     * list instead of sending a second request. The entry is removed when the request finishes.
     */
    private final Map<ValidateBody, List<SimpleRequestCallback>> pendingValidationCallbacks = new HashMap<>();
    /**
     * Callbacks waiting on the single getFeatures request in flight. A non-empty list means a
     * request is running. Both notify methods empty the list before invoking anything.
     */
    private final List<SimpleRequestCallback> pendingGetFeatureCallbacks = new ArrayList<>();

    /**
     * A push id waiting to be sent. It is held here until a token exists, and sendPushIdIfNeeded
     * clears it before sending.
     */
    @Nullable
    private String pushIdToSend;

    /**
     * Builds two HTTP clients: a plain one for sign-up, sign-in and password reset, and an
     * authenticated one that adds the token header and retries through the authenticator. The two
     * authenticated services share the authenticated client. Construction ends with
     * restoreFromStorage, so a caller gets the persisted user immediately.
     */
    public AccountManagerNetwork(@NonNull AccountStorage accountStorage,
                                 @NonNull String appId,
                                 @NonNull String appVersionName,
                                 @NonNull String installationId,
                                 @NonNull String deviceCurrentLanguage,
                                 @NonNull String deviceType,
                                 boolean enableHttpLog,
                                 @Nullable Listener accountManagerListener) {
        Precondition.checkNotNull(accountStorage);
        Precondition.checkNotNull(appId);
        Precondition.checkNotNull(installationId);
        Precondition.checkNotNull(deviceCurrentLanguage);
        Precondition.checkNotNull(deviceType);
        this.deviceCurrentLanguage = deviceCurrentLanguage;

        this.accountStorage = accountStorage;
        this.installationId = installationId;
        this.appId = appId;
        this.appVersionName = appVersionName;
        this.deviceType = deviceType;
        this.accountManagerListener = accountManagerListener;

        // Lenient Moshi parsing tolerates JSON that strict mode would reject. The factory is
        // shared by all three Retrofit instances.
        MoshiConverterFactory factory = MoshiConverterFactory.create().asLenient();
        // One dispatcher shared by both clients, limited to one request at a time. Every async
        // call from this manager, authenticated or not, therefore runs one at a time in the order
        // it was enqueued.
        Dispatcher dispatcher = createDispatcher();

        HttpLoggingInterceptor loggingInterceptor = createHttpLoggingInterceptor(enableHttpLog);
        UserAgentInterceptor userAgentInterceptor = createUserAgentInterceptor();

        // This client has no authenticator and no token header. That lets the authenticator make
        // refresh calls through it without re-entering itself.
        OkHttpClient userNonAuthenticatedOkHttpClient = new OkHttpClient.Builder()
                .dispatcher(dispatcher)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(userAgentInterceptor)
                .build();

        String backEndUrl;
        // The same flag that turns on body logging also chooses between two hosts for the
        // authorization service. The authenticated service and the feature service below are
        // chosen the same way.
        backEndUrl = enableHttpLog ? "https://dev-dot-authorization-dot-mwm-users.appspot.com" : "https://authorization-dot-mwm-users.appspot.com";

        userNonAuthenticatedService = new Retrofit
                .Builder()
                .baseUrl(backEndUrl)
                .addConverterFactory(factory)
                .client(userNonAuthenticatedOkHttpClient)
                .build()
                .create(UserNonAuthenticatedService.class);

        // The listener runs when the authenticator obtains new token infos. It stores them and
        // then flushes any push id that was waiting.
        AccessTokenAuthenticator.UpdateTokenInfosListener updateTokenInfosListener = createUpdateTokenInfosListener();

        // The authenticator receives this manager and the non-authenticated service, which it uses
        // for the token exchange.
        authenticator = new AccessTokenAuthenticator(this, updateTokenInfosListener);
        authenticator.setUserNonAuthenticatedService(userNonAuthenticatedService);

        // Adds the access token unchanged, with no scheme prefix, as the Authorization header.
        // With no token the request passes through untouched, and the server's response decides
        // what happens next.
        authorizationHeaderInterceptor = new Interceptor() {
            @NonNull
            @Override
            public Response intercept(@NonNull Chain chain) throws IOException {
                // tokenInfos is read at request time, so a token replaced between calls is picked
                // up by the next request.
                if (tokenInfos != null) {
                    Request.Builder requestBuilder = chain.request()
                            .newBuilder()
                            .addHeader("Authorization", tokenInfos.getAccessToken());
                    return chain.proceed(requestBuilder.build());
                } else {
                    return chain.proceed(chain.request());
                }
            }
        };

        // Application interceptors run in the order they were added. The Authorization header is
        // therefore present when the logger sees the request, while the User-Agent set by the last
        // interceptor is added after logging. The authenticator is consulted when a response
        // demands authentication.
        OkHttpClient userAuthenticatedOkHttpClient = new OkHttpClient.Builder()
                .addInterceptor(authorizationHeaderInterceptor)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .authenticator(authenticator)
                .dispatcher(dispatcher)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(userAgentInterceptor)
                .build();
        backEndUrl = enableHttpLog ? "https://dev-dot-authorization-dot-mwm-users.appspot.com" : "https://authorization-dot-mwm-users.appspot.com";

        userAuthenticatedService = new Retrofit
                .Builder()
                .baseUrl(backEndUrl)
                .addConverterFactory(factory)
                .client(userAuthenticatedOkHttpClient)
                .build()
                .create(UserAuthenticatedService.class);

        backEndUrl = enableHttpLog ? "https://dev-dot-api-dot-mwm-users.appspot.com" : "https://api-dot-mwm-users.appspot.com";

        // Feature, purchase, credential-state and push-id calls use a different host but share the
        // authenticated client, so they carry the same token and refresh behaviour.
        featureAuthenticatedService = new Retrofit
                .Builder()
                .baseUrl(backEndUrl)
                .addConverterFactory(factory)
                .client(userAuthenticatedOkHttpClient)
                .build()
                .create(FeatureAuthenticatedService.class);

        // Runs last because it needs the storage field. No listener can be registered yet, so the
        // user it sets notifies nobody.
        restoreFromStorage();
    }

    /**
     * When deviceType is exactly "android", the body omits the error value. For any other device
     * type the error is included. For example, validatePurchase on an "android" device passes -1,
     * and that value is dropped here.
     */
    @NonNull
    private ValidateBody GetValidatePurchaseBody(String sku, String type, String purchaseToken, int error) {
        boolean validateWithGms = deviceType.equals("android");
        return validateWithGms ? new ValidateBody(sku, type, purchaseToken) : new ValidateBody(sku, type, purchaseToken, error);
    }

    /**
     * Sends one validation request. Its outcome is fanned out to every callback gathered under
     * this body, then the map entry is removed.
     */
    private void InternalValidatePurchase(ValidateBody validateBody) {
        featureAuthenticatedService.validatePurchase(validateBody).enqueue(new retrofit2.Callback<ValidateResponse>() {
            @Override
            public void onResponse(@NonNull Call<ValidateResponse> call, @NonNull retrofit2.Response<ValidateResponse> response) {
                // A non-2xx status is passed on as the failure code. The response body is never
                // read, so any 2xx counts as a validated purchase.
                if (!response.isSuccessful()) {
                    notifyPendingValidationCallbacksAsFailed(validateBody, response.code());
                    return;
                }
                notifyPendingValidationCallbacksAsSucceeded(validateBody);
            }

            @Override
            public void onFailure(@NonNull Call<ValidateResponse> call, @NonNull Throwable t) {
                // A transport failure with no HTTP status is reported to the listener and
                // signalled as -1.
                sendOnErrorReport("validatePurchase", t.getMessage());
                notifyPendingValidationCallbacksAsFailed(validateBody, -1);
            }
        });
    }

    /**
     * Returns true when a request for an equal body is already pending, in which case the callback
     * has simply been appended. Returns false when a new entry was created and the caller must
     * send the request. The map is a plain HashMap, so this relies on main-thread-only access, as
     * the annotation states.
     */
    @MainThread
    private boolean addPendingValidationCallback(ValidateBody validateBody, SimpleRequestCallback simpleRequestCallback) {
        List<SimpleRequestCallback> simpleRequestCallbacks = pendingValidationCallbacks.get(validateBody);
        if (simpleRequestCallbacks != null) {
            simpleRequestCallbacks.add(simpleRequestCallback);
            return true;
        } else {
            List<SimpleRequestCallback> callbacks = new ArrayList<>();
            callbacks.add(simpleRequestCallback);
            pendingValidationCallbacks.put(validateBody, callbacks);
            return false;
        }
    }

    @NonNull
    private Dispatcher createDispatcher() {
        Dispatcher dispatcher = new Dispatcher();
        // With the limit at 1, a slow request delays every other call queued on this dispatcher.
        dispatcher.setMaxRequests(1);
        return dispatcher;
    }

    /**
     * BODY logs headers and full bodies of requests and responses. NONE logs nothing.
     */
    @NonNull
    private HttpLoggingInterceptor createHttpLoggingInterceptor(boolean enableHttpLog) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        if (enableHttpLog) {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        }
        return loggingInterceptor;
    }

    private AccessTokenAuthenticator.UpdateTokenInfosListener createUpdateTokenInfosListener() {
        return new AccessTokenAuthenticator.UpdateTokenInfosListener() {
            @Override
            public void updateTokenInfosFromAuthenticator(@Nullable TokenInfos tokenInfos) {
                // The token is persisted before the push id is sent, so the push request is made
                // with a token present.
                AccountManagerNetwork.this.updateTokenInfos(tokenInfos);
                AccountManagerNetwork.this.sendPushIdIfNeeded();
            }
        };
    }

    /**
     * Format is appId/appVersionName, then the HTTP client tag, then the installation id and
     * device language as slash-separated tags. For example, appId "demo" and version "1.2" produce
     * a string starting with "demo/1.2 ".
     */
    @NonNull
    private String createUserAgent() {
        return appId + "/" + appVersionName + " " + "okhttp/4.9.3" + " mwm_installation_id/" + installationId + " device_language/" + deviceCurrentLanguage;
    }

    @NonNull
    private UserAgentInterceptor createUserAgentInterceptor() {
        return new UserAgentInterceptor(createUserAgent());
    }

    /**
     * Copies the list and clears the original before notifying. A callback that calls getFeatures
     * again then starts a fresh request instead of being dropped into a list that is being
     * emptied.
     */
    @MainThread
    private void notifyPendingGetFeatureCallbacksAsFailed(int error) {
        // Iteration runs over the copy, so callbacks added during notification are not invoked by
        // this round.
        List<SimpleRequestCallback> clonedPendingGetFeatureCallbacks = new ArrayList<>(pendingGetFeatureCallbacks);
        pendingGetFeatureCallbacks.clear();

        for (int i = 0; i < clonedPendingGetFeatureCallbacks.size(); ++i) {
            SimpleRequestCallback simpleRequestCallback = clonedPendingGetFeatureCallbacks.get(i);
            simpleRequestCallback.onRequestFailed(error);
        }
    }

    @MainThread
    private void notifyPendingGetFeatureCallbacksAsSucceeded() {
        List<SimpleRequestCallback> clonedPendingGetFeatureCallbacks = new ArrayList<>(pendingGetFeatureCallbacks);
        pendingGetFeatureCallbacks.clear();

        for (int i = 0; i < clonedPendingGetFeatureCallbacks.size(); ++i) {
            SimpleRequestCallback simpleRequestCallback = clonedPendingGetFeatureCallbacks.get(i);
            simpleRequestCallback.onRequestSucceeded();
        }
    }

    /**
     * Removing the entry first means a new validation with the same body, started from inside a
     * callback, sends its own request. A null result means no callbacks were waiting, and nothing
     * happens.
     */
    @MainThread
    private void notifyPendingValidationCallbacksAsFailed(ValidateBody validateBody, int error) {
        List<SimpleRequestCallback> simpleRequestCallbacks = pendingValidationCallbacks.remove(validateBody);
        if (simpleRequestCallbacks == null) {
            return;
        }
        for (int i = 0; i < simpleRequestCallbacks.size(); i++) {
            SimpleRequestCallback simpleRequestCallback = simpleRequestCallbacks.get(i);
            simpleRequestCallback.onRequestFailed(error);
        }
    }

    @MainThread
    private void notifyPendingValidationCallbacksAsSucceeded(ValidateBody validateBody) {
        List<SimpleRequestCallback> simpleRequestCallbacks = pendingValidationCallbacks.remove(validateBody);
        if (simpleRequestCallbacks == null) {
            return;
        }
        for (int i = 0; i < simpleRequestCallbacks.size(); i++) {
            SimpleRequestCallback simpleRequestCallback = simpleRequestCallbacks.get(i);
            simpleRequestCallback.onRequestSucceeded();
        }
    }

    /**
     * Keeps only entries marked active. Each is turned into an enabled Feature for the user and a
     * StoredFeature with its expiration time for storage. For example, three entries with one
     * inactive yield two features. The whole resulting list, possibly empty, is handed to storage.
     */
    @NonNull
    private List<Feature> parseAndSaveFeatures(@NonNull PlatformFeatureResponse platformFeatureResponse) {
        List<Feature> features = new ArrayList<>();
        List<StoredFeature> storedFeatures = new ArrayList<>();

        for (Map.Entry<String, FeatureResponse> featureResponseEntry : platformFeatureResponse.features.entrySet()) {
            FeatureResponse featureResponse = featureResponseEntry.getValue();
            if (!featureResponse.active) {
                continue;
            }
            Feature feature = new Feature(featureResponse.id, true);
            StoredFeature storedFeature = new StoredFeature(featureResponse.id, featureResponse.expirationTime);
            storedFeatures.add(storedFeature);
            features.add(feature);
        }

        // Inactive features are never passed to storage, so the stored list matches the features
        // returned.
        saveFeatures(storedFeatures);
        return features;
    }

    /**
     * A session is restored only when the access token, refresh token and expiration time are all
     * stored, with -1 standing for a missing expiration. Otherwise the manager starts signed out,
     * with an empty user.
     */
    private void restoreFromStorage() {
        String accessToken = accountStorage.getStringValue("access_token");
        String refreshToken = accountStorage.getStringValue("refresh_token");
        long tokenExpirationTime = accountStorage.getLongValue("token_expiration_date", -1);

        // Stored features come back as enabled without checking their expiration time here.
        if (accessToken != null && refreshToken != null && tokenExpirationTime != -1) {
            tokenInfos = new TokenInfos(accessToken, refreshToken, tokenExpirationTime);

            List<StoredFeature> storedFeatures = accountStorage.getStoredFeatures();
            List<Feature> features = new ArrayList<>();

            for (StoredFeature storedFeature : storedFeatures) {
                Feature feature = new Feature(storedFeature.featureId, true);
                features.add(feature);
            }

            String userInstanceId = accountStorage.getStringValue("user_id");
            String strAuthType = accountStorage.getStringValue("auth_type");
            AuthType authType = AuthType.None;
            // A missing auth type leaves the user at None even though tokens exist. The conversion
            // of a stored string is left to AuthTypeConverter.
            if (strAuthType != null) {
                authType = AuthTypeConverter.GetAuthTypeForString(strAuthType);
            }
            boolean mailVerified = false;
            // The verification flag is meaningful only for registered users. For any other type it
            // is removed from storage so it cannot be carried over later.
            if (authType == AuthType.Registered) {
                mailVerified = accountStorage.getBooleanValue("mail_verified", false);
            } else {
                accountStorage.clearValue("mail_verified");
            }

            updateUser(new User(authType, userInstanceId, features, mailVerified));
        } else {
            tokenInfos = null;
            // The signed-out user has auth type None, an empty instance id, no features and an
            // unverified mail.
            updateUser(new User(AuthType.None, "", new ArrayList<Feature>(), false));
        }
    }

    /**
     * Persists the identity of a new anonymous user. Tokens are stored separately through
     * saveTokenInfos.
     */
    private void saveAnonymousUserInfos(AnonymousSignUpResponse anonymousSignUpResponse) {
        Precondition.checkNotNull(anonymousSignUpResponse);
        accountStorage.saveStringValue("user_id", anonymousSignUpResponse.userInstanceId);
        accountStorage.saveStringValue("anonymous_username", anonymousSignUpResponse.anonymousUserName);
        accountStorage.saveStringValue("auth_type", AuthTypeConverter.getStringForAuthType(AuthType.Anonymous));
    }

    private void saveFeatures(List<StoredFeature> features) {
        accountStorage.saveFeatures(features);
    }

    /**
     * Marks the stored session as Registered together with its verification flag, which
     * restoreFromStorage reads back only for that type.
     */
    private void saveRegisteredUserInfos(String userId, boolean mailVerified) {
        Precondition.checkNotNull(userId);
        accountStorage.saveStringValue("user_id", userId);
        accountStorage.saveStringValue("auth_type", AuthTypeConverter.getStringForAuthType(AuthType.Registered));
        accountStorage.saveBooleanValue("mail_verified", mailVerified);
    }

    /**
     * A null token clears all three token keys, so restoreFromStorage then treats the session as
     * signed out.
     */
    private void saveTokenInfos(@Nullable TokenInfos tokenInfos) {
        if (tokenInfos == null) {
            accountStorage.clearValue("access_token");
            accountStorage.clearValue("refresh_token");
            accountStorage.clearValue("token_expiration_date");
        } else {
            accountStorage.saveStringValue("access_token", tokenInfos.getAccessToken());
            accountStorage.saveStringValue("refresh_token", tokenInfos.getRefreshToken());
            accountStorage.saveLongValue("token_expiration_date", tokenInfos.getTokenExpirationTime());
        }
    }

    /**
     * Error reports are forwarded only when a listener was given. They are sent only for transport
     * failures, not for non-2xx statuses.
     */
    private void sendOnErrorReport(String serviceMethodName, String errorMessage) {
        if (accountManagerListener != null) {
            accountManagerListener.onErrorReport(serviceMethodName, errorMessage);
        }
    }

    /**
     * Sends at most one pending id per call. On failure only an error report is made, and the id
     * is not queued again.
     */
    private void sendPushIdIfNeeded() {
        if (pushIdToSend == null) {
            return;
        }

        // The field is cleared before enqueuing, so a second call made while this request runs
        // finds nothing to send.
        String pushIdToSendCache = pushIdToSend;
        pushIdToSend = null;
        featureAuthenticatedService.pushId(new PushId(pushIdToSendCache)).enqueue(new retrofit2.Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull retrofit2.Response<Void> response) {

            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                sendOnErrorReport("pushId", t.getMessage());
            }
        });
    }

    /**
     * Memory and storage are updated together, so a restart restores the same token.
     */
    private void updateTokenInfos(TokenInfos tokenInfos) {
        this.tokenInfos = tokenInfos;
        saveTokenInfos(tokenInfos);
    }

    /**
     * Replaces the user object rather than mutating it, then notifies each listener synchronously
     * on the calling thread.
     */
    private void updateUser(User user) {
        currentUser = user;

        for (OnUserChangedListener onUserChangedListener : onUserChangedListeners) {
            onUserChangedListener.onUserChanged();
        }
    }

    /**
     * Attaching is followed by a refresh of the credential state and then the features, so the
     * stored user becomes Registered and carries current features before the caller hears success.
     * Only the first step's HTTP status is passed through. Failures in the follow-up steps are
     * reported as -1.
     */
    @Override
    public void attachEmailToAnonymousUser(@NonNull String email, @NonNull String password,
                                           @Nullable Boolean isNewsletterAllowed,
                                           @NonNull SimpleRequestCallback simpleRequestCallback) {
        final UserAuthenticatedService.AttachEmailBody emailSignInBody = new UserAuthenticatedService.AttachEmailBody(email, password, isNewsletterAllowed);
        userAuthenticatedService.attachEmail(emailSignInBody).enqueue(new retrofit2.Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull retrofit2.Response<Void> response) {
                if (!response.isSuccessful()) {
                    int code = response.code();
                    simpleRequestCallback.onRequestFailed(code);
                    return;
                }
                // getMyCredentialAccountState promotes the user to Registered once the server
                // reports an email or a provider credential.
                getMyCredentialAccountState(new GetMyCredentialAccountStateCallback() {
                    @Override
                    public void onGetMyCredentialAccountStateFailed(int error) {
                        // The specific error from the state call is replaced by -1.
                        simpleRequestCallback.onRequestFailed(-1);
                    }

                    @Override
                    public void onGetMyCredentialAccountStateSucceeded(@NonNull AuthType authType, @Nullable String email, @Nullable String userId, boolean mailVerified) {
                        getFeatures(new SimpleRequestCallback() {
                            @Override
                            public void onRequestSucceeded() {
                                simpleRequestCallback.onRequestSucceeded();
                            }

                            @Override
                            public void onRequestFailed(int error) {
                                simpleRequestCallback.onRequestFailed(-1);
                            }
                        });
                    }
                });
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                simpleRequestCallback.onRequestFailed(-1);
            }
        });
    }

    /**
     * Follows the same three-step sequence as attachEmailToAnonymousUser: attach the provider,
     * refresh the credential state, then fetch the features. Only an HTTP status from the attach
     * call reaches the caller, and later failures become -1.
     */
    @Override
    public void attachProviderToAnonymousUser(String providerName, String idToken, @Nullable Boolean isNewsletterAllowed,
                                              @NonNull SimpleRequestCallback simpleRequestCallback) {
        AttachProviderBody body = new AttachProviderBody(idToken, isNewsletterAllowed);
        userAuthenticatedService.attachProvider(providerName, body).enqueue(new retrofit2.Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull retrofit2.Response<Void> response) {
                if (!response.isSuccessful()) {
                    int code = response.code();
                    simpleRequestCallback.onRequestFailed(code);
                    return;
                }
                // The credential-state refresh must finish before the feature fetch so the updated
                // user is the one copied by getFeatures.
                getMyCredentialAccountState(new GetMyCredentialAccountStateCallback() {
                    @Override
                    public void onGetMyCredentialAccountStateFailed(int error) {
                        simpleRequestCallback.onRequestFailed(-1);
                    }

                    @Override
                    public void onGetMyCredentialAccountStateSucceeded(@NonNull AuthType authType, @Nullable String email, @Nullable String userId, boolean mailVerified) {
                        getFeatures(new SimpleRequestCallback() {
                            @Override
                            public void onRequestSucceeded() {
                                simpleRequestCallback.onRequestSucceeded();
                            }

                            @Override
                            public void onRequestFailed(int error) {
                                simpleRequestCallback.onRequestFailed(-1);
                            }
                        });
                    }
                });
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                simpleRequestCallback.onRequestFailed(-1);
            }
        });
    }

    @NonNull
    @Override
    public Authenticator getAuthenticator() {
        return authenticator;
    }

    @NonNull
    @Override
    public Interceptor getAuthorizationHeaderInterceptor() {
        return authorizationHeaderInterceptor;
    }

    @NonNull
    @Override
    public User getCurrentUser() {
        return currentUser;
    }

    /**
     * Fails at once with -1 when there is no signed-in user or no token. Otherwise it joins the
     * single in-flight request. For example, two calls before the first response add two
     * callbacks, send one request, and are both notified by it.
     */
    @Override
    @MainThread
    public void getFeatures(@NonNull SimpleRequestCallback simpleRequestCallback) {
        // Both conditions are checked because a stored session with no auth type can still have a
        // token.
        if (currentUser.getAuthType() == AuthType.None || tokenInfos == null) {
            simpleRequestCallback.onRequestFailed(-1);
            return;
        }

        pendingGetFeatureCallbacks.add(simpleRequestCallback);

        // A request is already running; its result is shared with every pending callback.
        if (pendingGetFeatureCallbacks.size() > 1) {
            return;
        }

        featureAuthenticatedService.getFeatures().enqueue(new retrofit2.Callback<Map<String, PlatformFeatureResponse>>() {
            @Override
            public void onResponse(@NonNull Call<Map<String, PlatformFeatureResponse>> call, @NonNull retrofit2.Response<Map<String, PlatformFeatureResponse>> response) {
                if (!response.isSuccessful()) {
                    notifyPendingGetFeatureCallbacksAsFailed(response.code());
                    return;
                }
                // A 2xx response with an empty body is treated as a failure with -1.
                Map<String, PlatformFeatureResponse> featuresByAppId = response.body();
                if (featuresByAppId == null) {
                    notifyPendingGetFeatureCallbacksAsFailed(-1);
                    return;
                }
                // The response maps app ids to feature sets, and only the entry for this app is
                // used.
                PlatformFeatureResponse platformFeatureResponse = featuresByAppId.get(appId);
                List<Feature> features = new ArrayList<>();
                if (platformFeatureResponse != null) {
                    features = parseAndSaveFeatures(platformFeatureResponse);
                } else {
                    // No entry for this app means the user has no features. The stored list is
                    // emptied to match.
                    saveFeatures(new ArrayList<StoredFeature>());
                }
                // Only the features are replaced. The auth type, instance id and verification flag
                // are copied from the current user.
                updateUser(new User(currentUser.getAuthType(), currentUser.getUserInstanceId(), features, currentUser.isMailVerified()));
                notifyPendingGetFeatureCallbacksAsSucceeded();
            }

            @Override
            public void onFailure(@NonNull Call<Map<String, PlatformFeatureResponse>> call, @NonNull Throwable t) {
                sendOnErrorReport("getFeatures", t.getMessage());
                notifyPendingGetFeatureCallbacksAsFailed(-1);
            }
        });
    }

    /**
     * Asks the server whether one sku is unlocked for this app and device type. Nothing is stored
     * and the current user is not changed.
     */
    @Override
    public void getInAppState(@NonNull final String sku, @NonNull final InAppStateCallback inAppStateCallback) {
        Precondition.checkNotNull(sku);
        Precondition.checkNotNull(inAppStateCallback);

        // The body pairs the sku with this manager's appId and deviceType, so the answer applies
        // to this app only.
        InAppStateBody inAppStateBody = new InAppStateBody(sku, appId, deviceType);

        featureAuthenticatedService.getInAppState(inAppStateBody).enqueue(new retrofit2.Callback<InAppStateResponse>() {
            @Override
            public void onResponse(@NonNull Call<InAppStateResponse> call, @NonNull retrofit2.Response<InAppStateResponse> response) {
                if (!response.isSuccessful()) {
                    inAppStateCallback.onInAppStateFailed(response.code());
                    return;
                }
                InAppStateResponse inAppStateResponse = response.body();
                if (inAppStateResponse == null) {
                    inAppStateCallback.onInAppStateFailed(-1);
                    return;
                }
                inAppStateCallback.onInAppStateSucceeded(sku, inAppStateResponse.isUnlocked);
            }

            @Override
            public void onFailure(@NonNull Call<InAppStateResponse> call, @NonNull Throwable t) {
                sendOnErrorReport("getInAppState", t.getMessage());
                inAppStateCallback.onInAppStateFailed(-1);
            }
        });
    }

    /**
     * Refreshes the verification flag and, when warranted, promotes the user to Registered. It
     * fails with -1 without any request when no user or token exists.
     */
    @Override
    public void getMyCredentialAccountState(@NonNull GetMyCredentialAccountStateCallback getMyCredentialAccountStateCallback) {
        Precondition.checkNotNull(getMyCredentialAccountStateCallback);

        // This check lets the attach methods fail cleanly when no session exists.
        if (currentUser.getAuthType() == AuthType.None || tokenInfos == null) {
            getMyCredentialAccountStateCallback.onGetMyCredentialAccountStateFailed(-1);
            return;
        }

        featureAuthenticatedService.getMyCredentialAccountState().enqueue(new retrofit2.Callback<GetMyCredentialAccountStateResponse>() {
            @Override
            public void onResponse(@NonNull Call<GetMyCredentialAccountStateResponse> call, @NonNull retrofit2.Response<GetMyCredentialAccountStateResponse> response) {
                if (!response.isSuccessful()) {
                    getMyCredentialAccountStateCallback.onGetMyCredentialAccountStateFailed(response.code());
                    return;
                }
                GetMyCredentialAccountStateResponse myCredentialAccountStateResponse = response.body();
                if (myCredentialAccountStateResponse == null) {
                    getMyCredentialAccountStateCallback.onGetMyCredentialAccountStateFailed(-1);
                    return;
                }

                // The server reports whether confirmation is still needed. Verified is its
                // negation.
                boolean mailVerified = !myCredentialAccountStateResponse.needToConfirm;

                // A null or empty provider list counts as none. An email that is null or only
                // whitespace, such as "  ", counts as no email.
                final boolean isEmpty = (myCredentialAccountStateResponse.providerCredentials == null || myCredentialAccountStateResponse.providerCredentials.isEmpty());
                final boolean noEmail = (myCredentialAccountStateResponse.email == null || "".equals(myCredentialAccountStateResponse.email.trim()));
                // A provider credential or an email means the account is registered.
                if (!isEmpty || !noEmail) {
                    AuthType authType = AuthType.Registered;
                    updateUser(new User(authType, currentUser.getUserInstanceId(), currentUser.getFeatures(), mailVerified));
                    // Only the registered branch persists the identity. The other branch changes
                    // just the in-memory flag.
                    saveRegisteredUserInfos(currentUser.getUserInstanceId(), mailVerified);
                } else {
                    updateUser(new User(currentUser.getAuthType(), currentUser.getUserInstanceId(), currentUser.getFeatures(), mailVerified));
                }
                // The values are read after updateUser, so the callback receives the auth type as
                // it now stands, possibly just promoted.
                getMyCredentialAccountStateCallback.onGetMyCredentialAccountStateSucceeded(currentUser.getAuthType(), myCredentialAccountStateResponse.email, currentUser.getUserInstanceId(), mailVerified);
            }

            @Override
            public void onFailure(@NonNull Call<GetMyCredentialAccountStateResponse> call, @NonNull Throwable t) {
                sendOnErrorReport("getMyCredentialAccountState", t.getMessage());
                getMyCredentialAccountStateCallback.onGetMyCredentialAccountStateFailed(-1);
            }
        });
    }

    @Nullable
    @Override
    public TokenInfos getTokenInfos() {
        return tokenInfos;
    }

    @Override
    public void registerOnUserChangedListener(@NonNull OnUserChangedListener onUserChangedListener) {
        Precondition.checkNotNull(onUserChangedListener);

        // Registering the same listener twice has no effect, so it is notified once per change.
        if (!onUserChangedListeners.contains(onUserChangedListener)) {
            onUserChangedListeners.add(onUserChangedListener);
        }
    }

    /**
     * Sends a reset email through the non-authenticated client. An email without "@", or an empty
     * one, fails with -400 before any request is made.
     */
    @Override
    public void resetPasswordEmail(@NonNull String email,
                                   @NonNull final SimpleRequestCallback simpleRequestCallback) {
        Precondition.checkNotNull(email);
        Precondition.checkNotNull(simpleRequestCallback);

        // The check is only for the presence of "@". For example, "a@" passes and is left for the
        // server to reject.
        if (email.isEmpty() || !email.contains("@")) {
            simpleRequestCallback.onRequestFailed(-400);
            return;
        }

        EmailResetPasswordBody emailResetPasswordBody = new EmailResetPasswordBody(appId, email);

        userNonAuthenticatedService.resetPassword(emailResetPasswordBody).enqueue(new retrofit2.Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull retrofit2.Response<Void> response) {
                if (response.isSuccessful()) {
                    simpleRequestCallback.onRequestSucceeded();
                } else {
                    simpleRequestCallback.onRequestFailed(response.code());
                }
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                sendOnErrorReport("resetPasswordEmail", t.getMessage());
                simpleRequestCallback.onRequestFailed(-1);
            }
        });
    }

    @Override
    public void setPushId(String pushId) {
        // Sent immediately when a token exists; otherwise it waits for the next sign-in or
        // sign-up. A null id clears any id still waiting.
        pushIdToSend = pushId;
        if (pushIdToSend != null && tokenInfos != null) {
            sendPushIdIfNeeded();
        }
    }

    /**
     * Validates the input locally, then signs in and asks the server to embed the features and
     * email state in the same response. This avoids separate follow-up calls. On success the new
     * token and a Registered user replace the current session.
     */
    @Override
    public void signInEmail(@NonNull String email,
                            @NonNull String password,
                            @NonNull final SimpleRequestCallback simpleRequestCallback) {
        Precondition.checkNotNull(email);
        Precondition.checkNotNull(password);
        Precondition.checkNotNull(simpleRequestCallback);

        if (email.isEmpty() || !email.contains("@")) {
            simpleRequestCallback.onRequestFailed(-400);
            return;
        }

        // A password shorter than 5 characters fails with -401. For example, "abcd", which is 4
        // characters, is rejected and "abcde" is accepted.
        if (password.length() < 5) {
            simpleRequestCallback.onRequestFailed(-401);
            return;
        }

        // These names are sent as query data so the sign-in response includes the features and
        // email state read below.
        String[] additionalData = {"features", "email_state"};
        EmailSignInBody emailSignInBody = new EmailSignInBody(appId, deviceType, installationId, email, password);

        userNonAuthenticatedService.signInEmailUser(additionalData, emailSignInBody).enqueue(new retrofit2.Callback<EmailSignInResponse>() {
            @Override
            public void onResponse(@NonNull Call<EmailSignInResponse> call, @NonNull retrofit2.Response<EmailSignInResponse> response) {
                if (!response.isSuccessful()) {
                    int code = response.code();
                    simpleRequestCallback.onRequestFailed(code);
                    return;
                }

                EmailSignInResponse emailSignInResponse = response.body();
                // A body missing a token or the user id counts as failure with -1, and the session
                // is left unchanged.
                if (emailSignInResponse == null
                        || emailSignInResponse.accessToken == null
                        || emailSignInResponse.refreshToken == null
                        || emailSignInResponse.userInstanceId == null) {
                    simpleRequestCallback.onRequestFailed(-1);
                    return;
                }

                boolean mailVerified = false;
                List<Feature> features = new ArrayList<>();

                // Both embedded sections are optional. A missing email state leaves the user
                // unverified, and missing features leave an empty feature list.
                AdditionalData additionalData = emailSignInResponse.additionalData;
                if (additionalData != null) {
                    GetMyCredentialAccountStateResponse emailState = additionalData.emailState;
                    if (emailState != null) {
                        mailVerified = !emailState.needToConfirm;
                    }
                    Map<String, PlatformFeatureResponse> featuresByAppId = additionalData.features;
                    if (featuresByAppId != null) {
                        PlatformFeatureResponse platformFeatureResponse = featuresByAppId.get(appId);
                        if (platformFeatureResponse != null) {
                            features = parseAndSaveFeatures(platformFeatureResponse);
                        }
                    }
                }

                // The token is stored before the user is replaced, so listeners reacting to the
                // change can already make authenticated calls.
                updateTokenInfos(new TokenInfos(emailSignInResponse.accessToken, emailSignInResponse.refreshToken, emailSignInResponse.accessTokenExpirationTime));
                updateUser(new User(AuthType.Registered, emailSignInResponse.userInstanceId, features, mailVerified));

                saveRegisteredUserInfos(emailSignInResponse.userInstanceId, mailVerified);

                // A push id set before sign-in is sent now that a token exists.
                sendPushIdIfNeeded();
                simpleRequestCallback.onRequestSucceeded();
            }

            @Override
            public void onFailure(@NonNull Call<EmailSignInResponse> call, @NonNull Throwable t) {
                sendOnErrorReport("signInEmailUser", t.getMessage());
                simpleRequestCallback.onRequestFailed(-1);
            }
        });
    }

    /**
     * Clears every stored value, including features, and resets memory to the signed-out user.
     * Listeners are notified, and no server call is made.
     */
    @Override
    public void signOut() {
        accountStorage.clearAllValues();
        tokenInfos = null;
        updateUser(new User(AuthType.None, "", new ArrayList<Feature>(), false));
    }

    /**
     * Creates an anonymous account with no features. The new token and an Anonymous user replace
     * the current session before the callback reports success.
     */
    @Override
    public void signUpAnonymously(@NonNull final SimpleRequestCallback signUpAnonymouslyCallback) {
        Precondition.checkNotNull(signUpAnonymouslyCallback);

        AnonymousSignUpBody anonymousSignUpBody = new AnonymousSignUpBody(appId, deviceType, installationId);
        retrofit2.Callback<AnonymousSignUpResponse> anonymousSignUpResponseCallback = new retrofit2.Callback<AnonymousSignUpResponse>() {
            @Override
            public void onResponse(@NonNull Call<AnonymousSignUpResponse> call, @NonNull retrofit2.Response<AnonymousSignUpResponse> response) {
                if (!response.isSuccessful()) {
                    signUpAnonymouslyCallback.onRequestFailed(response.code());
                    return;
                }

                final AnonymousSignUpResponse anonymousSignUpResponse = response.body();
                if (anonymousSignUpResponse == null
                        || anonymousSignUpResponse.accessToken == null
                        || anonymousSignUpResponse.refreshToken == null
                        || anonymousSignUpResponse.userInstanceId == null
                        || anonymousSignUpResponse.anonymousUserName == null) {
                    signUpAnonymouslyCallback.onRequestFailed(-1);
                    return;
                }

                // All four fields were checked non-null just above, so the token is complete when
                // it is stored.
                tokenInfos = new TokenInfos(anonymousSignUpResponse.accessToken, anonymousSignUpResponse.refreshToken, anonymousSignUpResponse.accessTokenExpirationTime);
                updateTokenInfos(tokenInfos);
                updateUser(new User(AuthType.Anonymous, anonymousSignUpResponse.userInstanceId, new ArrayList<Feature>(), false));

                saveAnonymousUserInfos(anonymousSignUpResponse);
                saveTokenInfos(tokenInfos);
                sendPushIdIfNeeded();
                // Removes the "features" entry from storage, so the stored state matches the empty
                // feature list given to the user.
                accountStorage.clearValue("features");
                signUpAnonymouslyCallback.onRequestSucceeded();
            }

            @Override
            public void onFailure(@NonNull Call<AnonymousSignUpResponse> call, @NonNull Throwable t) {
                sendOnErrorReport("registerAnonymousUser", t.getMessage());
                signUpAnonymouslyCallback.onRequestFailed(-1);
            }
        };
        userNonAuthenticatedService.registerAnonymousUser(anonymousSignUpBody).enqueue(anonymousSignUpResponseCallback);
    }

    /**
     * The password may be null, in which case the length check is skipped and null is sent. A new
     * account starts Registered, with no features and the mail unverified.
     */
    @Override
    public void signUpEmail(@NonNull String email,
                            @Nullable String password,
                            @Nullable Boolean isNewsletterAllowed,
                            @NonNull final SimpleRequestCallback simpleRequestCallback) {
        Precondition.checkNotNull(email);
        Precondition.checkNotNull(simpleRequestCallback);

        if (email.isEmpty() || !email.contains("@")) {
            simpleRequestCallback.onRequestFailed(-400);
            return;
        }

        // When a password is given, the same 5-character minimum as signInEmail applies, with -401
        // on failure.
        if (password != null && password.length() < 5) {
            simpleRequestCallback.onRequestFailed(-401);
            return;
        }

        EmailSignUpBody emailSignUpBody = new EmailSignUpBody(appId, deviceType, installationId, email, password, deviceCurrentLanguage, isNewsletterAllowed);

        retrofit2.Callback<EmailSignUpResponse> emailSignUpResponseCallback = new retrofit2.Callback<EmailSignUpResponse>() {
            @Override
            public void onResponse(@NonNull Call<EmailSignUpResponse> call, @NonNull retrofit2.Response<EmailSignUpResponse> response) {
                if (!response.isSuccessful()) {
                    int code = response.code();
                    simpleRequestCallback.onRequestFailed(code);
                    return;
                }

                EmailSignUpResponse emailSignUpResponse = response.body();
                if (emailSignUpResponse == null
                        || emailSignUpResponse.accessToken == null
                        || emailSignUpResponse.refreshToken == null
                        || emailSignUpResponse.userInstanceId == null) {
                    simpleRequestCallback.onRequestFailed(-1);
                    return;
                }

                updateTokenInfos(new TokenInfos(emailSignUpResponse.accessToken, emailSignUpResponse.refreshToken, emailSignUpResponse.accessTokenExpirationTime));
                // The mail is marked unverified until a later credential-state refresh reports
                // otherwise.
                updateUser(new User(AuthType.Registered, emailSignUpResponse.userInstanceId, new ArrayList<Feature>(), false));
                saveRegisteredUserInfos(emailSignUpResponse.userInstanceId, false);

                sendPushIdIfNeeded();
                simpleRequestCallback.onRequestSucceeded();
            }

            @Override
            public void onFailure(@NonNull Call<EmailSignUpResponse> call, @NonNull Throwable t) {
                sendOnErrorReport("registerEmailUser", t.getMessage());
                simpleRequestCallback.onRequestFailed(-1);
            }
        };

        userNonAuthenticatedService.registerEmailUser(emailSignUpBody).enqueue(emailSignUpResponseCallback);
    }

    @Override
    public void unregisterOnUserChangedListener(@NonNull OnUserChangedListener onUserChangedListener) {
        Precondition.checkNotNull(onUserChangedListener);
        onUserChangedListeners.remove(onUserChangedListener);
    }

    /**
     * Fire-and-forget: both the success and failure outcomes are ignored, and no error report is
     * sent.
     */
    @Override
    public void updateTermsAcceptance(boolean isNewsletterAllowed) {
        UpdateTermsAcceptanceBody updateTermsAcceptanceBody = new UpdateTermsAcceptanceBody(isNewsletterAllowed);
        userAuthenticatedService.updateTermsAcceptance(updateTermsAcceptanceBody).enqueue(new retrofit2.Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull retrofit2.Response<Void> response) {

            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {

            }
        });
    }

    /**
     * Intended for devices set up with deviceType other than "hms". Identical validations issued
     * while one is pending share that request's result.
     */
    @MainThread
    @Override
    public void validatePurchase(@NonNull String simulatorSku,
                                 InAppType inAppType,
                                 @NonNull String debugReceipt,
                                 @NonNull final SimpleRequestCallback validatePurchaseCallback) {
        // Throws for "hms" before any argument checks, so the wrong entry point fails fast even
        // with valid arguments.
        if (deviceType.equals("hms")) {
            throw new IllegalStateException("AccountManager intialized with HMS, you should call validatePurchaseHms instead");
        }
        Precondition.checkNotNull(simulatorSku);
        Precondition.checkNotNull(inAppType);
        Precondition.checkNotNull(debugReceipt);
        Precondition.checkNotNull(validatePurchaseCallback);

        String productType = InAppTypeConverter.getInAppTypeString(inAppType);
        // The error value -1 is dropped by GetValidatePurchaseBody when deviceType is "android".
        ValidateBody validateBody = GetValidatePurchaseBody(simulatorSku, productType, debugReceipt, -1);

        // A false return means this is the first callback for the body, so this call sends the
        // request. Otherwise the pending request will notify it.
        if (!addPendingValidationCallback(validateBody, validatePurchaseCallback)) {
            InternalValidatePurchase(validateBody);
        }
    }

    /**
     * The counterpart of validatePurchase for non-"android" devices. It carries an error value
     * that is included in the body.
     */
    @MainThread
    @Override
    public void validatePurchaseHms(@NonNull String simulatorSku, InAppType inAppType, @NonNull String debugReceipt, int error, @NonNull final SimpleRequestCallback validatePurchaseCallback) {
        if (deviceType.equals("android")) {
            throw new IllegalStateException("AccountManager intialized with GMS, you should call validatePurchase instead");
        }

        Precondition.checkNotNull(simulatorSku);
        Precondition.checkNotNull(inAppType);
        Precondition.checkNotNull(debugReceipt);
        Precondition.checkNotNull(validatePurchaseCallback);

        String productType = InAppTypeConverter.getInAppTypeString(inAppType);
        // Because the error is part of the body, two calls that differ only in error are not
        // merged.
        ValidateBody validateBody = GetValidatePurchaseBody(simulatorSku, productType, debugReceipt, error);

        if (!addPendingValidationCallback(validateBody, validatePurchaseCallback)) {
            InternalValidatePurchase(validateBody);
        }
    }

    /**
     * Sets one fixed User-Agent on every request passing through the client it is added to.
     */
    public static class UserAgentInterceptor implements Interceptor {
        private final String userAgent;

        public UserAgentInterceptor(String userAgent) {
            this.userAgent = userAgent;
        }

        @NonNull
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            // header() replaces any existing User-Agent value rather than adding a second one.
            Request requestWithUserAgent = originalRequest.newBuilder()
                    .header("User-Agent", userAgent)
                    .build();
            return chain.proceed(requestWithUserAgent);
        }
    }
}
