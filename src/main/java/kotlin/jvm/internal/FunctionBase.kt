/*
 * Gives a function type its arity, the number of parameters it takes.
 */
package kotlin.jvm.internal

import kotlinutils.FunctionType

interface FunctionBase<R> : FunctionType<R> {
    val arity: Int
}
