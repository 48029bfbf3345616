package app.dispatch

import android.app.Activity
import androidx.fragment.app.Fragment
import app.coupon.model.CouponEvent
import app.coupon.model.CouponItem2
import androidx.compose.runtime.Composer
import app.event4.GiftOrderStatusChanged
import app.gift.contact.BrireToSendFragment
import gift.list.ui.GiftListFragment
import app.giftcard.ui.GiftCardListFragment
import category.CategoryHomeFragment
import sale.bus.EventBus as RxBus
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity
import kr.zalnobex.me.idus.v2.presentation.cart.option.model.OptionType
import kr.zalnobex.me.idus.presentation.gift.detail.received.view.ReceivedGiftDetailActivity
import kr.zalnobex.me.idus.presentation.gift.list.container.GiftListType
import kr.zalnobex.me.idus.presentation.giftcard.list.container.GiftCardListType
import kr.zalnobex.me.idus.presentation.giftcard.recommend.view.GiftCardRecommendationActivity
import kr.zalnobex.me.idus.presentation.home.recommend.view.HomeRecommendFragment
import kr.zalnobex.me.idus.presentation.login.content.find.content.check.view.CheckMyAccountFragment
import kr.zalnobex.me.idus.presentation.order.cancel.result.view.OrderCancelResultActivity
import kr.zalnobex.me.idus.presentation.order.common.model.InfoOrderSummary
import kr.zalnobex.me.idus.presentation.order.exchange.view.OrderExchangeActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.solvevia.detail.view.SolveViaDetailActivity

/**
 * Function whose body is selected by [caseId] and evaluated against [receiver].
 */
class CaseDispatchFunction constructor(val caseId: Int, val receiver: Any?) : Function0<Any?> {
    /**
     * Each call re-runs its branch, so a case that builds a logger, tracker or observer hands back
     * a new instance every time it is invoked.
     */
    override fun invoke(): Any? {
        // Any caseId without its own branch, including negatives and values above 27, falls to the
        // GiftCardListFragment branch, so a wrong id fails only when that cast throws.
        return when (caseId) {
            // Every branch casts receiver unchecked, so a receiver of the wrong type, or null,
            // throws ClassCastException or NullPointerException here.
            // Kinds 27, 26, 23, 18, 16 and 11 have no branch; nothing builds them.
            // Gives null when the extra is absent, unlike the string cases, which fall back to an
            // empty string.
            25 -> (receiver as OrderExchangeActivity).intent
                .getParcelableExtra<InfoOrderSummary>("KEY_ORDER_STATUS_INFO")
            24 -> {
                (receiver as BrireToSendFragment).sendViewModel.networkStatus.set(NetworkStatus.SUCCESS)
                Unit
            }
            // A missing arguments bundle or key both come back as an empty string, never null.
            22 -> (receiver as Fragment).arguments?.getString("artistUuid") ?: ""
            21 -> (receiver as HomeRecommendFragment).resources.displayMetrics.widthPixels
            20 -> {
                val activity = receiver as ReceivedGiftDetailActivity
                activity.viewModel.loadOrderDetail(activity.giftId)
                // The status event goes out right after the reload is started, not when it
                // finishes.
                RxBus.post(GiftOrderStatusChanged())
                Unit
            }
            19 -> (receiver as Composer).currentMarker
            // kind 17 has no branch; nothing builds it (myinfo/main/view/PointNavigation opens PointActivity for MyInformationFragment).
            15 -> (receiver as OrderCancelResultActivity).intent.getStringExtra("KEY_ORDER_NUMBER") ?: ""
            // Kind 14 (the sign-in main screen's view-model factory lazy, which that screen builds itself) has no branch; nothing builds it.
            13 -> (receiver as CheckMyAccountFragment).arguments?.getString("bundle_key_phone_number") ?: ""
            // Anything stored under list_type that is not a GiftListType, or nothing at all, gives
            // RECEIVED.
            12 -> (receiver as GiftListFragment).arguments?.getSerializable("list_type") as? GiftListType
                ?: GiftListType.RECEIVED
            // An absent or foreign optionType gives BagEdit.
            10 -> (receiver as Activity).intent.extras?.get("optionType") as? OptionType
                ?: OptionType.BagEdit
            9 -> (receiver as GiftCardRecommendationActivity).intent.getStringExtra("giftCardId") ?: ""
            8 -> {
                val item = receiver as CouponItem2
                // A tap on the coupon opens its detail through the item's action handler.
                item.actionHandler?.onEntityUpdated(CouponEvent.CouponDetailEvent(item))
                Unit
            }
            // mutate() detaches the drawable so tinting it here does not change other users of
            // ic_back; the result is null if the drawable cannot be loaded.
            7 -> (receiver as SolveViaDetailActivity).getDrawable(R.drawable.ic_back)?.mutate()
            // kind 6 (androidx savedstate's own attach lambda) has no branch; its only builder, navigation2/NavBackStackEntry,
            // is constructed by nothing.
            5 -> {
                val fragment = receiver as CategoryHomeFragment
                fragment.logServiceFactory.create(fragment)
            }
            // kind 4 has no branch: app/photoreview/PhotoReviewDetailSheet.reviewId's lazy reads the argument itself.
            // kind 3 has no branch: compose-foundation's text-field selection semantics action (show the selection
            // toolbar, internal TextFieldSelectionManager), merged in by R8.
            2 -> (receiver as Fragment).arguments?.getString("base_product_uuid") ?: "" // RecommendBottomSheet (only its arguments are read)
            1 -> (receiver as ProductDetailActivity).getColor(R.color.white)
            0 -> {
                val viewModel = (receiver as CartActivity).cartViewModel
                // An item is kept only when it is both selected and orderable (selectedProducts: isSelected and
                // isAvailable), so an empty cart or a selection with nothing orderable sends an empty list.
                val uuids = viewModel.selectedProductUuids()
                // The cart VM selects exactly these and reloads; no continuation is passed.
                viewModel.handleProducts(uuids, null, null)
                Unit
            }
            else -> (receiver as GiftCardListFragment).arguments?.getSerializable("list_type") as? GiftCardListType
                ?: GiftCardListType.RECEIVED
        }
    }
}
