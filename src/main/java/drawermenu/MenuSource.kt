/*
 * Contract for whatever supplies an ordered list of MenuEntry values.
 */
package drawermenu

interface MenuSource {
    fun getItems(): ArrayList<MenuEntry>
}
