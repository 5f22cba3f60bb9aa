/*
 * Surface the profile presenter drives: show or hide the screen, replace its rows and scroll.
 */
package app.profile.view

interface ProfileViewContent {

    fun setVisible(visible: Boolean)

    fun setItems(items: ArrayList<Any>)
    
    fun scrollToTop()
}
