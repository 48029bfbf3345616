/*
 * Confirm callback that does nothing, for dialogs needing no follow-up.
 */
package kr.zalnobex.me.idus.v2.presentation.checkout.view

object EmptyConfirmAction : () -> Unit {
    override fun invoke() { }
}
