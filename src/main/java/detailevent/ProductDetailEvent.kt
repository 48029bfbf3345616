package detailevent

import affiliate.AffiliateCouponPopup
import checkout.ProductCheckoutConfig
import detailmodel.ReviewPreview
import kr.zalnobex.me.idus.api.model.enums.PurchaseOptionType
import section.SaleStatePopup

/**
 * One-shot events that the product detail view model sends to its screen: messages, popups, the
 * purchase option sheet and the list updates of the detail items.
 */
sealed class ProductDetailEvent {

    /** A purchase made from this screen finished. */
    object PurchaseCompleted : ProductDetailEvent()

    /** The action needs a signed-in user; the screen opens the log-in. */
    object RequireLogin : ProductDetailEvent()

    /** The extra data of the product finished loading. */
    object Loaded : ProductDetailEvent()

    /** The product loaded successfully. */
    object Success : ProductDetailEvent()

    /** The scroll nudging started. */
    object ScrollNudgingStarted : ProductDetailEvent()

    /** The welcome message for loyal customers is shown. */
    object ShowLoyalWelcome : ProductDetailEvent()

    /** The recommendation sheet was dismissed (close, back or an outside tap). */
    object RecommendDismissed : ProductDetailEvent()

    class ShowToast(val message: CharSequence) : ProductDetailEvent()

    class ShowShowroomBanners(val bannerItems: List<Any>) : ProductDetailEvent()

    class ShowReviewPreview(val reviewPreview: ReviewPreview) : ProductDetailEvent()

    class UpdateReviewCount(val totalCount: Int) : ProductDetailEvent()

    class ShowAffiliateCoupon(val popup: AffiliateCouponPopup) : ProductDetailEvent()

    class ShowSaleStatePopup(val popup: SaleStatePopup) : ProductDetailEvent()

    class OpenPurchaseOption(
        val productData: Any,
        val userId: String,
        val optionType: PurchaseOptionType,
        val checkoutConfig: ProductCheckoutConfig,
        val checkoutType: Any?
    ) : ProductDetailEvent()

    class SetOfferBannerVisible(val isVisible: Boolean) : ProductDetailEvent()

    class UpdateDetailItems(val items: List<Any>) : ProductDetailEvent()

    /** The folded items were shown ([isExpanded] true) or hidden again. */
    class ToggleFoldedItems(val items: List<Any>, val isExpanded: Boolean) : ProductDetailEvent()
}
