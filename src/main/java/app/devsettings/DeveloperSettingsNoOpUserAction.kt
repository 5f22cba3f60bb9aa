/*
 * All eight DeveloperSettingsUserAction callbacks have empty bodies, so a view wired to this
 * object can send clicks and window attach or detach events with no effect and no state.
 */
package app.devsettings

/**
 * DeveloperSettingsView's presenter in layout previews (edit mode): does nothing.
 */
internal class DeveloperSettingsNoOpUserAction : DeveloperSettingsUserAction {
    override fun onLocalPushClick() {}
    override fun onOfferClick() {}
    override fun onCopyInstallationIdClick() {}
    override fun onLockAdModalClick() {}
    override fun onRewardClick() {}
    override fun onLocalPushDisplayClick() {}
    override fun onAttachedToWindow() {}
    override fun onDetachedFromWindow() {}
}
