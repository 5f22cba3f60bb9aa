package settings.item

/**
 * No-op user action. This class should be used when we have a [UserAction] instance but we don't want it to have any behavior
 */
class NoOpUserAction : UserAction {
    /**
     * SettingsRowView uses this in edit mode, so app dependencies are never touched.
     */
    override fun onToggleClicked() {
        // no-op
    }

    override fun onToggleChanged(checked: Boolean) {
        // no-op
    }

    override fun onAttachedToWindow() {
        // no-op
    }

    override fun onDetachedFromWindow() {
        // no-op
    }
}
