package kr.zalnobex.me.idus.v2.presentation.home.recommend.viewmodel

import base.BaseViewModel
import miretec.MireTecGroup
import com.google.android.gms.internal.ads.LoadingState
import entity.LogEvent
import erroritem.ErrorItem
import group.GroupItem
import ui.home.items.HomeItem
import homeitem.ItemCalculator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import keywordgroup.KeywordGroup
import kr.jalveren.iduscommon.util.BottomNavigationType
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.api.model.event.ConsumeType
import kr.zalnobex.me.idus.api.model.event.UserEventType
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.v2.presentation.common.BannerAutoScrollHandler
import kr.zalnobex.me.idus.v2.presentation.home.recommend.log.HomeRecommendLogService
import product.ProductListItem
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as ImpressionLogger
import recommend.RecommendAction
import recommend.RecommendData
import recommend.RecommendEvent
import recommend.RecommendTemplate
import resource.StringProvider
import sale.bus.EventBus as RxBus
import rxbusevent.BottomNavEvent
import busevent.FavoriteChangedEvent
import rxbusevent.UserNameChangedEvent
import session.UserSession
import sessiongroup.SessionGroupItem
import survey.SurveySharedViewModel
import app.feed.home.HomeUseCases

class HomeRecommendViewModel(
    val surveySharedViewModel: SurveySharedViewModel,
    val autoScrollHandler: BannerAutoScrollHandler,
    val itemCalculator: ItemCalculator,
    val useCase: HomeUseCases,
    val impressionLogger: ImpressionLogger,
    val logService: HomeRecommendLogService,
    val stringProvider: StringProvider
) : BaseViewModel<RecommendEvent>() {

    var homeData: RecommendData? = null
    var initialLoadDone = false
    var loadFailed = false
    var groupItem: GroupItem? = null
    var keywords: List<String>? = null

    lateinit var mireTecGroupItem: MireTecGroup
    lateinit var sessionGroupItem: SessionGroupItem
    var keywordGroup: KeywordGroup? = null

    val loading = LoadingState()
    val subscriptions = CompositeDisposable()
    val requestDisposables = CompositeDisposable()
    val items = arrayListOf<HomeItem>()
    val productPairs = arrayListOf<Pair<Int, ProductListItem>>()
    val favoriteStatusSubscription: Disposable
    val userNameSubscription: Disposable

    init {
        logService.observeLogs(this)

        val mainActivityRefreshSubscription = RxBus.listen(BottomNavEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (BottomNavigationType.MAIN == it.type) {
                    consumeEvent(RecommendEvent.Refresh)
                }
            }
        subscriptions.add(mainActivityRefreshSubscription)

        val listen = RxBus.listen(FavoriteChangedEvent::class.java)
        favoriteStatusSubscription = listen.observeOn(AndroidSchedulers.mainThread())
            .subscribe { changedEvent ->
                productPairs.forEach {
                    if (it.second.uuid == changedEvent.productUuid) {
                        it.second.favorite.set(changedEvent.isFavorite)
                    }
                }
            }

        // A name change re-fetches the user-recommend and category-best sections with isRefresh
        // false, and reloads the offer banner. Sections absent from items are skipped.
        userNameSubscription = RxBus.listen(UserNameChangedEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                (items.find { it.template()?.type == TemplateType.USER_RECOMMEND }?.template())?.run {
                    useCase.userRecommendProduct.execute(
                        id,
                        requestDisposables,
                        UserRecommendProductCallback(this, this@HomeRecommendViewModel, false)
                    )
                }

                (items.find { it.template()?.type == TemplateType.CATEGORY_BEST }?.template())?.run {
                    useCase.mireTec.execute(
                        id,
                        null,
                        requestDisposables,
                        MireTecCallback(this, this@HomeRecommendViewModel, false)
                    )
                }

                loadOfferBanner()
            }
    }

    fun addHomeProductItem(template: RecommendTemplate) {
        // A template's products are removed before they are re-added, so reloading a section does
        // not leave duplicate pairs for the favorite sync below.
        productPairs.removeAll(AddHomeProductItemPredicate(template))
        template.products.forEach { product ->
            productPairs += Pair(template.index, product)
        }
    }

    fun selectCategoryTab() {
        // Copies the name and code of the first selected tab into the group. Nothing changes when
        // no tab is selected.
        mireTecGroupItem.tabs.find { it.selected.get() }?.run {
            mireTecGroupItem.selectedName.set(name)
            mireTecGroupItem.selectedCode.set(code)
        }
    }

    fun addItem(template: RecommendTemplate) {
        val value = ErrorItem(template)
        onItemReplaced(value)
    }

    fun onItemReplaced(item: HomeItem) {
        // Items without a template carry no position and are dropped. So is an index past the
        // placeholder list, for example a response for a template list that has since been
        // replaced.
        val index = item.template()?.index ?: return
        if (index > items.lastIndex) return

        items.removeAt(index)
        items.add(index, item)

        // Before the first display, return is reached while any of the first four slots still
        // holds a placeholder. With fewer than four items, only the existing ones are checked.
        // Once all four are filled, the also block runs once and initialLoadDone stops this branch
        // from repeating.
        when {
            // The list is first shown once its first four sections have arrived
            initialLoadDone.not() -> items.take(4)
                .firstOrNull { it.template() == null }
                ?.run { return }.also {
                    initialLoadDone = true
                    consumeEvent(RecommendEvent.Items(items))
                    loading.isEmpty.set(false)
                    loading.state.set(NetworkStatus.SUCCESS)
                    if (items.firstOrNull { item -> item.template() == null } == null) {
                        loadFailed = true
                        surveySharedViewModel.isHomeLoading.set(false)
                        if (items.firstOrNull { item -> item !is ErrorItem } == null) {
                            loading.state.set(NetworkStatus.FAILURE)
                        }
                    }
                }
            else -> {
                consumeEvent(RecommendEvent.Items(items))
                // loadFailed is set only after every slot holds a template. From then on, the
                // overall state is decided here, and the survey's home-loading flag is cleared
                // exactly once.
                if (!loadFailed && items.firstOrNull { it.template() == null } == null) {
                    loadFailed = true
                    surveySharedViewModel.isHomeLoading.set(false)
                }
                if (!loadFailed) return
                // The state is SUCCESS if at least one section loaded as something other than an
                // ErrorItem, and FAILURE only when every section ended as an error.
                if (items.firstOrNull { it !is ErrorItem } != null) {
                    loading.state.set(NetworkStatus.SUCCESS)
                } else {
                    loading.state.set(NetworkStatus.FAILURE)
                }
            }
        }
    }

    fun loadKeywordRecommendFromUseCase(template: RecommendTemplate, isRefresh: Boolean) = useCase.keywordRecommend.execute(
        template.id,
        keywords,
        null,
        requestDisposables,
        KeywordRecommendFromUseCaseCallback(template, this, isRefresh)
    )

    fun loadData(isRefresh: Boolean) {
        // Cancels every section request still in flight, so a late response from an earlier load
        // cannot write into the rebuilt items list.
        requestDisposables.clear()
        val callback: (RecommendData) -> kotlin.Unit = {
            homeData = it
            consumeEvent(RecommendEvent.Loaded(it.top, it.bottom))
            initialLoadDone = false
            loadFailed = false
            items.clear()
            keywords = null
            homeData?.templates?.size?.run { repeat(this) { items.add(ErrorItem(null)) } }
            (homeData?.templates)?.forEach { template ->
                when (template.type) {
                    TemplateType.BANNER -> useCase.banner.execute(
                        template.id,
                        requestDisposables,
                        BannerCallback(template, this)
                    )
                    TemplateType.SHORT_CUT -> useCase.shortCut.execute(
                        template.id,
                        requestDisposables,
                        ShortCutCallback(template, this)
                    )
                    TemplateType.RECENT_RECOMMEND -> loadRelatedProduct(template, true)
                    TemplateType.SHOWROOM -> useCase.showRoom.execute(
                        template.id,
                        requestDisposables,
                        ShowRoomCallback(template, this)
                    )
                    TemplateType.USER_RECOMMEND -> useCase.userRecommendProduct.execute(
                        template.id,
                        requestDisposables,
                        UserRecommendProductCallback(template, this, true)
                    )
                    TemplateType.SESSION_BASED_RECOMMEND -> loadSessionRecommendProduct(template, true)
                    TemplateType.AD_SESSION_BASED_RECOMMEND -> loadAdSessionRecommendProduct(template, true)
                    TemplateType.TODAY_BANNER -> useCase.offerBanner.execute(
                        template.id,
                        requestDisposables,
                        OfferBannerCallback(template, this)
                    )
                    TemplateType.FAVORITE -> useCase.favoriteProductList.execute(
                        template.id,
                        requestDisposables,
                        MyFavoriteProductCallback(template, this, true)
                    )
                    TemplateType.SHOWROOM_TIME -> useCase.showRoomBradaRo.execute(
                        template.id,
                        requestDisposables,
                        ShowRoomBradaRoCallback(template, this)
                    )
                    TemplateType.MAGAZINE -> useCase.magazine.execute(
                        template.id,
                        requestDisposables,
                        MagazineCallback(template, this)
                    )
                    TemplateType.NEWPRODUCT_RECOMMEND -> loadNewProductRecommend(template, true)
                    TemplateType.AD_NEWPRODUCT_RECOMMEND -> loadAdNewProductRecommend(template, true)
                    TemplateType.CATEGORY_BEST -> useCase.mireTec.execute(
                        template.id,
                        null,
                        requestDisposables,
                        MireTecCallback(template, this, true)
                    )
                    TemplateType.TUMBLBUG -> useCase.tumblbugList.execute(
                        template.id,
                        requestDisposables,
                        TumblbugListCallback(template, this)
                    )
                    TemplateType.KEYWORD_RECOMMEND_V2 -> {
                        // keywords is reset to null in each load callback, so the first load
                        // fetches recent keywords before requesting recommendations. Later loads
                        // pass the stored keywords straight to the use case.
                        when (keywords == null) {
                            true -> {
                                val callback = KeywordRecommendCallback(template, this)
                                val recentCallback = RecentlyKeywordsCallback(callback)
                                useCase.recentlyKeywords.execute(recentCallback)
                            }
                            else -> {
                                loadKeywordRecommendFromUseCase(template, true)
                            }
                        }
                    }
                    // Templates of unknown type are shown at once as error items, so they still
                    // fill their slot and count toward the initial four.
                    TemplateType.UNKNOWN -> addItem(template)
                    TemplateType.SALE_RECOMMEND -> loadDiscountedProductRecommend(template, true)
                    TemplateType.UNDISCOVERED_RECOMMEND -> loadUndiscoveredRecommend(template, true)
                    TemplateType.AD_UNDISCOVERED_RECOMMEND -> loadAdUndiscoveredRecommend(template, true)
                    TemplateType.HIGHLIGHT -> loadHighlight(template, true)
                    else -> Unit
                }
            }
        }
        loading.state.set(NetworkStatus.LOADING)
        when {
            // On refresh, the apply block runs on the null receiver first, clearing recorded
            // impressions, and then homeData becomes null so that the next line fetches the
            // template list again.
            isRefresh -> homeData = null .apply { impressionLogger.impressions.clear() }
            else -> Unit
        }
        // Cached homeData is replayed through the same callback without a network call. The
        // template use case runs only when nothing is cached or a refresh cleared it.
        homeData?.run(callback)
            ?: useCase.template.execute(requestDisposables, TemplateCallback(this, callback))
    }

    fun loadSessionRecommendProduct(template: RecommendTemplate, isRefresh: Boolean) {
        useCase.sessionRecommend.execute(template.id, requestDisposables, SessionRecommendCallback(template, this, isRefresh))
    }

    fun loadAdSessionRecommendProduct(template: RecommendTemplate, isRefresh: Boolean) {
        useCase.adSessionRecommend.execute(template.id, requestDisposables, AdSessionRecommendCallback(template, this, isRefresh))
    }

    fun loadNewProductRecommend(template: RecommendTemplate, isRefresh: Boolean) {
        useCase.newProductRecommend.execute(template.id, requestDisposables, NewProductRecommendCallback(template, this, isRefresh))
    }

    fun loadAdNewProductRecommend(template: RecommendTemplate, isRefresh: Boolean) {
        useCase.adNewProductRecommend.execute(template.id, requestDisposables, AdNewProductRecommendCallback(template, this, isRefresh))
    }

    fun loadRelatedProduct(template: RecommendTemplate, isRefresh: Boolean) {
        useCase.relatedProduct.execute(template.id, requestDisposables, RelatedProductCallback(template, this, isRefresh))
    }

    fun loadDiscountedProductRecommend(template: RecommendTemplate, isRefresh: Boolean) {
        useCase.discountedProductRecommend.execute(template.id, requestDisposables, DiscountedProductRecommendCallback(template, this, isRefresh))
    }

    fun loadHighlight(template: RecommendTemplate, isRefresh: Boolean) {
        useCase.highlight.execute(template.id, requestDisposables, HighlightCallback(template, this, isRefresh))
    }

    fun loadUndiscoveredRecommend(template: RecommendTemplate, isRefresh: Boolean) {
        useCase.undiscoveredRecommend.execute(template.id, requestDisposables, UndiscoveredRecommendCallback(template, this, isRefresh))
    }

    fun loadAdUndiscoveredRecommend(template: RecommendTemplate, isRefresh: Boolean) {
        useCase.adUndiscoveredRecommend.execute(template.id, requestDisposables, AdUndiscoveredRecommendCallback(template, this, isRefresh))
    }

    fun loadOfferBanner() {
        // Does nothing when the current layout has no today-banner section.
        val template = items.find { it.template()?.type == TemplateType.TODAY_BANNER }
            ?.template() ?: return
        val callback = OfferBannerCallback(template, this)
        useCase.offerBanner.execute(template.id, requestDisposables, callback)
    }

    fun consumeOffer(offerId: Long, consumeType: ConsumeType, eventType: UserEventType) {
        useCase.consumeOffer.execute(offerId, eventType, consumeType, ConsumeOfferCallback)
    }

    fun loadFavoriteProducts() {
        (items.find { it.template()?.type == TemplateType.FAVORITE }?.template())?.run {
            useCase.favoriteProductList.execute(id, requestDisposables, MyFavoriteProductCallback(this, this@HomeRecommendViewModel, false))
        }
    }

    fun updateKeywordRecommendIfNeed() {
        useCase.recentlyKeywords.execute(RecentlyKeywordsCallback { tmp ->
            if (keywords?.toTypedArray()?.contentEquals(tmp.toTypedArray()) == true) return@RecentlyKeywordsCallback

            items.forEach {
                it.template()?.apply {
                    if (type == TemplateType.KEYWORD_RECOMMEND_V2) {
                        keywords = tmp
                        loadKeywordRecommendFromUseCase(this, false)
                    }
                }
            }
        })
    }

    fun updateMireTecProduct(categoryId: String) {
        (items.find { it.template()?.type == TemplateType.CATEGORY_BEST }?.template())?.run {
            // This touches the lateinit mireTecGroupItem, so it must already be assigned when
            // a category-best template is present.
            mireTecGroupItem.isLoading.set(true)
            useCase.mireTec.execute(id, categoryId, requestDisposables, MireTecProductCallback(this, this@HomeRecommendViewModel))
        }
    }

    override fun onBeforeEntityUpdated(entity: app.result5.UiEvent) {
        if (entity !is LogEvent) return
        when (entity) {
            is RecommendAction.Favorite -> {
                // Selection is exclusive: every tab is cleared and only the one whose id matches
                // is set, so none stay selected if no id matches.
                mireTecGroupItem.tabs.forEach {
                    it.selected.set(false)
                    if (it.id == entity.id) {
                        it.selected.set(true)
                    }
                }
            }
            is RecommendAction.Keyword -> {
                keywordGroup?.run {
                    keywordItems?.forEach {
                        // The same exclusive selection applies to keyword chips, matched by
                        // keyword text.
                        it.selected.set(false)
                        if (it.keyword == entity.word) {
                            it.selected.set(true)
                        }
                    }
                }

                val tmp = entity.word
                (items.find { it.template()?.type == TemplateType.KEYWORD_RECOMMEND_V2 }?.template())?.run {
                    // The keyword section shows a loading state while the chosen word is searched
                    // together with the current keyword list. The word is recorded as a search
                    // even when no keyword section exists.
                    keywordGroup?.isLoading?.set(true)
                    useCase.keywordRecommend.execute(id, keywords, tmp, requestDisposables, KeywordSearchCallback(this, this@HomeRecommendViewModel))
                }
                useCase.searchWordRecorder.recordSearch(tmp)
            }
            is RecommendAction.Bookmark -> {

                val userSession = UserSession.getInstance()
                // A user whose uuid matches either listed value, or who has no uuid, is treated as
                // not logged in and gets a login prompt instead of a favorite toggle.
                val isLogin = (userSession.userInfo?.uuid?.run {
                    when (this) {
                        "", "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" -> false
                        else -> true
                    }
                } ?: false)
                if (!isLogin) {
                    consumeEvent(RecommendEvent.LoginRequired)
                    return
                }

                val item = entity.product
                val originFavorite = item.favorite.get()
                // The favorite flag is flipped before the request so the UI updates at once. The
                // value from before the flip is passed to both the use case and the callback.
                item.favorite.set(!originFavorite)
                useCase.putFavorite.execute(requestDisposables, item.uuid, PutFavoriteCallback(item, originFavorite, this@HomeRecommendViewModel), originFavorite)
            }
        }
    }

    override fun onCleared() {
        // clear() cancels the listed subscriptions. The favorite and user-name subscriptions are
        // held outside these containers, so they are disposed separately.
        subscriptions.clear()
        requestDisposables.clear()
        favoriteStatusSubscription.dispose()
        userNameSubscription.dispose()
    }

    interface Marker
}
