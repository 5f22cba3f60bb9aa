package vibration

/**
 * What the vibration toggle logic changes on its view.
 */
interface VibrationScreen {

    fun setScreenVisible(value: Boolean)

    fun setOffVisible(value: Boolean)
}
