/*
 * Hosts nine unrelated two-argument bodies in one Function2 class. [kind] picks the branch, and
 * [first] and [second] are the captured values, cast on each call to the types that branch
 * expects. Most branches pass those values to a composable or a view-model method and ignore both
 * call arguments. Kind 3 alone reads o2, storing it into a captured array. A first or second of
 * the wrong type for the kind throws ClassCastException when invoked.
 */
package app.coupon.compose

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import callerel.CalleRelState
import app.promo.BadgeContentLambda as PromoBadgeContentLambda
import app.sale.handler.BestDealProductItemViewModel
import app.shipping.date2.ShippingDateConfirmArgs
import app.ui.ShortsPlayerAdapter
import app.ui.compose.DispatchLambda
import app.event3.EntityEventListener
import gift.ComposeDataHolder
import home.sale.ui.SaleProductComposables
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kr.zalnobex.me.idus.presentation.common.shipping.ShippingCalendarDialog
import kr.zalnobex.me.idus.presentation.coupon.my.view.compose.SheetHeader
import kr.zalnobex.me.idus.presentation.gift.detail.received.compose.GiftReceiveRemainTimeBanner
import kr.zalnobex.me.idus.presentation.gift.occasion.view.CalleRelActivity
import kr.zalnobex.me.idus.presentation.shorts.view.ShortsPageItem
import order.detail.delivery.ShipmentNumberRow
import theme.AppColors
import ui.artist.ShortsVideoItemViewModel
import ui.home.recommend.DialogCancelCallback as RecommendDialogCancelCallback
import unnamed.ExpandingGiftSuggestionButton

// Two-argument lambdas with two captured values sharing a class; [kind] selects the body.
class ComposableLambda(
    @Suppress("UNUSED_PARAMETER") i: Int,
    val kind: Int,
    val first: Any,
    val second: Any,
) : Function2<Any?, Any?, Unit> {

    /**
     * Takes the captured values around the kind, as (first, kind, second), and passes 0 for the
     * unread leading Int, so both constructors build the same object.
     */
    constructor(first: Any, kind: Int, second: Any) : this(0, kind, first, second)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o1: Any?, o2: Any?): Unit {
        when (kind) {
            0 -> {
                val subTitle = first as androidx.compose.ui.text.b_2
                val onBackPressed = second as () -> Unit
                SheetHeader(subTitle, onBackPressed, null)

            }
            1 -> {
                val uiState = first as f2.e0_2
                val myCouponSortUiModel = second as f2.g3_2
                uiState.a(myCouponSortUiModel)

            }
            2 -> {
                val giftDetailUiModel = first as ComposeDataHolder
                val refreshData = second as () -> Unit
                GiftReceiveRemainTimeBanner(Modifier, giftDetailUiModel, refreshData)

            }
            3 -> {
                val contexts = first as Array<CoroutineContext>
                val index = second as Ref.IntRef
                // Writes o2 into the slot the shared counter names, then advances the counter, so
                // repeated calls fill the array in call order. With index.element at 2, the
                // element lands in contexts[2] and the counter becomes 3. A counter equal to the
                // array length throws ArrayIndexOutOfBoundsException, and an o2 that is not a
                // CoroutineContext.Element throws ClassCastException.
                contexts[index.element++] = o2 as CoroutineContext.Element

            }
            4 -> {
                val shortsAdapter = first as ShortsPlayerAdapter
                val viewModel = second as ShortsVideoItemViewModel
                // The adapter supplies both the player view model and the video controller, so
                // every item built from the same adapter shares them; only the item view model
                // comes from second.
                ShortsPageItem(
                    viewModel = shortsAdapter.shortsPlayerViewModel,
                    shortsVideoController = shortsAdapter.videoController,
                    shortsVideoItemViewModel = viewModel
                )

            }
            5 -> {
                val appColors = first as AppColors
                val onClick = second as () -> Unit
                f2.d_2.b(
                    PromoBadgeContentLambda(appColors, 1),
                    null,
                    DispatchLambda(8, onClick),
                    null,
                    48,
                    k1.n2_2.a(0),
                    f2.n5_2.a(e3.w_2.c),
                )

            }
            6 -> {
                val gfifitOccasionActivity = first as CalleRelActivity
                val data = second as CalleRelState.Floating
                // The click action is remembered on the activity and the floating state, so one
                // TrackingAction is kept across recompositions and a new one is built only when
                // either key changes.
                ExpandingGiftSuggestionButton(
                    selected = false,
                    onClick = remember(gfifitOccasionActivity, data) { TrackingAction(gfifitOccasionActivity, 6, data) },
                )

            }
            7 -> {
                val productItem = first as BestDealProductItemViewModel
                val modifier = second as Modifier
                SaleProductComposables.ProductCard(productItem, modifier)

            }
            8 -> {
                val shippingModifier = first as Modifier
                val shippingDateConfirmArgs = second as ShippingDateConfirmArgs
                ShippingCalendarDialog(shippingModifier, shippingDateConfirmArgs)

            }
            else -> {
                // Every kind outside 0 to 8 lands here, so such a lambda must capture a String
                // first and an EntityEventListener second.
                val service = first as String
                val onCancelClick = second as EntityEventListener
                // The cancel callback is remembered on the listener and the service, so it is
                // rebuilt only when either of them changes.
                ShipmentNumberRow(
                    service = service,
                    onCancel = remember(onCancelClick, service) { RecommendDialogCancelCallback(onCancelClick, 5, service) },
                )

            }
        }
    }
}
