/*
 * Joins PropertyMember and VariableDescriptor under the same T and V, adding no members of its
 * own.
 */
package app.reflect

interface MemberProperty<T, V> : PropertyMember<T, V>, VariableDescriptor<V>
