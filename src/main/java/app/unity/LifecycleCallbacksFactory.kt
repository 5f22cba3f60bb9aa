/*
 * Function object that builds a new UnityViewLifecycleCallbacks for the same UnityView on each
 * invocation.
 */
package app.unity

import com.ralvalor.wallpaper.unity_view.UnityView

class LifecycleCallbacksFactory(
    private val unityView: UnityView
) : () -> UnityViewLifecycleCallbacks {

    override fun invoke(): UnityViewLifecycleCallbacks {
        return UnityViewLifecycleCallbacks(unityView)
    }
}
