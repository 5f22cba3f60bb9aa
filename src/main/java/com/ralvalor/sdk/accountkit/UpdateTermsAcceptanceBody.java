package com.ralvalor.sdk.accountkit;

import oi.k_2;

/**
 * Class used to update terms acceptance of users
 */
class UpdateTermsAcceptanceBody {

  //region Data members
  @k_2(name = "accept_terms")
  private boolean acceptTerms;

  //endregion

  //region API methods
  public UpdateTermsAcceptanceBody(boolean acceptTerms) {
    // Primitive boolean, so this body always carries true or false.
    this.acceptTerms = acceptTerms;
  }
}
