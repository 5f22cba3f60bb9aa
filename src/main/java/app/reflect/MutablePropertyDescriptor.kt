/*
 * Extends the readable property shape with set and a setter descriptor. The setter is a
 * Unit-returning function that is also a Function1 taking V.
 */
package app.reflect

import app.functions.Function1

interface MutablePropertyDescriptor<V> : ReadablePropertyDescriptor<V>, VariableDescriptor<V> {
    fun set(value: V)
    val setter: PropertySetterDescriptor<V>

    interface PropertySetterDescriptor<V> : SimpleFunctionDescriptor<V>, Function1<V, Unit>
}
