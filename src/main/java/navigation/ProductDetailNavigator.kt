package navigation

import android.widget.Toast
import app.util3.ConsumableEvent
import artist.ArtistMainLauncher
import detailevent.ProductDetailEvent
import detailevent.ProductDetailNavigation
import detailtype.DetailViewItem
import javax.inject.Inject
import app.product.state2.ProductButtonState
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.product.ProductState
import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoProduct_IDusData
import kr.zalnobex.me.idus.presentation.product.detail.view.PurchaseOptionBottomSheet
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity

/**
 * The product detail screen's reactions to what its view models post on their view-event stream (BaseEventViewModel.
 * viewEvents: sendEvent and navigate both publish there): messages, list updates and the screens the view model asks
 * to open. An app-level object (the generated ProductDetailActivityInjector reads it from the component's pdpNavigator).
 */
class ProductDetailNavigator @Inject constructor() {

    /** Takes the event once and reacts to the kinds this screen shows itself; the others are left to their own observers. */
    fun onActionEvent(activity: ProductDetailActivity, event: ConsumableEvent<Any>) {
        when (val content = event.getContentIfNotHandled()) {
            is ProductDetailEvent.ShowToast -> Toast.makeText(activity, content.message, Toast.LENGTH_SHORT).show()
            // The view model's rebuilt rows (after a load, or after folding / unfolding) replace the list.
            is ProductDetailEvent.UpdateDetailItems -> activity.submitItems(content.items.filterIsInstance<DetailViewItem>())
            is ProductDetailEvent.ToggleFoldedItems -> activity.submitItems(content.items.filterIsInstance<DetailViewItem>())
            // The rows with the reviews, comments and other products added (ProductDetailLoadHandler).
            is app.detail.event.DetailEvent.ProductItemsLoaded -> activity.submitItems(content.priviLiaViewModels)
            // The comments button: the product's comment list (its artist's uuid with it).
            is comment.CommentEvent.MoreClick -> openCommentList(activity, content.targetUuid, content.artistUuid)
            is ProductDetailNavigation -> navigate(activity, content)
            // A photo of the review section's photo row: the photo review sheet over the row's reviews.
            is app.photo.review.PhotoReviewSummaryItem.ReviewSelected -> openPhotoReview(activity, content)
            // The bundle section's "see all" button (ProductDetailBundleBannerBinding posts it with the bundle's id).
            is app.detail.event.QuantityAction.QuantityChange.QuantityChangeWithFlag -> openBundleDiscount(activity, content.value)
            // The order (or gift) button's option choice.
            is ProductDetailEvent.OpenPurchaseOption -> openPurchaseOption(activity, content)
            // The gift button's option choice (ProductDetailBinding3's gift handler): the sheet opened for a gift as the
            // order button opens it, whose gift buttons send the gift cart or the gift purchase.
            is app.detail.event.DetailEvent.SelectPurchaseOption -> activity.productDetailViewModel.startPurchase(content.purchaseType)
            // A guest's tap on a signed-in action (order, gift, favourite, coupon, comment): the login screen, as the screen's
            // other event handler (app.observer.StateObserver) opens it for MoveToLogin.
            is ProductDetailEvent.RequireLogin, is app.detail.event.DetailEvent.MoveToLogin -> LogInActivity.start(activity, null)
            // The artist row under the images (ArtistInfoBinding2's ArtistClickAction: the artist's uuid and name): the
            // artist page on its products tab, through the screen's openArtistMain.
            is app.detail.event.DetailAction.SelectOption -> content.optionName?.let { activity.openArtistMain(it, ArtistMainTabs.PRODUCT) }
            else -> Unit
        }
    }

    /** Opens the screen [navigation] names, where this screen has a way to open it. */
    fun navigate(activity: ProductDetailActivity, navigation: ProductDetailNavigation) {
        when (navigation) {
            is ProductDetailNavigation.OpenImages -> activity.openImagesDetail(navigation.index, navigation.images)
            is ProductDetailNavigation.OpenReviewList -> activity.openReviewList(
                navigation.productUuid,
                activity.productDetailViewModel.artistUuid.orEmpty(),
                null
            )
            is ProductDetailNavigation.OpenReport -> openReport(activity, navigation.url)
            is ProductDetailNavigation.OpenBundleDiscount -> openBundleDiscount(activity, navigation.bundleId)
            is ProductDetailNavigation.OpenReviewPhotos -> openPhotoReviews(activity)
            else -> Unit
        }
    }

    /**
     * The product's report page ([url], the trust center url) in the report screen, for a signed-in user; a guest is sent
     * to the log-in screen and no report screen opens (as the v2 twin's openReport does).
     */
    fun openReport(activity: ProductDetailActivity, url: String) {
        if (user.session.UserSession.isGuest()) {
            LogInActivity.start(activity, null)
            return
        }
        activity.startActivity(
            android.content.Intent(activity, kr.zalnobex.me.idus.presentation.product.report.view.ProductReportActivity::class.java)
                .putExtra(kr.zalnobex.me.idus.presentation.product.report.view.ProductRoutes.SCHEME_KEY_PRODUCT_UUID, activity.productUuid)
                .putExtra(kr.zalnobex.me.idus.presentation.product.report.view.ProductRoutes.SCHEME_KEY_INITIAL_URL, url)
        )
    }

    /** The products of the bundle benefit [bundleId], with the product detail as the referrer page. */
    fun openBundleDiscount(activity: ProductDetailActivity, bundleId: Long) {
        kr.zalnobex.me.idus.presentation.bundlediscount.view.BundleDiscountActivity.Launcher.start(
            bundleId, kr.zalnobex.me.idus.common.log.kinesis.model.PageName.product_detail.name, activity
        )
    }

    /**
     * Opens the purchase option sheet in the screen's option sheet frame (R.id.fragment_option_sheet, where the screen
     * looks the sheet up) with the product, the user and the order button's configuration, and selects the purchase
     * type, which loads the product's options into the sheet.
     */
    fun openPurchaseOption(activity: ProductDetailActivity, event: ProductDetailEvent.OpenPurchaseOption) {
        val fragmentManager = activity.supportFragmentManager
        val sheet = fragmentManager.findFragmentById(R.id.fragment_option_sheet) as? PurchaseOptionBottomSheet
            ?: PurchaseOptionBottomSheet().also {
                fragmentManager.beginTransaction().replace(R.id.fragment_option_sheet, it).commitNow()
            }
        val config = event.checkoutConfig
        with(sheet.viewModel) {
            productData = event.productData as InfoProduct_IDusData
            userUuid = event.userId
            checkoutConfig = ProductButtonState(
                config.isPurchaseEnable,
                true,
                config.buttonText,
                config.vacationMessage,
                config.productState,
                config.itemCount,
                config.quotaMessage,
                config.productState == ProductState.SOLD_OUT
            )
            productUuid = activity.productUuid
            searchWord = activity.searchWord.orEmpty()
            keywordChannel = activity.keywordChannel
            pending = true
        }
        sheet.onTypeSelected(event.optionType)
    }

    /** The comment list of the product [productUuid] (style 0, a product's comments) by the artist [artistUuid]. */
    fun openCommentList(activity: ProductDetailActivity, productUuid: String, artistUuid: String) {
        val intent = android.content.Intent(activity, kr.zalnobex.me.idus.presentation.comment.list.view.CommentListActivity::class.java)
        intent.putExtra("KEY_TARGET_UUID", productUuid)
        intent.putExtra("KEY_ARTIST_UUID", artistUuid)
        intent.putExtra("KEY_STYLE", 0)
        activity.startActivity(intent)
    }

    /** The product's photo reviews (the review section's "more" photo), as the review list opens them: the product's uuid. */
    fun openPhotoReviews(activity: ProductDetailActivity) {
        val intent = android.content.Intent(activity, kr.zalnobex.me.idus.presentation.review.photo.list.view.PhotoReviewListActivity::class.java)
        intent.putExtra("product_uuid", activity.productUuid)
        activity.startActivity(intent)
    }

    /**
     * The photo review sheet at the review [event] picked, as the review list opens it: the row's reviews
     * (event.listInfo, opening at the picked one's position) go to the screen's shared paged items, which the sheet
     * reads, and the sheet gets the product.
     */
    fun openPhotoReview(activity: ProductDetailActivity, event: app.photo.review.PhotoReviewSummaryItem.ReviewSelected) {
        val rows = event.listInfo
        androidx.lifecycle.ViewModelProvider(activity)[app.paging.PagedItems::class.java]
            .load(app.review.ReviewState(rows.items, rows.pagination, rows.totalCount, event.review.state))
        val sheet = app.photoreview.PhotoReviewDetailSheet()
        sheet.arguments = android.os.Bundle().apply { putString("key_product_uuid", activity.productUuid) }
        app.collect.DialogUtils.showDialogFragment(sheet, activity.supportFragmentManager, "PhotoReviewDetailBottomSheet")
    }

    fun openArtistMain(activity: ProductDetailActivity, artistUuid: String, tab: ArtistMainTabs) {
        ArtistMainLauncher.launchArtistMain(activity, artistUuid, tab)
    }

    /**
     * The toolbar's share icon: the share popup (ShareSnsActivity, "intent_key_share_event") for the product that the
     * view model loaded (its productInfo: uuid, name, main and other images, description, artist), as a product share
     * (ShareType.PRODUCT, logged on the product detail page); the popup asks the server for the product's share link.
     * Nothing opens before the product has loaded.
     */
    fun openShare(activity: ProductDetailActivity) {
        val product = activity.productDetailViewModel.productInfo ?: return
        val images = product.productAllImages
        val imageUrl = { image: kr.zalnobex.me.idus.v2.api.model.product.ProductImages? ->
            (image?.thumbImage ?: image?.originImage)?.picPath
        }
        val info = app.share.info.ShareProductInfo(
            product.uuid ?: activity.productUuid,
            product.productName ?: product.productInfo?.productName.orEmpty(),
            imageUrl(images?.productMainImage).orEmpty(),
            product.productInfo?.productDesc.orEmpty(),
            product.artistName.orEmpty(),
            images?.productImages?.mapNotNull(imageUrl),
        )
        val event = app.share.event.ShareEvent(
            kr.zalnobex.me.idus.presentation.share.ShareType.PRODUCT, info,
            kr.zalnobex.me.idus.common.log.kinesis.model.PageName.product_detail,
        )
        activity.startActivity(
            android.content.Intent(activity, kr.zalnobex.me.idus.presentation.share.view.ShareSnsActivity::class.java)
                .putExtra(kr.zalnobex.me.idus.presentation.share.view.ShareIntentHandler.EXTRA_SHARE_DATA, event)
        )
    }
}
