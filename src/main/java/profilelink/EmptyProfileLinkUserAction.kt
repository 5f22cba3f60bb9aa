/*
 * Ignores every row callback, so the row works with no presenter or app graph behind it.
 */
package profilelink

internal class EmptyProfileLinkUserAction : ProfileLinkUserAction {

    override fun bindViewModel(viewModel: ProfileLinkRowViewModel) {}

    override fun onClick() {}

    override fun onAttachedToWindow() {}

    override fun onDetachedFromWindow() {}
}
