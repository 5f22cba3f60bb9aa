/*
 * Starts a fresh AdMob request builder on each call, sets its request agent from the
 * QueryInfoSource and attaches an extras bundle for AdMobAdapter.
 */
package elnetix;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import queryinfo.QueryInfoSource;

public final class AdMobRequestBuilder {
  public final QueryInfoSource queryInfo;

  public AdMobRequestBuilder(QueryInfoSource queryInfo) {
    this.queryInfo = queryInfo;
  }

  public final AdRequest.Builder buildRequest() {
    AdRequest.Builder req = new AdRequest.Builder();
    QueryInfoSource queryInfo = this.queryInfo;
    String requestAgent = queryInfo.requestAgent;
    AdRequest.Builder adMobRequest = req.setRequestAgent(requestAgent);
    queryInfo.getClass();
    Bundle signalExtras = new Bundle();
    // The extras hold a fixed query_info_type value and do not depend on queryInfo.
    signalExtras.putString("query_info_type", "requester_type_5");
    return adMobRequest.addNetworkExtrasBundle(AdMobAdapter.class, signalExtras);
  }
}
