/*
 * Wraps a LinkedProductBottomSheet as a no-argument function reference to its dismiss method, so
 * any holder of a Function0 can close that sheet by invoking it.
 */
package kr.zalnobex.me.idus.v2.presentation.solvevia.detail.product.view

import kotlin.Function0
import kotlin.jvm.internal.FunctionReferenceImpl
import kr.zalnobex.me.idus.presentation.solvevia.detail.product.view.LinkedProductBottomSheet

internal class DismissLinkedProductSheet(
    interactor: LinkedProductBottomSheet
) : FunctionReferenceImpl(0, interactor, LinkedProductBottomSheet::class.java, "dismiss", "dismiss()V", 0), Function0<Any?> {

    override fun invoke() = (this.receiver as LinkedProductBottomSheet).dismiss()

}
