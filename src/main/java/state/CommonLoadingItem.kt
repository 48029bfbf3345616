package state

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.productdetail.BundleDiscountBannerItemViewModel
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.api.model.product.AllReviewRate
import kr.jalveren.iduscommon.v2.api.model.share.ShareTooltipMessageResponse

/**
 * The bound state of the product detail screen: loading and network state, the visibility of its
 * sections, the favorite state and count, the purchase button state and the coupon texts. The
 * view model sets these fields and the layouts observe them.
 */
class CommonLoadingItem {
    val networkStatus = ObservableField<NetworkStatus>()
    val isLoaded = ObservableBoolean(false)
    val isVipRefreshing = ObservableBoolean(false)

    val allReviewRate = ObservableField<AllReviewRate>()
    val isProductReviewVisible = ObservableBoolean(false)
    val isTotalReviewVisible = ObservableBoolean(false)
    val isReviewPreviewVisible = ObservableBoolean(false)

    val isFavorite = ObservableBoolean(false)
    val favoriteCount = ObservableInt(0)
    val favoriteCountText = ObservableField<String>()
    val isFavoriteCountOverMillion = ObservableBoolean(false)

    val hasCoupon = ObservableBoolean(false)
    val hasShowroom = ObservableBoolean(false)
    val hasOfferBanner = ObservableBoolean(false)
    val couponExhibitionText = ObservableField<String>()
    val couponSaleText = ObservableField<String>()
    val isLoginRequiredForCoupon = ObservableBoolean(false)

    val isPurchaseEnabled = ObservableBoolean(true)
    val isPurchaseInProgress = ObservableBoolean(false)
    val isGiftTooltipVisible = ObservableBoolean(false)
    val tooltipMessage = ObservableField<ShareTooltipMessageResponse>()

    val isHeaderScrollEnabled = ObservableBoolean(true)
    val isTabEnabled = ObservableBoolean(true)
    val needsLoginReload = ObservableBoolean(false)

    // Read by the screen's data binding (app.binding2.ProductDetailBinding10): the message button shows while
    // isShippingVisible and isLoaded, the bottom sheet layout while isOptionVisible, the top compose view while the
    // sticky tab and isDialogVisible. Nothing in this version shows those views, so they stay hidden.
    @JvmField
    val isShippingVisible = ObservableBoolean(false)
    @JvmField
    val isOptionVisible = ObservableBoolean(false)
    @JvmField
    val isDialogVisible = ObservableBoolean(false)

    // Read by the CTA bar's data binding (app.binding2.ProductDetailBinding3): the secondary button style, the option list
    // folded away, a bundle discount in use and its banner, the gift button, the order button's label. Nothing in this
    // version sets them, so the CTA shows its primary style, the option list, no bundle banner and no gift button.
    val isTertiaryButton = ObservableBoolean(false)
    val isOptionListHidden = ObservableBoolean(false)
    val isBundleInUse = ObservableBoolean(false)
    val bundleDiscountBanner = ObservableField<BundleDiscountBannerItemViewModel>()
    val isGiftVisible = ObservableBoolean(false)
    val orderButtonText = ObservableField<CharSequence>()
}
