/*
 * Routes one asynchronous result into the screen object that asked for it, choosing the handling
 * by an integer case number fixed when the callback is built. The owner and argument given at
 * construction are cast to the types each case expects, and the value passed to invoke is cast as
 * the result. Most cases unwrap a Result2: they build list or share models on success, store or
 * insert them into the owning view model, and then set up impression logging or network status.
 * Other cases map a sign-in error to a narrower exception type, or convert a DpSize to pixels.
 * Every path returns Unit, so callers get nothing back through the return value.
 */
package app.cart.usecase

import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.lifecycle.LifecycleOwner

import analytics.KinesisEvent
import app.cart.bundle.BundleViewModel
import androidx.compose.runtime.MutableState
import app.event4.ArtistFavoriteStatusChanged
import app.event4.GiftOrderStatusChanged
import app.event4.ReviewRegistered
import app.event4.SavedAbGroups
import app.feed.home.HomeFeedViewModel
import app.filter.ListItemState
import app.filter.TemplateState
import app.gift.received.ReceivedGiftDetailViewModel
import app.header.UnitHeaderMapper
import app.home.action.ListImpressionData
import app.home.action.TemplateItem2
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import app.mapper.ProductMapper
import androidx.compose.ui.unit.Density as PackedReader
import androidx.compose.ui.unit.DpSize as PackedValue
import androidx.compose.ui.unit.IntSize
import presentation.artist.main.ArtistMainViewModel
import product.card.ProductItemState
import app.product.ui.ProductItemStateFactory
import app.profile.ProfileSummary
import app.review.write2.ReviewWriteState
import app.share.event.ShareEvent
import app.share.info.ShareArtistInfo
import app.share.info.ShareProductInfo
import app.share2.ShareAction
import app.util.Result2
import app.util3.setFalse
import app.util3.toBooleanOrFalse
import app.collect.ArrayUtils
import artistshare.ArtistShareParams
import bundle.BundleProductItem
import bundle.BundleSeeMoreItem
import itemmodels.ItemInfoModel
import comment.bottomsheet.viewmodel.CommentBottomSheetViewModel
import sale.bus.EventBus
import sale.ui.MireTecItem
import app.showroom.carousel2.ShowroomProductItem
import app.showroom.carousel2.ShowroomSeeMoreItem
import signin.SignInLogger
import app.home.tenbyten.ProductItem2

import kr.zalnobex.me.idus.api.model.abtest.AbFeatureInfo
import kr.zalnobex.me.idus.api.model.abtest.AbFeatureStatus
import kr.zalnobex.me.idus.api.model.artist.FavoriteArtistManageResponse
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.gift.detail.ReceivedGiftDetailResponse
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraProductListResponse
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.api.model.main.TenByTenResponse
import kr.zalnobex.me.idus.api.model.product.BundleDiscountResponse
import kr.zalnobex.me.idus.api.model.review.write.SelvaZaAnswer
import kr.zalnobex.me.idus.api.model.review.write.UpdateReviewResponse
import kr.zalnobex.me.idus.api.model.share.ArtistShareProducts
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.exception.AppException
import kr.zalnobex.me.idus.common.exception.InActiveAccountUserException
import kr.zalnobex.me.idus.common.exception.PasswordMisMatchException
import kr.zalnobex.me.idus.common.exception.UnsubscribedUserException
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import kr.zalnobex.me.idus.legacy.base.exception.LegacyInternalServerException
import kr.zalnobex.me.idus.presentation.cart.main.viewmodel.CartViewModel
import kr.zalnobex.me.idus.presentation.gift.shop.item.showroom.ShowroomType
import kr.zalnobex.me.idus.presentation.gift.shop.viewmodel.ZalnoTraViewModel
import kr.zalnobex.me.idus.presentation.review.write.view.ReviewWriteStringProvider
import kr.zalnobex.me.idus.presentation.share.ShareType
import kr.zalnobex.me.idus.presentation.solvevia.detail.viewmodel.SolveViaDetailViewModel

import org.json.JSONObject

/**
 * A reusable function object whose behaviour depends entirely on caseCondition. The owner and
 * argument are bound once, and p1 arrives on each call. Every cast is a hard cast, so if the
 * owner, argument or result for a case has a different type, invoke throws ClassCastException
 * instead of ignoring the call.
 */
class ResponseCallback(
    val owner: Any?,
    val caseCondition: Int,
    val argument: Any?
) : (Any?) -> Any? {

    /**
     * The unchecked casts are the ones to a function type and to MutableState<Any?>. Generic
     * arguments are erased at runtime, so those casts only check the raw type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // There is no else branch, so a caseCondition that matches none of the numbers below falls
        // through silently and only returns Unit.
        when (caseCondition) {
            0 -> {
                val productItemState = owner as ProductItemState
                val viewModel = argument as CartViewModel
                val tenByTenDiscounts = viewModel.tenByTenDiscounts
                // Success builds and stores a full bundle, Empty stores a blank placeholder, and
                // Failure leaves tenByTenDiscounts untouched, so that bundle stays absent from the
                // map.
                when (val response = p1 as Result2<*>) {
                    is Result2.Success -> {
                        val bundleLabel = productItemState.label
                        // The value read from price is the key for tenByTenDiscounts and the
                        // bundle_benefit_id logged with the impression. The same field is read
                        // again in the Empty branch, so both branches write to the same slot.
                        val bundleId = productItemState.price
                        val price = response.value as BundleDiscountResponse
                        val searchResult = price.item
                        val logService = viewModel.logService
                        // Products whose product is null are dropped, but the index passed on is
                        // still the position in the full response list. The result is then cut to
                        // the first five. For example, if the entry at index 1 is null, the five
                        // items carry indexes 0, 2, 3, 4 and 5.
                        val items = searchResult?.products?.mapIndexedNotNull { index, searchResultResponse ->
                            val product = searchResultResponse.product ?: return@mapIndexedNotNull null
                            val product2ProductItemState =
                                ProductItemStateFactory.createItemState(product, index, eventNotifier = viewModel)
                            BundleProductItem(
                                index,
                                product2ProductItemState,
                                productItemState,
                                viewModel
                            )
                        }?.take(5)?.toMutableList<Any>() ?: mutableListOf()

                        // The see-more tile depends on the server's total count, not on how many
                        // items survived the filter. With itemSize 8 the list holds five products
                        // plus one see-more item. With itemSize 5 or less, or no pagination at
                        // all, no tile is added.
                        val itemSize = searchResult?.pagination?.itemSize ?: 0
                        if (itemSize > 5) {
                            items.add(BundleSeeMoreItem(productItemState, viewModel))
                        }

                        val bundleViewModel =
                            BundleViewModel(
                                bundleLabel,
                                productItemState,
                                viewModel
                            )

                        bundleViewModel.items.addAll(items)

                        // The log service's owner must be a LifecycleOwner, because the impression
                        // tracker is bound to that lifecycle.
                        val lifecycle = (logService.owner as LifecycleOwner).lifecycle
                        val eventBuilder = KinesisEvent.Builder()
                        eventBuilder.setPageName(logService.screenName)
                        eventBuilder.section = Section.bundle_benefit
                        eventBuilder.setEventName(EventName.IMPRESSION)
                        eventBuilder.putNumber(PropertyKey.bundle_benefit_id, bundleId)
                        val productListTracker =
                            RecyclerImpressionTracker(
                                lifecycle,
                                KinesisEvent(eventBuilder)
                            )
                        productListTracker.anchorView = logService.view
                        // Impressions are reported for every product in the response, including
                        // those cut off by take(5) and those with a null product. Positions are
                        // one-based, so the first entry logs position 1.
                        val productList = searchResult?.products ?: emptyList()
                        productListTracker.replaceObjects(
                            productList.mapIndexed { index, searchResultResponse ->
                                JSONObject().apply {
                                    put("position", index + 1)
                                    put(
                                        "product_uuid",
                                        searchResultResponse.product?.uuid
                                    )
                                    put(
                                        "ad_type",
                                        searchResultResponse.product?.adType
                                    )
                                    put(
                                        "product_log_detail",
                                        searchResultResponse.product?.logProperty
                                    )
                                }
                            }
                        )

                        bundleViewModel.selection = productListTracker

                        // The bundle is put into the shared map before discountGiftListLoaded is
                        // called, so any code that reacts to that call can already find it under
                        // bundleId.
                        tenByTenDiscounts[bundleId] = bundleViewModel
                        viewModel.discountGiftListLoaded(bundleViewModel)
                    }
                    is Result2.Empty -> {
                        // The Empty branch fills the slot with a blank BundleViewModel built from
                        // a zero-and-empty ProductItemState. It does not call
                        // discountGiftListLoaded, so only the map changes.
                        val bundleId = productItemState.price
                        val bundleViewModel = BundleViewModel(
                            "",
                            ProductItemState(
                                "",
                                0L,
                                false,
                                "",
                                emptyList(),
                                false,
                                false,
                                0L,
                                0L,
                                false,
                                "",
                                emptyList(),
                                null
                            ),
                            viewModel
                        )
                        tenByTenDiscounts[bundleId] = bundleViewModel
                    }
                    is Result2.Failure -> {
                    }
                }
            }
            1 -> {
                val signUpMethod = owner as SignUpMethod
                // The argument is the completion function. It receives exactly one Result2.Failure
                // per call of this case.
                val onComplete = argument as (Any?) -> Any?
                var error = p1 as Throwable
                // Only a LegacyInternalServerException yields a code. Any other throwable gives a
                // null code and falls to the else branch unchanged. A legacy error without an
                // errorItem or code gives 0, which also maps to else.
                val he = error as? LegacyInternalServerException
                val code = he?.let { it.errorItem?.code ?: 0 }
                // The failure is logged with the original throwable's message, before it is
                // replaced, so the log never shows the wrapped exception type.
                SignInLogger.logFailure(error.message ?: "", signUpMethod)
                // Each matched code wraps the legacy exception in a narrower type, passing its
                // message, or an empty string if it has none, and passing the original as the
                // second argument. For example, code 102 and code 400001 both become
                // PasswordMisMatchException.
                error =
                    when (code) {
                        9001 -> UnsubscribedUserException(
                            (error as LegacyInternalServerException).message.orEmpty(),
                            error
                        )

                        400001, 102 -> PasswordMisMatchException(
                            (error as LegacyInternalServerException).message.orEmpty(),
                            error
                        )

                        109 -> InActiveAccountUserException(
                            (error as LegacyInternalServerException).message.orEmpty(),
                            error
                        )

                        else -> error
                    }
                onComplete(
                    Result2.Failure<Any>(error)
                )
            }
            2 -> {
                val reader = owner as PackedReader
                val shopCouponPack = argument as MutableState<Any?>
                val pack = p1 as PackedValue

                // roundToPx runs inside the Density scope, so it uses that density's pixel ratio
                // and rounds to an int. For example, a width of 10.5 dp at density 2 gives 21 px.
                val highDownloadCount = reader.run { pack.width.roundToPx() }
                val lowDownloadCount = reader.run { pack.height.roundToPx() }

                val downloadCount =
                    highDownloadCount.toLong().shl(32).or(lowDownloadCount.toLong().and(0xffffffffL))
                // The state receives the rounded width and height as an IntSize, so readers of
                // this state see pixels, not dp.
                shopCouponPack.value = IntSize(highDownloadCount, lowDownloadCount)
            }
            3 -> {
                val artistPrivate = owner as SolveViaDetailViewModel
                val artistUuid = argument as String
                val response = p1 as Result2<*>
                // Only success has an effect. Any other result leaves the follow coupon hidden and
                // posts no event.
                if (response is Result2.Success<*>) {
                    artistPrivate.showFollowCoupon(
                        true,
                        (response.value as FavoriteArtistManageResponse).couponItem
                    )
                    // The favourite change is broadcast with the argument's artist uuid and true,
                    // so screens listening on the event bus can update their state.
                    EventBus.post(ArtistFavoriteStatusChanged(artistUuid, true))
                }
            }
            // Case 4 has no branch: Compose foundation's own lambda (ContentInViewNode bring-into-view request queue), merged in.
            // Case 5 has no branch: Compose foundation's own lambda (bring-into-view: LayoutCoordinates.localBoundingBoxOf a child, the rect sent to the request channel), merged in; nothing in the app builds kind 5.
            // Case 6 (the gift-shop showroom carousel page result) has no branch: nothing builds kind 6.
            // Case 7 has no branch: Compose foundation's own lambda (Modifier.offset's placement: placeRelativeWithLayer / placeWithLayer at the offset the block computes), merged in; nothing in the app builds kind 7.
            // Case 8 (the received-gift "take" result) has no branch: nothing builds kind 8.
            9 -> {
                val itemViewModel = owner as TemplateItem2
                val homeFeedViewModel = argument as HomeFeedViewModel
                val impressionLogger = homeFeedViewModel.impressionLogger
                val response = p1 as Result2<*>
                when {
                    response is Result2.Success -> {
                        val responseValue = response.value as TenByTenResponse
                        // The header logger is asserted non-null here, so success with no header
                        // logger throws NullPointerException before any item is inserted.
                        val headerLogger = impressionLogger.headerLogger!!
                        val stringProvider = homeFeedViewModel.stringProvider
                        val items = responseValue.items
                        val arrayListkt = arrayListOf<Any>()
                        // Null fields in each item fall back to 0, 0L or an empty string, so every
                        // response item yields exactly one ProductItem2. A null item list yields
                        // an empty row, not a skipped one.
                        arrayListkt.addAll(
                            items?.mapIndexed { index, item ->
                                ProductItem2(
                                    index,
                                    itemViewModel.templateId,
                                    item.id ?: 0L,
                                    item.title ?: "",
                                    item.imageUrl ?: "",
                                    item.url ?: "",
                                    ProfileSummary(
                                        item.salePrice ?: 0L,
                                        item.discountRate ?: 0,
                                        "",
                                        0L,
                                        emptyList()
                                    ),
                                    homeFeedViewModel
                                )
                            } ?: listOf()
                        )
                        // The unit header is mapped only when present. Otherwise the row is built
                        // with a null header and an empty more-URL if moreUrl is missing.
                        val mireTecItem = MireTecItem(itemViewModel,
                            responseValue.unitHeader?.let {
                                UnitHeaderMapper.toHeaderModel(
                                    it,
                                    stringProvider.context
                                )
                            },
                            arrayListkt,
                            responseValue.moreUrl ?: "",
                            itemViewModel.templateId,
                            headerLogger,
                            homeFeedViewModel
                        )

                        // The logged positions are one-based and follow the same order as the
                        // product items, so item i is reported at position i + 1.
                        val jsonObjects = items?.mapIndexed { index, item ->
                            JSONObject().apply {
                                put("item_id", item.id)
                                put("position", index + 1)
                            }
                        } ?: listOf()
                        // Impression objects are swapped in before insertItem is called, so the
                        // header logger already holds this row's data when the row enters the
                        // feed.
                        headerLogger.replaceObjects(
                            jsonObjects,
                            homeFeedViewModel.logService.templateImpression(TemplateType.TEN_BY_TEN, itemViewModel.templateId)
                        )
                        homeFeedViewModel.insertItem(mireTecItem)
                    }
                    else -> {
                        homeFeedViewModel.addAnniversaryPlaceholder(itemViewModel)
                    }
                }
            }
            // 10 has no branch: gift.send.BrireToSendViewModel (onSendableChecked) takes the sendable-point check result.
            11 -> {
                val artistMainViewModel = owner as ArtistMainViewModel
                val state = artistMainViewModel.state
                val shareParams = argument as ArtistShareParams
                when (val result = p1 as Result2<*>) {
                    is Result2.Success -> {
                        // A null product list gives an empty share list. Each field falls back to
                        // an empty string, and the last two values of each ShareProductInfo are
                        // always blank and null here.
                        val list = (result.value as ArtistShareProducts).productList?.map {
                            ShareProductInfo(
                                it.uuid ?: "",
                                it.productName ?: "",
                                it.mainImage ?: "",
                                it.productDesc ?: "",
                                "",
                                null
                            )
                        } ?: listOf()

                        // All products are mapped, but only the first three go into the share
                        // payload. With five products, the share shows the first three.
                        artistMainViewModel.dispatchAction(
                            ShareAction.Requested2(
                                ShareEvent(
                                    ShareType.ARTIST,
                                    ShareArtistInfo(
                                        shareParams.artistUuid,
                                        shareParams.mainImage,
                                        shareParams.mainTitle,
                                        shareParams.mainImage,
                                        list.take(3)
                                    )
                                )
                            )
                        )
                        // The status is set to SUCCESS only after the share action is dispatched.
                        // Any result other than Success, Empty included, sets FAILURE.
                        state.networkStatus.set(NetworkStatus.SUCCESS)
                    }
                    else -> state.networkStatus.set(NetworkStatus.FAILURE)
                }
            }
            12 -> {
                val viewModel = owner as CommentBottomSheetViewModel
                val itemState = argument as ItemInfoModel
                val result = p1 as Result2<*>
                // The pending like subscription is disposed first, whatever the result, so the
                // disposable is released once the answer arrives.
                viewModel.likeDisposable?.dispose()
                when (result) {
                    is Result2.Success -> {
                        CommentBottomSheetViewModel.postDefaultEvent()
                    }
                    is Result2.Failure -> {
                        // On failure the displayed count is raised by one before the error is
                        // handled, for example from 4 to 5, with true passed as the flag. An Empty
                        // result changes neither the count nor the error state.
                        itemState.updateCount(itemState.count + 1, true)
                        viewModel.handleError(result.error)
                    }
                    else -> {
                    }
                }
            }
            // Case 13 (the review-write upload result) has no branch: nothing builds kind 13.
            // Case 14 (the my-trial filter tab row's LazyListScope items lambda, compiled compose content) has no branch: nothing builds kind 14.
            // The default case (the A/B feature result) is not handled: nothing builds it.
        }
        // Unit is returned on every path, including unmatched case numbers, so the function-type
        // return value carries no result.
        return Unit
    }
}
