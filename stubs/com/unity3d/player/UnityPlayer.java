// Stand-in for the Unity engine's player view (com.unity3d.player.UnityPlayer, Unity as a Library),
// which no registry serves. A plain View that takes the calls the app makes; it renders nothing.
package com.unity3d.player;

import android.content.Context;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;

public class UnityPlayer extends View {
    /** The surface last handed over by displayChanged; null when none. */
    public Surface surface;
    public boolean paused = true;

    public UnityPlayer(Context context) {
        super(context);
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    public boolean displayChanged(int index, Surface surface) {
        this.surface = surface;
        return true;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
