/*
 * Contract for a store of granted gifts: adding one, reading them, and registering change
 * listeners.
 */
package app.gift

import fullversion.FullVersionGiftListener

interface GiftStore {
    fun addSolleVikGift()
    fun getGifts(): ArrayList<GiftType>
    fun addListener(listener: FullVersionGiftListener)

    interface ChangeListener {
        fun onChanged()
    }
}
