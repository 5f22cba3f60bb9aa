package app.devsettings

/**
 * What DeveloperSettingsView asks of its presenter: the tool rows' clicks and attach/detach.
 */
internal interface DeveloperSettingsUserAction {
    fun onLocalPushClick()
    fun onOfferClick()
    fun onCopyInstallationIdClick()
    fun onLockAdModalClick()
    fun onRewardClick()
    fun onLocalPushDisplayClick()
    fun onAttachedToWindow()
    fun onDetachedFromWindow()
}
