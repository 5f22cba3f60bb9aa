/*
 * Relays the outcome of an asynchronous query-info generation to a ListenerWrapper. On success,
 * the query string and the QueryInfo go to onSignalGenerated under the key given at construction.
 * On failure, the error text is stored on the provider and one pending request in the wrapper's
 * group is counted down.
 */
package ads2;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import factory.ListenerWrapper;
import app.wallpaper.factory.WallpaperProvider;

public final class QueryInfoCallback extends QueryInfoGenerationCallback {

    public final ListenerWrapper listenerWrapper;
    public final String signal;

    public QueryInfoCallback(String key, ListenerWrapper listenerWrapper) {
        this.signal = key;
        this.listenerWrapper = listenerWrapper;
    }

    @Override
    public final void onSuccess(QueryInfo info) {
        String query = info.getQuery();
        this.listenerWrapper.onSignalGenerated(this.signal, query, info);
    }

    @Override
    public final void onFailure(String error) {
        ListenerWrapper wrapper = this.listenerWrapper;
        ((WallpaperProvider) wrapper.provider).errorMessage = error;
        com.unity3d.scar.adapter.common.a_2 group = (com.unity3d.scar.adapter.common.a_2) wrapper.group;
        // Count this request as finished and run the completion callback once none are pending
        synchronized (group) {
            if (--group.a <= 0) {
                Runnable onComplete = group.b;
                if (onComplete != null) {
                    onComplete.run();
                }
            }
        }
    }
}
