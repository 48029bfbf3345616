/*
 * Handles the extra-data response for the product detail screen by storing it on the view model
 * and building the page's lower sections. On success it applies reviews and builds an artist
 * section from the profile, with a once-per-day rule for the coupon tooltip. It then emits comment
 * items. Only when productInfoResponse is already set does it append the review summary, keywords,
 * comments, showrooms, artist, other products, ad products and recent products to sections, submit
 * them and emit Loaded. On failure it clears the loading flags. Both paths send a background log
 * and end with finishLoading.
 */
package kr.zalnobex.me.idus.v2.presentation.product.detail.viewmodel

import comment.toCommentItems
import adproduct.ProductsItem
import adsection.AdProductSectionItem
import result.ApiResult
import artistsection.OtherSection
import bannermapper.createShowroomItem
import util.isTrue
import com.google.crypto.tink.shaded.protobuf.b1_2
import comment.CommentSectionItem
import detailevent.ProductDetailEvent
import detailstate.ProductDetailUiState
import detailmodel.ProductExtraInfo
import imageurl.build
import impression.toImpressionItems
import keywordsection.KeywordItem
import kr.jalveren.iduscommon.improvement.api.enums.ImageResolution
import kr.jalveren.iduscommon.v2.presentation.common.banner.item.BannerType
import otherproduct.OtherProductItem
import otherproductsection.OtherProductSectionItem
import othersection.OtherSectionItem
import app.search.home.RecentProductItem
import recentsection.RecentProductSectionItem
import app.review.summary.ReviewSummaryItem
import reviewsummary.createReviewSummary
import sectionmapper.createArtistFollowCouponSection
import sectionmapper.createPriceSection
import session.UserSession
import home.showroom.adapter.ShowroomItem
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

internal class GetExtraDataResponseHandler(
    private val viewModel: ProductDetailViewModel
) : (ApiResult<*>) -> Unit {
    override fun invoke(response: ApiResult<*>) {
        with(viewModel) {
            if (response is ApiResult.Success<*>) {
                val extraData = response.value as ProductExtraInfo
                // Stored first because the section blocks below read detailData, not the local
                // extraData.
                detailData = extraData
                applyReviews(extraData.reviewList)

                extraData.artistProfile?.let { profile ->

                    val followSection = profile.weeklyArtists?.firstOrNull()?.let {
                        // Only the first weekly artist is passed in; a null or empty weeklyArtists
                        // list leaves followSection null.
                        b1_2.l(artistUuid, it, true, true, viewModel)
                    }
                    val couponSection = profile.createArtistFollowCouponSection(true, artistMainStringProvider, viewModel)

                    // The stored close date is consulted only when the coupon section starts with
                    // its tooltip visible; a hidden tooltip stays hidden.
                    if (couponSection.isTooltipVisible.get()) {
                        // The close date is stored as yyyy-MM-dd text; a missing or unparseable
                        // value becomes null, which shows the tooltip.
                        val dateString = clientPreference.getString(
                            "pref_key_pdp_artist_follow_coupon_tooltip_close_date", null
                        )
                        val closeDate = if (dateString != null) {
                            try {
                                SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).parse(dateString)
                            } catch (e: Exception) {
                                null
                            }
                        } else {
                            null
                        }

                        // Keep the tooltip hidden for the rest of the day it was closed on
                        val shouldShow = if (closeDate == null) {
                            true
                        } else {
                            // Compares calendar day and year rather than elapsed time, so a
                            // tooltip closed late in the evening is hidden only until midnight.
                            val today = Calendar.getInstance().apply { time = Date() }
                            val prevDay = Calendar.getInstance().apply { time = closeDate }
                            // Both fields must match: closed on day 45 of one year and checked on
                            // day 45 of the next, the year differs, so the tooltip shows again.
                            !(today[Calendar.DAY_OF_YEAR] == prevDay[Calendar.DAY_OF_YEAR] &&
                                today[Calendar.YEAR] == prevDay[Calendar.YEAR])
                        }

                        couponSection.isTooltipVisible.set(shouldShow)
                    }

                    // Reassigned on every response that has a profile; the artist block further
                    // down reads this view model field again.
                    artistSection = OtherSection(couponSection, followSection, viewModel)
                }

                val userId = ProductDetailViewModel.getUserId()
                val imageItems = toCommentItems(extraData.profileComments, userId, viewModel, false)

                // Emitted right away, whether or not productInfoResponse is available.
                emit(ProductDetailUiState.Items(imageItems))

                // Without productInfoResponse none of these sections are added, nothing is
                // submitted and Loaded is not emitted, though Success still is.
                productInfoResponse?.let { pInfo ->
                    val creator = extraData.priceData.createPriceSection(viewModel)
                    val creatorNickname = artistUuid.orEmpty()
                    // Falls back to 0 when no detail or average rating is loaded.
                    val grade = detailDataHolder.detail?.averageRating?.toFloat() ?: 0f

                    val reviewSummary = createReviewSummary(
                        creatorNickname, productUuid, extraData.reviewList, grade,
                        sections.resourceProvider, sections.itemViewModel
                    )
                    val reviewItem = ReviewSummaryItem(reviewSummary, sections.itemViewModel)
                    reviewItem.priceInfo.set(creator)
                    // Each add in this block is paired with onItemAdded.
                    sections.items.add(reviewItem)
                    sections.onItemAdded()

                    val keywords = pInfo.keywords
                    // isTrue treats a null keywords list like an empty one, so the keyword item is
                    // added only when at least one keyword exists.
                    if ((keywords?.isNotEmpty()).isTrue()) {
                        sections.items.add(KeywordItem(keywords.orEmpty(), sections.itemViewModel))
                        sections.onItemAdded()
                    }

                    val userId = ProductDetailViewModel.getUserId()
                    val userImageUrl = UserSession.getUserInfo()?.picture?.url.orEmpty()
                    val productCreatorId = artistUuid.orEmpty()
                    // Read from detailData, which was set to this response above.
                    val products = detailData?.profileComments.orEmpty()

                    CommentSectionItem(
                        productUuid = productUuid,
                        productCreatorId = productCreatorId,
                        userImageUrl = userImageUrl,
                        items = toCommentItems(
                            products,
                            userId,
                            sections.itemViewModel,
                            false
                        ),
                        itemViewModel = sections.itemViewModel
                    ).let {
                        sections.items.add(it)
                        sections.onItemAdded()
                    }

                    // A showroom item is added only when the mapped banner list is non-empty; null
                    // showrooms add nothing.
                    pInfo.showrooms
                        ?.let {
                            it.createShowroomItem(BannerType.SHOWROOM, sections.itemViewModel).takeIf { it.isNotEmpty() }?.run(
                                ::ShowroomItem
                            )
                        }?.run {
                            sections.items.add(this)
                            sections.onItemAdded()
                        }
                    // Reads the view model's artistSection, so a section left from an earlier
                    // response is still added when this response has no profile.
                    artistSection?.run {
                        sections.items.add(OtherSectionItem(this, sections.itemViewModel))
                        sections.onItemAdded()
                    }

                    // Drops the current product and keeps at most five: eight products with one
                    // matching productUuid leave seven, trimmed to five with positions 0 to 4.
                    val otherProducts = detailData?.artistOtherProducts.orEmpty()
                        .filter { it.uuid.orEmpty() != productUuid }
                        .take(5)
                    if (otherProducts.isNotEmpty()) {
                        sections.items.add(
                            OtherProductSectionItem(
                                artistUuid.orEmpty(),
                                otherProducts.mapIndexed { index, otherProductResponse ->
                                    OtherProductItem(
                                        position = index,
                                        id = otherProductResponse.uuid.orEmpty(),
                                        title = otherProductResponse.title.orEmpty(),
                                        imageUrl = otherProductResponse.image.build(ImageResolution.NORMAL).orEmpty(),
                                        itemViewModel = sections.itemViewModel
                                    )
                                },
                                otherProductImpressionLogger,
                                sections.itemViewModel
                            )
                        )
                        sections.onItemAdded()
                    }

                    val weldaTroResponse = detailData?.weldaTro
                    // A null response or null product list gives an empty list, which skips the ad
                    // section.
                    val adProducts = weldaTroResponse?.products?.mapIndexed { index, productsResponse ->
                        ProductsItem(
                            index,
                            productsResponse.uuid,
                            productsResponse.image.build(ImageResolution.LOW).orEmpty(),
                            productsResponse.name,
                            productsResponse.salePrice,
                            productsResponse.discountRate,
                            productsResponse.originPrice,
                            sections.itemViewModel
                        )
                    }.orEmpty()
                    // A missing advertisement flag counts as false.
                    if (adProducts.isNotEmpty()) {
                        sections.items.add(
                            AdProductSectionItem(
                                weldaTroResponse?.title.orEmpty(),
                                productUuid,
                                adProducts,
                                adImpressionLogger,
                                weldaTroResponse?.isAdvertisement.isTrue(),
                                sections.itemViewModel
                            )
                        )
                        sections.onItemAdded()
                    }

                    // Read once so the same logger instance is passed to the section and later
                    // updated with its log items.
                    val recentImpressionLogger = impressionLoggers.recentProductLogger.value
                    detailData?.homeUndiscovered?.let { homeUndiscovered ->
                        val recentProductSection =
                            homeUndiscovered.products?.takeIf { it.isNotEmpty() }?.run {
                                // Each product's index is split by 6 into the two values passed to
                                // RecentProductItem: index 13 gives 13 rem 6 = 1 and 13 / 6 = 2.
                                val recentItems = ArrayList<RecentProductItem>()
                                recentItems.addAll(
                                    kotlin.collections.c_2.j1(
                                        homeUndiscovered.products?.mapIndexed { index, product ->
                                            RecentProductItem(
                                                index.rem(6),
                                                product.uuid.orEmpty(),
                                                product.image.build(ImageResolution.LOW).orEmpty(),
                                                product.title.orEmpty(),
                                                index / 6,
                                                product.salePrice,
                                                product.discountRate,
                                                product.originPrice,
                                                sections.itemViewModel
                                            )
                                        }.orEmpty(),
                                        false
                                    )
                                )
                                // Only the first subtitle is used; a missing list gives an empty
                                // string.
                                RecentProductSectionItem(
                                    homeUndiscovered.title.orEmpty(),
                                    productUuid,
                                    recentItems,
                                    recentImpressionLogger,
                                    homeUndiscovered.subTitles?.firstOrNull().orEmpty(),
                                    homeUndiscovered.isAdvertisement.isTrue(),
                                    sections.itemViewModel
                                )
                            }
                        recentProductSection?.run {
                            // The logger is given the section's log items before the section joins
                            // the list.
                            recentImpressionLogger.updateItems(toImpressionItems(this.logItems()))
                            sections.items.add(this)
                        }
                    }

                    // Runs after every add above, so the submitted list holds all sections built
                    // in this call.
                    submitSections(sections, true)

                    // Emitted only on this path, after the sections are submitted.
                    emit(ProductDetailEvent.Loaded)
                }

                // Sends the total review count, or 0 without pagination data; the failure branch
                // also sends 0.
                sendBgLog(extraData.reviewList.pagination?.totalCount ?: 0)

                emit(ProductDetailEvent.Success)
            } else {
                // Failure clears only the two loading flags; detailData, sections and the Success
                // event are left untouched.
                uiState.isExtraDataLoading.set(false)
                uiState.isSectionLoading.set(false)
                sendBgLog(0)
            }
            // Runs on both branches, after any emits above.
            finishLoading()
        }
    }
}
