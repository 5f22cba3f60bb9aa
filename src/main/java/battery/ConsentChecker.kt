package battery

/**
 * Whether the battery watcher may run: true while a battery watcher is chosen.
 */
interface ConsentChecker {

    val isAvailable: Boolean
}
