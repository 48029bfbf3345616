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
            // kind 0 dropped: ObserverDialog and its logServiceFactory are in no version; nothing builds it.
            // kind 1 dropped: TextInputController and FocusTarget are in no version; nothing builds it.
            // kind 2 dropped: cart BG log; CartProductItem, LogCondition, CartViewModel.cartItems and dpiProductList.products are in no version; nothing builds it.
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
            // kind 6 dropped: FindIdPasswordFragment.logServiceFactory is in no version; nothing builds it.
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
            // kind 10 dropped: ScreenLogHost is in no version; nothing builds it.
            // 11 moved: MyPageEventHandler builds its recent_viewed holder itself (its dialogHandler lazy).
            // kind 12 dropped: ArtistPageFragment is in no version; nothing builds it.
            13 -> {
                (target as Activity).intent.getStringExtra("product_cart_uuid") ?: ""
            }
            // kind 14 dropped: ReviewDetailActivity.reviewId is in no version (the v2 activity builds its log service itself); its one builder, LanbeTecFragment, is joined to ResultDispatcher2(14).
            15 -> {
                (target as PhotoReviewListActivity).intent.getStringExtra("product_uuid") ?: ""
            }
            // kind 16 dropped: HomeLogService is in no version; nothing builds it.
            // kind 17 dropped: ContextFragment and ContextValues are in no version; nothing builds it.
            // kind 18 dropped: ImpressionLogService and ImpressionFlow are in no version; nothing builds it.
            // kind 19 dropped: HomeLogService and HomeImpressionFlows are in no version; nothing builds it.
            // kind 20 dropped: ShortsPlayerLogger and ShortsPlayerActivity.shortsArgs are in no version; nothing builds it.
            21 -> {
                (target as CategoryProductListActivity).intent.getStringExtra("key_filter_query") ?: ""
            }
            // kind 22 dropped: PageLogHost is in no version; nothing builds it.
            // kind 23 dropped: Reloader is in no version; nothing builds it.
            24 -> {
                (target as PushSchemeActivity).intent.getStringExtra("NOTIFICATION_ID")
            }
            // kind 25 dropped: PaymentCardRegisterActivity.binding.input is in no version (FormBinding2 holds fieldOne..fieldFourteen); nothing builds it.
            // kind 26 dropped: NavStackController and GraphNode are in no version; nothing builds it.
            // kind 27 dropped: ProductListLogService is in no version; nothing builds it.
            28 -> {
                (target as StateHolder).value = false
                Unit
            }
            // else (ImageFragment's image url) dropped: ImageFragment is in no version; nothing builds it.
            else -> throw IllegalArgumentException("ResultDispatcher: unknown kind $kind")
        }
    }
}
