// Stand-in for the user-property builder of the inlined analytics client (see AnalyticsClient):
// each add becomes a "$set" of that key, carried by an "$identify" event.
package tracking

import org.json.JSONObject

class UserProperties {
    val json = JSONObject()

    fun add(value: Any, key: String): UserProperties {
        val set = json.optJSONObject("\$set") ?: JSONObject().also { json.put("\$set", it) }
        set.put(key, value)
        return this
    }
}
