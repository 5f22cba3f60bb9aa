/*
 * A function descriptor whose result type is fixed to Unit, whatever V is.
 */
package app.reflect

interface SimpleFunctionDescriptor<V>: FunctionDescriptor<Unit>
