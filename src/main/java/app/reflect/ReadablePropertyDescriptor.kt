/*
 * A property shape that can be read through get, through its Function0 side or through a getter
 * descriptor, with an optional delegate.
 */
package app.reflect

import app.functions.Function0

interface ReadablePropertyDescriptor<V> : VariableDescriptor<V>, Function0<V> {
    fun get(): V
    val delegate: Any?
    val getter: ReadablePropertyGetter<V>

    interface ReadablePropertyGetter<V> : VariableDescriptor.VariableGetterDescriptor<V>, Function0<V>
}
