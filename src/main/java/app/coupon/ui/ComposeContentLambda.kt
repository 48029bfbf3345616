package app.coupon.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.compose.render.DragState
import app.compose.holder.SentCouponItem
import app.loyalty.stamp.LoyaltyStampScreen
import campaign.ui.MyActivityScreenKt
import lantevik.myactivity.viewmodel.TrialActivityViewModel
import kotlin.jvm.internal.Ref

/**
 * One class serves several lambda bodies; variant picks which one invoke runs, and the two fields
 * are cast per variant.
 */
class ComposeContentLambda : Function2<Any?, Any?, Any> {

    // Selects which of the shared lambda bodies runs in invoke.
    @JvmField val variant: Int
    @JvmField val `$item`: Any?
    @JvmField val `$modifier`: Any?

    constructor(ignored: Int, variant: Int, item: Any?, modifier: Any?) {
        this.variant = variant
        this.`$item` = item
        this.`$modifier` = modifier
    }

    /**
     * Drag callback form: always variant 1, with the running offset in $item and the drag state in
     * $modifier.
     */
    constructor(offset: Ref.FloatRef, dragState: DragState) {
        this.variant = 1
        this.`$item` = offset
        this.`$modifier` = dragState
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?, p1: Any?): Any {
        // A variant outside 0 to 2 falls through to the activity route body rather than failing.
        when (this.variant) {
            0 -> {
                CouponComponents.CouponRow(
                    this.`$item` as SentCouponItem,
                    this.`$modifier` as Modifier,
                    p0 as Composer,
                    updateChangedFlags(1)
                )
            }

            1 -> {
                // p0 is the new absolute drag position; only the change since the last call is
                // handed to onDelta.
                val f = p0 as Float
                val dVar = this.`$item` as Ref.FloatRef
                val previous = dVar.element
                // The stored offset advances by what onDelta returns, e.g. previous 10, p0 15,
                // onDelta(5) returning 3 leaves 13, so a consumer can absorb part of the drag.
                dVar.element = (this.`$modifier` as DragState).onDelta(f - previous) + previous
            }

            2 -> {
                LoyaltyStampScreen.StampTopBar(
                    this.`$item` as String,
                    this.`$modifier` as () -> Unit,
                    p0 as Composer,
                    updateChangedFlags(
                        1
                    )
                )
            }

            else -> {
                MyActivityScreenKt.MyActivityRoute(
                    this.`$item` as TrialActivityViewModel,
                    this.`$modifier` as Modifier,
                    p0 as Composer,
                    updateChangedFlags(
                        1
                    )
                )
            }
        }
        // Every variant returns Unit; the Any return type only satisfies Function2.
        return Unit
    }
}
