/*
 * Callback contract that receives an item id whenever an item is added or removed.
 */
package app.callback2

interface ItemCallbacks {
    fun onItemAdded(itemId: String)
    fun onItemRemoved(itemId: String)
}
