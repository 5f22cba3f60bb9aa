/*
 * Declares a callable interface taking four typed arguments and returning R.
 */
package app.functions

interface FourArgFunction<in P1, in P2, in P3, in P4, out R> : Function<R> {

    operator fun invoke(p1: P1, p2: P2, p3: P3, p4: P4): R
}
