/*
 * Drives a gift theme screen by loading a theme's products page by page, with an optional price
 * range. It keeps one flat row list (a product count header, the products and a single banner)
 * plus the price filter chips, and reports screen changes as actions. loadData is the hub:
 * refresh, the filter, retry and login paths clear state through resetData and request a first
 * page, while onLoadMore appends the page named by the saved cursor. Favorite taps go through the
 * favorite repository and are broadcast on the event bus, which this model also listens to so rows
 * stay in sync. Impression and background events go out through the log service and KinesisLogger.
 */
package kr.zalnobex.me.idus.presentation.gift.theme.viewmodel

import base.BaseViewModel
import binding.hideError
import binding.isChecked
import binding.isSelected
import binding.showError
import event.Action
import emptyview.EmptyViewState
import emptyview.ViewEvent
import product.ProductEvent
import product.ProductItemMapper
import provider.StringProvider
import user.session.UserSession as UserInfoManager
import bus.EventBus
import favorite.FavoriteChangedEvent
import themelist.ListItem
import themebanner.BannerItem
import themecount.ProductCountItem
import themefilter.PriceFilterItem
import themeproduct.ProductListItem
import themeaction.ThemeAction
import themeaction.ThemeEvent
import com.google.firebase.messaging.u_2 as UserOccasionManager
import themeusecase.GiftThemeUseCase
import themeusecase.ThemeBindings
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.R
import app.util.Result2
import kr.zalnobex.me.idus.api.model.chatbot.ChatbotStatus
import kr.zalnobex.me.idus.api.model.chatbot.ChatbotStatusResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import analytics.KinesisEvent as LogEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.legacy.base.exception.NewInternalServerException
import kr.zalnobex.me.idus.presentation.gift.theme.log.DrataRexLogService
import kr.zalnobex.me.idus.presentation.gift.theme.view.DrataRexListViewType
import resource.Resource
import result.ApiResult

/**
 * The screen's ids and price bounds arrive nullable; each null is replaced when a request is
 * built, not here.
 */
class DrataRexViewModel(
    private val useCase: GiftThemeUseCase,
    private val occasionId: Long?,
    private val themeId: String?,
    private val targetId: String?,
    private val initialMinPrice: Long?,
    private val initialMaxPrice: Long?,
    private val logService: DrataRexLogService,
    private val userOccasionManger: UserOccasionManager,
    private val stringProvider: StringProvider,
) : BaseViewModel() {

    /**
     * Holds every request subscription; onCleared disposes it, which ends callbacks from loads
     * still pending.
     */
    private val disposables = CompositeDisposable()
    private val bindings = ThemeBindings()
    /**
     * Starts as SUCCESS; loadData sets LOADING, then SUCCESS or FAILURE, and the closing checks of
     * each response read it.
     */
    private val networkStatus = ObservableField(NetworkStatus.SUCCESS)

    /**
     * Rows in display order: at most one product count row first, then the products, with one
     * banner inserted after the eighth product on a first page.
     */
    private val items = arrayListOf<ListItem>()
    /**
     * Filled only by a first-page load and emptied by resetData, so a reload does not duplicate
     * the chips.
     */
    private val priceFilters = arrayListOf<PriceFilterItem>()
    /**
     * Position of the checked filter chip, 0 when none is checked.
     */
    private val selectedFilterIndex = ObservableInt()

    /**
     * Price range sent with each request; null means that bound is not applied.
     */
    private var minPrice: Long? = null
    private var maxPrice: Long? = null

    /**
     * Created on first use; it carries the list's loading flag, empty flag and empty-view texts.
     */
    private val productList = lazy { EmptyViewState(this) }
    fun getProductList(): EmptyViewState = productList.value

    /**
     * Keeps the heart of each matching product row in step with favorite changes posted anywhere
     * on the bus, including this model's own toggle; disposed in onCleared.
     */
    private val favoriteDisposable = EventBus.observe(FavoriteChangedEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { event ->
            val product = getProducts().find { it.productItem.product.uuid == event.productUuid }
            // A change for a product that is not among the loaded rows is ignored.
            product?.productItem?.favorite?.set(event.isFavorite)
        }

    /**
     * Filters on every call, so it reflects the rows as they are at that moment.
     */
    fun getProducts(): List<ProductListItem> = items.filterIsInstance<ProductListItem>()

    /**
     * Next-page token from the last response; null means no page loaded yet or no further page,
     * and it blocks onLoadMore.
     */
    private var cursor: String? = null

    /** Chatbot 작동 상태조회 */
    fun loadChatbotStatus() {
        val chatbotRepository = useCase.chatbotRepository
        // Only a successful response changes anything; an error leaves the chatbot flag as it was.
        chatbotRepository.subscribe2(disposables) { response ->
            if (response is ApiResult.Success<*>) {
                val statusResponse = response.value as ChatbotStatusResponse
                when (statusResponse.chatbotStatus) {
                    ChatbotStatus.OPEN -> {
                        bindings.chatbotOpen.set(true)
                        // A missing chatbot scheme is passed on as an empty string.
                        postAction(ThemeAction.ChatbotOpen(statusResponse.scheme ?: ""))
                    }
                    ChatbotStatus.CLOSE -> bindings.chatbotOpen.set(false)
                    else -> Unit
                }
            }
        }
    }

    /**
     * Requests one page and merges it into the rows. isNextPage false marks a first page, and the
     * banner and price filters are rebuilt only then. The loading flag, set by onLoadMore, decides
     * how impressions are logged.
     */
    fun loadData(isNextPage: Boolean) {
        networkStatus.set(NetworkStatus.LOADING)
        val repository = useCase.themeRepository
        // A null occasion id is sent as 0, a null theme or target id as an empty string, and the
        // first page (no cursor yet) with an empty cursor; the page size is left to the server.
        repository.execute(
            occasionId ?: 0,
            themeId ?: "",
            targetId ?: "",
            minPrice,
            maxPrice,
            cursor ?: "",
            null,
            disposables
        ) { response ->
            when (response) {
                is Resource.Success -> {
                    // Set before the payload is read, so the closing checks treat an empty payload
                    // as a successful load.
                    networkStatus.set(NetworkStatus.SUCCESS)
                    response.data.data?.let { resultData ->
                        // theme
                        bindings.occasionTitle.set(resultData.calleRel?.title)
                        bindings.occasionIconUrl.set(resultData.calleRel?.iconUrl)
                        bindings.themeTitle.set(resultData.title)
                        logService.themeKeyword = resultData.title
                        // The ids for the impression event are read from the log service, not from
                        // this model's constructor values.
                        val productsTheme = logService.themeId
                        val targetId = logService.targetId
                        val occasionId = logService.occasionId
                        // product
                        resultData.products?.let { responses ->

                            val count = getProducts().size
                            // Positions continue after the products already loaded: with 20
                            // products shown, the new page's first product gets index 20.
                            val productResponse = responses.mapIndexed { index, productsResponse ->
                                ProductItemMapper.map(
                                    productsResponse,
                                    index + count,
                                    viewModel = this
                                )
                            }
                            val productList = productResponse.map { ProductListItem(it) }
                            // An appended page adds its product logs to the impression logger's
                            // list; a first page replaces the list and starts a new impression
                            // event carrying the occasion, theme, keyword and filter query.
                            if (getProductList().loading.get()) {
                                logService.impressionLogger.value.items.addAll(DrataRexLogService.buildProductLogs(logService, productList))
                            } else {
                                val logList = DrataRexLogService.buildProductLogs(logService, productList)
                                logService.impressionLogger.value.replaceItems(
                                    logList,
                                    LogEvent(
                                        LogEvent.Builder().apply {
                                            pageName(PageName.gift_theme)
                                            eventName(EventName.IMPRESSION)
                                            addNumber(PropertyKey.gift_occasion_id, occasionId?.toDouble())
                                            addString(PropertyKey.gift_theme_id, productsTheme)
                                            addString(PropertyKey.theme_keyword, logService.themeKeyword)
                                            addString(
                                                PropertyKey.filter,
                                                DrataRexLogService.buildFilterQuery(
                                                    logService.minPrice,
                                                    logService.maxPrice,
                                                    targetId
                                                )
                                            )
                                        }
                                    ),
                                    true
                                )
                            }

                            // A missing total counts as 0; the count row keeps the first value it
                            // was given, since it is added only once.
                            val totalCount = resultData.total ?: 0L
                            val count2 = totalCount.toInt()

                            // The count row is added once, and only when this page has products;
                            // for example, an empty first page adds none.
                            if (items.find { it.viewType == DrataRexListViewType.PRODUCT_COUNT } == null && productList.isNotEmpty()) {
                                items.add(ProductCountItem(count2))
                            }
                            items.addAll(productList)
                            getProductList().empty.set(items.isEmpty())

                            if (items.isEmpty()) {
                                showEmptyState()
                            }

                            // The banner is handled only on a first page: any earlier banner row
                            // is removed, then the new one goes right after the eighth product
                            // (index 7); with fewer than eight products no banner is shown.
                            if (isNextPage.not()) {
                                resultData.banner?.also { banner ->
                                    val savedBanner =
                                        items.find { it.viewType == DrataRexListViewType.BANNER }
                                    savedBanner?.also {
                                        items.remove(it)
                                    }

                                    val bannerItem = BannerItem(
                                        imageUrl = banner.imageUrl ?: "",
                                        scheme = banner.scheme ?: "",
                                        viewModel = this
                                    )
                                    getProducts().getOrNull(7)?.also {
                                        val index = items.indexOf(it)
                                        // A not-found result (-1) or index 0 places nothing.
                                        if (index > 0) {
                                            items.add(index + 1, bannerItem)
                                        }
                                    }
                                }
                            }
                        }
                        // cursor
                        cursor = resultData.paginationCursor?.next
                        // Filters come from the first page only. The chip the server marks active
                        // sets the selected index, or 0 if none is active; the row is hidden when
                        // the list is empty.
                        if (isNextPage.not()) {
                            val filterItems = resultData.priceFilter?.map {
                                PriceFilterItem(
                                    title = it.label ?: "",
                                    min = it.priceGte,
                                    max = it.priceLte,
                                    selected = it.isActive == true,
                                    viewModel = this
                                )
                            } ?: emptyList()
                            priceFilters.addAll(filterItems)

                            bindings.priceFilterVisible.set(filterItems.isNotEmpty())
                            selectedFilterIndex.set(priceFilters.indexOfFirst { it.selected.isChecked() }
                                .let { if (it < 0) 0 else it })
                            postAction(ThemeAction.PriceFiltersUpdated(priceFilters))
                        }
                    }
                    // A background event is sent after every successful response, even with an
                    // empty payload; the filter property is added only when a price bound or
                    // target id is set.
                    KinesisLogger.log(
                        pageName = PageName.gift_theme,
                        eventName = EventName.BG,
                        stringProps = mutableMapOf(
                            PropertyKey.gift_theme_id to logService.themeId,
                            PropertyKey.theme_keyword to logService.themeKeyword
                        ).apply {
                            if ((logService.minPrice != null) || (logService.maxPrice != null) || (logService.targetId != null)) {
                                this[PropertyKey.filter] = DrataRexLogService.buildFilterQuery(
                                    logService.minPrice,
                                    logService.maxPrice,
                                    logService.targetId
                                )
                            }
                        },
                        numberProps = mapOf(PropertyKey.gift_occasion_id to logService.occasionId)
                    )
                    postAction(ThemeAction.ItemsUpdated(items))
                }

                is Resource.Error -> {
                    // Clears any earlier error first, so only a 404 carried by
                    // NewInternalServerException shows its message; other failures show none.
                    bindings.errorMessage.set("")
                    bindings.errorState.hideError()
                    val exception = response.data as? NewInternalServerException
                    if (exception?.errorCode == 404) {
                        bindings.errorMessage.set(exception.message)
                        bindings.errorState.showError()
                    }
                    networkStatus.set(NetworkStatus.FAILURE)
                }
                else -> Unit
            }

            // Runs after both outcomes. On success with no products the empty view is filled. The
            // empty area also shows on failure, and clearing the loading flag lets onLoadMore run
            // again.
            if (networkStatus.get() != NetworkStatus.FAILURE) {
                if (getProducts().isEmpty()) {
                    showEmptyState()
                }
                getProductList().empty.set(getProducts().isEmpty())
            }
            bindings.emptyVisible.set(getProducts().isEmpty() || networkStatus.get() == NetworkStatus.FAILURE)
            getProductList().loading.set(false)
        }
    }

    /**
     * Fills the empty view with the no-products texts, then clears the rows, filters and cursor
     * through resetData.
     */
    fun showEmptyState() {
        getProductList().emptyViewVisible.set(true)
        getProductList().title.set(stringProvider.getString(R.string.empty_product_message_title))
        getProductList().emptyViewVisible.set(true)
        getProductList().subtitle.set(stringProvider.getString(R.string.empty_product_message_subtitle))
        resetData()
    }

    /**
     * Ends both the request subscriptions and the event bus subscription.
     */
    override fun onCleared() {
        disposables.dispose()
        favoriteDisposable.dispose()
    }

    /**
     * Handles filter taps, favorite taps and retry requests coming from the rows and the empty
     * view.
     */
    override fun onBeforeEntityUpdated(entity: Action) {
        when (entity) {
            is ThemeEvent.FilterSelected -> {
                // The chip's selected state after the tap decides: selected applies its range,
                // unselected clears both bounds; every other chip is unselected, so at most one
                // stays selected.
                val isSelected = entity.item.selected.isSelected()
                if (isSelected) {
                    minPrice = entity.item.min
                    maxPrice = entity.item.max
                } else {
                    minPrice = null
                    maxPrice = null
                }
                priceFilters.forEach {
                    if (it == entity.item) {
                        it.selected.set(isSelected)
                    } else {
                        it.selected.set(false)
                    }
                }

                // Clears the rows and loads a first page with the new range; the log service's
                // range is updated only after the request is issued, and its callback may run
                // later.
                resetData()
                loadData(false)

                logService.minPrice = minPrice
                logService.maxPrice = maxPrice
                postAction(ThemeAction.ResetFilter)
            }

            is ProductEvent.FavoriteClickEvent -> {
                // A missing or empty user id, a match with that one fixed id, or any exception in
                // the check counts as logged out, and the screen is asked to open login.
                val userId = UserInfoManager.getInstance().userInfo?.uuid
                val isLogOut = try {
                    userId.isNullOrEmpty() || userId == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"
                } catch (e: Exception) {
                    true
                }
                if (isLogOut) {
                    postAction(ThemeAction.Login)
                } else {
                    val item = entity.item
                    val isFavorite = item.favorite.get()
                    // The current state is passed so the repository can add or remove the product;
                    // the heart flips and the bus is told only on success, so a failed call leaves
                    // the heart unchanged.
                    useCase.favoriteRepository.addToWishlist(
                        disposables = disposables,
                        productUuid = item.product.uuid,
                        callback = { response ->
                            if (response is Result2.Success) {
                                item.favorite.set(isFavorite.not())
                                EventBus.post(
                                    FavoriteChangedEvent(
                                        isFavorite = isFavorite.not(),
                                        isRequest = false,
                                        productUuid = item.product.uuid
                                    )
                                )
                            }
                        },
                        isFavorite = isFavorite
                    )
                }
            }
            is ViewEvent.Retry -> {
                resetData()
                loadData(false)
            }
        }
    }

    /**
     * Attaches the log service, takes the price range the screen was opened with, copies it to the
     * log service, and passes the occasion id (0 when null) to userOccasionManger.
     */
    override fun onStart() {
        super.onStart()
        logService.attach(this)
        minPrice = initialMinPrice
        maxPrice = initialMaxPrice

        logService.minPrice = minPrice
        logService.maxPrice = maxPrice

        userOccasionManger.v(occasionId ?: 0)
    }

    // Drops the loaded filters and items so the next load starts from the first page.
    fun resetData() {
        priceFilters.clear()
        items.clear()
        cursor = null
    }

    /** The screen's bound values (titles, chatbot, filter row, empty area, error), for its binding. */
    val themeBindings: ThemeBindings get() = bindings

    /** Whether the scroll-to-top button shows: set by the list's scroll (see [onProductLoadMore]). */
    val scrollTopVisible = ObservableBoolean(false)

    /** The streams the screen observes (after [observeEvents]). */
    val notifier = Notifier()

    inner class Notifier {
        /** The taps of the list's rows (products, banner), mirrored from the entity events once [observeEvents] ran. */
        fun eventsLiveData(): LiveData<Any> = entityEvents.mediator ?: run {
            observeEvents()
            entityEvents.mediator!!
        }

        /** The latest screen state; a new observer receives it at once. */
        val state: LiveData<Any> get() = stateUpdates

        /** The one-shot [ThemeAction]s, each delivered once (the content of the events no observer took yet). */
        val singleEvents: LiveData<Any> = MediatorLiveData<Any>().apply {
            // Each action's content passes at most once, so a screen that observes again does not
            // replay old actions.
            addSource(viewActions) { event -> event.getContentIfNotHandled()?.let { value = it } }
        }
    }

    /**
     * The list's scroll reports whether it is past one bottom bar height and not moving down: the
     * scroll-to-top button shows just then.
     */
    fun onProductLoadMore(visible: Boolean) {
        scrollTopVisible.set(visible)
    }

    /** The next page, when the last one gave a cursor and no page is loading; the loading flag marks it as an append. */
    fun onLoadMore() {
        // A null cursor (no further page) or a load already in progress stops a second request.
        if (cursor == null || getProductList().loading.get()) return
        getProductList().loading.set(true)
        loadData(true)
    }

    /**
     * Starts the list over from the first page. The first call also starts the screen's view model
     * once ([onStart]: the log service and the price range the screen was opened with).
     * [skipLoading] only clears the list, for a caller that loads the page itself.
     */
    fun refresh(skipLoading: Boolean) {
        // The rows are cleared before the new load, so the list is empty until the response
        // arrives.
        runOnce { onStart() }
        resetData()
        if (!skipLoading) loadData(false)
    }

    /** The theme page's detail besides its product pages: whether its chatbot is open. */
    fun fetchThemeDetail() {
        loadChatbotStatus()
    }

    /** The login changed: the products are loaded again, so their hearts show the new user's favorites. */
    fun onSide(loggedIn: Boolean) {
        refresh(skipLoading = false)
    }

    /** Builds the screen's view model from the extras it was opened with and its log service. */
    interface Factory {
        /**
         * The parameters map to the constructor's occasion, theme and target ids and its starting
         * price bounds; the remaining dependencies come from the implementation.
         */
        fun create(
            occasionId: Long?,
            themeId: String?,
            targetId: String?,
            priceGte: Long?,
            priceLte: Long?,
            tracker: DrataRexLogService
        ): DrataRexViewModel
    }
}
