/*
 * Builds the home screen's list from a template of units, each with its own data url. refresh
 * requests the template list, and onTemplateListLoaded turns the answer into SectionData for a
 * result handler. onTemplateLoaded applies such data: it fills templates with one waiting slot per
 * unit and sends each unit to loadUnit, which picks a request by template type. Each answer
 * replaces its slot through insertItem, which tracks two flags (first rows ready, every slot
 * filled) and the network status in loadingStatus. rebuildItemList weaves the continuous feed and
 * a related-products row into the shown list. UI actions arrive through onBeforeEntityUpdated and
 * event-bus subscriptions, and release ends both.
 */
package app.feed.home

import android.text.SpannableStringBuilder
import analytics.KinesisEvent as KinesisLog
import app.header.toHeaderModel
import app.model.DecoratedStringFormatter
import app.util3.TextUtils2.parseColor
import app.util3.setFalse
import contentcard.ContentCardItem
import discovery.compose.DiscoveryTemplateItem
import kr.zalnobex.me.idus.api.model.main.FeedProductItem
import kr.zalnobex.me.idus.api.model.main.HomeFeedResponse
import kr.zalnobex.me.idus.api.model.main.TemplateResponse
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import org.json.JSONObject
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.action.GiftEventHandler
import app.adapter.GiftEventConsumer
import app.animation.TemplateRemovalFilter
import anniversary.AnniversarySection as AnniversaryTemplateItem
import app.anniversary3.AnniversaryItemViewModel
import app.event3.BaseEventViewModel
import sale.bus.EventBus
import busevent.FavoriteChangedEvent
import busevent.OnSectionSelected
import app.bus.event.GiftItemsReceivedEvent
import app.bus.event.ProductStatsUpdateEvent
import app.bus.event.ProductsDisplayedEvent
import app.bus.event.SurveyGatewayRelocatedEvent
import casualgift.CasualGiftCallback
import app.feed.home.HomeResponseHandler as RealTimeLoadHandler
import app.template.list.FilterTemplateItem as CasualGiftItem
import home.miretec.MireTecSection
import app.dispatch.KeywordChannelDispatcher
import app.encoding.QueryEncoder
import home.mapper.HomeDimensions
import home.mapper.SectionItem
import app.product.impression.HomeTemplateLogger
import app.feed.model.ContinuousFeed
import app.home.action.HomeAction
import app.home.action.ImpressionLoggers
import app.home.action.SectionData
import app.home.action.SurveyEvent
import app.home.action.TemplateItem2
import app.home.action.TemplateRef
import app.feed.predicate.ImpressionPairFilter
import app.gift.casual.CasualGiftUpdater
import app.home.recommend.RecommendItemModel
import app.handler.FeedEventConsumer
import app.handler.FeedEventHandler
import app.handler.GatewayEventConsumer
import app.handler.GatewayEventHandler
import app.header.UnitHeaderViewModel as HeaderItem
import home.recommend.keyword.KeywordRecommendGroupItem
import app.listener.ProductEventConsumer
import app.listener.ProductEventHandler
import app.product.wrapper.ProductItemWrapper
import jt0.BaseItem
import recent.product.LastViewedProductStore
import anniversary.friends.StringResolver
import app.result.ResultHandler2
import app.feed.home.GiftRecommendHandler as SurveyGatewayCallback
import app.feed.home.HomeSectionResponseHandler as AnniversaryLoadHandler
import user.session.LoginStateStore
import user.session.UserSession as UserInfoStore
import home.survey.SurveyViewModel
import app.survey.gateway.SurveyGatewayUpdater
import home.gift.survey.GiftSurveyHeader as SelvaZaHeader
import app.bradaro.BradaRoProductItem
import favoritesection.OrangeStyleSection
import app.template.ui.TemplateItem as RelatedProductsRow
import app.util.Result2
import kr.zalnobex.me.idus.api.model.main.HomeRelatedFeedProductResponse
import kr.zalnobex.me.idus.api.model.main.Product
import kr.zalnobex.me.idus.api.model.main.discovery.RequestProduct
import productcard.ProductCardItem
import relatedproduct.RelatedProductItem
import app.result5.UiEvent
import app.util.appendQuery
import app.util.turnOn
import com.google.android.gms.internal.ads.ah2
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.v2.presentation.common.BannerAutoScrollHandler
import banner.BannerItem
import banner.viewmodel.BannerViewModel
import kr.zalnobex.me.idus.api.model.main.HomeBannerResponse
import kr.zalnobex.me.idus.api.model.main.ShortCutResponse
import shortcut.ShortCutItem
import app.list.ItemListItem

/**
 * Four arguments come from the screen through Factory; the rest are injected. The event-bus
 * subscriptions below start as soon as the object is built and last until release.
 */
class HomeFeedViewModel @AssistedInject internal constructor(
    @Assisted val surveySharedViewModel: SurveyViewModel,
    @Assisted val autoScrollHandler: BannerAutoScrollHandler,
    internal val itemCalculator: HomeDimensions,
    private val useCase: HomeUseCases,
    private val stopWatchingManager: LoginStateStore,
    @Assisted val impressionLogger: ImpressionLoggers,
    @Assisted val logService: HomeTemplateLogger,
    val stringProvider: StringResolver,
    private val lastViewedProductManager: LastViewedProductStore
) : BaseEventViewModel() {
    var headerItem: HeaderItem? = null
    /**
     * The keyword chip group; its selected chip's keyword goes into keyword recommend requests,
     * and KeywordChannelAction moves the selection.
     */
    var keywordGroup: KeywordRecommendGroupItem? = null
    var isPaged: Boolean = false
    var timestamp = 0L
    var isViewEntered = false

    /**
     * The template last applied by onTemplateLoaded, emptied by refresh; its style sets the
     * spacing of templates when a continuous feed is started.
     */
    var cachedHomeFeed: SectionData? = null
    /**
     * Created only when null: onTemplateLoaded clears it, and an empty or failed first page clears
     * it again.
     */
    var feed: ContinuousFeed? = null
    /**
     * True once the first initialTabCount slots all hold data; from then on every insertItem
     * rebuilds the shown list. onTemplateLoaded resets it.
     */
    var allLoaded = false
    /**
     * True once every slot holds data; setting it ends the shared home loading flag and fixes the
     * network status. onTemplateLoaded resets it.
     */
    var loadComplete = false
    var tabState: BradaRoProductItem? = null
    /**
     * The recent search keywords last given to onUserStatusLoaded, sent with every keyword
     * recommend request; null until then.
     */
    var selectedKeywords: List<String>? = null
    /**
     * Must be assigned before updateCategorySelection runs or a SearchAction arrives; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mireTecGroupItem: MireTecSection
    /**
     * Same rule as mireTecGroupItem for updateGiftBoxSelection and KeywordClickAction;
     * getSelectedGiftBoxName checks it first.
     */
    lateinit var giftBoxGroupItem: RecommendItemModel

    /** The shown favorite unit, edited in place when a product is wished; null until it loads or after it failed. */
    var favoriteSection: OrangeStyleSection? = null

    /**
     * Slot a is read as an ObservableField<NetworkStatus>: LOADING on refresh, then SUCCESS or
     * FAILURE as units answer. UiState names the other slots.
     */
    val loadingStatus = ah2(3)
    /**
     * Cleared only by release.
     */
    val disposables = CompositeDisposable()
    /**
     * Holds every unit request; refresh clears it so answers for the previous template stop
     * coming.
     */
    val requestDisposables = CompositeDisposable()

    /**
     * One slot per unit, at the unit's index: a waiting slot, a loaded row or a placeholder.
     * insertItem only replaces slots, so the size stays that of the template.
     */
    val templates = ArrayList<SectionItem>()
    /**
     * How many leading slots must hold data before the list is first shown.
     */
    var initialTabCount = 4

    /**
     * Pairs of unit index and item, filled by addImpressionPairs and emptied on each template
     * load.
     */
    val pendingImpressions = ArrayList<Pair<Int, BaseItem>>()

    /** The rows last sent to the screen (templates with the continuous feed woven in), in list order. */
    var shownItems: List<SectionItem> = emptyList()

    /** The section rows of the current template, in unit order: the list the screen's adapter shows. */
    val sections: ArrayList<SectionItem> get() = templates

    /** The use cases, under the name the screen reads them by. */
    val useCases: HomeUseCases get() = useCase

    /**
     * The same object as disposables, not a copy.
     */
    val compositeDisposable: CompositeDisposable get() = disposables

    val lastViewedProductStore: LastViewedProductStore get() = lastViewedProductManager

    /** Sizes of the home list; the screen sets its column offset. */
    internal val layoutConfig: HomeDimensions get() = itemCalculator

    /** The continuous feed shown after the CONTINUOUS_CONTENTS template, null until it has loaded. */
    val feedState: ContinuousFeed? get() = feed

    /** Set when a recently viewed product changed elsewhere; the next resume reloads the whole template. */
    var needsReload = false

    /** Set when anniversary data changed elsewhere; the next resume reloads the anniversary sections. */
    var needsAnniversaryRefresh = false

    /** When the recently purchased products were last requested (ms since the epoch); 0 until the first request. */
    var recentlyPurchaseLoadedAt = 0L

    /** When the recently purchased products last arrived (ms since the epoch); 0 until the first answer. */
    var lastRealTimeLoadedAt = 0L

    /**
     * The screen's names for the slots of [loadingStatus], the same fields the home binding shows:
     * b the pull-to-refresh spinner, c the last viewed product image of the floating button, d the
     * footer shown while a further feed page loads.
     */
    inner class UiState {
        val isRefreshing: ObservableBoolean get() = loadingStatus.b as ObservableBoolean

        @Suppress("UNCHECKED_CAST")
        val lastViewedProductImage: ObservableField<String> get() = loadingStatus.c as ObservableField<String>

        val isLoadingMore: ObservableBoolean get() = loadingStatus.d as ObservableBoolean
    }

    val uiState = UiState()

    /**
     * Runs before the subscriptions below are made, since Kotlin initializers run in declaration
     * order.
     */
    init {
        logService.bind(this)
    }

    /**
     * Each bus event is handled on the main thread, where the list and observable fields are
     * changed; all four subscriptions are disposed in release.
     */
    val productSubscription: Disposable =
        EventBus.observe(ProductStatsUpdateEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(FeedEventConsumer(9, FeedEventHandler(10, this)))
    val giftSubscription: Disposable =
        EventBus.observe(GiftItemsReceivedEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(GiftEventConsumer(8, GiftEventHandler(29, this)))
    val productListSubscription: Disposable =
        EventBus.observe(ProductsDisplayedEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(ProductEventConsumer(12, ProductEventHandler(12, this)))
    val gatewaySubscription: Disposable =
        EventBus.observe(SurveyGatewayRelocatedEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(GatewayEventConsumer(12, GatewayEventHandler(15, this)))

    /**
     * Called without isFooter, as fetchPageDefault does, the flag is true.
     */
    fun loadPagedTemplate(info: TemplateItem2, isFooter: Boolean = true) {
        useCase.adUndiscoveredRecommend.executeLoad(info.apiUrl, requestDisposables, HomeUnitResponseHandler(this, info, isFooter))
    }

    /**
     * Iterates a copy of templates, so block may replace slots through insertItem during the loop
     * without a ConcurrentModificationException.
     */
    fun forEachItemOfType(type: TemplateType, block: (SectionItem) -> Unit) {
        for (i in templates.toList()) {
            if (i.data()?.type == type) block(i)
        }
    }

    /**
     * The loaders below share one shape: take the unit's apiUrl, register the request in
     * requestDisposables so refresh can cancel it, and pass the answer to a handler built with
     * this view model and the unit.
     */
    fun loadCollection(info: TemplateItem2, isFooter: Boolean) {
        val stringAfter = info.apiUrl
        val lambdaCallback = HomeUnitResponseHandler(info, this, isFooter)

        useCase.getRisingArtistUseCase.executeLoad(stringAfter, requestDisposables, lambdaCallback)
    }

    fun loadDetailList(info: TemplateItem2, isFooter: Boolean) {
        val stringAfter = info.apiUrl
        val lambdaCallback = WeldaTroLoadHandler(info, this, isFooter)

        useCase.getAdSessionRecommend.executeLoad(stringAfter, requestDisposables, lambdaCallback)
    }

    fun loadProductsByUuid(info: TemplateItem2, isFooter: Boolean) {
        val b = info.apiUrl
        val lambdaCallback = ProductPageLoadHandler(this, info, isFooter)

        useCase.getRelatedProduct.executeLoad(b, requestDisposables, lambdaCallback)
    }

    /**
     * Anniversary data is requested only while the ANNIVERSARY key is watched; after a
     * VideoEndAction stops it, the unit gets a placeholder with no request.
     */
    fun loadAnniversary(info: TemplateItem2) {
        if (!stopWatchingManager.isWatching("ANNIVERSARY")) {
            addAnniversaryPlaceholder(info)
            return
        }
        val anniVersaryLink = info.apiUrl
        val lambdaCallback = AnniversaryLoadHandler(1, info, this)

        useCase.anniversaryUseCase.executeLoad(anniVersaryLink, requestDisposables, lambdaCallback)
    }

    fun loadCasualGift(info: TemplateItem2) {
        // The shown casual gift row, if any, is marked loading before the request; on the first
        // load there is no row yet and casualGift stays null.
        val casualGift = findCasualGiftItem()
        if (casualGift != null) {
            casualGift.isLoading.turnOn()
        }

        var productUrl = info.apiUrl
        // The encoded query of the row's selected option is added to the url; with no row or no
        // option the plain url is used.
        val existingOption = findCasualGiftItem()?.selectedOption()?.query
        if (existingOption != null) {
            productUrl = productUrl.appendQuery(QueryEncoder.encode(existingOption))
        }
        val lambdaCallback = CasualGiftCallback(1, casualGift, info, this)

        useCase.casualGiftUseCase.executeLoad(productUrl, requestDisposables, lambdaCallback)
    }

    // the last matching template wins
    fun findCasualGiftItem(): CasualGiftItem? {
        var found: CasualGiftItem? = null
        for (item in templates.toList()) {
            if (item.data()?.type == TemplateType.CASUAL_GIFT) {
                // as? yields null when the last matching slot is not a CasualGiftItem, even if an
                // earlier match was.
                found = item as? CasualGiftItem
            }
        }
        return found
    }

    fun loadHomeFeed(info: TemplateItem2) {
        // The first request starts the continuous feed; templates after it are spread one every
        // unit interval (the loaded template's style) feed items.
        if (feed == null) {
            feed = ContinuousFeed(cachedHomeFeed?.style ?: 0)
        }
        // Only pages after the first have a cursor, so the footer spinner shows for those alone;
        // onHomeFeedLoaded turns it off.
        if (feed?.cursor != null) {
            (loadingStatus.d as ObservableBoolean).turnOn()
        }
        val uri = info.apiUrl
        // A null cursor asks for the first page.
        val cursorId = feed?.cursor
        val lambdaCallback = { value: Any? -> onHomeFeedLoaded(info, value) }

        useCase.homeFeedUseCase.executeLoad(uri, cursorId, requestDisposables, lambdaCallback)
    }

    // the last matching template wins
    fun findSelvaZaGateway(): SelvaZaHeader? {
        var found: SelvaZaHeader? = null
        for (item in templates.toList()) {
            if (item.data()?.type == TemplateType.GIFT_SURVEY_GATEWAY) {
                found = item as? SelvaZaHeader
            }
        }
        return found
    }

    fun loadSurveyGateway(info: TemplateItem2) {
        // The shown gateway row, if any, is marked loading, and its selected answer id goes with
        // the request; that id is null when no row exists yet or nothing is selected.
        val giftGroup = findSelvaZaGateway()
        if (giftGroup != null) {
            giftGroup.isLoading.turnOn()
        }

        val gatewayUrl = info.apiUrl
        val giftGroupArg = findSelvaZaGateway()?.selectedAnswer()?.answerId
        val loadCallback = SurveyGatewayCallback(giftGroup, info, this)

        useCase.surveyGatewayUseCase.executeLoad(gatewayUrl, giftGroupArg, requestDisposables, loadCallback)
    }

    fun loadSimilarItems(info: TemplateItem2, isFooter: Boolean) {
        val baseUrl = info.apiUrl
        val lambdaCallback = RealTimeLoadHandler(info, this, isFooter, 0)

        useCase.getHighlightUseCase.executeLoad(baseUrl, requestDisposables, lambdaCallback)
    }

    fun loadListTemplate(info: TemplateItem2, isFooter: Boolean) {
        val listUrl = info.apiUrl
        val lambdaCallback = ProductsLoadHandler(0, this, info, isFooter)

        useCase.getFavorite.executeLoad(listUrl, requestDisposables, lambdaCallback)
    }

    fun loadDisplayItems(info: TemplateItem2, isFooter: Boolean) {
        val productIds = info.apiUrl
        val lambdaCallback = RealTimeLoadHandler(info, this, isFooter, 1)

        useCase.recentlyPurchasedUseCase.executeLoad(productIds, requestDisposables, lambdaCallback)
    }

    /**
     * Sends the same request as loadDisplayItems; neither records recentlyPurchaseLoadedAt, which
     * only loadUnit does.
     */
    fun loadRecentlyPurchased(info: TemplateItem2, turn: Boolean) {
        val purchasedIds = info.apiUrl
        val loadCallback = RealTimeLoadHandler(info, this, turn, 1)

        useCase.recentlyPurchasedUseCase.executeLoad(purchasedIds, requestDisposables, loadCallback)
    }

    fun loadKeywordRecommend(info: TemplateItem2, isFooter: Boolean) {
        val keywords = info.apiUrl
        val lambdaCallback = KeywordRecommendLoadHandler(info, this, isFooter)
        // The user's recent keywords and the selected keyword chip, if any, shape the products.
        val selectedKeyword = keywordGroup?.keywords?.firstOrNull { it.isSelected.get() }?.keyword

        useCase.keywordRecommendUseCase.fetchKeywordRecommendations(keywords, selectedKeywords, selectedKeyword, requestDisposables, lambdaCallback)
    }

    fun getSelectedGiftBoxName(): String? {
        // Returns null before giftBoxGroupItem is assigned or when no tab is selected.
        if (!::giftBoxGroupItem.isInitialized) return null
        return giftBoxGroupItem.tabs.firstOrNull { it.isSelected.get() }?.name
    }

    fun loadGiftCard(info: TemplateItem2, isFooter: Boolean) {
        val giftCardLink = info.apiUrl
        val lambdaCallback = ProductPageLoadHandler(this, info, isFooter)

        useCase.getUserRecommend.executeLoad(giftCardLink, requestDisposables, lambdaCallback)
    }

    fun refresh() {
        // Requests of the previous template are disposed first, so their answers cannot land in
        // the slots of the next one.
        requestDisposables.clear()
        val resultHandler = ResultHandler2(8, this)
        (loadingStatus.a as ObservableField<NetworkStatus>).set(NetworkStatus.LOADING)

        cachedHomeFeed = null
        // Impressions of the new list are counted from empty.
        impressionLogger.loggedImpressions.clear()

        cachedHomeFeed?.let { cachedData ->
            resultHandler.invoke(cachedData)
            return
        }

        val callback = { p1: Any? -> onTemplateListLoaded(resultHandler, p1) }

        // The answer goes to onTemplateListLoaded together with the handler built above.
        useCase.templateListUseCase.executeLoad(requestDisposables, callback)
    }

    /** The binding's pull-to-refresh and retry: reloads the template and its sections. */
    fun fetchData() = refresh()

    /**
     * Applies a loaded home template (the units of main-template/publish, in order): every unit
     * gets a slot at its index that waits for its answer ([PendingUnit]), then each unit's data is
     * requested from its url; each answer replaces its slot through [insertItem].
     */
    fun onTemplateLoaded(data: SectionData) {
        // Resets everything tied to the previous template: both load flags, the continuous feed,
        // the slots and the pending impressions.
        cachedHomeFeed = data
        allLoaded = false
        loadComplete = false
        feed = null
        templates.clear()
        pendingImpressions.clear()
        // Every slot must exist before any unit answers, because insertItem drops an answer whose
        // index is past the end of templates.
        data.items.forEach { templates.add(PendingUnit(it)) }
        // The first load of every unit passes isFooter as false.
        data.items.forEach { loadUnit(it, false) }
    }

    /**
     * Requests one unit's data through the loader of its template type; types without a loader of
     * their own get a placeholder slot.
     */
    fun loadUnit(info: TemplateItem2, isFooter: Boolean) {
        // The unit's type, not the caller, picks the loader; each branch either sends a request or
        // places a placeholder.
        when (info.type) {
            TemplateType.BANNER -> loadBanners(info)
            TemplateType.SHORT_CUT -> loadShortCuts(info)
            TemplateType.ANNIVERSARY -> loadAnniversary(info)
            TemplateType.CASUAL_GIFT -> loadCasualGift(info)
            TemplateType.GIFT_SURVEY_GATEWAY -> loadSurveyGateway(info)
            TemplateType.CONTINUOUS_CONTENTS -> loadHomeFeed(info)
            TemplateType.KEYWORD_RECOMMEND_V2 -> loadKeywordRecommend(info, isFooter)
            TemplateType.RECENTLY_PURCHASE_PRODUCT -> {
                // Recorded when loadUnit sends the request; loadDisplayItems called directly does
                // not record it.
                recentlyPurchaseLoadedAt = System.currentTimeMillis()
                loadDisplayItems(info, isFooter)
            }
            TemplateType.AD_UNDISCOVERED_RECOMMEND -> loadPagedTemplate(info, isFooter)
            TemplateType.RISING_ARTIST -> loadCollection(info, isFooter)
            TemplateType.HIGHLIGHT -> loadSimilarItems(info, isFooter)
            TemplateType.FAVORITE -> loadListTemplate(info, isFooter)
            TemplateType.AD_SESSION_BASED_RECOMMEND -> loadDetailList(info, isFooter)
            TemplateType.USER_RECOMMEND -> loadGiftCard(info, isFooter)
            // Types whose loader is not wired yet get a placeholder, so the list still completes.
            else -> addAnniversaryPlaceholder(info)
        }
    }

    /**
     * Requests a banner unit (useCase.getBanners): its banners become the row's pages in answer order, each holding this
     * view model as the receiver of its tap; an answer without banners or a failure leaves a placeholder.
     */
    fun loadBanners(info: TemplateItem2) {
        useCase.getBanners.executeLoad(info.apiUrl, requestDisposables) { result ->
            val banners = ((result as? Result2.Success<*>)?.value as? HomeBannerResponse)?.banners
            // A failure, an answer of another type and a null banner list all end in a
            // placeholder.
            if (banners == null) {
                addAnniversaryPlaceholder(info)
            } else {
                // A missing id becomes 0; index is the banner's position in the answer, e.g. the
                // third banner gets 2.
                val items = banners.mapIndexed { index, banner ->
                    BannerItem(banner.id ?: 0, banner.bannerType, banner.imageUrl.orEmpty(), banner.target.orEmpty(), index, this)
                }
                insertItem(BannerViewModel(info, items, autoScrollHandler, this))
            }
        }
    }

    /**
     * Requests a shortcut unit (useCase.getShortCutItems): its shortcuts become the row's buttons in answer order (a fifth
     * of the screen wide each), each holding this view model as the receiver of its tap; a failure leaves a placeholder.
     */
    fun loadShortCuts(info: TemplateItem2) {
        useCase.getShortCutItems.executeLoad(info.apiUrl, requestDisposables) { result ->
            val response = (result as? Result2.Success<*>)?.value as? ShortCutResponse
            if (response == null) {
                addAnniversaryPlaceholder(info)
            } else {
                // Example: a screenSize of 1080 gives buttons 216 wide; 0 stays 0.
                val width = itemCalculator.screenSize.let { if (it == 0) 0 else it / 5 }
                // Null entries are skipped, and a null item list gives an empty row rather than a
                // placeholder.
                val items = response.items.orEmpty().filterNotNull().map {
                    ShortCutItem(it.id.orEmpty(), it.setId.orEmpty(), width, it.title.orEmpty(), it.imageUrl.orEmpty(), it.scheme.orEmpty(), this)
                }
                insertItem(ItemListItem(info, items))
            }
        }
    }

    /**
     * These fetch wrappers all go through loadUnit, so the unit's type, not the wrapper's name,
     * chooses the request.
     */
    fun fetchRecentRecommend(info: TemplateItem2, isFooter: Boolean) = loadUnit(info, isFooter)

    fun fetchAdSessionBasedRecommend(info: TemplateItem2, isFooter: Boolean) = loadUnit(info, isFooter)

    fun fetchAdNewProductRecommend(info: TemplateItem2, isFooter: Boolean) = loadUnit(info, isFooter)

    fun fetchFavorite(info: TemplateItem2, isFooter: Boolean) = loadUnit(info, isFooter)

    fun fetchAdUndiscoveredRecommend(info: TemplateItem2, isFooter: Boolean) = loadUnit(info, isFooter)

    fun fetchHighlight(info: TemplateItem2, isFooter: Boolean) = loadUnit(info, isFooter)

    fun fetchRecentlyPurchaseProduct(info: TemplateItem2, isFooter: Boolean) = loadUnit(info, isFooter)

    fun fetchAnniversary(info: TemplateItem2) = loadAnniversary(info)

    /** Requests the next page of the continuous feed whose template stands at index [feedId]. */
    fun loadFeed(feedId: Int) {
        // An index outside templates, or a slot without data, does nothing.
        templates.getOrNull(feedId)?.data()?.let { loadHomeFeed(it) }
    }

    // Interleaves the continuous contents after the CONTINUOUS_CONTENTS template and places the tag item after its product
    fun rebuildItemList() {
        val j = ArrayList<SectionItem>()
        val newTemplates = templates.toMutableList()

        // Removes the rows TemplateRemovalFilter matches from the copy only; templates itself is
        // untouched.
        newTemplates.removeAll(TemplateRemovalFilter(10))

        val list = feed?.items
        // With no feed items the shown list is the filtered templates as they are.
        if (list.isNullOrEmpty()) {
            j.addAll(newTemplates)
        } else {
            val z = (feed?.items ?: emptyList()).toMutableList()
            val addFrequency = feed?.interval ?: 0
            // Only templates after the first CONTINUOUS_CONTENTS slot are woven into the feed;
            // those before it, and that slot itself, stay ahead of the feed.
            var i = newTemplates.indexOfFirst {
                it.data()?.type == TemplateType.CONTINUOUS_CONTENTS
            }

            if (i > -1) {
                i++
                val y = newTemplates.take(i)
                var insertionIndex = addFrequency

                for (k in newTemplates.subList(i, newTemplates.size)) {
                    // Example with interval 2, feed items F0 to F4 and later templates T1 to T3:
                    // T1 goes in at 2, T2 at 5, giving F0 F1 T1 F2 F3 T2 F4; T3 would need index 8
                    // of a 7-item list and is not placed.
                    if (z.size >= insertionIndex) {
                        z.add(insertionIndex, k)
                        // The extra 1 accounts for the template just inserted.
                        insertionIndex += addFrequency + 1
                    }
                }

                j.addAll(y)
                j.addAll(z)
            } else j.addAll(newTemplates)

            // The related-products row is placed only when its anchor card is in the rebuilt list.
            val ad = feed?.productTagItem
            if (ad != null) {
                val anchor = ad.product
                val i2 = j.indexOf(anchor).run { if (this >= 0) this else null }
                if (i2 != null) {
                    // Example: an anchor at list position 7 with index 4 (even) gets the row at 9,
                    // with index 5 (odd) at 8; coerceAtMost keeps it within the list.
                    val index = (i2 + if (anchor.index % 2 == 0) 2 else 1).coerceAtMost(j.size)
                    j.add(index, ad)
                }
            }
        }
        // Kept so onSectionSelected can find on-screen positions.
        shownItems = j
        sendEvent(SurveyEvent.ItemsUpdated(j))
    }

    fun updateCategorySelection() {
        // Copies the selected tab's title and content to the group's shown fields; with no tab
        // selected nothing changes.
        mireTecGroupItem.tabs.firstOrNull { it.isSelected.get() }?.apply {
            mireTecGroupItem.selectedTitle.set(title)
            mireTecGroupItem.selectedContent.set(content)
        }
    }

    fun updateGiftBoxSelection() {
        // Same as updateCategorySelection, for the gift box group.
        giftBoxGroupItem.tabs.firstOrNull { it.isSelected.get() }?.let { data ->
            giftBoxGroupItem.selectedTitle.set(data.title)
            giftBoxGroupItem.selectedContent.set(data.content)
        }
    }

    fun toggleLike(item: BaseItem) {
        // Guests get a Dismissed event and no heart changes.
        if (UserInfoStore.isGuest()) {
            sendEvent(SurveyEvent.Dismissed)
            return
        }
        val liked = item.likeState().get()
        // The heart flips before the request is sent; the old value goes to both the request and
        // MultiCaseCallback.
        item.likeState().set(!liked)

        useCase.likeUseCase.addToWishlist(requestDisposables, item.productUuid, MultiCaseCallback(item, liked, this), liked)
    }

    fun addAnniversaryPlaceholder(info: TemplateItem2) {
        // Fills the unit's slot with a ProductItemWrapper; insertItem's status checks treat that
        // class as a unit with nothing to show.
        insertItem(ProductItemWrapper(info))
    }

    fun insertItem(i: SectionItem) {
        // A row without data cannot be placed and an index past the end of templates is dropped;
        // otherwise the row replaces the slot at its unit's index.
        val data = i.data() ?: return
        val position = data.index
        if (position > templates.lastIndex) return
        templates.removeAt(position)
        templates.add(position, i)

        // After the first show, every answer rebuilds the list, and once all slots hold data the
        // status is SUCCESS if at least one is not a placeholder, else FAILURE.
        if (allLoaded) {
            rebuildItemList()
            if (loadComplete) {
                // any template that is not a placeholder counts as a successful load
                val b = templates.firstOrNull { it !is ProductItemWrapper }
                (loadingStatus.a as ObservableField<NetworkStatus>).set(if (b != null) NetworkStatus.SUCCESS else NetworkStatus.FAILURE)
            }
        } else if (!templates.isEmpty()) {
            // Before the first show only the first initialTabCount slots are checked: with 4 and
            // eight units, the list appears once units 0 to 3 have answered. A slot whose data()
            // is null still waits.
            val pendingItem = templates.take(initialTabCount).firstOrNull { it.data() == null }
            if (pendingItem == null) {
                allLoaded = true
                rebuildItemList()

                (loadingStatus.b as ObservableBoolean).set(false)
                (loadingStatus.a as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
            }
        }

        // Runs on every call, including the one that just set allLoaded, so an answer can both
        // show the list and complete the template.
        if (!loadComplete) {
            val groupItem = templates.firstOrNull { it.data() == null }
            if (groupItem == null) {
                loadComplete = true
                // Ends the home loading flag shared with the survey view model.
                surveySharedViewModel.isHomeLoading.set(false)
                val loaded = templates.firstOrNull { it !is ProductItemWrapper }
                (loadingStatus.a as ObservableField<NetworkStatus>).set(if (loaded != null) NetworkStatus.SUCCESS else NetworkStatus.FAILURE)
            }
        }
    }

    fun sendImpressionLogs(info: TemplateItem2, pairs: List<AnniversaryItemViewModel>) {
        // Passes the items to the log service under the unit's index.
        logService.renderImpression(pairs, info.index)
    }

    /**
     * Cancels requests and other work and detaches the four bus subscriptions; no bus events reach
     * this view model afterwards.
     */
    override fun release() {
        disposables.clear()
        requestDisposables.clear()
        productSubscription.dispose()
        giftSubscription.dispose()
        productListSubscription.dispose()
        gatewaySubscription.dispose()
    }

    /**
     * Applies UI actions that change this view model's state; other events pass through unchanged.
     */
    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            is HomeAction.SearchAction -> {
                // Exactly the tab whose name equals categoryId ends up selected; with no match,
                // none is.
                mireTecGroupItem.tabs.forEach { item ->
                    item.isSelected.set(false)
                    if (item.name == entity.categoryId) {
                        item.isSelected.set(true)
                    }
                }
            }

            is HomeAction.KeywordChannelAction -> {
                // The chip whose keyword matches is selected and the rest cleared.
                keywordGroup?.keywords?.forEach { item_ ->
                    item_.isSelected.set(false)
                    if (item_.keyword == entity.keyword) item_.isSelected.set(true)
                }
                // Then every keyword recommend unit is handed to KeywordChannelDispatcher with the
                // new keyword.
                forEachItemOfType(TemplateType.KEYWORD_RECOMMEND_V2, KeywordChannelDispatcher(this, 6, entity.keyword))
            }

            is HomeAction.KeywordClickAction -> {
                // isSelected takes the comparison, so only the tab named giftBoxName stays
                // selected.
                giftBoxGroupItem.tabs.forEach { data ->
                    data.isSelected.set(data.name == entity.giftBoxName)
                }
            }

            is HomeAction.TemplateAction -> {
                toggleLike(entity.item)
            }

            is HomeAction.ContentAction.ProductCardAction -> {
                // The card carries the api product; its shown item (same uuid) holds the heart.
                (templates + (feed?.items ?: emptyList())).firstNotNullOfOrNull { section ->
                    section.data()?.items?.firstOrNull { it.productUuid == entity.product.uuid }
                }?.let { toggleLike(it) }
            }

            is HomeAction.ContentAction.ProductTagAction -> {
                // Only a tap on a product other than the one whose related row shows is stored;
                // onProductStatusLoaded clears it again.
                val current = feed?.productTagItem?.product
                if (current != entity.product) {
                    feed?.selectedProduct = entity.product
                }
            }

            is HomeAction.ContentAction.ProductSaveAction -> {
                toggleLike(entity.product)
            }

            is HomeAction.EmptyStateAction -> {
                // Reloads every recently purchased unit, over a copy of templates since answers
                // replace slots.
                templates.toList().forEach { item ->
                    if (item.data()?.type == TemplateType.RECENTLY_PURCHASE_PRODUCT) {
                        item.data()?.let { loadDisplayItems(it, false) }
                    }
                }
            }

            is HomeAction.VideoAction.VideoEndAction -> {
                // Stopping the watch makes later loadAnniversary calls use a placeholder with no
                // request; the anniversary row shown now is replaced by one too.
                stopWatchingManager.stopWatching("ANNIVERSARY")

                // With several anniversary slots, the last one that is an AnniversaryTemplateItem
                // is taken.
                var anniversaryTemplate: TemplateItem2? = null
                for (item in templates.toList()) {
                    if (item.data()?.type == TemplateType.ANNIVERSARY) {
                        if (item is AnniversaryTemplateItem) {
                            anniversaryTemplate = item.template
                        }
                    }
                }
                anniversaryTemplate?.let(::addAnniversaryPlaceholder)
            }

            is HomeAction.ViralAction.ViralIndexAction -> {
                // Each survey gateway row is handed to SurveyGatewayUpdater with the action.
                forEachItemOfType(TemplateType.GIFT_SURVEY_GATEWAY, SurveyGatewayUpdater(entity, 10, this))
            }

            is TemplateRef -> {
                // Each casual gift row is updated with the reference first, then the casual gift
                // unit is requested again with the reference's template.
                forEachItemOfType(TemplateType.CASUAL_GIFT, CasualGiftUpdater(24, entity))
                loadCasualGift(entity.template)
            }

            else -> {}
        }
    }

    /** Brings the section of the selected template type into view (or remembers it until it is shown). */
    fun onSectionSelected(event: OnSectionSelected) {
        // Nothing happens when no slot has the type.
        val section = templates.firstOrNull { it.data()?.type == event.templateType } ?: return
        // Looked up in shownItems, not templates, because feed items and filtered rows shift
        // positions on screen.
        val position = shownItems.indexOf(section)
        if (position >= 0) {
            sendEvent(SurveyEvent.ScrollToTemplate(position))
        } else {
            // A section not in the shown list, such as one removed by TemplateRemovalFilter or
            // left past the feed's end, is sent as ItemClicked instead.
            dispatch(SurveyEvent.ItemClicked(section))
        }
    }

    /**
     * Applies the products related to the tapped feed [product]: with at least six of them a
     * related row is placed after that product's card, otherwise (and on failure) no row shows.
     * The tap is then consumed and the list rebuilt. An answer for a feed replaced meanwhile is
     * dropped.
     */
    fun onProductStatusLoaded(state: ContinuousFeed, product: Product, result: Result2<HomeRelatedFeedProductResponse>) {
        if (state != feed) return
        // The card is found by uuid among feed product cards only; without it no row is built,
        // however many products came.
        val card = state.items.filterIsInstance<ProductCardItem>().firstOrNull { it.productUuid == product.uuid }
        val response = (result as? Result2.Success)?.value
        val products = response?.products.orEmpty()
        // Example: five related products give null; six or more give a row whose items carry the
        // card's index as basePosition.
        state.productTagItem = if (card != null && products.size >= 6) {
            val requestProduct = RequestProduct(product.uuid, product.imageUrl)
            RelatedProductsRow(
                card.template,
                response?.title,
                requestProduct,
                products.mapIndexed { index, related ->
                    RelatedProductItem(
                        index,
                        related.uuid.orEmpty(),
                        related.name.orEmpty(),
                        related.imageUrl.orEmpty(),
                        related.isFavorite == true,
                        related.logProperty.orEmpty(),
                        requestProduct,
                        this
                    ).apply { basePosition = card.index }
                },
                card
            )
        } else {
            null
        }
        // Clears the tap stored by ProductTagAction, on success and failure alike.
        state.selectedProduct = null
        rebuildItemList()
    }

    /**
     * Takes the user's recent search keywords: when they differ from the ones the keyword based
     * units were loaded with, those units (keyword recommend and rising artists) are loaded again.
     */
    fun onUserStatusLoaded(keywords: List<String>) {
        // Lists compare by contents, so the same keywords in the same order reload nothing; a new
        // order reloads.
        if (selectedKeywords == keywords) return
        selectedKeywords = keywords
        templates.toList().mapNotNull { it.data() }.forEach { unit ->
            when (unit.type) {
                TemplateType.KEYWORD_RECOMMEND_V2 -> loadKeywordRecommend(unit, false)
                TemplateType.RISING_ARTIST -> loadCollection(unit, false)
                else -> Unit
            }
        }
    }

    /** Every shown product with the changed product's uuid takes its new favorite state. */
    fun onFavoriteChanged(event: FavoriteChangedEvent) {
        // Changes hearts in place; nothing is rebuilt or sent to the screen.
        templates.forEach { section ->
            section.data()?.items?.forEach { item ->
                if (item.productUuid == event.productUuid) item.likeState().set(event.isFavorite)
            }
        }
    }

    // A continuous feed page result.
    private fun onHomeFeedLoaded(templateItem: TemplateItem2, value: Any?): Any {
        val vm = this
        // value must be a Result2; any other type throws ClassCastException.
        val result = value as Result2<*>
        if (result is Result2.Success) {
            val response = result.value as HomeFeedResponse
            // This local shadows the property; when it is null, only the header row below is
            // inserted.
            val feed = vm.feed
            if (feed != null) {
                val existingList = feed.items
                // New items continue the numbering: with 20 items loaded, the first new one gets
                // index 20 and is logged with position 21.
                val existingCount = existingList.size
                // PRODUCT_CARD items become product cards and all others content cards. A badge
                // shows only with a non-empty label; its colors go through parseColor with
                // "#ffffff" and "#000000", and absent colors give 0.
                val newItems = response.items?.filterNotNull()
                    ?.mapIndexed<FeedProductItem, SectionItem> { index, item ->
                        if ("PRODUCT_CARD" == item.viewType) {
                            ProductCardItem(
                                templateItem,
                                item.contentType,
                                existingCount + index,
                                item.id ?: "",
                                item.uuid ?: "",
                                item.subTitle ?: "",
                                item.title ?: "",
                                item.thumbnailImage ?: "",
                                item.subImage ?: "",
                                item.thumbnailBadge?.label.isNullOrEmpty().not(),
                                item.thumbnailBadge?.label ?: "",
                                item.thumbnailBadge?.fontColor?.let { parseColor(it, "#ffffff") } ?: 0,
                                item.thumbnailBadge?.backgroundColor?.let { parseColor(it, "#000000") } ?: 0,
                                item.appScheme ?: "",
                                vm
                            )
                        } else {
                            val title = item.id ?: ""
                            val titleEng = item.uuid ?: ""
                            val titleKor = item.subTitle ?: ""
                            // The decorated title parts are joined, with no separator, into one
                            // spannable.
                            val decoratedSubTitle = SpannableStringBuilder()
                            (item.decoratedTitle ?: emptyList()).joinTo(
                                decoratedSubTitle,
                                "",
                                transform = DecoratedStringFormatter(false)
                            )
                            ContentCardItem(
                                templateItem,
                                item.contentType,
                                existingCount + index,
                                title,
                                titleEng,
                                titleKor,
                                decoratedSubTitle,
                                item.thumbnailImage ?: "",
                                item.appScheme ?: "",
                                vm
                            )
                        }
                    }.orEmpty()

                existingList.addAll(newItems)
                // First page came back empty: drop the feed section entirely
                if (feed.searchQuery == null && response.items.isNullOrEmpty()) {
                    // An empty first page removes the feed and puts a placeholder in its slot; no
                    // header row is inserted.
                    vm.feed = null
                    vm.addAnniversaryPlaceholder(templateItem)
                    return kotlin.Unit
                }
                // The continuous feed's impression tracker (discovery_recommend) of the home log service.
                val tracker = vm.logService.recommendLogger
                // One impression record per new item; items of other classes give an empty JSON
                // object.
                val jsonList = newItems.map {
                    val json = JSONObject()
                    when (it) {
                        is ContentCardItem -> {
                            json.put("content_type", it.contentType)
                            json.put("content_id", it.contentId)
                            json.put("content_title", it.contentTitle.toString())
                            json.put("position", it.index + 1)
                        }
                        is ProductCardItem -> {
                            json.put("content_type", it.contentType)
                            json.put("product_uuid", it.productUuid)
                            json.put("position", it.index + 1)
                        }
                        else -> {}
                    }
                    json
                }
                // searchQuery still holds the previous page's value here: null on the first page,
                // so the tracker's list is replaced under a new home discovery_recommend
                // impression event; later pages append.
                if (vm.feed?.searchQuery == null) {
                    val logBuilder = KinesisLog.Builder()
                    logBuilder.page(PageName.home)
                    logBuilder.section = Section.discovery_recommend
                    tracker.replaceItems(
                        jsonList,
                        logBuilder.setEventName(EventName.IMPRESSION).build(),
                        false
                    )
                } else {
                    tracker.items.addAll(jsonList)
                }
                // Stores the answer's next cursor, null when it gives none.
                feed.searchQuery = response.paginationCursor?.next
            }

            // The unit's own slot gets the feed header row; the feed items are woven in later by
            // rebuildItemList.
            vm.insertItem(
                DiscoveryTemplateItem(
                    templateItem,
                    response.unitHeader?.toHeaderModel(vm.stringProvider.context)
                )
            )
        } else {
            // A failed first page removes the feed; a failed later page keeps the loaded items and
            // clears searchQuery.
            if (vm.feed?.items.isNullOrEmpty()) {
                vm.feed = null
                vm.addAnniversaryPlaceholder(templateItem)
            } else vm.feed?.searchQuery = null
        }

        // The footer spinner stops after every answer except an empty first page.
        vm.uiState.isLoadingMore.setFalse()
        return kotlin.Unit
    }

    // The home template list result.
    private fun onTemplateListLoaded(viewModel: ResultHandler2, p1: Any?): Any? {
        // On a non-success result the refresh spinner stops and the status becomes FAILURE; no
        // slots change.
        return (p1 as Result2<TemplateResponse>).run {
            when (this) {
                is Result2.Success -> {
                    // Missing ids become empty strings.
                    val templateId = value.templateId.orEmpty()
                    val segmentId = value.segmentId.orEmpty()
                    // The screen's impression tracker reports the template and segment of
                    // the deepest row seen.
                    this@HomeFeedViewModel.sendEvent(SurveyEvent.InitImpression(templateId, segmentId))

                    val templateMap = mutableMapOf<TemplateType, Int>()
                    // ViewType을 지정해야 한다.
                    val innerWidth = value.unitIntervalSize ?: 0
                    val itemList =
                        value.items?.mapIndexed { index, it ->
                            val viewType = it.templateType
                            if (templateMap[viewType] == null) {
                                templateMap[viewType] = 0
                            } else {
                                templateMap[viewType] = templateMap[viewType]!!.plus(1)
                            }
                            // A unit's position in the answer becomes both its id and sort order,
                            // e.g. the third unit gets 2.
                            TemplateItem2(
                                templateId = index,
                                sortOrder = index,
                                type = viewType,
                                templateName = it.id?.toString()
                            ).apply { apiUrl = it.url.orEmpty() }
                        }
                    // The data goes to the handler built in refresh; a null unit list gives an
                    // empty template.
                    viewModel(
                        SectionData(
                            style = innerWidth,
                            title = templateId,
                            subtitle = segmentId,
                            items = itemList.orEmpty()
                        )
                    )
                }

                else -> {
                    (loadingStatus.b as ObservableBoolean).set(false)
                    (loadingStatus.a as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
                }
            }
            Unit
        }
    }

    fun addImpressionPairs(info: TemplateItem2) {
        // Entries the filter matches for this unit are removed, then one (unit index, item) pair
        // is added per item, in item order.
        pendingImpressions.removeAll(ImpressionPairFilter(5, info))
        info.items.forEach { related ->
            pendingImpressions.add(Pair(info.index, related))
        }
    }

    companion object {
        /** loadPagedTemplate with its default footer flag; [mask] is the defaults mask of the call. */
        fun fetchPageDefault(mask: Int, info: TemplateItem2, viewModel: HomeFeedViewModel) = viewModel.loadPagedTemplate(info)
    }

    /**
     * Dagger builds the view model through this factory: the caller supplies these four arguments,
     * and the rest of the constructor is injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            surveySharedViewModel: SurveyViewModel,
            autoScrollHandler: BannerAutoScrollHandler,
            impressionLogger: ImpressionLoggers,
            logService: HomeTemplateLogger
        ): HomeFeedViewModel
    }
}
