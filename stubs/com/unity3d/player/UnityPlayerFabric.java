// Stand-in for the factory of the Unity export (com.unity3d.player.UnityPlayerFabric), which no
// registry serves: builds the stand-in UnityPlayer.
package com.unity3d.player;

import android.content.Context;

public final class UnityPlayerFabric {
    private UnityPlayerFabric() {
    }

    public static UnityPlayer create(Context context) {
        return new UnityPlayer(context);
    }
}
