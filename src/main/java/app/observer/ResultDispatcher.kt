package app.observer

import android.app.Activity
import app.collect.DialogUtils
import app.listener.ValueHolder
import kr.zalnobex.me.idus.presentation.category.product.view.CategoryProductListActivity
import kr.zalnobex.me.idus.presentation.giftcard.detail.sent.view.SentGiftCardDetailActivity
import kr.zalnobex.me.idus.presentation.landingpage.view.LandingPageActivity
import kr.zalnobex.me.idus.presentation.myinfo.setting.account.change.view.RefundAccountChangeActivity
import kr.zalnobex.me.idus.presentation.order.virtualaccount.view.VirtualAccountOrderActivity
import kr.zalnobex.me.idus.presentation.review.photo.list.view.PhotoReviewListActivity
import kr.zalnobex.me.idus.presentation.solvevia.detail.view.SolveViaDetailActivity
import kr.zalnobex.me.idus.scheme.view.PushSchemeActivity
import stateholder.StateHolder

/**
 * Runs one of several small lambda bodies, chosen by [kind], against [target].
 */
class ResultDispatcher(
    val kind: Int,
    val target: Any
) : () -> Any? {
    /**
     * Each branch casts target to the one type its kind expects, so a kind paired with any other
     * type throws ClassCastException here instead of returning null.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // kind 0: not handled; nothing builds it (ObserverDialog's log-service factory).
            // kind 1: not handled; nothing builds it (a TextInputController focus target).
            // kind 2: not handled; nothing builds it (the cart's BG log condition).
            3 -> {
                (target as LandingPageActivity).run {
                    loadingDialog?.let { DialogUtils.dismissSafely(it) }
                }
                Unit
            }
            4 -> {
                (target as VirtualAccountOrderActivity).intent.getStringExtra("KEY_ORDER_NUMBER")
            }
            5 -> {
                (target as SolveViaDetailActivity).intent.getStringExtra("id") ?: ""
            }
            // kind 6: not handled; nothing builds it (FindIdPasswordFragment's log-service factory).
            7 -> {
                ((target as ValueHolder).value as Number).toFloat()
            }
            8 -> {
                (target as SentGiftCardDetailActivity).intent.getStringExtra("gift_card_sent_order_id") ?: ""
            }
            9 -> {
                (target as RefundAccountChangeActivity)
                    .intent
                    .extras?.get("style")
                    .let { it as? String }
            }
            // kind 10: not handled; nothing builds it (a ScreenLogHost).
            // kind 11: not handled here; MyPageEventHandler builds its recent_viewed holder itself (its dialogHandler lazy).
            // kind 12: not handled; nothing builds it (ArtistPageFragment).
            13 -> {
                (target as Activity).intent.getStringExtra("product_cart_uuid") ?: ""
            }
            // kind 14: not handled here; its one builder, LanbeTecFragment, uses ResultDispatcher2(14).
            15 -> {
                (target as PhotoReviewListActivity).intent.getStringExtra("product_uuid") ?: ""
            }
            // kind 16: not handled; nothing builds it (a HomeLogService).
            // kind 17: not handled; nothing builds it (ContextFragment's ContextValues).
            // kind 18: not handled; nothing builds it (an ImpressionLogService flow).
            // kind 19: not handled; nothing builds it (HomeLogService's impression flows).
            // kind 20: not handled; nothing builds it (a ShortsPlayerLogger).
            21 -> {
                (target as CategoryProductListActivity).intent.getStringExtra("key_filter_query") ?: ""
            }
            // kind 22: not handled; nothing builds it (a PageLogHost).
            // kind 23: not handled; nothing builds it (a Reloader).
            24 -> {
                (target as PushSchemeActivity).intent.getStringExtra("NOTIFICATION_ID")
            }
            // kind 25: not handled; nothing builds it (PaymentCardRegisterActivity's input field; FormBinding2 holds fieldOne..fieldFourteen).
            // kind 26: not handled; nothing builds it (a NavStackController graph node).
            // kind 27: not handled; nothing builds it (a ProductListLogService).
            28 -> {
                (target as StateHolder).value = false
                Unit
            }
            // else (ImageFragment's image url): not handled; nothing builds it.
            else -> throw IllegalArgumentException("ResultDispatcher: unknown kind $kind")
        }
    }
}
