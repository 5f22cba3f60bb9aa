/*
 * A property shape that is also a Function1 from T to V, plus getGetter, which returns Unit.
 */
package app.reflect

import app.functions.Function1

interface PropertyMember<T, V> : VariableDescriptor<V>, Function1<T, V> {
    fun getGetter()
}
