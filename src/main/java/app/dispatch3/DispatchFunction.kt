package app.dispatch3

import android.net.Uri
import android.text.SpannableStringBuilder
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import artistcallback.RecommendArtistCallback
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import app.dispatch2.ViewUpdateRunnable
import app.logging2.logError
import app.event4.FavoriteStatusChanged
import app.util3.orFalse
import extensions.reset
import failurecallback.FailureCallback
import app.favorite.view.FavoriteProductItem
import app.feed.model.FeedCard
import formatutil.jsonObjectOf
import frequentimage.ImageUrlType
import frequentpurchase.ImageUrlItem
import app.gift.list2.GiftListViewModel
import uploads.UploadImage
import itemaction.ItemActionFunction
import app.binding2.WidgetItemBinding
import itemcallback.ContentCallback
import api.container.TaggedCallback
import itemscallback.ItemsCallback
import java.io.File
import analytics.KinesisEvent
import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryRewardResponse
import kr.zalnobex.me.idus.api.model.artist.solvevia.SolveViaItem
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.gift.GiftListResponse
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraTemplateType
import kr.zalnobex.me.idus.api.model.image.ImageUploadInfo
import kr.zalnobex.me.idus.v2.api.model.magazine.ArticleComponentType
import kr.zalnobex.me.idus.api.model.main.MainImages
import kr.zalnobex.me.idus.api.model.myinfo.artist.RecommendArtistResponse
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import kr.zalnobex.me.idus.presentation.anniversary.friends.viewmodel.AnniversaryFriendsViewModel
import kr.zalnobex.me.idus.v2.presentation.favorite.content.product.viewmodel.FavoriteProductViewModel
import kr.zalnobex.me.idus.presentation.gift.shop.viewmodel.ZalnoTraViewModel
import kr.zalnobex.me.idus.presentation.order.list.product.model.OrderType
import kr.zalnobex.me.idus.presentation.recommendation.ad.view.AdRecommendationListActivity
import kr.zalnobex.me.idus.presentation.recommendation.ad.viewmodel.AdRecommendationListViewModel
import kr.zalnobex.me.idus.presentation.share.ShareType
import kr.zalnobex.me.idus.presentation.lantevik.apply.view.LanteVikApplyActivity
import kr.zalnobex.me.idus.presentation.solvevia.detail.view.SolveViaDetailActivity
import kr.zalnobex.me.idus.presentation.solvevia.detail.viewmodel.SolveViaDetailViewModel
import listcallback.ItemListCallback
import membershipbanner.MembershipBannerItem
import myinfo.menu.MyInfoMenuViewModel
import orderdivider.OrderDivider
import orderevent.OrderListEvent
import orderitem.createOrderHeader
import orderitem.createOrderProduct
import order.OrderViewModel
import app.order.list.OrderListResult
import orderresult.OrderPage
import app.ui.daltaren.DaltaRenViewModel
import app.product.tab.ProductTabViewHolder
import recommendproduct.RecommendProductItem
import recommendsection.RecommendProductsItem
import app.cart.usecase.ResponseCallback
import app.util.Result2
import app.search.response.SearchHomeViewModel
import sharedata.ShareData
import app.model.DecoratedStringFormatter
import textformat.decoratedText
import app.model.resizeImageUrl
import weeklyartistevent.SolveViaDetailEvent

/**
 * Shared callback implementation: [kind] selects the behaviour and [owner] is the captured receiver.
 */
class DispatchFunction(@JvmField val kind: Int, @JvmField val owner: Any) : (Any?) -> Any? {

    /**
     * One dispatcher serves every callback shape: each branch casts owner and input to the types
     * that kind expects, so a mismatched kind fails with ClassCastException at the first cast.
     * Most branches return Unit, but branch 13 returns the updated holder and branch 2 returns
     * whatever the transition helper returns.
     */
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                val callback = owner as ContentCallback
                val item = (input as Item<*>).item
                callback(Result2.Success(item))
                Unit
            }
            1 -> {
                val callback = owner as RecommendArtistCallback
                val response = input as RecommendArtistResponse
                // A null items list and an empty one both report Empty, so callers never receive a
                // Success holding no artists.
                if (response.items.isNullOrEmpty()) {
                    callback(Result2.Empty<Nothing>())
                } else {
                    callback(Result2.Success(response))
                }
                Unit
            }
            // kind 2 dropped (lead's decision e): compose-animation Transition's internal update (shrunk g_2.b), merged in by R8.
            3 -> {
                val activity = owner as SolveViaDetailActivity
                activity.linkedProductBottomSheet?.dismiss()
                activity.viewModel.loadArticle()
                Unit
            }
            4 -> {
                val callback = owner as ItemsCallback
                val items = input as Items<*>
                // Null and empty items lists are treated alike and reported as Empty; only a
                // non-empty list is wrapped in Success.
                val isNullOrEmpty = items.items.isNullOrEmpty()
                if (isNullOrEmpty) {
                    callback(Result2.Empty<Nothing>())
                } else {
                    callback(Result2.Success(items))
                }
                Unit
            }
            5 -> {
                val activity = owner as LanteVikApplyActivity
                activity.needsRefresh = true
                Unit
            }
            6 -> {
                val vm = owner as SolveViaDetailViewModel
                val viewState = vm.viewState
                // Any Result2 other than Success, Empty or Failure is a compile error here, since
                // the when is exhaustive over the sealed result.
                when (val result = input as Result2<*>) {
                    is Result2.Success -> {
                        val data = result.value as SolveViaItem
                        viewState.networkStatus.set(NetworkStatus.SUCCESS)
                        val artistData = data.artist
                        // selectedItemId is set before the follow coupon is built because the
                        // coupon reads it back as its registered item id; a missing artist leaves
                        // it null and the coupon gets an empty string.
                        vm.selectedItemId = artistData?.uuid
                        viewState.isFollowing.set(artistData?.isFollow.orFalse())
                        viewState.artistName.set(artistData?.name.orEmpty())
                        viewState.artistImageUrl.set(artistData?.thumbnailUrl.resizeImageUrl(ImageResolution.LOW).orEmpty())
                        val couponNotices = data.couponNotices
                        val stringProvider = vm.stringProvider
                        val eventTracker = vm.eventTracker
                        // Only the first notice of type FOLLOW becomes a card; when none matches,
                        // followCoupon is null and the event handler is cleared rather than left
                        // pointing at an older card.
                        val followCoupon: FeedCard? = couponNotices?.firstOrNull { couponNotice ->
                            couponNotice.type == "FOLLOW"
                        }?.let { couponNotice ->
                            val type = couponNotice.discountType
                            val registeredItemUuId = vm.selectedItemId.orEmpty()
                            val couponId = couponNotice.id
                            // Missing discount, minimum order and maximum discount all default to
                            // 0f so the formatters always receive numbers.
                            val discount = couponNotice.discountAmount ?: 0f
                            val couponName = stringProvider.discountValueText(type, discount)
                            val minOrderAmount = couponNotice.requirementAmount ?: 0f
                            val maxDiscountAmount = couponNotice.maxDiscountAmount ?: 0f
                            val couponDetail = stringProvider.formatCouponCondition(type, maxDiscountAmount, minOrderAmount)
                            FeedCard(
                                index = couponId,
                                name = registeredItemUuId,
                                subtitle = couponName,
                                imageUrl = couponDetail,
                                item = vm
                            )
                        }
                        eventTracker.eventHandler = followCoupon
                        val isAllowedNotification = data.isEmpathy.orFalse()
                        // A missing count becomes 0, and the same value feeds both progressState
                        // and the empathy counter so they stay in step.
                        val emotionCount = data.empathyCount ?: 0
                        viewState.isNotificationAllowed.set(isAllowedNotification)
                        vm.progressState = emotionCount
                        vm.updateEmpathyCount(emotionCount)
                        val detailUrl = data.detailUrl
                        if (detailUrl != null) {
                            vm.sendEvent(SolveViaDetailEvent.OpenUrl(detailUrl))
                        }
                        vm.shareEvent = ShareData.create(
                            ShareType.WEEKLY_ARTIST,
                            vm.articleId,
                            data.artist?.name.orEmpty(),
                            data.artist?.thumbnailUrl.orEmpty(),
                            data.publishedDate.orEmpty(),
                            data.articleComponentList?.firstOrNull { it.type == ArticleComponentType.TEXT }?.value.orEmpty(),
                            mutableListOf<String>().apply {
                                val imageUrl = data.imageUrl
                                val length = imageUrl?.length ?: 0
                                if (length > 0) {
                                    add(imageUrl.toString())
                                }
                                val components = data.articleComponentList
                                if (components != null) {
                                    addAll(
                                        components
                                            .filter { it.type == ArticleComponentType.IMAGE_URL }
                                            .map { component ->
                                                (component.value ?: "")
                                            }
                                    )
                                }
                            }
                        )
                    }
                    is Result2.Empty -> viewState.networkStatus.set(NetworkStatus.FAILURE)
                    is Result2.Failure -> {
                        viewState.networkStatus.set(NetworkStatus.FAILURE)
                        vm.handleError(result.error, showDialog = true)
                    }
                }
                Unit
            }
            7 -> {
                val orderViewModel = owner as OrderViewModel
                val flags = orderViewModel.flags
                when (val result = input as Result2<*>) {
                    is Result2.Success -> {
                        val orderListResult = result.value as OrderListResult
                        val logger = orderViewModel.logger
                        val orderListData = orderViewModel.orders
                        // A fresh load, not a load-more, clears impression history so items seen
                        // on the previous page set are logged again.
                        if (!orderViewModel.isLoadMore()) logger.resetImpressions()
                        val page = orderListResult.page
                        val extraInfo = orderListResult.extraInfo
                        val virtualAccountOrders = orderListResult.virtualAccountOrders
                        // Unavailable clears the cursor so no further page is requested; Loaded
                        // takes the next cursor, which may itself be null at the end.
                        val paginationItems: List<Any> = when (page) {
                            is OrderPage.Loaded -> {
                                val response = page.response
                                orderViewModel.nextCursor = response.paginationCursor?.next
                                mutableListOf<Any>().apply {
                                    response.orders?.forEach { order ->
                                        val orderItems = order.items
                                        // Orders without items produce no header, products or
                                        // divider, so a group is never left empty.
                                        if (orderItems.orEmpty().isNotEmpty()) {
                                            add(createOrderHeader(OrderType.ORDER, order, orderViewModel))
                                            orderItems?.forEachIndexed { idx, orderData ->
                                                val orderNumber = order.orderNumber.orEmpty()
                                                // isLastItem marks the final product of each order
                                                // so its row can be drawn as closing the group.
                                                val isLastItem = orderItems.lastIndex == idx
                                                add(
                                                    createOrderProduct(
                                                        OrderType.ORDER,
                                                        order.orderListType,
                                                        orderData,
                                                        orderNumber,
                                                        isLastItem,
                                                        orderData.trackingInfo,
                                                        orderViewModel
                                                    )
                                                )
                                            }
                                            add(
                                                OrderDivider()
                                            )
                                        }
                                    }
                                }
                            }
                            is OrderPage.Unavailable -> {
                                orderViewModel.nextCursor = null
                                emptyList()
                            }
                        }
                        // The empty state is shown only when nothing is already listed, this page
                        // added nothing and there are no virtual-account orders. Returning here
                        // skips the UpdateItems event and the flag resets below.
                        if (orderListData.isEmpty() && paginationItems.isEmpty() &&
                            virtualAccountOrders?.orders.orEmpty().isEmpty()
                        ) {
                            orderListData.clear()
                            orderViewModel.showEmpty()
                            return Unit
                        }
                        // Load-more only appends; the extra sections, virtual-account orders and
                        // banner are added only on a fresh load.
                        if (orderViewModel.isLoadMore()) {
                            orderListData.addAll(paginationItems)
                        } else {
                            if (extraInfo != null) {
                                val productList = extraInfo.productList
                                val frequentlyPurchased = extraInfo.frequentlyPurchased
                                // The count is passed as a string, with 0 when absent. Only the
                                // first three images are shown, and the row is added only if at
                                // least one image exists.
                                val remainCount = (frequentlyPurchased?.count ?: 0).toString()
                                val imageUrlTypes = frequentlyPurchased?.images?.take(3)
                                    ?.map { imageUrl ->
                                        ImageUrlType(imageUrl)
                                    }
                                    ?: emptyList()
                                val imageUrlItem = ImageUrlItem(remainCount, imageUrlTypes, orderViewModel)
                                if (imageUrlTypes.isNotEmpty()) orderListData.add(imageUrlItem)
                                val impressionLogger = logger.impressionLogger.value
                                val builder = SpannableStringBuilder()
                                extraInfo.decoratedTitle.orEmpty().joinTo(
                                    buffer = builder,
                                    separator = "",
                                    transform = DecoratedStringFormatter(false)
                                )
                                // Missing thumbnail and name become empty strings, and a missing
                                // discount rate becomes 0, which also marks the product as not
                                // discounted.
                                val recommendProducts = productList?.mapIndexed { index, product ->
                                    RecommendProductItem(
                                        index,
                                        product.thumbnailUrl ?: "",
                                        product.uuid,
                                        product.artistName,
                                        product.productName ?: "",
                                        (product.discountRate ?: 0) > 0,
                                        product.discountRate ?: 0,
                                        product.price?.toDouble() ?: 0.0,
                                        product.adType,
                                        product.logDetail,
                                        product.isFavorite.orFalse(),
                                        orderViewModel
                                    )
                                }.orEmpty()
                                // The recommendation block is added and kept on the view model
                                // even when productList is null, in which case it holds no
                                // products.
                                val recommendItem = RecommendProductsItem(builder, recommendProducts, impressionLogger)
                                orderViewModel.recommendItem = recommendItem
                                orderListData.add(recommendItem)
                                // Impression positions are 1-based: the first product logs
                                // position 1.
                                val impressionEvents = (productList ?: emptyList()).mapIndexed { index, product ->
                                    jsonObjectOf(index + 1, "position").apply {
                                        put("product_uuid", product.uuid)
                                        put("ad_type", product.adType)
                                        put("product_log_detail", product.logDetail)
                                    }
                                }
                                val logCommon = KinesisEvent.Builder().apply {
                                    setPageName(PageName.order_list)
                                    section = Section.ad_order_based_recommend
                                }
                                logger.impressionLogger.value.logImpressions(
                                    impressionEvents,
                                    logCommon.setEventName(EventName.IMPRESSION).build(),
                                    true
                                )
                            }
                            // On a fresh load the order is fixed: frequently-purchased row,
                            // recommendations, virtual-account orders, then this page's orders,
                            // then the banner.
                            if (virtualAccountOrders != null) {
                                orderListData.addAll(
                                    mutableListOf<Any>().apply {
                                        virtualAccountOrders.orders?.forEach { order ->
                                            val orderItems = order.items
                                            if (orderItems.orEmpty().isNotEmpty()) {
                                                add(createOrderHeader(OrderType.VIRTUAL_ACCOUNT, order, orderViewModel))
                                                orderItems?.forEachIndexed { index, orderData ->
                                                    val orderNumber = order.orderNumber.orEmpty()
                                                    val isLastItem = orderItems.lastIndex == index
                                                    add(
                                                        createOrderProduct(
                                                            OrderType.VIRTUAL_ACCOUNT,
                                                            order.orderListType,
                                                            orderData,
                                                            orderNumber,
                                                            isLastItem,
                                                            null,
                                                            orderViewModel
                                                        )
                                                    )
                                                }
                                                add(
                                                    OrderDivider()
                                                )
                                            }
                                        }
                                    }
                                )
                            }
                            orderListData.addAll(paginationItems)
                            extraInfo?.membershipNudgingBanner?.let { membershipNudgingBanner ->
                                val bannerItem = MembershipBannerItem(
                                    decoratedText(membershipNudgingBanner.topText, 2),
                                    decoratedText(membershipNudgingBanner.bottomText, 2),
                                    membershipNudgingBanner.scheme.orEmpty(),
                                    orderViewModel
                                )
                                // The banner goes right after the last order divider, unless that divider ends the list.
                                orderListData.filterIsInstance<OrderDivider>().lastOrNull()
                                    ?.let { lastDivider ->
                                        val position = orderListData.indexOf(lastDivider)
                                        // For example, with a divider at index 4 in a list of size
                                        // 6, the banner goes in at 5. With size 5 the divider is
                                        // last and no banner is inserted.
                                        if (position != -1 && orderListData.size > position + 1) {
                                            orderListData.add(position + 1, bannerItem)
                                        }
                                    }
                            }
                        }
                        // The flags are reset only after the updated list is sent, and the same
                        // resets run on Failure, so loading indicators always clear either way.
                        orderViewModel.sendEvent(OrderListEvent.UpdateItems(orderListData))
                        flags.isRefreshing.reset()
                        flags.isLoading.reset()
                        flags.isLoadingMore.reset()
                        orderViewModel.finishLoading()
                    }
                    is Result2.Failure -> {
                        flags.isRefreshing.reset()
                        flags.isLoading.reset()
                        flags.isLoadingMore.reset()
                        orderViewModel.finishLoading()
                    }
                    is Result2.Empty -> orderViewModel.showEmpty()
                }
                Unit
            }
            // kind 8 dropped (lead's decision e): material3's predictive-back layer scale (shrunk material3 h_2 internals), merged in by R8.
            9 -> {
                val vm = owner as DaltaRenViewModel
                vm.networkStatus.setValue(NetworkStatus.LOADING)
                Unit
            }
            10 -> {
                val viewHolder = owner as ProductTabViewHolder
                // suppressSelection is raised before selecting the tab so the selection it
                // triggers can be told apart from a user tap. An out-of-range index or a missing
                // binding selects nothing.
                val idx = (input as ObservableInt).get()
                viewHolder.suppressSelection = true
                val binding = viewHolder.binding as WidgetItemBinding?
                val tab = binding?.tabHeader?.tabLayout?.let { tabLayout ->
                    tabLayout.getTabAt(idx)
                }
                tab?.select()
                Unit
            }
            11 -> {
                val dispatcher = owner as (Any?) -> Any?
                val error = input as Throwable
                dispatcher(Result2.Failure<Nothing>(error))
                Unit
            }
            12 -> {
                val zalnoTraHandler = owner as (Any?) -> Any?
                val giftList = input as GiftListResponse
                zalnoTraHandler(Result2.Success(giftList))
                Unit
            }
            13 -> {
                val holder = owner as UploadImage
                val result = input as LegacySingleModel<*>
                val description = (result.item as ImageUploadInfo?)?.picPath.orEmpty()
                holder.description = description
                holder
            }
            14 -> {
                val callback = owner as (Any?) -> Any?
                val error = input as Throwable
                callback.invoke(Result2.Failure<Nothing>(error))
                Unit
            }
            15 -> {
                val handler = owner as (Any?) -> Any?
                val error = input as Throwable
                handler(Result2.Failure<Nothing>(error))
                Unit
            }
            16 -> {
                val activity = owner as AdRecommendationListActivity
                val recyclerView = activity.binding.list
                // The list is scrolled to the top before reloading, and the follow-up runnable is
                // posted so it runs after that scroll is laid out.
                recyclerView.scrollToPosition(0)
                recyclerView.post(ViewUpdateRunnable(5, activity))
                activity.getViewModel().reload()
                Unit
            }
            17 -> {
                val vm = owner as GiftListViewModel
                val result = input as Result2<*>
                val state = vm.loadingState
                (state.b as ObservableBoolean).reset()
                (state.a as ObservableBoolean).reset()
                val networkStatus = vm.networkStatus
                networkStatus.set(NetworkStatus.SUCCESS)
                when (result) {
                    is Result2.Success -> vm.applyResponse(result.value as GiftListResponse)
                    is Result2.Failure -> networkStatus.set(NetworkStatus.FAILURE)
                    else -> {}
                }
                (state.c as ObservableBoolean).set(vm.items.isEmpty())
                Unit
            }
            18 -> {
                val callback = owner as ResponseCallback
                val item = (input as Item<*>).item
                callback(Result2.Success(item))
                Unit
            }
            19 -> {
                val callback = owner as TaggedCallback
                val data = input as Item<*>
                callback(Result2.Success(data))
                Unit
            }
            20 -> {
                val callback = owner as FailureCallback
                val t = input as Throwable
                callback(Result2.Failure<Nothing>(t))
                Unit
            }
            21 -> {
                val callback = owner as ItemListCallback
                val items = input as Items<*>
                // A null list is sent as an empty Success here, never as Empty.
                val data = items.items.orEmpty()
                callback(Result2.Success(data))
                Unit
            }
            22 -> {
                val vm = owner as AdRecommendationListViewModel
                val result = input as Result2<*>
                vm.onRecommendResult(result as Result2<kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse>)
                Unit
            }
            23 -> {
                val vm = owner as FavoriteProductViewModel
                val it = input as FavoriteStatusChanged
                val registeredItemUuId = it.uuid
                val textResId = it.isFavorite
                // Favorites, recent items and recommendations are scanned together, so a product
                // shown in several sections updates in every one.
                val productAdapterItems = mutableListOf<FavoriteProductItem>().apply {
                    addAll(vm.favoriteItems.filterIsInstance<FavoriteProductItem>())
                    addAll(vm.recentItems.filterIsInstance<FavoriteProductItem>())
                    vm.recommendation?.let { recommendation ->
                        addAll(recommendation.items)
                    }
                }
                productAdapterItems.forEach { adapterItem ->
                    if (adapterItem.product.response.uuid == registeredItemUuId) {
                        adapterItem.product.isFavorite.set(textResId)
                    }
                }
                // Only a new favorite, made while the screen is resumed, asks for a refresh;
                // removing one updates the flags in place.
                if (textResId && vm.isResumed) vm.needsRefresh = true
                Unit
            }
            // kind 24 dropped (lead's decision e): compose-runtime Recomposer's effect-job completion (internal state and lock), merged in by R8.
            25 -> {
                val vm = owner as SearchHomeViewModel
                val result = input as Result2<*>
                if (result is Result2.Success) vm.refreshRecentKeywords()
                Unit
            }
            26 -> {
                val vm = owner as ZalnoTraViewModel
                // input must be non-null; it is handed to every ANNIVERSARY item on the shop.
                vm.forEachItemOfType(ZalnoTraTemplateType.ANNIVERSARY, ItemActionFunction(5, input!!))
                Unit
            }
            27 -> {
                val vm = owner as MyInfoMenuViewModel
                when (val result = input as Result2<*>) {
                    is Result2.Success -> vm.menuState.userImageUrl.set((result.value as MainImages).userInfoImage.orEmpty())
                    is Result2.Failure -> logError(result.error)
                    else -> {}
                }
                Unit
            }
            28 -> {
                val vm = owner as AnniversaryFriendsViewModel
                when (val result = input as Result2<*>) {
                    is Result2.Success -> vm.state.rewardText.set(
                        (result.value as AnniversaryRewardResponse).followButtonLabel.orEmpty()
                    )
                    else -> {}
                }
                Unit
            }
            else -> {
                // Every kind not listed above lands here, so an unknown kind is treated as an
                // image-file load.
                val imageView = owner as SubsamplingScaleImageView
                val file = input as File
                imageView.setImage(ImageSource.uri(Uri.fromFile(file)))
                Unit
            }
        }
    }
}
