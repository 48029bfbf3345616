/*
 * Runs one of three composable bodies through a single two-argument function object. The
 * constructor stores a variant number and two captured values, and invoke picks the body by that
 * number. Each branch casts the captured values to the body's parameter types and passes invoke's
 * first argument as the Composer, with flags from updateChangedFlags(1). Variant 0 draws a coupon
 * row, 2 a stamp tooltip, and any other number reaches the else branch and the my-activity route.
 */
package app.coupon.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.compose.holder.SentCouponItem
import kr.zalnobex.me.idus.presentation.artist.loyalty.view.StampTooltip
import campaign.ui.MyActivityRoute
import lantevik.myactivity.viewmodel.TrialActivityViewModel

class ComposeContentLambda : Function2<Any?, Any?, Any> {

    // Selects which of the shared lambda bodies runs in invoke.
    @JvmField val variant: Int
    /**
     * Both captured values are cast in invoke to whatever the chosen variant needs, so a value
     * that does not match the variant throws ClassCastException.
     */
    @JvmField val `$item`: Any?
    @JvmField val `$modifier`: Any?

    constructor(ignored: Int, variant: Int, item: Any?, modifier: Any?) {
        // The first constructor parameter is discarded; only the variant and the two captured
        // values are kept.
        this.variant = variant
        this.`$item` = item
        this.`$modifier` = modifier
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?, p1: Any?): Any {
        when (this.variant) {
            // Variant 0 needs item to be a SentCouponItem and modifier a Modifier.
            0 -> {
                (couponRowContent as Function4<SentCouponItem, Modifier, Composer, Int, Any?>)(
                    this.`$item` as SentCouponItem,
                    this.`$modifier` as Modifier,
                    p0 as Composer,
                    updateChangedFlags(1)
                )
            }

            // Variant 1 (compose foundation's own animateScrollBy drag step, merged in by R8) has no branch; the library runs
            // its own copy.

            2 -> {
                (stampTopBarContent as Function4<String?, () -> Unit, Composer, Int, Any?>)(
                    this.`$item` as String,
                    this.`$modifier` as () -> Unit,
                    p0 as Composer,
                    updateChangedFlags(
                        1
                    )
                )
            }

            else -> {
                (myActivityRouteContent as Function4<TrialActivityViewModel, Modifier, Composer, Int, Any?>)(
                    this.`$item` as TrialActivityViewModel,
                    this.`$modifier` as Modifier,
                    p0 as Composer,
                    updateChangedFlags(
                        1
                    )
                )
            }
        }
        // Unit is returned whichever branch ran, and the second argument p1 is never read.
        return Unit
    }
}

/** The composables as composable lambdas, so invoke can call them with the composer and flags it is handed. */
private val couponRowContent: @Composable (SentCouponItem, Modifier) -> Unit = { item, modifier -> CouponRow(item, modifier) }
/**
 * orEmpty maps a null string to an empty one, but when reached through invoke the non-null String
 * cast has already thrown on null.
 */
private val stampTopBarContent: @Composable (String?, () -> Unit) -> Unit = { s, onClose -> StampTooltip(s.orEmpty(), onClose) }
private val myActivityRouteContent: @Composable (TrialActivityViewModel, Modifier) -> Unit =
    { viewModel, modifier -> MyActivityRoute(viewModel, modifier) }
