/*
 * A ringtone filter that carries the id of a chosen category.
 */
package app.ringtone3

class CategorySelection(val categoryId: String) : RingtoneFilter()
