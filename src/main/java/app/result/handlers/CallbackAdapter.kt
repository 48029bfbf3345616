package app.result.handlers

import android.hardware.camera2.CameraCharacteristics

import b7.b0_2

import com.google.common.collect.ImmutableList

import app.util.Result2

import y.j

// Forwards each interface call to [target]; [kind] tells which callback it holds.
class CallbackAdapter(val kind : Int, val target: Any?) :
    io.reactivex.functions.BiFunction<Any, Any, Any>, io.reactivex.functions.Consumer<Any?>,
    io.reactivex.functions.Action, io.reactivex.functions.Function<Any, List<*>>,
    b0.c_2,
    x7.f_2.h_2.a_2
{
    // Assumes target is a two-argument function returning PurchaseOptionWithMembershipNudging; any
    // other target fails with ClassCastException here.
    override fun apply(param1: Any, param2: Any): Any = @Suppress("UNCHECKED_CAST") (
        target as (Any, Any) -> PurchaseOptionWithMembershipNudging
    ).invoke(param1, param2)

    // Every kind, listed or not, takes the same path: target must be a one-argument function, and
    // its result is dropped.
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
        // Kind 4 reports Result2.Success(Unit); every other kind reports Result2.Empty.
        4 -> (target as (Any?) -> Unit).invoke(Result2.Success(Unit))
        else -> (target as (Any?) -> Unit).invoke(Result2.Empty<Any>())
    }

    override fun apply(p0: Any): List<*> = @Suppress("UNCHECKED_CAST") (
        target as (Any) -> List<*>
    ).invoke(p0)

    // Target must be a j; the call reads CameraCharacteristics.FLASH_INFO_AVAILABLE through it.
    override fun get(): Any? = target.run { @Suppress("UNCHECKED_CAST") (
        target as j
        ).a(
        CameraCharacteristics.FLASH_INFO_AVAILABLE) }

    override fun a(
        p0: Int,
        p1: b0_2,
        p2: IntArray?
    ): List<Any> {
        // Target must be an x7.f_2.d_2, the callback handed to every built element.
        val callback = target as x7.f_2.d_2

        return ImmutableList.builder<Any>().apply {
            // Builds one element per index below p1.a. p2 must be non-null and hold at least p1.a
            // entries, or this throws; when p1.a is 0 the list is empty and p2 is never read.
            for (i in 0 until p1.a) add(x7.f_2.b_2(
                p0,
                p1,
                i,
                callback,
                p2!![i]
            ))
        }.build()
    }
}
