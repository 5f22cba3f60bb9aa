/*
 * Holds an optional native-ad configuration and a list of listeners. Callers register and remove
 * listeners, and events are passed to the registered listeners in the order they were added.
 * Placement names are resolved through the configuration's map. The configuration is fixed at
 * construction and may be null, in which case placement lookup fails with an
 * IllegalStateException.
 */
package ads.nativead;

import android.support.v4.media.j_2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvalor.sdk.adskit.internal.config.NativeAdsConfig;
import com.ralvalor.sdk.adskit.internal.nativead.NativeAdManager;
import com.ralvalor.sdk.adskit.internal.precondition.Precondition;
import com.ralvalor.sdk.adskit.nativead.NativeAdEvent;
import com.ralvalor.sdk.adskit.nativead.NativeAdListener;

import java.util.ArrayList;

public final class NativeAdManagerImpl implements NativeAdManager
{

    @Nullable
    public final NativeAdsConfig config;
    /**
     * Raw list of NativeAdListener. Adding checks for duplicates, so a listener is called at most
     * once per notify.
     */
    public final ArrayList listeners = new ArrayList();

    public NativeAdManagerImpl(@Nullable NativeAdsConfig nativeadsconfig)
    {
        config = nativeadsconfig;
    }

    @Override
    public final void addNativeAdListener(NativeAdListener nativeadlistener)
    {
        Precondition.checkNotNull(nativeadlistener);
        // contains compares with equals, so registering the same listener twice leaves a single
        // entry.
        if (!listeners.contains(nativeadlistener))
        {
            listeners.add(nativeadlistener);
        }
    }

    @Override
    @NonNull
    public final String getMediationPlacement(String s)
    {
        Precondition.checkNotNull(s);
        // A null configuration makes every lookup fail, whatever the requested name.
        if (config == null)
        {
            throw new IllegalStateException("You can't use native ad because there is no configuration for this kind of ad.");
        }
        // A name that is not a key in the map yields null, which leads to the
        // IllegalArgumentException below with the requested name in its message.
        String s1 = (String)config.getMetaToMediationPlacement().get(s);
        if (s1 == null)
        {
            throw new IllegalArgumentException(j_2.h("No mediation placement found for meta placement: ", s, " Please verify your configuration."));
        } else
        {
            return s1;
        }
    }

    @Override
    public final void notifyNativeAdListeners(NativeAdEvent nativeadevent)
    {
        for (int i = 0; i < listeners.size(); i++)
        {
            ((NativeAdListener)listeners.get(i)).onNativeAdEventReceived(nativeadevent);
        }

    }

    @Override
    public final void removeNativeAdListener(NativeAdListener nativeadlistener)
    {
        // Removing a listener that was never added leaves the list unchanged.
        listeners.remove(nativeadlistener);
    }
}
