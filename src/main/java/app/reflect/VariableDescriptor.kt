/*
 * A Callable with const and lateinit flags, plus a nested getter shape that is a function
 * descriptor returning V.
 */
package app.reflect

interface VariableDescriptor<V> : Callable<V> {
    val isConst: Boolean
    val isLateinit: Boolean

    interface VariableGetterDescriptor<V> : FunctionDescriptor<V>
}
