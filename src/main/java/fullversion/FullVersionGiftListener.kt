/*
 * Relays any gift store change to every full-version listener the manager holds.
 */
package fullversion

import app.gift.GiftStore

class FullVersionGiftListener(
    private val manager: FullVersionManagerImpl
) : GiftStore.ChangeListener {

    override fun onChanged() {
        val listeners = manager.listeners
        for (listener in listeners) listener.onChanged()
    }
}
