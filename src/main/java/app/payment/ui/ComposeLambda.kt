/*
 * Maps an integer kind to one piece of Compose content, casting the single captured object to the
 * type that branch needs and handing it to a composable such as OtherPaymentsSection,
 * LoyaltyStampScreen.StampIllustration, PaymentInfoContent or SaleUnitCell. Kinds 1 and 5 wrap an
 * activity or fragment in ComposeSurface, and kind 2 returns a value instead of drawing anything.
 * The two invoke arguments are never read, so the output depends only on kind and captured.
 */
package app.payment.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import animation.AnimationLambda
import app.callbacks.ComposeLambdaHolder
import app.compose4.SaleUnitCell
import app.delegate.ComposeSurface
import app.loyalty.model.StampState
import kr.zalnobex.me.idus.presentation.artist.loyalty.view.ArtistLoyaltyFragment
import app.loyalty.stamp.LoyaltyStampScreen
import app.theme.AppColors
import dalvino.IdsRectangleButtonOutlineType
import dalvino.IdsRectangleButtonSize
import dalvino.OutlinedButton
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleUnit
import kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailActivity
import kr.zalnobex.me.idus.presentation.order.qualavik.view.OrderQualaVikDetailActivity
import payment.ui.PaymentInfoContent
import ui.compose.actions.ActionModifiers

// Shared composable content; "kind" selects which captured value is rendered.
class ComposeLambda(private val kind: Int, private val captured: Any?) :
    Function2<Any?, Any?, Any?> {

    /**
     * The arity argument is dropped; only kind and captured reach the primary constructor.
     */
    constructor(arity: Int, kind: Int, captured: Any?) : this(kind, captured)

    /**
     * A captured value of the wrong type for the chosen kind, or null where a non-null type is
     * cast, fails at that branch's cast.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                OtherPaymentsSection(captured as PaymentMethodItem)
            }

            1 -> {
                val receiver = captured as OrderDetailActivity
                ComposeSurface(null, AnimationLambda(4, receiver))
            }

            2 -> {
                val receiver = captured as AppColors
                // This branch leaves invoke with receiver.accent rather than with the result of a
                // composable call.
                return receiver.accent
            }

            3 -> {
                // Unchecked cast: the captured callback is run once with ActionModifiers.Default
                // as its Modifier.
                val receiver = captured as (Modifier) -> Unit
                receiver(ActionModifiers.Default)
            }

            4 -> {
                val receiver = captured as StampState
                LoyaltyStampScreen.StampIllustration(receiver)
            }

            5 -> {
                val receiver = captured as ArtistLoyaltyFragment
                ComposeSurface(null, ComposeLambdaHolder(10, receiver))
            }

            6 -> {
                val receiver = captured as OrderQualaVikDetailActivity
                PaymentInfoContent(receiver.viewModel)
            }

            7 -> {
                val receiver = captured as () -> Unit
                // Large secondary outlined button labelled with the filter-reset string; a tap
                // calls the captured callback.
                OutlinedButton(
                    text = stringResource(R.string.product_list_filter_empty_button_init),
                    onClick = receiver,
                    size = IdsRectangleButtonSize.Large,
                    outlineType = IdsRectangleButtonOutlineType.Secondary
                )
            }

            else -> {
                // Every kind outside 0 to 7, negatives included, falls through to here, so an
                // unknown kind needs a ProductCountSortUnit to pass the cast.
                val receiver = captured as SaleUnit.ProductCountSortUnit
                SaleUnitCell(receiver)
            }
        }
    }
}
