/*
 * Provides one shared, zero-argument function object whose invocation does nothing and returns
 * Unit.
 */
package kr.jalveren.imagepicker.utils

import kotlin.jvm.internal.Lambda

internal class AsBitmapLambda : Lambda<Unit>(0), () -> Unit {
    override fun invoke(): Unit = Unit

    companion object {
        val INSTANCE = AsBitmapLambda()
    }
}
