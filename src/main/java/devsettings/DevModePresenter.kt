package devsettings

/**
 * Driven by DevModeCardView through attach, detach, taps and dialog confirmation.
 */
interface DevModePresenter {

    /** Layout attaché à une fenêtre affichable */
    fun onAttached()

    /** Layout détaché / lifecycle terminé */
    fun onDetached()

    /** Tap utilisateur sur la zone cliquable */
    fun onTap()

    /** Résultat saisi dans le dialogue */
    fun onPasswordEntered(password: String)
}
