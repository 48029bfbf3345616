package app.callback3

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.databinding.ObservableBoolean
import analytics.KinesisEvent
import app.api.holders.CallbackDispatcher2
import app.cart.action.CartAction
import app.checkout.action.CheckoutAction
import app.compose.local.readLocal
import app.compose.node.ComposeHolder
import state.holder.StateHolders
import app.coupon2.ViewModelHolder
import app.event4.FavoriteStatusChanged
import app.giftcard.DorveZoViewModel
import giftcheckout.GiftCheckoutInput
import app.dratarex.ThemeViewModel
import app.intro3.IntroViewModel
import app.order.impression.ImpressionTracker
import app.product.ui.ProductItemStateFactory
import productstate.ProductListState
import app.repurchase.viewmodel.ProductListViewModel
import app.review.image.ReviewImageItem
import reviewwrite.ReviewWriteViewModel
import app.review.write2.ReviewWriteState
import app.update.state.UpdateState
import app.switchcase.SwitchLambda as SwitchLambda2
import viewutil.joinToCharSequenceDefault
import app.velrinor.ResponseHandler
import app.util.Result2
import app.util3.setFalse
import app.util3.toBooleanOrFalse
import app.viewmodel.state.ItemActionViewModel
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.coupon.CouponExhibitionsDownloadableResponse
import kr.zalnobex.me.idus.api.model.intro.SplashConfigResponse
import kr.zalnobex.me.idus.api.model.main.KeywordRecommendResponse
import kr.zalnobex.me.idus.api.model.main.MessageCountResponse
import kr.zalnobex.me.idus.api.model.main.UnreadAlertResponse
import kr.zalnobex.me.idus.api.model.main.discovery.RealTimeDiscoveryProductResponse
import kr.zalnobex.me.idus.api.model.order.frequently.FrequentlyPurchasedProductResponse
import kr.zalnobex.me.idus.api.model.review.write.ReviewFormResponse
import kr.zalnobex.me.idus.api.model.share.AffiliatePopupMessage
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.legacy.base.exception.ExceptionType
import kr.zalnobex.me.idus.legacy.base.exception.NewInternalServerException
import kr.zalnobex.me.idus.presentation.anniversary.list.view.AnniversaryListActivity
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity
import kr.zalnobex.me.idus.presentation.gift.theme.view.DrataRexActivity
import kr.zalnobex.me.idus.presentation.home.discovery.content.realtime.viewmodel.RealTimeDiscoveryViewModel
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleViewModel
import kr.zalnobex.me.idus.presentation.recommendation.viewmodel.RecommendationListViewModel
import kr.zalnobex.me.idus.presentation.review.write.model.ImageType
import kr.zalnobex.me.idus.presentation.share.view.ShareSnsStringProvider
import kr.zalnobex.me.idus.presentation.lantevik.main.view.LanteVikMainActivity
import kr.zalnobex.me.idus.presentation.webview.view.WebViewClientActivity

/**
 * One callback type shared by many callers; [kind] selects what is done with [payload] and the argument.
 */
class CallbackDispatcher(val kind: Int, val payload: Any) : (Any?) -> Any {
    /**
     * Every branch casts payload and p1 unchecked, so a wrong pairing of kind and payload throws
     * ClassCastException here. Always returns Unit.
     */
    override fun invoke(p1: Any?): Any {
        when (kind) {
            // Only Success is handled; a failed splash config load leaves stored preferences and
            // state unchanged.
            28 -> {
                val vm = payload as IntroViewModel
                val result = p1 as Result2<SplashConfigResponse>
                if (result is Result2.Success) {
                    val response = result.value
                    val current = response.current
                    val next = response.next
                    // Preferences are written only for a present entry, so a missing entry keeps
                    // the last stored URL rather than clearing it.
                    if (current != null) {
                        vm.preferences.putString("splash_url", current.image)
                        vm.preferences.putBoolean("splash_show_logo", current.logo.visible)
                    }
                    if (next != null) {
                        vm.preferences.putString("next_splash_url", next.image)
                    }

                    // The event still carries empty strings and false when entries are null, even
                    // though preferences were not touched.
                    vm.sendEvent(UpdateState.SplashConfigLoaded(
                      current?.image.orEmpty(),
                      next?.image.orEmpty(),
                      current?.logo?.visible.toBooleanOrFalse()
                    ))
                }
            }
            21 -> {
                val vm = payload as SaleViewModel
                val event = p1 as FavoriteStatusChanged
                vm.updateWishState(event.uuid, event.isFavorite)
            }
            15 -> {
                val activity = payload as LanteVikMainActivity
                val vm = activity.myTrialActivityViewModel
                // Advances a page only when a request is pending, enabled is exactly true and no
                // refresh is running; a null refreshing value counts as not refreshing.
                if (vm.isRequesting && vm.enabledState.value == true && vm.refreshingState.value != true) {
                    vm.pageCountState.value = vm.pageCountState.value.plus(1)
                    vm.reset()
                }
            }
            14 -> {
                val vm = payload as ReviewWriteViewModel
                val result = p1 as Result2<ReviewFormResponse>
                // Loading is cleared before the result is checked, so every outcome, including
                // failure, ends the spinner.
                vm.state.loading.setFalse()
                if (result is Result2.Success) {
                    val form = result.value
                    vm.updateSubmitLabel()
                    // Missing id, rate or contents fall back to 0, 0.0 and an empty string rather
                    // than leaving old values.
                    vm.reviewId = form.id ?: 0L
                    vm.labelSection.rating.set(form.rate ?: 0.0F)
                    vm.reviewText = form.contents.orEmpty()

                    val images = form.images
                    if (images != null) {
                        vm.photoSection.let { section ->
                            section.images.addAll(images.map { url -> ReviewImageItem(url, ImageType.URL, vm) })
                            section.updateImages()
                        }
                    }
                    vm.bindReviewData(
                        rating = form.rateLabels,
                        minImageCount = form.minReviewTextLength,
                        minLength = form.maxReviewTextLength,
                        headerTitle = form.productName,
                        headerSubtitle = form.productImageUrl,
                        headerContent = form.option,
                        lanteVikResponse = form.lanteVik,
                        survey = form.selvaZa,
                        title = form.rewardLabel,
                        subtitle = form.rewardDetailLabel,
                        addImageText = form.firstReviewPromotion
                    )
                    vm.logPageLoad()
                    vm.sendEvent(ReviewWriteState.Refresh)
                } else if (result is Result2.Failure) {
                    // Server failure is posted with true; any other non-success result posts a
                    // plain Throwable with false.
                    vm.postError(result.error, true)
                } else {
                    vm.postError(Throwable(), false)
                }

            }
            26 -> {
                (payload as (Any?) -> Any?).invoke(Result2.Success(p1 as CouponExhibitionsDownloadableResponse))
            }
            16 -> {
                val dispatcher = payload as (Any?) -> Any?
                val t = p1 as Throwable
                dispatcher.invoke(Result2.Failure<Nothing>(t))
            }
            8 -> {
                val handler = payload as (Any?) -> Any?
                handler.invoke(Result2.Success(p1 as Items<*>))
            }
            3 -> {
                val activity = payload as ArtistMainActivity
                activity.mainViewModel.reload(activity.reloadParams)
                activity.refreshViews()
            }
            1 -> {
                (payload as (Any?) -> Any?).invoke(Result2.Failure<Nothing>(p1 as Throwable))
            }
            7 -> {
                val input = payload as GiftCheckoutInput
                input.eventSender.send(CheckoutAction.Update)
            }
            24 -> {
                val handler = payload as ResponseHandler
                val recommend = p1 as KeywordRecommendResponse
                // A response with null or no products is reported as Empty, not as a Success with
                // an empty list.
                if (recommend.items.isNullOrEmpty()) handler.invoke(Result2.Empty<Nothing>()) else handler.invoke(Result2.Success(recommend))
            }
            10 -> {
                val handler = payload as (Any?) -> Any?
                handler.invoke(Result2.Failure<Nothing>(p1 as Throwable))
            }
            0 -> {
                (payload as (Any?) -> Any?).invoke(Result2.Failure<Nothing>(p1 as Throwable))
            }
            18 -> {
                val dispatcher = payload as (Any?) -> Any?
                val t = p1 as Throwable
                // A DUPLICATE server error counts as success with the value 1001; every other
                // error, including non-server ones, is passed on as Failure.
                when ((t as? NewInternalServerException)?.exceptionType) {
                    ExceptionType.DUPLICATE -> dispatcher.invoke(Result2.Success(1001))
                    else -> dispatcher.invoke(Result2.Failure<Nothing>(t))
                }
            }
            25 -> {
                val vm = payload as ThemeViewModel
                val event = p1 as FavoriteStatusChanged
                val uuid = event.uuid
                val isFavorite = event.isFavorite
                // Only the first item with a matching uuid is updated; no match does nothing.
                val found = vm.themeItems().firstOrNull { it.item.product.uuid == uuid }
                found?.item?.favoriteState?.set(isFavorite)
            }
            5 -> {
                val activity = payload as AnniversaryListActivity
                activity.viewModel.needsRefresh = true
            }
            20 -> {
                val vm = payload as RealTimeDiscoveryViewModel
                val result = p1 as Result2<RealTimeDiscoveryProductResponse>
                // Loading ends before branching; a result that is neither Success nor Failure is
                // shown as network SUCCESS.
                vm.loadState.isLoading.setFalse()
                if (result is Result2.Success) {
                    vm.onProductsLoaded(result.value, isLoadMore = false)
                } else if (result is Result2.Failure) {
                    vm.loadState.networkStatus.set(NetworkStatus.FAILURE)
                } else {
                    vm.loadState.networkStatus.set(NetworkStatus.SUCCESS)
                }
            }
            4 -> {
                val vm = payload as DorveZoViewModel
                val result = p1 as Result2<Items<*>?>
                if (result is Result2.Success) {
                    vm.setMoreVisible(true)
                    val message = vm.stringProvider.getString(R.string.on_notification_limited_coupon)
                    vm.sendEvent(CartAction.Query(message))
                } else if (result is Result2.Failure) {
                    vm.postError(result.error, false)
                }
            }
            12 -> {
                val vm = payload as ItemActionViewModel
                val stringProvider = vm.stringProvider
                val popupState = vm.popupState
                val result = p1 as Result2<AffiliatePopupMessage>
                if (result is Result2.Success) {
                    val message = result.value
                    with(popupState) {
                        messageText.set(message.inActiveTitle.joinToCharSequenceDefault())
                        hintText.set(message.activeSubtitle.joinToCharSequenceDefault())
                        buttonText.set(message.activeTitle.joinToCharSequenceDefault())
                        titleText.set(stringProvider.getMessage(ShareSnsStringProvider.Code.SHARE_PRODUCT))
                        // On success empty and error are set true, on Empty or Failure false; a
                        // different result throws.
                        empty.set(true)
                        error.set(true)
                    }
                } else if (result is Result2.Empty || result is Result2.Failure) {
                    popupState.titleText.set(stringProvider.getString(R.string.share))
                    popupState.empty.set(false)
                    popupState.error.set(false)
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            6 -> {
                val vm = payload as ProductListViewModel
                val result = p1 as Result2<FrequentlyPurchasedProductResponse>
                val loadingState = vm.loadingState
                val page = vm.listPage
                val items = vm.items
                val isLoading = loadingState.a as ObservableBoolean
                val isLoadMore = loadingState.b as ObservableBoolean
                // Load-more impressions start at the current item count, a first load at 0, e.g.
                // 20 items shown gives positions 20 onward.
                isLoading.setFalse()
                if (result is Result2.Success) {
                    val response = result.value
                    vm.cursor = response.pagination
                    val products = response.products.orEmpty()

                    // Load-more appends impressions; a first load replaces them and resends the
                    // page impression event.
                    if (isLoadMore.get()) {
                        val impressions = page.toPositionJson(products, items.size)
                        page.impressionLogger.value.addObjects(impressions)
                    } else {
                        val impressions = page.toPositionJson(products, 0)
                        val builder = KinesisEvent.Builder()
                        builder.setPageName(PageName.repurchase_list)
                        builder.setEventName(EventName.IMPRESSION)
                        page.impressionLogger.value.setObjects(impressions, builder.build())
                    }

                    // Size is read before adding, so new positions continue from the existing
                    // list: index 0 becomes position size.
                    val size = items.size
                    val newItems = ArrayList<ImpressionTracker>()
                    response.products?.mapIndexed { index, item ->
                        newItems.add(ImpressionTracker(ProductItemStateFactory.createItemState(response = item, position = index + size, eventNotifier = vm), vm))
                    }
                    items.addAll(newItems)
                    vm.sendEvent(ProductListState.Items(items))
                } else if (result is Result2.Failure) {
                    vm.postError(result.error, true)
                }
                // Both flags are cleared after any result, including failure.
                isLoadMore.setFalse()
                (loadingState.a as ObservableBoolean).setFalse()
            }
            11 -> {
                val tagged = payload as (Any?) -> Any?
                tagged.invoke(Result2.Failure<Nothing>(p1 as Throwable))
            }
            22 -> {
                val activity = payload as DrataRexActivity
                // Scroll and the listener are reset before paging restarts so the new first page
                // is not taken for a load-more.
                activity.binding.recyclerTwo.scrollToPosition(0)
                activity.scrollListener.reset()
                val vm = activity.viewModel
                vm.resetPaging()
                vm.loadThemes(false)
            }
            19 -> {
                val vm = payload as RecommendationListViewModel
                vm.handleProductsResult(p1 as Result2<Any>)
            }
            17 -> {
                val dispatcher = payload as CallbackDispatcher2
                val t = p1 as Throwable
                dispatcher.invoke(Result2.Failure<Nothing>(t))
            }
            23 -> {
                val dispatcher = payload as (Any?) -> Any?
                val (countResponse, unreadResponse) = p1 as Pair<MessageCountResponse, UnreadAlertResponse>
                // A null count counts as zero; the flag is true if there are messages or an unread
                // notice.
                val hasMessages = (countResponse.count ?: 0) > 0
                val hasAlert = unreadResponse.item?.hasNewNotice.toBooleanOrFalse()
                dispatcher.invoke(Result2.Success((hasMessages || hasAlert)))
            }
            13 -> {
                val activity = payload as WebViewClientActivity
                activity.loadInitialUrl()
            }
            27 -> {
                val holder = payload as ComposeHolder
                val state = p1 as StateHolders
                // Runs the held block with the state and the value read from the holder's
                // composition local.
                holder.block.invoke(state, readLocal(holder, AndroidCompositionLocals_androidKt.b))
            }
            2 -> {
                (payload as ViewModelHolder).updateValue(p1 as Float)
            }
            9 -> {
                val dispatcher = payload as (Any?) -> Any?
                dispatcher.invoke(Result2.Failure<Nothing>(p1 as Throwable))
            }
            else -> {
                val handler = payload as (Any?) -> Any?
                handler.invoke(Result2.Failure<Nothing>(p1 as Throwable))
            }
        }
        return Unit
    }
}
