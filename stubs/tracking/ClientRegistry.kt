// Stand-in for the instance registry of the inlined analytics client (see AnalyticsClient).
package tracking

object ClientRegistry {
    @JvmField val instances: MutableMap<String, Any> = HashMap()
}
