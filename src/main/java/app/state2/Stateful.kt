/*
 * Declares an empty two-parameter marker type; StateHolder implements it as Stateful<Any, V>.
 */
package app.state2

interface Stateful<T, V>
