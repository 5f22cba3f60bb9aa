/*
 * Enumerates the kinds of gift a GiftStore can record.
 */
package app.gift

enum class GiftType {
    GiftFromSolleVik
}
