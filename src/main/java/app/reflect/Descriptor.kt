/*
 * Combines AbTestResolver, annotations and naming with an equivalence check and JVM and full
 * names.
 */
package app.reflect

interface Descriptor<T> : AbTestResolver, AnnotatedElement, Named {
    fun isEquivalentTo(other: Any?): Boolean
    val jvmName: String
    val fullName: String
}
