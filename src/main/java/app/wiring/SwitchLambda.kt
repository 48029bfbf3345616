package app.wiring

import android.view.View
import android.view.ViewGroup
import app.ui.compose2.EventHandler
import app.coupon9.ExhibitionRepository
import app.gift.contact.BrireToSendFragment
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.coupon.CouponExhibitionsDownloadableResponse
import kr.zalnobex.me.idus.api.model.event.EventShowRoomResponse
import kr.zalnobex.me.idus.api.model.product.ProductListResponse
import kr.zalnobex.me.idus.presentation.talk.detail.view.TelriRoActivity

/**
 * Dispatches one of many two-argument bodies by kind, each reading its own state from captured.
 * The meaning and types of arg0 and arg1 change per kind, and a wrong pairing of kind and captured
 * fails with a ClassCastException at the first cast.
 */
class SwitchLambda(
    @JvmField val kind: Int, @JvmField val captured: Any?) : Function2<Any?, Any?, Any?> {

    /**
     * The leading argument is dropped, so kind and captured are the only state kept.
     */
    constructor(ignored: Int, kind: Int, captured: Any?) : this(kind, captured)

    override fun invoke(arg0: Any?, arg1: Any?): Any? {
        var result: Any? = null
        when (this.kind) {
            // 0: not handled: compiler-generated restart lambda of the virtual-account notice section; nothing builds it, the Compose compiler writes its own.
            // 1: not handled: compiler-generated restart lambda of CouponComponents; nothing builds it, the Compose compiler writes its own.
            // 2: not handled: compiler-generated restart lambda of the payment section; nothing builds it, the Compose compiler writes its own.
            // 3: not handled: kotlin.text's indexOfAny delimiter finder (the library's internal lambda); nothing builds it.
            // 4: not handled: compiler-generated restart lambda of ImageComposer; nothing builds it, the Compose compiler writes its own.
            // 5: not handled: compiler-generated restart lambda of ProductBadges; nothing builds it, the Compose compiler writes its own.
            // 6: not handled: nothing builds this kind (LanteVikApplyComplete's content lambda, from ComposeScreenSwitchLambda 6, which nothing builds).
            7 -> {
                val unused = captured as EventHandler
                val unitArg = arg1 as Unit
                unused.invoke(arg0)
                result = Unit
            }
            // 8: not handled: compose-foundation's wrap-content alignment callback (the library's internal lambda); nothing builds it.
            // 9: not handled: compiler-generated restart lambda of LoyaltyStampScreen; nothing builds it, the Compose compiler writes its own.
            10 -> {
                val fragment = captured as BrireToSendFragment
                val hasFocus = arg0 as Boolean
                val wdither = (arg1 as Int).toInt()
                if (!hasFocus) {
                    val binding = fragment.binding
                        ?: throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
                    binding.container.etSearch.clearFocus() // the container's one input field (BaseSendBrireToBinding.Container)
                }
                result = Unit
            }
            // 11: not handled: compiler-generated restart lambda of the BriviBex editor; nothing builds it, the Compose compiler writes its own.
            // 12: not handled: nothing builds this kind (LanteVikApplyResult's content lambda, from ComposeScreenSwitchLambda 8, which nothing builds).
            // 13: not handled: nothing builds this kind (a Chat1Screen content lambda).
            // 14: not handled: compiler-generated restart lambda of SaleScreen; nothing builds it, the Compose compiler writes its own.
            // 15: not handled: nothing builds this kind (SentGift's content lambda, from ComposeScreenSwitchLambda 9, which nothing builds).
            // 16: not handled: nothing builds this kind (a Chat1Screen content lambda).
            // 17: not handled: compose-runtime's ScopeMap value filter (the library's internal lambda); nothing builds it.
            // 18: not handled: nothing builds this kind (CouponActivity's caution-bullets content lambda).
            // 19: not handled here: app.binding2.LoginBindingImpl holds its keyboard-visibility touch listener itself.
            // 20: not handled: nothing builds this kind (OrderCancelRequestActivity's focus callback).
            21 -> {
                val showroomResp = captured as EventShowRoomResponse
                val couponResp = arg0 as CouponExhibitionsDownloadableResponse
                val productsWrapper = arg1 as Item<*>
                // An Item whose data is not a ProductListResponse fails here before the combined
                // response is built.
                val products = productsWrapper.data as ProductListResponse
                result = ExhibitionRepository.ExhibitionDataResponse(showroomResp, couponResp, products)
            }
            // 22: not handled: nothing builds this kind (a DeliveryProgress content lambda).
            else -> {
                // Any kind not listed above lands here, so an unknown kind is treated as the inset
                // callback. The first int becomes the top padding of the top container and the
                // second becomes the bottom margin of the root view.
                val talkActivity = captured as TelriRoActivity
                val spanLeft = (arg0 as Int).toInt()
                val spanRight = (arg1 as Int).toInt()
                val topPadding = talkActivity.binding.root
                val lp = topPadding.layoutParams as ViewGroup.MarginLayoutParams
                lp.bottomMargin = spanRight
                // Reassigning the layout params is what makes the view pick up the changed margin.
                topPadding.layoutParams = lp
                val padded = talkActivity.binding.toolbar // the bar the top inset pads (as the v2 twin does)
                val systemOffset = padded.setPadding(0, spanLeft, 0, 0)
                result = Unit
            }
        }
        val rv = result
        return rv
    }
}
