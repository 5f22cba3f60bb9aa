/*
 * Returns a fresh RingtoneSelectionStoreImpl with no arguments on every invocation.
 */
package app.di

import app.ringtone3.RingtoneSelectionStoreImpl

object RingtoneSelectionStoreProvider : () -> RingtoneSelectionStoreImpl {
    override fun invoke(): RingtoneSelectionStoreImpl = RingtoneSelectionStoreImpl()
}
