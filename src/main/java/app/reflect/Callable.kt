/*
 * Describes a callable member that can be called with positional or map arguments, with its
 * parameters, return type, visibility and modifier flags.
 */
package app.reflect

interface Callable<R> : AnnotatedElement {
    fun call(vararg args: Any?): R
    fun callBy(args: Map<Any, Any?>): R
    val parameters: List<Any>
    val returnType: TypeDescriptor
    val typeParameters: List<Any>
    /**
     * Visibility may be null instead of one of the four Visibility values.
     */
    val visibility: Visibility?
    val isAbstract: Boolean
    val isFinal: Boolean
    val isOpen: Boolean
    val isSuspend: Boolean
}
