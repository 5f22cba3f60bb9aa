/*
 * Holds process-wide settings and device services that callers read through static methods on this
 * object. `initialize` must run before `getRotationXPercent`, `getRotationYPercent` or `vibrate`,
 * because those touch lateinit fields that throw until it has set them. `initialize` builds the
 * haptics wrapper from the application context and a fresh `RotationTracker`, stopping any
 * previous running tracker first. The setters only store flags, and the matching `should*` getters
 * return them unchanged.
 */
package com.mivetia.wallpaper_unity_view

import android.content.Context
import android.content.Context.SENSOR_SERVICE
import android.content.Context.VIBRATOR_SERVICE
import android.content.Context.WINDOW_SERVICE
import android.hardware.SensorManager
import android.os.Vibrator
import android.view.WindowManager
import androidx.annotation.Keep
import haptics.VibratorHaptics
import app.sensor.orientation.RotationTracker
import app.unity.wallpaper.WallpaperUnityType
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

@Keep
object WallpaperUnityViewBinder {

    /**
     * Vibration starts enabled, while touch, infinite spawn, FPS counter and debug buttons all
     * start disabled.
     */
    private  var vibrateEnable : Boolean = true

    private var fpsCounterVisible : Boolean = DEFAULT_FPS_COUNTER_VISIBILITY
    private var debugButtonsVisible : Boolean = DEFAULT_DEBUG_BUTTONS_VISIBILITY


    /**
     * Assigned only in `initialize`, and replaced on every call, so readers always see the most
     * recent tracker.
     */
    private lateinit var rotationManager: RotationTracker
    private lateinit var hapticFeedbackManager: VibratorHaptics

    private var touchEnable : Boolean = DEFAULT_TOUCH_ENABLE

    private var infiniteSpawnEnable : Boolean = DEFAULT_INFINITE_SPAWN_ENABLE

    private var currentWallpaperType: WallpaperUnityType = WallpaperUnityType.Coins

    /**
     * Starting at 0 means the first vibration always passes the 30 ms gap check.
     */
    private var lastVibrationTimestampMs: Long = 0

    /**
     * Clamps to the range 0..1, so for example 1.3 becomes 1 and -0.2 becomes 0.
     */
    private fun cleanPercent(input: Float) : Float = max(0f,min(1f, input))

    @Keep
    @JvmStatic
    fun getRotationXPercent(): Float {
        val orientation = rotationManager.orientation
        // Centred on 0.5 and scaled by half. With pitch 0 and roll π/2 the result is 0.5 + 0.5·1·1
        // = 1.0, and with roll 0 it is 0.5. A larger pitch shrinks the swing through `cos(pitch)`.
        return cleanPercent(0.5f + 0.5f * cos(orientation.pitch) * sin(orientation.roll))
    }

    @Keep
    @JvmStatic
    fun getRotationYPercent(): Float {
        val orientation = rotationManager.orientation
        // The minus sign inverts the cosine term, so pitch 0 and roll 0 give 0.5 − 0.5 = 0.0, and
        // roll π/2 gives 0.5.
        return cleanPercent(0.5f + 0.5f * -cos(orientation.pitch) * cos(orientation.roll))
    }

    @JvmStatic
    fun setVibrateEnable(enable : Boolean) {
       vibrateEnable =  enable
    }

    @JvmStatic
    fun setFpsCounterVisible(visible : Boolean){
        fpsCounterVisible = visible
    }

    @JvmStatic
    fun getWallpaperType() = currentWallpaperType
    @JvmStatic
    fun setWallpaperType(unityWallpaperType : WallpaperUnityType) { currentWallpaperType = unityWallpaperType }

    @JvmStatic
    fun setTouchEnable(enabled : Boolean) { touchEnable = enabled }

    @JvmStatic
    fun setInfiniteSpawnEnable(enabled: Boolean){ infiniteSpawnEnable = enabled}

    @JvmStatic
    fun initialize(context: Context) {

        val appContext = context.applicationContext

        // Haptic Feedback
        val vibrator = appContext.getSystemService(VIBRATOR_SERVICE) as Vibrator
        hapticFeedbackManager = VibratorHaptics(vibrator)

        // Rotation
        if (::rotationManager.isInitialized && rotationManager.running) {
            rotationManager.sensorManager.unregisterListener(rotationManager.listener)
            rotationManager.running = false
        }
        // Unlike the haptics setup, the sensor and window services come from the passed context,
        // not the application context.
        val rotationTracker = RotationTracker(
            context.getSystemService(SENSOR_SERVICE) as SensorManager,
            context.getSystemService(WINDOW_SERVICE) as WindowManager
        )
        rotationManager = rotationTracker
        // The 16000 µs period asks for about 62.5 samples per second. The tracker is marked
        // running only after registration.
        if (!rotationTracker.running) {
            // Sampling period in microseconds
            rotationTracker.sensorManager.registerListener(
                rotationTracker.listener,
                rotationTracker.rotationSensor,
                16000
            )
            rotationTracker.running = true
        }
    }

    @Keep
    @JvmStatic
    fun vibrate(time: Int) {
        if (!vibrateEnable){
            return
        }
        // The timestamp moves only on accepted calls. With calls every 20 ms starting at 1000, the
        // call at 1020 is dropped (gap 20 < 30) and the call at 1040 vibrates (gap 40).
        val currentTimestampMs = System.currentTimeMillis()
        // Prevent vibrations being too close to each other to avoid random concurrency issues
        if (currentTimestampMs - lastVibrationTimestampMs < MILLISECONDS_BETWEEN_TWO_VIBRATIONS) {
            return
        }
        hapticFeedbackManager.performHapticFeedback()
        lastVibrationTimestampMs = currentTimestampMs
    }

    @Keep
    @JvmStatic
    fun shouldFpsCounterBeVisible(): Boolean {
        return fpsCounterVisible
    }

    @Keep
    @JvmStatic
    fun shouldDebugButtonsBeVisible(): Boolean {
        return debugButtonsVisible
    }


    @Keep
    @JvmStatic
    fun shouldVideoRecordBeStarted(): Boolean {
        // Always reports false, whatever settings were made.
        return false
    }

    @Keep
    @JvmStatic
    fun getWallpaperTypeId(): String {
        // Returns the key of the current type, which is `Coins` until `setWallpaperType` changes
        // it.
        return currentWallpaperType.key
    }


    @Keep
    @JvmStatic
    fun shouldTouchBeEnable() : Boolean{
        return touchEnable
    }

    @Keep
    @JvmStatic
    fun shouldInfiniteSpawnBeEnable() : Boolean{
        return infiniteSpawnEnable
    }



    // Prevent vibrations being too close to each other to avoid random concurrency issues
    private const val MILLISECONDS_BETWEEN_TWO_VIBRATIONS: Int = 30
    private const val DEFAULT_FPS_COUNTER_VISIBILITY: Boolean = false
    private const val DEFAULT_DEBUG_BUTTONS_VISIBILITY: Boolean = false

    private const val DEFAULT_TOUCH_ENABLE: Boolean = false

    private const val DEFAULT_INFINITE_SPAWN_ENABLE: Boolean = false


}
