/*
 * Turns the catalog JSON text into RingtonesFatData. Each entry of the ringtones array becomes a
 * Ringtone, and each entry of ringtones_categories becomes a RingtoneCategory whose name comes
 * from LocalizedStrings. Thumbnails come from a fixed id table with a seeded generic fallback, and
 * the market_availability string is mapped to a small integer. A missing key or a wrong JSON type
 * makes org.json throw JSONException, so the whole parse fails rather than skipping an entry.
 */
package app.ringtones2

import app.ringtone.Ringtone
import app.ringtone.RingtoneCategory
import app.strings.LocalizedStrings
import org.json.JSONObject
import java.util.Random

/**
 * Parser responsible for reading a JSON definition of ringtones and categories.
 */
internal class RingtonesFatJsonParser(
    private val stringManager: LocalizedStrings,
) : RingtonesFatParser {

    companion object {
        /**
         * Because it is seeded with a constant, this Random yields the same sequence in every
         * process, so generic thumbnails depend only on the order of pickRandomIcon calls. As a
         * shared companion field, the sequence carries on across parse calls.
         */
        private val random: Random = Random().apply {
            val randomSeed = 1L
            setSeed(randomSeed)
        }

        /**
         * Picks one of the generic thumbnail drawable resource ids.
         */
        fun pickRandomIcon(): Int {
            // nextInt(4) returns 0 to 3, so one of the four listed ids is chosen.
            val nextInt = random.nextInt(4)
            return when (nextInt) {
                0 -> 2131231477
                1 -> 2131231478
                2 -> 2131231479
                3 -> 2131231480
                else -> 2131231476
            }
        }
    }

    override fun parse(ringtonesFatJsonString: String): RingtonesFatData {
        // Malformed text makes the JSONObject constructor throw JSONException.
        val root = JSONObject(ringtonesFatJsonString)

        val ringtonesArray = root.getJSONArray("ringtones")
        val ringtones = buildList<Ringtone> {
            // Ringtones keep the array order, which also fixes which pickRandomIcon result each
            // ringtone receives.
            for (ringtoneIndex: Int in 0 until ringtonesArray.length()) {
                val ringtoneJson = ringtonesArray.getJSONObject(ringtoneIndex)
                val ringtoneId = ringtoneJson.getString("ringtone_id")
                val displayName = ringtoneJson.getString("ringtone_title")
                val audioFileId = ringtoneJson.getString("mp3_48000_320k_file_id")
                val categoryOfRingtoneJson = ringtoneJson.getJSONArray("ringtone_category_ids")
                val ringtoneCategoryIds = buildList {
                    for (categoryIndex: Int in 0 until categoryOfRingtoneJson.length()) {
                        val categoryId = categoryOfRingtoneJson.getString(categoryIndex)
                        add(categoryId)
                    }
                }
                // Thumbnail drawable resource ids; ringtones without a dedicated one get a random generic thumbnail
                val thumbnailDrawableRes = when (ringtoneId) {
                    "coca_cola" -> 2131231458
                    "opening_door" -> 2131231472
                    "say_so_dojo_dog" -> 2131231482
                    "space_chicken" -> pickRandomIcon()
                    "door_bell" -> pickRandomIcon()
                    "thunder" -> 2131231485
                    "katana" -> pickRandomIcon()
                    "apple_crunch" -> 2131231451
                    "trendy" -> pickRandomIcon()
                    "unlock" -> pickRandomIcon()
                    "jungle_mood" -> 2131231468
                    "cat_purring" -> 2131231455
                    "jc_ytpoohw" -> pickRandomIcon()
                    "scissors" -> pickRandomIcon()
                    "axolotl" -> pickRandomIcon()
                    "countryside_morning" -> 2131231460
                    "ocean_paradise" -> 2131231471
                    "ice_rattle" -> 2131231467
                    "campfire" -> 2131231454
                    "nice_one" -> pickRandomIcon()
                    "faded" -> 2131231464
                    "happy" -> pickRandomIcon()
                    "retro" -> pickRandomIcon()
                    "robot" -> pickRandomIcon()
                    "skate" -> pickRandomIcon()
                    "zelda" -> pickRandomIcon()
                    "cyborg_cow" -> pickRandomIcon()
                    "bubbles" -> pickRandomIcon()
                    "glass_breaking" -> 2131231465
                    "writing_on_a_keyboard" -> 2131231488
                    "metal_squeak" -> 2131231469
                    "ape_dance" -> 2131231461
                    "positive" -> pickRandomIcon()
                    "sea_walk" -> 2131231474
                    "buzzing_razors" -> 2131231453
                    "chewingum" -> 2131231456
                    "cocktail_time" -> 2131231459
                    "spray_can" -> 2131231481
                    "magic_arrow" -> pickRandomIcon()
                    "writing_on_a_notebook" -> 2131231489
                    "a_rainy_sunday" -> 2131231473
                    "water_drop" -> 2131231487
                    "dog_chewing" -> 2131231462
                    else -> pickRandomIcon()
                }
                val marketAvailabilityStr = ringtoneJson.getString("market_availability")
                // Any other string falls to 1; for example, "full_version_or_reward_ad_required"
                // gives 3.
                val marketAvailability = when (marketAvailabilityStr) {
                    "full_version_required" -> 2
                    "full_version_or_reward_ad_required" -> 3
                    else -> 1
                }

                val ringtone = Ringtone(
                    ringtoneId = ringtoneId,
                    displayName = displayName,
                    audioFileId = audioFileId,
                    ringtoneCategoryIds = ringtoneCategoryIds,
                    thumbnailDrawableRes = thumbnailDrawableRes,
                    ringtoneMarketAvailability = marketAvailability
                )
                add(ringtone)
            }
        }

        // Categories are parsed after ringtones, so the ringtones' category ids are only checked
        // when RingtonesFatData is built at the end.
        val categoriesArray = root.getJSONArray("ringtones_categories")
        val categories = buildList<RingtoneCategory> {
            for (categoryIndex: Int in 0 until categoriesArray.length()) {
                val ringtoneCategoryJson = categoriesArray.getJSONObject(categoryIndex)
                val categoryId = ringtoneCategoryJson.getString("ringtone_category_id")
                val lokaliseKey = ringtoneCategoryJson.getString("lokalise_key")
                // A null result from resolveKey makes !! throw NullPointerException, which fails
                // the whole parse.
                val categoryDisplayName = stringManager.resolveKey(lokaliseKey)!!
                val category = RingtoneCategory(categoryId, categoryDisplayName)
                add(category)
            }
        }

        // Construction runs RingtonesFatData's check, so a ringtone naming a category id absent
        // from ringtones_categories makes parse throw IllegalStateException.
        val ringtoneFatEntity = RingtonesFatData(ringtones, categories)

        return ringtoneFatEntity
    }

}
