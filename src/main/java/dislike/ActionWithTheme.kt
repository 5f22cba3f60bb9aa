package dislike

/**
 * Data holder class for the dislike survey with the selected theme.
 *
 * @property dislikeSurvey the [DislikeSurvey].
 * @property theme the [dislike.Theme].
 */
class ActionWithTheme(
    val dislikeSurvey: DislikeSurvey,
    val theme: Theme
)
