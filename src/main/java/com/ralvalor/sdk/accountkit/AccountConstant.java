/*
 * Holds package-private constants shared by the account code. They cover authentication type
 * values, production and dev base URLs, the storage file name and its keys, the Authorization
 * header name, in-app type values, a default error code and device type tags.
 */
package com.ralvalor.sdk.accountkit;

class AccountConstant {
    static final String AUTH_REGISTERED = "email";
    static final String AUTH_ANONYMOUS = "anonymous";
    static final String AUTH_NONE = "none";
    static final String BASE_AUTHORIZATION_URL = "https://authorization.accounts.example";
    static final String BASE_AUTHORIZATION_DEV_URL = "https://dev.authorization.accounts.example";
    static final String BASE_IAP_URL = "https://api.accounts.example";
    static final String BASE_IAP_DEV_URL = "https://dev.api.accounts.example";
    static final String SHARED_PREF_FILENAME = "account-kit_storage";
    static final String ANONYMOUS_USERNAME_KEY = "anonymous_username";
    static final String REFRESH_TOKEN_KEY = "refresh_token";
    static final String ACCES_TOKEN_KEY = "access_token";
    static final String TOKEN_EXPIRATION_DATE_KEY = "token_expiration_date";
    static final String REQUEST_AUTHORIZATION_HEADER = "Authorization";
    static final String USER_INSTANCE_ID_KEY = "user_id";
    static final String INAPP_TYPE_PRODUCT = "product";
    static final String INAPP_TYPE_SUBSCRIPTION = "subscription";
    static final String MAIL_VERIFIED_KEY = "mail_verified";
    static final String AUTH_TYPE = "auth_type";
    /**
     * This key holds the string set of JSON-encoded features written by
     * AccountStorageSharedPref.saveFeatures.
     */
    static final String FEATURES_KEY = "features";

    /**
     * Default error code of a failed request.
     */
    static final int REQUEST_DEFAULT_ERROR_CODE = -1;
    /**
     * AccountModule sends "hms" only for the HMS case and maps every other device type to
     * "android".
     */
    static final String DEVICE_TYPE_HMS = "hms";
    static final String DEVICE_TYPE_GMS = "android";

    public AccountConstant() {
    }
}
