package app.dispatch

import android.app.Activity
import android.os.Parcelable
import app.coupon.model.CouponEvent
import app.coupon.model.CouponItem2
import gift.list.ui.GiftListFragment
import app.zalnotra.ZalnoTraTracker
import kr.zalnobex.me.idus.v2.api.model.gift.checkout.GiftOrderInfo
import myinformation.MyInformationFragment
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.anniversary.register.view.RegisterAnniversaryActivity
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity
import kr.zalnobex.me.idus.presentation.coupon.main.view.CouponActivity
import kr.zalnobex.me.idus.presentation.gift.checkout.view.GiftCheckoutActivity
import kr.zalnobex.me.idus.presentation.gift.shop.view.ZalnoTraFragment
import kr.zalnobex.me.idus.presentation.giftcard.recommend.view.GiftCardRecommendationActivity
import kr.zalnobex.me.idus.presentation.login.content.find.content.check.view.CheckMyAccountFragment
import kr.zalnobex.me.idus.presentation.order.cancel.result.view.OrderCancelResultActivity
import kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.MembershipNudgingBottomSheet
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.RecommendBottomSheet
import kr.zalnobex.me.idus.presentation.solvevia.detail.view.SolveViaDetailActivity

/**
 * Function whose body is selected by [caseId] and evaluated against [receiver].
 */
class CaseValueFunction constructor(val caseId: Int, val receiver: Any?) : Function0<Any?> {
    /**
     * Works like CaseDispatchFunction: the branch is chosen by caseId, receiver is cast without
     * checks, and any unlisted id falls to the ArtistInfoFragment branch.
     */
    override fun invoke(): Any? {
        return when (caseId) {
            28 -> {
                val fragment = receiver as ZalnoTraFragment
                fragment.stateFactory.create(fragment)
            }
            27 -> {
                (receiver as OrderDetailActivity).viewModel.loadOrderDetail()
                Unit
            }
            26 -> {
                val context = (receiver as MyInformationFragment).requireContext()
                CouponActivity.start(context, null, null, null)
                Unit
            }
            25 -> (receiver as OrderCancelResultActivity).intent
                .getStringArrayListExtra("KEY_ORDER_ITEM_UUID_LIST") ?: emptyList<String>()
            24 -> {
                val fragment = receiver as CheckMyAccountFragment
                fragment.viewModelFactoryProvider.create(fragment)
            }
            23 -> (receiver as ZalnoTraTracker).createImpressionLogger(Section.best_gift)
            22 -> {
                val fragment = receiver as GiftListFragment
                fragment.argsFactory!!.create(fragment, fragment.giftListType)
            }
            // Accepts any List regardless of element type; only the size is read.
            21 -> (receiver as List<*>).size
            // Unlike the other string extras, this one returns null when absent, with no
            // empty-string fallback.
            20 -> (receiver as Activity).intent.getStringExtra("product_sale_status")
            // kind 19: not handled: compose-material3's own lambda (internal field read), merged in by R8.
            // kind 18 (a tab indicator state): not handled; nothing builds it.
            17 -> (receiver as GiftCardRecommendationActivity).intent.getStringExtra("giftCardImageUrl") ?: ""
            16 -> {
                val item = receiver as CouponItem2
                // The coupon's link click goes to the item's action handler, which opens the
                // coupon's link; an item without a handler does nothing.
                item.actionHandler?.onEntityUpdated(CouponEvent.LinkButtonClick(item))
                Unit
            }
            // kind 15 (OrderListActivity's log service): not handled; nothing builds it.
            // kind 14: not handled; nothing builds it.
            13 -> {
                val parcelableExtra = (receiver as GiftCheckoutActivity).intent
                    .getParcelableExtra<Parcelable>("orderInfo")
                (parcelableExtra as? GiftOrderInfo) ?: GiftOrderInfo()
            }
            12 -> (receiver as SolveViaDetailActivity).resources.displayMetrics.widthPixels
            // kind 11 (a rounded-corner drawer): not handled; nothing builds it.
            // kind 10 (a virtual-account info load): not handled; nothing builds it.
            // kind 9: not handled; nothing builds it (compose-animation's Transition internals, merged in by R8).
            // kind 8 (an input view holder): not handled; nothing builds it.
            // kind 7: not handled: compose-foundation's text-field semantics action (show the selection handles,
            // internal TextFieldSelectionManager), merged in by R8.
            // -1 stands for "no reference id" both when the extras are absent and when the key is
            // missing.
            6 -> (receiver as RegisterAnniversaryActivity).intent.extras?.getLong("reference_id", -1L) ?: -1L
            // 5: not handled: an androidx.activity internal lambda over its shrunk class i_2 (method d), merged in by R8.
            // kind 4 (a coupon view model tooltip): not handled; nothing builds it.
            3 -> {
                val sheet = receiver as RecommendBottomSheet
                sheet.stateFactory.create(sheet, CaseDispatchFunction(2, sheet).invoke() as String)
            }
            2 -> (receiver as ProductDetailActivity).getColor(R.color.gray_scale01)
            1 -> {
                val sheet = receiver as MembershipNudgingBottomSheet
                sheet.argsViewModelFactory!!.create(sheet)
            }
            0 -> (receiver as CartActivity).intent.getStringExtra("temp_cart_id")
            // Nothing builds any other caseId; it throws.
            else -> throw IllegalArgumentException("unknown caseId " + caseId)
        }
    }
}
