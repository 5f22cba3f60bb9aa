/*
 * The two states the battery status dialog can announce.
 */
package battery2

enum class WatchMode {
    SET,
    UNSET,
}
