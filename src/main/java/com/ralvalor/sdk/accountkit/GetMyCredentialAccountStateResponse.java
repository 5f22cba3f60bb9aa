/*
 * Result of the account state call: the account email, whether it still needs confirming, and a
 * list of provider credentials, each pairing a provider name with a user id.
 */
package com.ralvalor.sdk.accountkit;

import java.util.List;

import oi.k_2;

class GetMyCredentialAccountStateResponse {

  @k_2(name = "email")
  final String email;

  @k_2(name = "need_to_confirm")
  final boolean needToConfirm;

  @k_2(name = "provider_credentials")
  final List<ProviderCredential> providerCredentials;

  public GetMyCredentialAccountStateResponse(String email, boolean needToConfirm, List<ProviderCredential> providerCredentials) {
    this.email = email;
    this.needToConfirm = needToConfirm;
    this.providerCredentials = providerCredentials;
  }

  /**
   * Static nested, so instances can be created without an outer response object.
   */
  public static class ProviderCredential {
    @k_2(name = "provider")
    final String provider;

    @k_2(name = "user_id")
    final String userId;

    public ProviderCredential(String provider, String userId) {
      this.provider = provider;
      this.userId = userId;
    }
  }
}
