/*
 * Consumes loaded results for the product detail screen. With kind 0 it shows an affiliate coupon
 * popup or a toast. With any other kind it takes a ProductDetailExtraInfo, stores it as the view
 * model's reviewState, and, only when productInfo is set, appends the lower page to the adapter
 * list in a fixed order, with dividers in between: reviews, keywords, comments, coupon showrooms,
 * showrooms, the artist's other products and a footer. Recommendation sections go either before
 * the reviews or just before the footer, depending on weldaTroPosition. It then sends the loaded
 * events, the review count and showLoadedState.
 */
package app.productdetail.handler

import android.text.SpannableStringBuilder
import callback.Callback
import app.ui.productdetail.CommentButtonItemViewModel
import app.ui.productdetail.ProductDetailCommentInputItemViewModel
import app.ui.productdetail.CommentContainerItemViewModel
import app.productdetail.items.PriviLiaBuilder.Companion.countComments
import app.product.state2.ProductButtonState
import app.detail.event.DetailEvent
import app.product.detail.DetailFooterItem
import app.productdetail.items.PriviLiaBuilder
import product.keyword.ProductDetailListItem
import product.keyword.ProductKeywordItemViewModel
import banner.ShowroomBannerMapper
import kr.zalnobex.me.idus.api.model.coupon.AffiliateCouponInfo
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.zalnobex.me.idus.presentation.banner.item.BannerType
import kr.zalnobex.me.idus.presentation.product.detail.view.provider.ProductDetailStringProvider
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.ProductDetailViewModel
import productdetail.mapping.toInfoProduct
import productdetail.mapping.toReviewItems
import productdetail.mapping.toReviewListHeader
import app.util.Result2 as Result
import app.ops.MappingHelper
import app.product.section2.OtherProductsContainerItemViewModel
import affiliate.AffiliateCouponPopup
import detailevent.ProductDetailEvent
import app.productdetail.ProductDetailExtraInfo
import app.product.review.ReviewContainerItemViewModel
import app.product.review.ReviewMoreItem
import session.UserSession
import presentation.product.other.OtherProductItemViewModel
import app.productdetail.showroom.ShowroomListItemViewModel
import app.review.summary.ReviewSummaryItemViewModel
import app.model.DecoratedStringFormatter
import kr.zalnobex.me.idus.common.util.toDecoratedText
import app.model.resizeImageUrl

class ProductDetailLoadHandler(
    val viewModel: ProductDetailViewModel,
    val kind: Int
) : Callback<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        // Throws ClassCastException if p1 is not a Result; each branch casts the payload
        // separately.
        val response = p1 as Result<*>
        when (kind) {
            0 -> {
                val event = viewModel

                if (response is Result.Success) {
                    val couponInfo = response.data as AffiliateCouponInfo
                    val couponId = couponInfo.couponId
                    val couponFailedMessages = couponInfo.existsCouponMessage
                    // A coupon id takes precedence: the popup is shown whenever couponId is
                    // present. existsCouponMessage becomes a toast only when there is no id and
                    // the message is neither null nor empty. A failed request shows nothing.
                    if (couponId != null) {
                        val pickerData = AffiliateCouponPopup(
                            couponId,
                            couponInfo.imageUrl.orEmpty(),
                            toDecoratedText(couponInfo.title),
                            event
                        )
                        event.sendEvent(ProductDetailEvent.ShowAffiliateCoupon(pickerData))
                    } else if (!couponFailedMessages.isNullOrEmpty()) {
                        // The toast takes a String, so the decorated text is built with applyStyle
                        // = false and converted with toString, unlike the popup title above.
                        val amazingMessage = toDecoratedText(couponFailedMessages, applyStyle = false).toString()
                        event.sendEvent(DetailEvent.ShowToast(amazingMessage))
                    }
                }

            }
            else -> {
                val viewAdapter = viewModel.viewAdapter
                val productItems = viewModel

                // The generic argument is not checked at runtime; the payload is assumed to be
                // ProductDetailExtraInfo.
                val products = response as Result<ProductDetailExtraInfo>
                if (products is Result.Success) {
                    val productsWrapper = products.data
                    // The result is stored on the view model first because reviewState is read
                    // back below for related products, undiscovered products, artist comments and
                    // other products.
                    productsWrapper.let { eventState ->
                        productItems.reviewState = eventState
                        val reviews = eventState.productReviews

                        val reviewLabel = eventState.reviewSummary

                        val items = reviews.items

                        viewModel.setReviews(reviews)

                        // Every page section below is built only when productInfo is already set.
                        // Without it, only the review count, the tooltip and the loaded state at
                        // the end are sent.
                        viewModel.productInfo?.let { productInfo ->
                            val productExtraInfo = eventState
                            val photoReviewPage = MappingHelper.toPhotoReviewPage(productExtraInfo.photoReviews, productItems)

                            val productOptionUuid = viewModel.artistUuid ?: ""
                            val productUuid = viewModel.productUuid
                            val recommendRatio = viewModel.uiState.allReviewRate.get()?.productReviewRate?.rate ?: 0f
                            val userId = viewModel.getUserId()
                            val summaryTitle = reviewLabel.title.orEmpty()
                            // The title parts are joined with no separator into one
                            // SpannableStringBuilder, each formatted by
                            // DecoratedStringFormatter(false). A null title gives an empty
                            // builder.
                            val summaryTitleSpannable = summaryTitle.joinTo(SpannableStringBuilder(), separator = "", transform = DecoratedStringFormatter(false))
                            val reviewContainerItem = ReviewSummaryItemViewModel(summaryTitleSpannable, reviewLabel.reviewSummary ?: "", productItems)

                            val reviewState = productItems.reviewState
                            val otherProductImpressionLogger = productItems.artistMoreItemsTracker
                            val relatedRecommendImpressionLogger = productItems.relativeRecommendTracker
                            val logService = productItems.logService

                            val provider = viewAdapter.stringProvider
                            val parent = viewAdapter.viewModel
                            val list = viewAdapter.items
                            val keywordList = productInfo.keywordList
                            val logPresenter = logService.weldaTroPresenter

                            val undiscoveredProduct = reviewState?.undiscoveredProduct

                            // A null or empty weldaTroPosition puts recommendations and
                            // undiscovered products after the other products, near the footer. Any
                            // other value puts them here, ahead of the review section.
                            val isHidden = productInfo.weldaTroPosition.isNullOrEmpty()
                            if (isHidden.not()) {
                                viewAdapter.addRecommendations(
                                    productUuid, reviewState?.relatedProduct, relatedRecommendImpressionLogger
                                )
                                viewAdapter.addUndiscovered(productUuid, logPresenter.value, undiscoveredProduct)
                            }

                            val reviewListHeader = toReviewListHeader(reviews, recommendRatio, provider)
                            val reviewItemsContainer = ReviewContainerItemViewModel(reviewListHeader, parent)
                            val reviewList = items

                            reviewItemsContainer.selectedReview.set(photoReviewPage)
                            list.add(reviewItemsContainer)
                            // Both the summary text and the formatted title must be non-empty, so
                            // a summary without a title adds no row.
                            if (reviewLabel.reviewSummary.isNullOrEmpty().not() && summaryTitleSpannable.isNotEmpty()) { // 리뷰 요약이 있으면 추가
                                list.add(reviewContainerItem)
                            }
                            if (reviewList.isNullOrEmpty().not()) { // 사용자 리뷰 처리
                                // At most 3 reviews become rows, and the more row follows only
                                // when at least one review exists.
                                list.addAll(
                                    toReviewItems(productOptionUuid, productUuid, reviewList?.take(3), provider, parent)
                                )

                                val message = provider.getMessage(ProductDetailStringProvider.Code.ARTIST_ALL_PRODUCT_REVIEW)
                                list.add(ReviewMoreItem(message, parent))
                            }
                            // This divider closes the review section and is added even when there
                            // are no reviews.
                            viewAdapter.addDivider()
                            if (keywordList.isNullOrEmpty().not()) {
                                list.add(
                                    ProductDetailListItem(
                                        ArrayList<Any>(keywordList?.map { ProductKeywordItemViewModel(it, parent) } ?: emptyList())
                                    )
                                )
                                viewAdapter.addDivider()
                            }
                            // Creates and stores the shared UserSession when none exists, so
                            // getUserInfo always has an instance. A missing user or picture path
                            // gives an empty picture string.
                            var userSession = UserSession.instance
                            if (userSession == null) {
                                userSession = UserSession()
                                UserSession.instance = userSession
                            }
                            val userPicture = userSession.getUserInfo()?.userPicture?.path ?: ""
                            val artistComments = reviewState?.artistProfileComments ?: emptyList()
                            // The boolean tells the container whether any artist comments exist.
                            // The rows are then added by addComments with false, where the comment
                            // refresh handler passes true.
                            list.add(CommentContainerItemViewModel(productUuid, productOptionUuid, userPicture, artistComments.isNotEmpty(), parent))
                            viewAdapter.addComments(
                                userId, ArrayList(artistComments), false
                            )
                            val commentCount = artistComments.countComments()
                            // Same threshold as the comment refresh: the button is added only when
                            // countComments returns more than 3, and it precedes the input row.
                            if (commentCount > 3) {
                                list.add(CommentButtonItemViewModel(productUuid, productOptionUuid, parent))
                            }

                            list.add(ProductDetailCommentInputItemViewModel(productUuid, productOptionUuid, userPicture, parent))
                            viewAdapter.addDivider()

                            // The section is added only when the mapper returns at least one
                            // banner. A null or fully unmapped showroom list therefore adds
                            // neither the row nor its divider, and the plain showrooms below
                            // follow the same rule.
                            val exhibitionItem =
                                (productInfo.showroomsCoupon?.let { rooms ->
                                    ShowroomBannerMapper.toBannerItems(
                                        rooms,
                                        BannerType.SHOWROOM_COUPON,
                                        parent
                                    ).takeIf { it.isNotEmpty() }?.let { exhibitions ->
                                        ShowroomListItemViewModel(
                                            provider.getMessage(ProductDetailStringProvider.Code.AVAILABLE_COUPON_EXHIBITION),
                                            exhibitions
                                        )
                                    }
                                })
                            exhibitionItem?.let {
                                list.add(it)
                                viewAdapter.addDivider()
                            }

                            val exhibitionItem2 =
                                (productInfo.showrooms?.let { rooms ->
                                    ShowroomBannerMapper.toBannerItems(
                                        rooms,
                                        BannerType.SHOWROOM,
                                        parent
                                    )
                                        .takeIf { it.isNotEmpty() }?.let { exhibitions ->
                                            ShowroomListItemViewModel(
                                                provider.getMessage(ProductDetailStringProvider.Code.CONNECTED_EXHIBITIONS),
                                                exhibitions
                                            )
                                        }
                                })
                            exhibitionItem2?.let {
                                list.add(it)
                                viewAdapter.addDivider()
                            }
                            val myProductUuid = productUuid
                            // The current product is filtered out before taking 5. For example, 7
                            // artist products including this one leave 6, of which 5 are shown
                            // with indices 0 to 4. An empty result adds no section.
                            val artistOtherProducts = reviewState?.artistOtherProducts.orEmpty().filter {
                                it.productUuid.orEmpty() != myProductUuid
                            }.take(5)
                            val otherProducts = if (artistOtherProducts.isEmpty()) null else {
                                OtherProductsContainerItemViewModel(
                                    productOptionUuid,
                                    ArrayList(artistOtherProducts.mapIndexed { index, product ->
                                        OtherProductItemViewModel(index, product.productUuid.orEmpty(), product.productName.orEmpty(), product.mainImg.resizeImageUrl(
                                            ImageResolution.NORMAL).orEmpty(), parent)
                                    }), otherProductImpressionLogger, parent)
                            }
                            otherProducts?.let {
                                list.add(it)
                                viewAdapter.addDivider()
                            }

                            // This is the other half of the weldaTroPosition choice, so exactly
                            // one of the two recommendation blocks runs.
                            if (isHidden) {
                                viewAdapter.addRecommendations(productUuid, reviewState?.relatedProduct, relatedRecommendImpressionLogger)
                                viewAdapter.addUndiscovered(productUuid, logPresenter.value, undiscoveredProduct)
                            }

                            // The footer is appended last, after which the finished list is
                            // published through ProductItemsLoaded.
                            list.add(DetailFooterItem())

                            viewModel.sendEvent(DetailEvent.ProductItemsLoaded(viewAdapter.itemsView))
                            // The checkout config fields are copied one by one into a
                            // ProductButtonState for the event.
                            viewModel.sendEvent(
                                DetailEvent.ProductLoaded(
                                    productData = toInfoProduct(productInfo),
                                    userUuid = viewModel.getUserId(),
                                    checkoutConfig = viewModel.productCheckoutConfig.let { ProductButtonState(it.isPurchaseEnable, it.isGiftEnable, it.buttonText, it.vacationMessage, it.productState, it.itemCount, it.quotaMessage, it.needsValidation) },
                                    referrer = productInfo.logProperty
                                )
                            )
                        }

                        // These calls run whenever the request succeeds, even if productInfo was
                        // null. A missing pagination or total gives a count of 0.
                        viewModel.sendEvent(
                            ProductDetailEvent.UpdateReviewCount(reviews.pagination?.totalItemSize?.toInt() ?: 0)
                        )
                        viewModel.sendEvent(DetailEvent.ShowDelayedShareTooltipMessage)
                        viewModel.showLoadedState()
                    }
                } else {
                    // On failure no sections are added, but the screen is still marked loaded and
                    // the review count is reset to 0.
                    viewModel.uiState.isLoaded.set(true)
                    viewModel.sendEvent(
                        ProductDetailEvent.UpdateReviewCount(0)
                    )
                    viewModel.showLoadedState()
                }
            }
        }
        return Unit
    }
}
