/*
 * Row events the view forwards to the presenter or the no-op action.
 */
package profilelink

internal interface ProfileLinkUserAction {

    fun onClick()

    fun bindViewModel(viewModel: ProfileLinkRowViewModel)

    fun onAttachedToWindow()

    fun onDetachedFromWindow()
}
