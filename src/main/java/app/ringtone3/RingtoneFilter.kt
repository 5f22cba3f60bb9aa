package app.ringtone3

/**
 * What the ringtone list shows: the whole catalog or one category.
 */
sealed class RingtoneFilter {

    companion object {
        /** Market availability of a ringtone that needs the full version or a reward ad. */
        const val AVAILABILITY_LOCKED: Int = 3

        /** Market availability of a ringtone that needs the full version. */
        const val AVAILABILITY_FULL: Int = 2
    }
}
