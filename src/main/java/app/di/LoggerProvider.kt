package app.di

import android.content.Context
import app.onboarding.state.SharedPreferencesOnBoardingState

/**
 * Onboarding completion, kept in the private "on_boarding" file.
 */
object LoggerProvider : () -> SharedPreferencesOnBoardingState {
    override fun invoke(): SharedPreferencesOnBoardingState = SharedPreferencesOnBoardingState(
        AppGraph.current.context.getSharedPreferences("on_boarding", Context.MODE_PRIVATE),
    )
}
