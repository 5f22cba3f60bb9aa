package wall

import java.lang.reflect.Proxy

/**
 * An implementation of interface [T] that records the names of the methods called on it and
 * answers false, 0 or null.
 */
inline fun <reified T> recording(calls: MutableList<String> = ArrayList(), noinline answer: (String) -> Any? = { null }): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        calls += method.name
        answer(method.name) ?: when (method.returnType) {
            java.lang.Boolean.TYPE -> false
            Integer.TYPE -> 0
            java.lang.Long.TYPE -> 0L
            java.lang.Float.TYPE -> 0f
            else -> null
        }
    } as T
