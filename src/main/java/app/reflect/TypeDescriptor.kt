/*
 * Describes a type by its nullability, a named classifier and its type argument projections.
 */
package app.reflect

interface TypeDescriptor : AnnotatedElement {
    val isNullable: Boolean
    val classifier: Named
    val arguments: List<TypeProjection>
}
