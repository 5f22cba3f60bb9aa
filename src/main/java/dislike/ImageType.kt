package dislike

/**
 * Values of DislikeSurveyElement.imageType: which icon a dislike reason shows.
 */
object ImageType {
    const val CANT_FIND_AD = 0
    const val WHY_AD = 1
    const val FEW = 2
    const val OFFENSIVE = 3
    const val FALSE = 4
    const val TOO_OFTEN = 5
    const val SOMETHING_WRONG = 6
    const val CUSTOM = 7
    const val EMPTY = 8
}
