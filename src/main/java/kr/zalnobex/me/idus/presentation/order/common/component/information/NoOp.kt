/*
 * A single shared zero-argument callback whose invocation does nothing and returns Unit.
 */
package kr.zalnobex.me.idus.presentation.order.common.component.information

internal object NoOp : () -> Unit {
    override fun invoke() = Unit
}
