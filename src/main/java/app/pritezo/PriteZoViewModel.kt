package app.pritezo

/**
 * Description of a ValmeVel wallpaper in the Home page to display its content
 * @param[valmeVelId] Identifier of the ValmeVel content
 */
data class PriteZoViewModel(
        val valmeVelId: String
)
