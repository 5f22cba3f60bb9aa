// Stand-in for the instance-name helper of the inlined analytics client (see AnalyticsClient).
package tracking

object InstanceNames {
    /** A missing or blank name is the default instance; names are compared in lower case. */
    @JvmStatic
    fun normalize(name: String?): String = if (name.isNullOrBlank()) "\$default_instance" else name.lowercase()
}
