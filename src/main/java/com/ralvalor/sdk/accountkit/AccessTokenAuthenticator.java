/*
 * Implements OkHttp's Authenticator so that a request sent with an Authorization header, whose
 * response asks for authentication, is retried with a freshly refreshed access token. The refresh
 * goes through a UserNonAuthenticatedService. That service must be set with
 * setUserNonAuthenticatedService first, and until then authenticate returns null and OkHttp does
 * not retry. The new TokenInfos go to the listener. The retried request then reads the access
 * token back from the AccountManager, so it carries the new token only if the listener has updated
 * that manager by then.
 */
package com.ralvalor.sdk.accountkit;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

class AccessTokenAuthenticator implements Authenticator{

	public interface UpdateTokenInfosListener {
		void updateTokenInfosFromAuthenticator(TokenInfos updatedInfos);
	}

	private final AccountManager accountManager;
	private final UpdateTokenInfosListener listener;
	private UserNonAuthenticatedService userNonAuthenticatedService;

	public AccessTokenAuthenticator(AccountManager accountManager, UpdateTokenInfosListener listener) {
		Precondition.checkNotNull(accountManager);
		Precondition.checkNotNull(listener);
		this.accountManager = accountManager;
		this.listener = listener;
	}

	private boolean isRequestWithAccessToken(Response response) {
		return response.request().header(AccountConstant.REQUEST_AUTHORIZATION_HEADER) != null;
	}

	@Override
	public Request authenticate(Route route, Response response) throws IOException {
		// No retry happens in three cases: the failed request carried no Authorization header, no
		// tokens are stored, or the refresh service is still unset.
		if (!isRequestWithAccessToken(response) || accountManager.getTokenInfos() == null || userNonAuthenticatedService == null) {
			return null;
		}
		// Only one refresh runs at a time on this instance. A thread waiting here still performs
		// its own refresh once it gets the lock.
		synchronized (this) {
			// Refresh access token, then retry the request with the new access token
			retrofit2.Response<RefreshTokenResponse> refreshAccessTokenResponse = userNonAuthenticatedService.refreshToken
				(new RefreshTokenBody(accountManager.getTokenInfos().getRefreshToken())).execute();
				// The refresh counts as successful only with a 2xx status, a body, and a non-null
				// access token. Anything else returns null, and OkHttp gives up on the request.
				if (refreshAccessTokenResponse.isSuccessful() &&
					refreshAccessTokenResponse.body() != null &&
					refreshAccessTokenResponse.body().accessToken != null) {
					RefreshTokenResponse refreshResponse = refreshAccessTokenResponse.body();
					// The current refresh token is kept, because only the access token and its
					// expiration time are read from the refresh response.
					listener.updateTokenInfosFromAuthenticator(new TokenInfos(refreshResponse.accessToken, accountManager.getTokenInfos().getRefreshToken(), refreshResponse.accessTokenExpirationTime));
					return response.request().newBuilder()
						.header(AccountConstant.REQUEST_AUTHORIZATION_HEADER, accountManager.getTokenInfos().getAccessToken()).build();
				} else {
					return null;
				}
		}
	}

	/**
	 * Sets the non-authenticated service used to refresh the access token.
	 */
	public void setUserNonAuthenticatedService(UserNonAuthenticatedService userNonAuthenticatedService) {
		Precondition.checkNotNull(userNonAuthenticatedService);
		this.userNonAuthenticatedService = userNonAuthenticatedService;
	}
}
