/*
 * Builds the rows of the order list screen and manages its loading, paging, search-empty and
 * favorite-toggle state. fetchOrderList requests a page of orders. On the first unsearched page it
 * also requests extra info at the same time. Both callbacks lead into refreshList, which assembles
 * the summary header, recommend section, order rows and membership banner once neither request is
 * pending. Later pages are appended to items and posted directly. The paging cursor and items
 * decide together whether a response counts as a first page, and reset clears both before a new
 * search.
 */
package kr.zalnobex.me.idus.presentation.order.list.product.viewmodel

import action.Action
import androidx.databinding.ObservableField
import base.BaseViewModel
import bus.EventBus
import orderevent.OrderAction
import contract.OrderListUpdate
import date.DateFormatter
import divider.DividerItem
import event.FavoriteChangedEvent
import event.MembershipChangedEvent
import extension.PageParser
import util.hide
import util.show
import orderheader.OrderHeaderItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.text.NumberFormat
import java.util.Locale
import json.JsonBuilder
import keyword.KeywordItem
import kr.zalnobex.me.idus.api.model.enums.OrderStateType
import kr.zalnobex.me.idus.common.enums.ImageResolution
import analytics.KinesisEvent as LogEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import image.ImageUrlBuilder
import app.model.joinToCharSequence
import kr.zalnobex.me.idus.presentation.order.common.model.OrderStateColor
import kr.zalnobex.me.idus.presentation.order.common.viewmodel.IOrderStringProvider
import kr.zalnobex.me.idus.presentation.order.list.product.log.OrderListLogService
import kr.zalnobex.me.idus.presentation.order.list.product.model.OrderType
import logging.LogEventFactory
import kr.zalnobex.me.idus.api.model.membership.MembershipBanner
import app.orderitem.OrderItemModel
import pricing.PriceMapper
import productinfo.ProductInfoFactory
import ui.home.recommend.RecommendSection
import recommenditem.RecommendProductItem
import resource.Resource
import summary.SummaryHeader
import ui.OrderListViewState
import kr.zalnobex.me.idus.v2.presentation.order.list.product.view.OrderListStringProvider as ResourceProvider
import usecase.OrderListPager
import usecase.OrderListUseCase
import user.session.UserSession as UserInfoManager

/**
 * Is registered with the log service at construction and acts as the listener for every header,
 * row, banner and recommend item it creates, so those objects report back to this instance.
 */
class OrderListViewModel internal constructor(
    private val useCase: OrderListUseCase,
    private val stringProvider: ResourceProvider,
    private val logService: OrderListLogService
) : BaseViewModel() {

    /**
     * Event-bus subscription observed on the main thread; it is held in its own field so onCleared
     * can dispose it separately from the request disposables.
     */
    private val disposable =
        EventBus.observe(MembershipChangedEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                membershipChanged = true
            }
    val viewState = OrderListViewState()
    /**
     * Holds the requests passed to the repositories. fetchOrderList clears it first, which
     * disposes whatever the earlier fetch or favorite request added to it.
     */
    private val disposables = CompositeDisposable()
    /**
     * Empty means there is no next page; it is sent as a null cursor, and an empty value also
     * makes hasLoadedItems false.
     */
    private var pagingCursor = ""
    /**
     * The rows currently shown. Later pages are appended to it, and a first-page build clears and
     * refills it.
     */
    private val items = arrayListOf<Any>()
    /**
     * Only the rows built from the most recent response, virtual-account groups first and then
     * orders; refreshList or the append path copies them into items.
     */
    private var orderItems: Any = listOf<Any>()

    /**
     * An empty keyword means no search. Any other value turns off the extra-info request and
     * switches updateEmptyState to search mode.
     */
    val searchKeyword = ObservableField("")
    /**
     * The same string is sent as orderYear in the request and parsed as the current page for the
     * pager when a search returns nothing.
     */
    val pageNumber = ObservableField("")

    val pager = OrderListPager()
    /**
     * The placeholder has no keywords, so refreshList skips it until extra info supplies some.
     */
    private var summaryHeader: SummaryHeader = SummaryHeader("", listOf(), this)
    private var recommendSection: RecommendSection? = null
    private var membershipBanner: MembershipBanner? = null

    private var isLoading = false
    private var isRecommendLoading = false
    private var membershipChanged = false

    /**
     * Set once per fetch; true only for the first page of an unsearched list, and it decides
     * whether the extra-info request runs and whether header, recommend section and banner are
     * added.
     */
    private var shouldLoadExtraInfo = false

    init {
        logService.register(this)
    }

    /**
     * Clearing both the cursor and items makes hasLoadedItems false, so the next fetch is handled
     * as a first page, and the Reset action tells the view to drop its rows.
     */
    private fun reset() {
        pagingCursor = ""
        items.clear()
        postAction(OrderListUpdate.Reset)
    }

    private var hasError = false

    /**
     * Clears disposables before anything else so callbacks from an earlier fetch cannot write into
     * the state set up below.
     */
    fun fetchOrderList() {
        disposables.clear()
        // A first page shows the full loading indicator and hides the list; a later page only
        // shows the load-more indicator.
        val isLoadedItems = hasLoadedItems()
        if (!isLoadedItems) {
            viewState.loadingVisible.show()
            viewState.listVisible.hide()
        } else {
            viewState.loadMoreVisible.show()
        }
        // For example, a fresh list with keyword "" gives true; the same list while items already
        // holds rows, or with keyword "mug", gives false.
        shouldLoadExtraInfo = items.isEmpty() && searchKeyword.get().isNullOrEmpty()
        isLoading = true
        // The recommend flag only gates refreshList when extra info is requested, so without it
        // the order request alone decides when the list is built.
        isRecommendLoading = shouldLoadExtraInfo
        hasError = false
        orderItems = listOf<Any>()
        // The banner is cleared on every fetch and only rebuilt on a first page, so later pages
        // never insert it.
        membershipBanner = null
        if (shouldLoadExtraInfo) {
            recommendSection = null
            summaryHeader = SummaryHeader("", listOf(), this)
        }
        useCase.orderRepository.getOrderList(
            cursor = pagingCursor.ifEmpty { null },
            orderYear = this.pageNumber.get().orEmpty(),
            searchName = this.searchKeyword.get().orEmpty(),
            disposables = disposables
        ) {
            when (it) {
                is Resource.Success -> {
                    // Checked before the cursor is updated below, so it logs only when no rows
                    // were loaded before this response.
                    if (!hasLoadedItems()) logService.logBackground()
                    it.data.run {
                        // A missing paging object or cursor leaves "" here, which refreshList and
                        // hasLoadedItems treat as having no further page.
                        pagingCursor = paging?.cursor ?: ""
                        if (shouldLoadExtraInfo) {
                            // Title and description are lists joined with no separator; a null
                            // link becomes "".
                            nudgingBanner?.let {
                                membershipBanner = MembershipBanner(
                                    joinToCharSequence(separator = "", list = it.title),
                                    joinToCharSequence(separator = "", list = it.description),
                                    it.link.orEmpty(),
                                    this@OrderListViewModel
                                )
                            }
                        }
                        val newItems = arrayListOf<Any>()
                        val virtualAccountItems = arrayListOf<Any>()
                        // Each virtual account adds a header with no price text, one row per
                        // product, then a divider. The final product of the group is marked
                        // lastItem.
                        virtualAccounts?.map { ivi ->
                            virtualAccountItems.add(
                                OrderHeaderItem(
                                    OrderType.VIRTUAL_ACCOUNT,
                                    ivi.orderUuid.orEmpty(),
                                    DateFormatter.format(ivi.createdAt?.toLongOrNull() ?: 0L, "yyyy.MM.dd HH:mm"),
                                    "",
                                    this@OrderListViewModel
                                )
                            )
                            ivi.products?.let { products ->
                                products.mapIndexed { index, voi ->
                                    val price = voi.price?.toFloat() ?: 0f
                                    val isLastItem = products.lastIndex == index
                                    val imageUrl = ImageUrlBuilder.build(
                                        voi.imageUrl,
                                        ImageResolution.LOW
                                    ).orEmpty()
                                    // Every virtual-account row uses the deposit-waiting state
                                    // text and black colour, with empty state-change and detail
                                    // texts. Its product info gets the raw image URL and no images
                                    // object.
                                    virtualAccountItems.add(
                                        OrderItemModel(
                                            type = OrderType.VIRTUAL_ACCOUNT,
                                            header = ivi.orderUuid.orEmpty(),
                                            brandUuid = "",
                                            uuid = voi.productUuid.orEmpty(),
                                            productName = voi.productName.orEmpty(),
                                            productPrice = price,
                                            quantity = voi.quantity ?: 0,
                                            optionName = voi.optionName.orEmpty(),
                                            optionValueName = voi.optionValueName.orEmpty(),
                                            mainImageUrl = imageUrl,
                                            priceInfoModel = PriceMapper.map(voi.priceInfo),
                                            productInfo = ProductInfoFactory.create(
                                                voi.productUuid.orEmpty(),
                                                voi.productName.orEmpty(),
                                                price,
                                                null,
                                                voi.imageUrl.orEmpty()
                                            ),
                                            stateChangeTimeText = "",
                                            detailStateText = "",
                                            detailStateSubText = "",
                                            stateText = stringProvider.getCodeText(
                                                IOrderStringProvider.Code.DEPOSIT_WAITING
                                            ),
                                            selectedStatus = OrderStateColor.BLACK,
                                            hasViewed = voi.hasViewed == true,
                                            lastItem = isLastItem,
                                            listener = this@OrderListViewModel
                                        )
                                    )
                                }
                            }
                            virtualAccountItems.add(DividerItem())
                        }.orEmpty()
                        newItems.addAll(virtualAccountItems)

                        val orderItemList = arrayListOf<Any>()
                        // Each order adds a header carrying the formatted total, one row per item,
                        // then a divider, in the same shape as the virtual-account groups.
                        orders?.map { order ->
                            val totalPrice = order.totalPrice.orEmpty()
                            val priceText = if (totalPrice.isEmpty()) {
                                ""
                            } else {
                                // For example, totalPrice "12500" parses to 12500.0 and is
                                // formatted with US grouping as "12,500" before being placed into
                                // the provider's format string. An unparsable total inserts "",
                                // and an empty total skips formatting entirely.
                                String.format(
                                    stringProvider.getString(2132017156),
                                    totalPrice.toFloatOrNull()?.let { price ->
                                        NumberFormat.getInstance(Locale.US).format(price.toDouble())
                                    }.orEmpty()
                                )
                            }
                            orderItemList.add(
                                OrderHeaderItem(
                                    OrderType.ORDER,
                                    order.orderUuid.orEmpty(),
                                    DateFormatter.format(order.createdAt?.toLongOrNull() ?: 0L, "yyyy.MM.dd HH:mm"),
                                    priceText,
                                    this@OrderListViewModel
                                )
                            )
                            order.items?.let { itemList ->
                                itemList.mapIndexed { index, item ->
                                    val isHighlighted = item.isHighlighted
                                    // Colour is chosen by the position of the state in OrderStateType
                                    val color = when (item.orderState.ordinal) {
                                        // Ordinals 4, 7 and 10 are greyed. Ordinal 1 is green only
                                        // when the item is highlighted. Every other ordinal is
                                        // black.
                                        4, 7, 10 -> OrderStateColor.GRAY
                                        1 -> if (isHighlighted) OrderStateColor.GREEN else OrderStateColor.BLACK
                                        else -> OrderStateColor.BLACK
                                    }
                                    val product = item.product
                                    // The displayed price comes from item.price, while the product
                                    // info below is built from item.productPrice; a null in either
                                    // becomes 0.
                                    val price = (item.price ?: 0L).toFloat()
                                    val imageUrl = ImageUrlBuilder.build(
                                        product?.images?.mainImage?.url,
                                        ImageResolution.LOW
                                    ).orEmpty()
                                    orderItemList.add(
                                        OrderItemModel(
                                            type = OrderType.ORDER,
                                            header = order.orderUuid.orEmpty(),
                                            brandUuid = item.brandUuid.orEmpty(),
                                            uuid = item.productUuid.orEmpty(),
                                            productName = product?.name.orEmpty(),
                                            productPrice = price,
                                            quantity = item.quantity ?: 0,
                                            optionName = item.optionName.orEmpty(),
                                            optionValueName = item.optionValueName.orEmpty(),
                                            mainImageUrl = imageUrl,
                                            priceInfoModel = PriceMapper.map(item.priceInfo),
                                            productInfo = ProductInfoFactory.create(
                                                item.productUuid.orEmpty(),
                                                product?.name.orEmpty(),
                                                (item.productPrice ?: 0L).toFloat(),
                                                product?.images,
                                                ""
                                            ),
                                            stateChangeTimeText = item.stateChangeTimeText.orEmpty(),
                                            detailStateText = item.detailStateText.orEmpty(),
                                            detailStateSubText = item.detailStateSubText.orEmpty(),
                                            stateText = stringProvider.getOrderStateText(
                                                item.orderState ?: OrderStateType.NONE,
                                                isHighlighted
                                            ),
                                            selectedStatus = color,
                                            hasViewed = item.hasViewed == true,
                                            lastItem = itemList.lastIndex == index,
                                            listener = this@OrderListViewModel
                                        )
                                    )
                                }
                            }
                            // This divider closes each order group; refreshList uses the first
                            // divider in the list to place the membership banner.
                            orderItemList.add(DividerItem())
                        }.orEmpty()
                        newItems.addAll(orderItemList)
                        // Only this response's rows are kept here; items is not touched until one
                        // of the two branches below.
                        orderItems = newItems

                        // Uses the cursor just stored and the items from before this response. An
                        // empty items list, or a response with no next cursor, sends the page
                        // through refreshList instead of appending it.
                        if (!hasLoadedItems()) {
                            // isLoading must be cleared before refreshList, which returns early
                            // while it is set.
                            isLoading = false
                            refreshList()
                            return@run
                        }
                        // Later pages append to the existing rows and post the whole list, so the
                        // view receives the accumulated items rather than only the new page.
                        items.addAll(orderItems as List<Any>)
                        postAction(OrderListUpdate.Items(items))
                        viewState.loadingVisible.hide()
                        viewState.refreshing.hide()
                        viewState.loadMoreVisible.hide()
                        updateEmptyState()
                        isLoading = false
                    }
                }
                is Resource.Loading -> {
                    if (!hasLoadedItems()) logService.logBackground()
                    // Marks the fetch as failed so refreshList posts an empty list instead of
                    // building rows.
                    hasError = true
                    isLoading = false
                    refreshList()
                }
                else -> {
                    // Hides the indicators and clears both loading flags without posting a new
                    // list, so rows already shown stay in items.
                    viewState.loadingVisible.hide()
                    viewState.refreshing.hide()
                    viewState.loadMoreVisible.hide()
                    isLoading = false
                    isRecommendLoading = false
                    updateEmptyState()
                }
            }
        }
        // Runs next to the order request; whichever callback finishes second passes the loading
        // checks in refreshList and builds the list.
        if (shouldLoadExtraInfo)
            useCase.extraInfoRepository.fetchExtraInfo(disposables) {
                if (it is Resource.Success) {
                    it.data.run {
                        val sectionLogger = logService.impressionLogger.value
                        val title = joinToCharSequence(separator = "", list = relatedLt)
                        // A recommend item shows its sub state only when orderCount is above 0.
                        // Its hasViewed flag is taken from isFavorite.
                        val recommendItems = products?.mapIndexed { index, data ->
                            RecommendProductItem(
                                index = index,
                                mainText = data.name.orEmpty(),
                                uuid = data.uuid,
                                mainImageUrl = data.imageUrl,
                                brandName = data.artistName.orEmpty(),
                                showSubState = (data.orderCount ?: 0) > 0,
                                orderCount = data.orderCount ?: 0,
                                rate = data.rating?.toDouble() ?: 0.0,
                                buttonText = data.adType,
                                logDetail = data.logDetail,
                                hasViewed = data.isFavorite == true,
                                listener = this@OrderListViewModel
                            )
                        }
                        val recommendSectionFuture = RecommendSection(
                            title = title,
                            recommendItems = recommendItems.orEmpty(),
                            sectionLogger = sectionLogger
                        )
                        // Stored only; the section reaches the screen when refreshList next builds
                        // a first page.
                        recommendSection = recommendSectionFuture
                        // Impression positions are 1-based; three products are logged as positions
                        // 1, 2 and 3, each with its uuid, ad type and log detail.
                        products.orEmpty().mapIndexed { index, data ->
                            JsonBuilder.create(index + 1, "position").apply {
                                put("product_uuid", data.uuid)
                                put("ad_type", data.adType)
                                put("product_log_detail", data.logDetail)
                            }
                        }.run {
                            logService.impressionLogger.value.logImpressions(
                                this,
                                LogEvent.Builder().apply {
                                    page(PageName.order_list)
                                    section = Section.ad_order_based_recommend
                                }.let { builder ->
                                    LogEventFactory.build(builder, EventName.IMPRESSION, builder)
                                },
                                true
                            )
                        }
                        // The count defaults to "0" and at most three keywords are kept. With
                        // none, refreshList leaves the header out.
                        summaryHeader = SummaryHeader(
                            frequently_check = (frequentlyPurchased?.count ?: 0).toString(),
                            keywords = frequentlyPurchased?.keywords
                                ?.run {
                                    take(3)
                                }
                                ?.map {
                                    KeywordItem(it)
                                }
                                .orEmpty(),
                            listener = this@OrderListViewModel
                        )
                    }
                    // Both outcomes clear the flag so refreshList is not kept waiting; on failure
                    // recommendSection stays null and the header keeps its empty placeholder.
                    isRecommendLoading = false
                } else {
                    isRecommendLoading = false
                }

                refreshList()
            }
    }

    /**
     * Called from both request callbacks. With rows already loaded it only hides indicators once
     * the order request is done. Otherwise it waits until neither request is pending and then
     * rebuilds items from scratch.
     */
    private fun refreshList() {
        if (hasLoadedItems()) {
            if (!isLoading) {
                viewState.loadingVisible.hide()
                viewState.refreshing.hide()
                viewState.loadMoreVisible.hide()
                updateEmptyState()
            }
            return
        }
        if (isLoading || isRecommendLoading) {
            return
        }
        items.apply {
            clear()
            // A failed first page is posted as an empty list, and updateEmptyState then shows the
            // empty view.
            if (hasError) {
                postAction(OrderListUpdate.Items(items))
                viewState.loadingVisible.hide()
                viewState.refreshing.hide()
                viewState.loadMoreVisible.hide()
                updateEmptyState()
                return@apply
            }
            if (shouldLoadExtraInfo) {
                if (summaryHeader.keywords.isNotEmpty())
                    add(summaryHeader)
                recommendSection?.let {
                    add(it)
                }
            }
            // Header and recommend section come before the order rows, so the first divider found
            // below is the one closing the first group.
            addAll(orderItems as List<Any>)
            // The membership banner goes right after the first divider, if anything follows it
            membershipBanner?.let {
                // For example, in [header, recommend, orderHeader, row, divider, orderHeader2,
                // row2, divider] the first divider is at index 4, so the banner goes in at 5. With
                // a single group that divider is last and no banner is added.
                filterIsInstance<DividerItem>().firstOrNull()?.run {
                    val index = indexOf(this).takeIf {
                        it != -1 && size > it + 1
                    } ?: return@run
                    add(index + 1, it)
                }
            }
            postAction(OrderListUpdate.Items(this))
            viewState.loadingVisible.hide()
            viewState.refreshing.hide()
            viewState.loadMoreVisible.hide()
            updateEmptyState()
        }
    }

    /**
     * Both conditions are needed: rows with no next cursor count as not loaded, so the next
     * response is routed through refreshList.
     */
    private fun hasLoadedItems() = items.isNotEmpty() && pagingCursor.isNotEmpty()

    /**
     * The log service is updated with the current keyword and page before the refresh action is
     * dispatched and the list is cleared and refetched.
     */
    fun refreshSearch() {
        logService.run {
            searchWord = searchKeyword.get().orEmpty()
            orderYear = pageNumber.get().orEmpty()
        }
        dispatch(OrderAction.Refresh)
        reset()
        reset()
        fetchOrderList()
    }

    /**
     * Search mode reports an empty result through searchEmptyVisible; otherwise emptyVisible is
     * used. The pager is only recomputed when a search result is empty.
     */
    private fun updateEmptyState() {
        viewState.listVisible.set(items.isNotEmpty())
        if (!searchKeyword.get().isNullOrEmpty()) {
            viewState.searchEmptyVisible.set(items.isEmpty())
            viewState.searchEmptyVisible.let {
                if (it.get()) {
                    val page = PageParser.parse(pageNumber.get())

                    with(pager) {
                        nextVisible.set(false)
                        prevVisible.set(false)
                        // If lastPage were 10, page 10 shows only previous (9), page 6 shows only
                        // next (7), and page 8 shows previous 7 and next 9.
                        when (page) {
                            lastPage -> {
                                prevPage.set(page - 1)
                                prevVisible.set(true)
                            }
                            lastPage - 4 -> {
                                nextPage.set(page + 1)
                                nextVisible.set(true)
                            }
                            else -> {
                                prevPage.set(page - 1)
                                prevVisible.set(true)
                                nextPage.set(page + 1)
                                nextVisible.set(true)
                            }
                        }
                    }
                }
            }
        } else {
            viewState.emptyVisible.set(items.isEmpty())
        }
    }

    /**
     * Disposes pending requests and the membership event subscription, which are held separately.
     */
    override fun onCleared() {
        disposables.clear()
        disposable.dispose()
    }

    /**
     * Only favorite clicks are handled; every other action is ignored here.
     */
    override fun onBeforeEntityUpdated(entity: Action) {
        if (entity !is OrderAction.Favorite.Click) return

        val uuid = entity.item.uuid
        // The flag is read before any change. True means the item is currently a favorite, so the
        // request below is a delete, and the event then carries the new state, false.
        val reverseFavoriteState = entity.item.isFavorite.get()

        fun isAnonymousUser(): Boolean =
            UserInfoManager
                .getInstance()
                .loadUserInfo()
                ?.userId
                .let {
                    // A null or empty user id, or one equal to this fixed id, counts as anonymous,
                    // and no favorite request is sent.
                    it.isNullOrEmpty() ||
                        it == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"
                }
        if (!isAnonymousUser()) {
            // The request is added to disposables, so starting a new fetch before it finishes also
            // disposes it. The change event is posted only on success.
            useCase.favoriteRepository.putFavorite(
                disposables = disposables,
                uuid = uuid,
                consumer = {
                    if (it is Resource.Success) {
                        val event = FavoriteChangedEvent(!reverseFavoriteState, false, uuid)
                        EventBus.post(event)
                    }
                },
                isDeleteRequest = reverseFavoriteState
            )
        }
    }
}
