/*
 * Adapts one stored Kotlin function to RxJava's BiFunction, Consumer, Action and Function
 * interfaces by casting target to the shape each call needs. Only run changes its argument based
 * on kind.
 */
package app.result.handlers

import app.util.Result2

// Forwards each interface call to [target]; [kind] tells which callback it holds.
class CallbackAdapter(val kind : Int, val target: Any?) :
    io.reactivex.functions.BiFunction<Any, Any, Any>, io.reactivex.functions.Consumer<Any?>,
    io.reactivex.functions.Action, io.reactivex.functions.Function<Any, List<*>>
{
    /**
     * target must be a two-argument function; a target of any other type throws ClassCastException
     * at this cast.
     */
    override fun apply(param1: Any, param2: Any): Any = @Suppress("UNCHECKED_CAST") (
        target as (Any, Any) -> PurchaseOptionWithMembershipNudging
    ).invoke(param1, param2)

    @Suppress("UNCHECKED_CAST")
    override fun accept(p0: Any?) = when(kind) {
        2 -> (target as (Any?) -> Unit).invoke(p0)
        14 -> (target as (Any?) -> Unit).invoke(p0)
        6 -> (target as (Any?) -> Unit).invoke(p0)
        15 -> (target as (Any?) -> Unit).invoke(p0)
        16 -> (target as (Any?) -> Unit).invoke(p0)
        11 -> (target as (Any?) -> Unit).invoke(p0)
        3 -> (target as (Any?) -> Unit).invoke(p0)
        5 -> (target as (Any?) -> Unit).invoke(p0)
        7 -> (target as (Any?) -> Unit).invoke(p0)
        1 -> (target as (Any?) -> Unit).invoke(p0)
        9 -> (target as (Any?) -> Unit).invoke(p0)
        else -> (target as (Any?) -> Unit).invoke(p0)
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() = when (kind) {
        4 -> (target as (Any?) -> Unit).invoke(Result2.Success(Unit))
        else -> (target as (Any?) -> Unit).invoke(Result2.Empty<Any>())
    }

    override fun apply(p0: Any): List<*> = @Suppress("UNCHECKED_CAST") (
        target as (Any) -> List<*>
    ).invoke(p0)
}
