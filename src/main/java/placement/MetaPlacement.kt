/*
 * Declares an abstract base type built from a placement string, with no members.
 */
package placement

abstract class MetaPlacement(metaPlacement: String)
