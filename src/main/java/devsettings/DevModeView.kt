package devsettings

import androidx.annotation.ColorRes

interface DevModeView {

    /**
     * Called on every attach, before the subtitle is set.
     */
    fun reset()

    /** Couleur du texte du titre et du contenu */
    fun setTitleColor(@ColorRes colorRes: Int)
    /**
     * Background color of the card, given as a resource id.
     */
    fun setCardColor(@ColorRes colorRes: Int)

    /** Mise à jour du texte */
    fun setSubtitle(text: String)

    /** Affichage du dialogue de mot de passe */
    fun showPasswordDialog()
}
