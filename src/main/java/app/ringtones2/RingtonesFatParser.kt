package app.ringtones2

/**
 * Turns the ringtones fat JSON text into the catalog data.
 */
interface RingtonesFatParser {

    fun parse(ringtonesFatJsonString: String): RingtonesFatData
}
