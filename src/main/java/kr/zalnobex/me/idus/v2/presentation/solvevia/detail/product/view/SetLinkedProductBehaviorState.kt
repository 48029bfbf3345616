/*
 * Wraps a LinkedProductBottomSheet as a no-argument function that, when invoked, sets the sheet's
 * behavior state to 5 if expandOnShow is true and to 3 otherwise.
 */
package kr.zalnobex.me.idus.v2.presentation.solvevia.detail.product.view

import kotlin.Function0
import kotlin.jvm.internal.FunctionReferenceImpl
import kr.zalnobex.me.idus.presentation.solvevia.detail.product.view.LinkedProductBottomSheet

internal class SetLinkedProductBehaviorState(
    interactor: LinkedProductBottomSheet
) : FunctionReferenceImpl(0, interactor, LinkedProductBottomSheet::class.java, "setBehaviorState", "setBehaviorState()V", 0), Function0<Any?> {

    override fun invoke() = (this.receiver as LinkedProductBottomSheet).run { behavior.state = if (expandOnShow) 5 else 3 }

}
