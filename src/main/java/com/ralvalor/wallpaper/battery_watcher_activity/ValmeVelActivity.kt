/*
 * A screen that appears over the lock screen and turns the display on, and hands its logic to a
 * presenter. The presenter is built lazily from app-wide containers. onCreate sets the layout and
 * lock-screen behaviour, makes the charge button finish the activity, and calls
 * presenter.onCreate; onDestroy forwards to presenter.onDestroy. A finger lift that no child view
 * consumes asks the presenter to show loading. All lazies here use LazyThreadSafetyMode.NONE or
 * main-thread callbacks, so they belong on the main thread.
 */
package com.ralvalor.wallpaper.battery_watcher_activity

import android.app.KeyguardManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import battery.watcher.ValmeVelPresenter
import battery.watcher.ValmeVelPresenterContract
import battery.watcher.ValmeVelVideoView
import battery.watcher.ValmeVelViewActions
import battery.watcher.VideoSeekTask
import com.ralvalor.wallpaper.R
import app.di.AppGraph
import app.di3.ServiceContainer

class ValmeVelActivity : AppCompatActivity() {

    internal val overlayLazy = lazy(mode = LazyThreadSafetyMode.NONE, initializer = ValmeVelVideoView(activity = this))

    /**
     * The lookup waits until first access, which must come after setContentView or findViewById
     * returns null.
     */
    internal val chargeButton = lazy(mode = LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.charge)
    }
    internal val toggleButton = lazy(mode = LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.toggle)
    }

    /**
     * Built on first access. AppGraph.current and ServiceContainer.instance!! must already be set by
     * then, or the !! calls throw.
     */
    private val presenterLazy: Lazy<ValmeVelPresenterContract> = lazy {
        ValmeVelPresenter(
            view = ValmeVelViewActions(activity = this),
            analyticsManager = AppGraph.current!!.illegalStateHandler.value,
            batteryConnectionManager = AppGraph.current!!.batteryConnectionController.value,
            batteryLevelManager = AppGraph.current!!.batteryLevelSource.value,
            valmeVelCurrentManager = AppGraph.current!!.valmeVelCurrentStore.value,
            valmeVelRepository = AppGraph.Services.valmeVelRepository,
            filesManager = ServiceContainer.instance!!.executorLazy.value
        )
    }

    val presenter: ValmeVelPresenterContract get() = presenterLazy.value
    /**
     * Without a looper argument, the Handler binds to the thread that creates the activity, which
     * on Android is the main thread.
     */
    internal val handler = Handler()
    internal val batteryReceiver = VideoSeekTask(activity = this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_battery_watcher)
        // From API 27 the activity's own methods show it over the lock screen and request a
        // keyguard dismissal with no callback. Older versions set the equivalent window flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
            val keyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager;
            keyguardManager.requestDismissKeyguard(this, null)
        } else {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
            )
        }
        chargeButton.value.setOnClickListener {
            onChargePressed()
        }
        // This is the first presenter access, so the app containers must be set before onCreate.
        presenter.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    /**
     * Activity.onTouchEvent gets only events that no view consumed. Only ACTION_UP is reported as
     * handled; a null event or any other action returns false.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }
        val action = event.action
        return when {
            action == MotionEvent.ACTION_UP -> {
                onLockScreenReleased()
                true
            }
            else -> false
        }
    }

    private fun onChargePressed() {
        // Finishing leads to onDestroy, which forwards to presenter.onDestroy.
        finish()
    }

    private fun onLockScreenReleased() = presenter.showLoading()

    companion object {
        internal const val DEFAULT_FLAGS = 0
    }
}
