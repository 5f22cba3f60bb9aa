/*
 * Runs one deferred job chosen by taskType, fed by four untyped argument slots that the
 * constructors fill. Type 0 posts a string over HTTPS and logs the reply. Type 1 delivers a
 * purchase query result to a callback. Type 2 calls IronSourceNativeAdAdapter.a. Type 3 passes
 * BillingParams and a new l_2 to billing.a.d. Every other value calls the asset download
 * listener's static b. Each branch casts the slots to the types it expects, so a caller must fill
 * them to match taskType or run fails with ClassCastException.
 */
package worker;

import android.app.Activity;
import android.util.Log;

import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter;
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener;
import com.ralvalor.sdk.billingkit.b0_2;
import com.ralvalor.sdk.billingkit.l_2;
import com.ralvalor.sdk.billingkit.v_2;
import com.vungle.ads.internal.downloader.DownloadRequest;
import com.vungle.ads.internal.load.BaseAdLoader;
import com.vungle.ads.internal.load.BaseAdLoader$assetDownloadListener$1;

import query.PurchaseQueryCallback;
import query.QueryEventInfo;
import query.QueryResultData;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

import util.BillingParams;

public final class BackgroundTask implements Runnable {

    /**
     * Values other than 0 to 3, including negatives, all fall through to the default branch.
     */
    public final int taskType;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Fixes taskType to 2 and stores adId in second and params in third. This matches the slot
     * order run reads for that branch, where adId is passed last.
     */
    public BackgroundTask(IronSourceNativeAdAdapter adapter, JSONObject params, NativeAdSmashListener listener, String adId) {
        this.taskType = 2;
        this.first = adapter;
        this.third = params;
        this.fourth = listener;
        this.second = adId;
    }

    public BackgroundTask(Object first, Object second, Object third, Object fourth, int taskType) {
        this.taskType = taskType;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public void run() {
        switch (this.taskType) {
            case 0: {
                // Posts the event data and logs the server's response
                String url = (String) this.second;
                String connectionConfig = (String) this.third;
                String eventData = (String) this.fourth;
                BufferedInputStream inputStream = null;
                BufferedOutputStream outputStream = null;
                HttpsURLConnection connection = null;
                try {
                    connection = (HttpsURLConnection) new URL(url).openConnection();
                    // The body is written only if prepareConnection accepts the connection with
                    // the given config; otherwise nothing is sent and only cleanup runs.
                    if (EventDataSender.prepareConnection(connection, connectionConfig)) {
                        outputStream = new BufferedOutputStream(connection.getOutputStream());
                        outputStream.write(eventData.getBytes());
                        outputStream.flush();
                        Log.d("b", "Sending the event data: ".concat(eventData));
                        int responseCode = connection.getResponseCode();
                        Log.d("b", "Response code received : " + responseCode);
                        if (responseCode == 200) {
                            // Only a 200 response is read, and in a single read into a 1024-byte
                            // buffer, so at most 1024 bytes of the reply are logged.
                            byte[] buffer = new byte[1024];
                            inputStream = new BufferedInputStream(connection.getInputStream());
                            inputStream.read(buffer);
                            Log.d("b", "Response received: ".concat(new String(buffer)));
                        }
                    }
                } catch (RuntimeException | IOException e) {
                    Log.e("b", "Error in sendData: ", e);
                } finally {
                    // Cleanup runs on every path and receives null for any stream or connection
                    // that was never opened.
                    EventDataSender.closeResources(inputStream, outputStream, connection);
                }
                break;
            }
            case 1: {
                PurchaseQueryCallback.Dispatcher dispatcher = (PurchaseQueryCallback.Dispatcher) this.first;
                PurchaseQueryCallback callback = (PurchaseQueryCallback) this.second;
                QueryEventInfo eventInfo = (QueryEventInfo) this.third;
                QueryResultData resultData = (QueryResultData) this.fourth;
                // The dispatcher contributes its index and source fields alongside the stored
                // event info and result data.
                callback.onResult(dispatcher.index, dispatcher.source, eventInfo, resultData);
                break;
            }
            case 2:
                IronSourceNativeAdAdapter.a((IronSourceNativeAdAdapter)this.first, (JSONObject)this.third, (NativeAdSmashListener)this.fourth, (String)this.second);
                break;
            case 3: {
                v_2 billing = (v_2) this.first;
                b0_2 purchaseItem = (b0_2) this.second;
                Activity activity = (Activity) this.third;
                BillingParams params = (BillingParams) this.fourth;
                l_2 listener = new l_2(billing, purchaseItem, activity);
                billing.a.d(params, listener);
                break;
            }
            default:
                BaseAdLoader$assetDownloadListener$1.b((File)first, (BaseAdLoader$assetDownloadListener$1)second, (DownloadRequest)third, (BaseAdLoader)fourth);
                break;
        }
    }
}
