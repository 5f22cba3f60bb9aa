/*
 * Adds function modifier flags to Callable and Invocable, and redeclares isSuspend as an override.
 */
package app.reflect

import core.Invocable

interface FunctionDescriptor<R> : Callable<R>, Invocable<R> {
    val isExternal: Boolean
    val isInfix: Boolean
    val isInline: Boolean
    val isOperator: Boolean
    override val isSuspend: Boolean
}
