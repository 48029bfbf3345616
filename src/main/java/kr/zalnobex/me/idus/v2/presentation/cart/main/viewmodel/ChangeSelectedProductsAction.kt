/*
 * Function object that runs the wrapped callback, or does nothing when it is null.
 */
package kr.zalnobex.me.idus.v2.presentation.cart.main.viewmodel

class ChangeSelectedProductsAction(private val callback: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
    }
}
