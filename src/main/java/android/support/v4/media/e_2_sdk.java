package android.support.v4.media;

import android.os.Bundle;

import com.applovin.impl.sdk.x_2;
import com.applovin.mediation.adapters.GoogleMediationAdapter;

/**
 * The outline helpers of e_2 that only the AppLovin SDK's own pieces call (mediation logging). Moved out of
 * e_2 so that the app's placement helpers in e_2 build without the SDK internals; this file stays out of the build.
 */
public final class e_2_sdk
{

    public static void q(com.applovin.impl.mediation.g_2 mediation, StringBuilder stringbuilder, String s, Bundle bundle, x_2 logger, String s1)
    {
        stringbuilder.append(com.applovin.impl.mediation.g_2.d(mediation));
        stringbuilder.append(s);
        stringbuilder.append(bundle);
        logger.g(s1, stringbuilder.toString());
    }

    public static void s(StringBuilder stringbuilder, String s, GoogleMediationAdapter googlemediationadapter)
    {
        stringbuilder.append(s);
        googlemediationadapter.log(stringbuilder.toString());
    }
}
