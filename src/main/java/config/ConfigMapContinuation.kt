package config

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import uk.h_2
import uk.w_2

/**
 * Accumulates key/values into a Map.
 * Keys are strings, values are JSON elements.
 * Also serves as a continuation that resolves to the wrapped fetch response.
 */
class ConfigMapContinuation : SuccessContinuation<Any?, Any> {

    // Either the accumulated Map or the wrapped fetch response
    private val map: Any

    // Wraps a fetch response to be returned by the continuation
    constructor(existingMap: com.google.firebase.remoteconfig.internal.a_2.a_3) {
        // then() only works on instances built here; the other methods cast to a Map.
        this.map = existingMap
    }

    // Constructor Initialization: Creates a fresh, empty Map
    constructor(initialValue: Any? = null) {
        // LinkedHashMap keeps entries in insertion order.
        this.map = LinkedHashMap<String, h_2>()
    }

    /**
     * Builds a JSON object from the accumulated entries
     */
    fun snapshot(): w_2 {
        // This cast holds only for instances made by the no-argument constructor.
        return w_2(map as Map<String, h_2>)
    }

    /**
     * The setter/accumulator: Adds or updates an entry in the Map
     */
    fun putValue(key: String, value: h_2): h_2? {
        // Returns the previous value for the key, or null when the key is new.
        return (map as MutableMap<String, h_2>).put(key, value)
    }

    @Throws(Exception::class)
    override fun then(input: Any?): Task<Any> {
        // The input is ignored; this resolves immediately with the wrapped response.
        val secretMap = map as com.google.firebase.remoteconfig.internal.a_2.a_3

        return Tasks.forResult(secretMap)
    }
}
