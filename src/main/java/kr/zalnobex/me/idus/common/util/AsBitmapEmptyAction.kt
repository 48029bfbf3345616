/*
 * A do-nothing callback for callers that require an action.
 */
package kr.zalnobex.me.idus.common.util

internal object AsBitmapEmptyAction : () -> Unit {
    override fun invoke() {}
}
