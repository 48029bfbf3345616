/*
 * One two-argument function object that runs one of four bodies chosen by largeIndex, treating
 * first, second and third as that body's captured arguments. Branch 0 feeds a scroll amount
 * through the stored state and ScrollConverter and keeps a running total in a shared float
 * reference. The other branches call composables with p1 as the Composer. Any largeIndex other
 * than 0, 1 or 2 takes the LabelValueRow branch.
 */
package app.gesture

import androidx.compose.foundation.gestures.l_2
import app.bulletlist.PlusButtons
import app.coupon2.Composer
import app.shipping.ui.ShippingComposablesKt
import app.compat.ClickableKt
import order.detail.delivery.InfoRowsKt
import kotlin.jvm.internal.Ref

class ComposableLambda(val first:Any, val second:Any, val third:Any, flags:Int, val largeIndex:Int) : Function2<Any?, Any?, Any?> {

    /**
     * Builds the branch-0 form, with flags and largeIndex both zero.
     */
    constructor(ref:Ref.FloatRef, state: l_2, source: ScrollConverter) : this(ref,state,source,0,0)


    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        when(largeIndex) {
            0->{
                val ref1 = first as Ref.FloatRef
                val state = second as l_2
                val source = third as ScrollConverter
                val value = p1 as Float
                // p1 is treated as a running total, so only the part not yet recorded in ref1 is
                // passed on; for example, ref1 at 3 and p1 of 5 hands on 2.
                val offset2 = state.g(source.consumeVelocity(state.h(state.d(value - ref1.element))))
                val leftover = state.d(offset2)
                // Adds the result of the chained state calls to the reference, so the next call's
                // difference is measured from the new total.
                ref1.element += leftover
            }
            1->{
                val state = first as androidx.compose.ui.text.b_2
                val onTextLayout = second as () -> Unit
                val modifier = third as androidx.compose.ui.b_2
                // Branches 1 to 3 each pass updateChangedFlags(1) as their changed flags.
                PlusButtons.PlusTextButton(state = state,onTextLayout,modifier,p1 as Composer, ClickableKt.updateChangedFlags(1)) }
            2->ShippingComposablesKt.CardList(ClickableKt.updateChangedFlags(1),modifier = second as androidx.compose.ui.b_2,p1 as Composer,products = first as List<Any> ,third as (Any?) -> Any?)
            else->InfoRowsKt.LabelValueRow(ClickableKt.updateChangedFlags(1),modifier = first as androidx.compose.ui.b_2,p1 as Composer,label =  second as String,value =  third as String)
        }
        // Whatever a branch produces is discarded, so every call returns Unit.
        return Unit
    }
}
