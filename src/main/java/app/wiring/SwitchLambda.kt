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
            // 0: (dropped) compiler-generated restart lambda of the virtual-account notice section; nothing builds it, the Compose compiler writes its own.
            // 1: (dropped) compiler-generated restart lambda of CouponComponents; nothing builds it, the Compose compiler writes its own.
            // 2: (dropped) compiler-generated restart lambda of the payment section; nothing builds it, the Compose compiler writes its own.
            // 3: (dropped) kotlin.text's indexOfAny delimiter finder (served library's internal lambda); nothing builds it.
            // 4: (dropped) compiler-generated restart lambda of ImageComposer; nothing builds it, the Compose compiler writes its own.
            // 5: (dropped) compiler-generated restart lambda of ProductBadges; nothing builds it, the Compose compiler writes its own.
            // 6: (dropped) LanteVikApplyComplete content lambda, built only by ComposeScreenSwitchLambda 6 (built by nothing); viewModelLazy/REQUEST_CODE/compiled-form render are in no version.
            7 -> {
                val unused = captured as EventHandler
                val unitArg = arg1 as Unit
                unused.invoke(arg0)
                result = Unit
            }
            // 8: (dropped) compose-foundation's wrap-content alignment callback (served library's internal lambda); nothing builds it.
            // 9: (dropped) compiler-generated restart lambda of LoyaltyStampScreen; nothing builds it, the Compose compiler writes its own.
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
            // 11: (dropped) compiler-generated restart lambda of the BriviBex editor; nothing builds it, the Compose compiler writes its own.
            // 12: (dropped) LanteVikApplyResult content lambda, built only by ComposeScreenSwitchLambda 8 (built by nothing); REQUEST_CODE/ComposeScreensKt.render are in no version.
            // 13: (dropped) unbuilt Chat1Screen content lambda; its compiled-form functions are in no version.
            // 14: (dropped) compiler-generated restart lambda of SaleScreen; nothing builds it, the Compose compiler writes its own.
            // 15: (dropped) SentGift content lambda, built only by ComposeScreenSwitchLambda 9 (built by nothing); record.RecordCallback/SentGiftComposableKt.render are in no version.
            // 16: (dropped) unbuilt Chat1Screen content lambda; its compiled-form functions are in no version.
            // 17: (dropped) compose-runtime's ScopeMap value filter (served library's internal lambda); nothing builds it.
            // 18: (dropped) unbuilt CouponActivity caution-bullets content lambda; its compiled-form functions are in no version.
            // 19 moved: the keyboard-visibility touch listener now stands in app.binding2.LoginBindingImpl, its only builder.
            // 20: (dropped) unbuilt OrderCancelRequestActivity focus callback; viewModel.state.reason/refreshInput/REQUEST_CODE are in no version.
            21 -> {
                val showroomResp = captured as EventShowRoomResponse
                val couponResp = arg0 as CouponExhibitionsDownloadableResponse
                val productsWrapper = arg1 as Item<*>
                // An Item whose data is not a ProductListResponse fails here before the combined
                // response is built.
                val products = productsWrapper.data as ProductListResponse
                result = ExhibitionRepository.ExhibitionDataResponse(showroomResp, couponResp, products)
            }
            // 22: (dropped) unbuilt DeliveryProgress content lambda; its compiled-form function is in no version.
            else -> {
                // Any kind not listed above lands here, so an unknown kind is treated as the inset
                // callback. The first int becomes the top padding of the top container and the
                // second becomes the bottom margin of the root view.
                val talkActivity = captured as TelriRoActivity
                val spanLeft = (arg0 as Int).toInt()
                val spanRight = (arg1 as Int).toInt()
                // TelriRoActivity.REQUEST_CODE read (unused) dropped: in no version.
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
