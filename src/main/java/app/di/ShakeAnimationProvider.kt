/*
 * Backs a new SharedPrefsHomeStartFlag with the private "shake_animation_manager" preferences file
 * on every call.
 */
package app.di

import android.content.Context
import app.homestart.SharedPrefsHomeStartFlag

object ShakeAnimationProvider : () -> SharedPrefsHomeStartFlag {
    override fun invoke(): SharedPrefsHomeStartFlag = SharedPrefsHomeStartFlag(
        AppGraph.current.context.getSharedPreferences("shake_animation_manager", Context.MODE_PRIVATE),
    )
}
