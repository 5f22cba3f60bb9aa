/*
 * Declares an open MetaPlacement subtype whose constructor also takes an index; only the string
 * goes to the superclass.
 */
package placement

open class IndexedMetaPlacement(index: Int, metaPlacement: String) : MetaPlacement(metaPlacement)
