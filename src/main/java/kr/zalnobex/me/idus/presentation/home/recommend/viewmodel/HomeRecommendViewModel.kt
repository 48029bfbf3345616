/*
 * Builds and maintains the home recommendation feed as a list of section items, one slot per
 * section of a server-provided template. loadData fetches or reuses the template, fills every slot
 * with an unloaded placeholder, and then starts one request per section; the result callbacks feed
 * their finished items through updateItem, which replaces the slot at the section's position. The
 * list is first shown once its first four slots are filled, and the screen status becomes SUCCESS
 * or FAILURE once every slot is filled. Event-bus subscriptions and view events
 * (onBeforeEntityUpdated) change selection and favourite state or re-request single sections. All
 * of these later requests share requestDisposables, which each new loadData clears.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import action.Action
import androidx.databinding.ObservableField
import anniversary.AnniversaryItemData
import anniversarysection.AnniversarySectionItem
import banner.BannerSection
import base.BaseViewModel
import bus.EventBus
import miretec.HomeMireTecSection
import app.analytics.AnalyticsEvent
import event.FavoriteChangedEvent
import event.EventNotifier
import event.FriendInfoChangedEvent
import common.CommonEvent
import event.MembershipChangedEvent
import floating.FloatingBanner
import giftbox.GiftBoxSection
import selvaza.SelvaZaGatewayItem
import home.HomeAction
import home.HomeData
import home.HomeEvent
import app.home.action.ImpressionLoggers
import app.feed.home.loggedImpressions
import kv.HomeSectionState
import homeitem.HomeListItem
import home.mapper.HomeDimensions as ItemCalculator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import keyword.KeywordRecommendSection
import kr.zalnobex.me.idus.api.model.anniversary.LabelType
import kr.zalnobex.me.idus.api.model.anniversary.NotificationStatus
import kr.zalnobex.me.idus.api.model.event.ConsumeType
import kr.zalnobex.me.idus.api.model.event.UserEventType
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.common.widget.infiniteViewPager.AutoScrollHandler
import kr.zalnobex.me.idus.presentation.home.recommend.log.HomeRecommendLogService
import recent.product.LastViewedProductStore
import user.session.LoginStateStore
import user.session.UserSession as UserInfoManager
import network.ApiResult
import app.util.Result2
import offerbanner.OfferBannerSection
import org.json.JSONObject
import placeholder.PlaceholderItem
import productinfo.ProductItemData
import resource.StringProvider
import com.google.android.gms.internal.ads.ah2
import home.survey.SurveyViewModel
import app.feed.home.execute
import app.feed.home.executeLoad
import binding.FieldBinder as ItemUtils

/**
 * stopWatchingManager gates the anniversary section under the key "ANNIVERSARY": getAnniversary
 * checks it, and the AnniversaryRemoved event sets it.
 */
class HomeRecommendViewModel(
    private val surveySharedViewModel: SurveyViewModel,
    val autoScrollHandler: AutoScrollHandler,
    val itemCalculator: ItemCalculator,
    val useCase: HomeRecommendUseCases,
    private val stopWatchingManager: LoginStateStore,
    val impressionLogger: ImpressionLoggers,
    val logService: HomeRecommendLogService,
    val stringProvider: StringProvider,
    private val lastViewedProductManager: LastViewedProductStore
) : BaseViewModel(), EventNotifier {

    /**
     * Its status field is set to LOADING by loadData and to SUCCESS or FAILURE by updateItem;
     * updateItem clears its isLoading flag once the first four slots are filled.
     */
    val statusHolder = ah2(3)

    /**
     * Cleared only in onCleared, unlike requestDisposables.
     */
    val disposables = CompositeDisposable()
    /**
     * Holds every section request and re-request; loadData clears it first, so results of a
     * previous load that are still pending never write into the rebuilt list.
     */
    internal val requestDisposables = CompositeDisposable()

    /**
     * Cached template; loadData reuses it unless called with refresh = true.
     */
    var homeData: HomeData? = null
    /**
     * isLoaded becomes true once the first four slots hold a section; isComplete becomes true once
     * no slot is left unloaded. Both are reset whenever a template is applied.
     */
    var isLoaded: Boolean = false
    var isComplete: Boolean = false

    /**
     * Index equals section.position. A PlaceholderItem(null) has no section, which marks the slot
     * as not loaded yet; PlaceholderItem(section) marks a slot that has loaded but has nothing to
     * show.
     */
    val items = ArrayList<HomeListItem>()

    lateinit var bannerSection: BannerSection

    /**
     * Must be assigned before selectFocusedGiftKeyword or the ChipSelected event reads it, or
     * Kotlin throws UninitializedPropertyAccessException; getSelectedGiftKeyword is the only
     * reader that checks isInitialized first.
     */
    lateinit var giftBoxGroupItem: GiftBoxSection
    /**
     * Same precondition as giftBoxGroupItem: selectFocusedCategory, updateMireTecProduct and the
     * ProductLike event read it without an initialization check.
     */
    lateinit var mireTecGroupItem: HomeMireTecSection
    var offerBannerGroupItem: OfferBannerSection? = null
    /**
     * Nullable, so the KeywordSelected event leaves keyword selection alone while it is unset.
     */
    var keywordGroupItem: KeywordRecommendSection? = null

    /**
     * Pairs of (section position, product). They are used to push favourite changes from the event
     * bus into every shown copy of a product.
     */
    val productItems = ArrayList<Pair<Int, ProductItemData>>()

    /**
     * Read by logFloatingBannerImpression; nothing is logged while it holds no banner.
     */
    val floatingBanner = ObservableField<FloatingBanner>()

    /** 최근 검색어 **/
    var recentKeywords: List<String>? = null

    var lastRequestTime: Long = 0

    /** 기념일 데이터 재요청 필요 여부 **/
    var needsAnniversaryUpdate = false

    /**
     * Kept so onCleared can dispose the four event-bus subscriptions opened in init.
     */
    private val favoriteStatusChanged: Disposable
    private val userNameChanged: Disposable
    private val membershipStateChanged: Disposable
    private val updatedFriendInfo: Disposable

    /** 멤버십 변경 이벤트 **/
    var membershipChanged = false

    init {
        logService.observeLogs(this)

        // Every registered product with the event's productUuid is updated, so a product shown in
        // several sections changes in all of them. The handler runs on the main thread because the
        // flags are observable fields.
        favoriteStatusChanged = EventBus.observe(FavoriteChangedEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                productItems.forEach {
                    if (it.second.productUuid == event.productUuid) it.second.isFavorite.set(event.isFavorite)
                }
            }

        // On this event the user-recommend and category-best sections are re-requested through
        // their per-item actions, and then the offer banners are refreshed.
        userNameChanged = EventBus.observe(AnalyticsEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                forEachItemOfType(TemplateType.USER_RECOMMEND, updateUserRecommendProductCallback())
                forEachItemOfType(TemplateType.CATEGORY_BEST, updateMireTecProductCallback())

                refreshOffer()
            }

        membershipStateChanged = EventBus.observe(MembershipChangedEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { membershipChanged = true }

        // Only ANNIVERSARY slots receive the changed friend info.
        updatedFriendInfo = EventBus.observe(FriendInfoChangedEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                forEachItemOfType(TemplateType.ANNIVERSARY, updateFriendInfoCallback(event))
            }
    }

    /**
     *  API 를 호출한다.
     *  @param refresh - true 이면 홈 데이터를 새로 불러온다.
     */
    fun loadData(refresh: Boolean) {
        // Drops pending results of the previous load before the slots are rebuilt.
        requestDisposables.clear()

        // The floating banner is requested on every load, whether refresh is true or false.
        useCase.getFloatingEventBannerUseCase.execute(requestDisposables, floatingBannerCallback())

        /** 불러온 홈 템플릿으로 섹션별 데이터를 요청한다. **/
        val templateCallback: (HomeData) -> Unit =
            {
                homeData = it
                sendAction(HomeAction.Initial(it.pageInfo, it.pageConfig))

                isLoaded = false
                isComplete = false
                items.clear()
                recentKeywords = null

                homeData?.sections?.forEach { _ ->
                    items.add(PlaceholderItem(null))
                }

                homeData?.sections?.forEach { section ->
                    when (section.templateType) {
                        // By this point the template callback has stored the template, sent
                        // HomeAction.Initial and reset the load flags, recentKeywords and items,
                        // then added one null-section placeholder per section. Every section then
                        // gets its request here, with a callback bound to that section so its
                        // result lands at section.position; isInitial = true marks these first
                        // loads, whereas the update* methods pass false.
                        TemplateType.BANNER -> useCase.getBannersUseCase.execute(section.sectionId, requestDisposables, bannerCallback(section))
                        TemplateType.SHORT_CUT -> useCase.getShortCutUseCase.execute(section.sectionId, requestDisposables, shortCutCallback(section))
                        // getAnniversary may show a placeholder without making any request.
                        TemplateType.ANNIVERSARY -> getAnniversary(section)
                        TemplateType.RECENT_RECOMMEND -> useCase.getRelatedProduct.executeLoad(section.sectionId, requestDisposables, relatedProductCallback(section, true))
                        TemplateType.SHOWROOM -> useCase.getShowRoomUseCase.execute(section.sectionId, requestDisposables, showRoomCallback(section))

                        // 회원 기반 추천
                        TemplateType.USER_RECOMMEND -> useCase.getUserRecommend.executeLoad(section.sectionId, requestDisposables, userUserRecommendProductCallback(section, true))
                        TemplateType.SESSION_BASED_RECOMMEND -> useCase.getSessionRecommendUseCase.execute(section.sectionId, requestDisposables, sessionRecommendProductCallback(section, true))
                        TemplateType.AD_SESSION_BASED_RECOMMEND -> useCase.getAdSessionRecommend.executeLoad(section.sectionId, requestDisposables, adSessionRecommendProductCallback(section, true))

                        // 오퍼 배너
                        TemplateType.TODAY_BANNER -> useCase.getOfferBannerUseCase.execute(section.sectionId, requestDisposables, offerBannerCallback(section))
                        TemplateType.FAVORITE -> useCase.getFavorite.executeLoad(section.sectionId, requestDisposables, myFavoriteProductCallback(section, true))
                        TemplateType.SHOWROOM_TIME -> useCase.getShowroomBradaRoUseCase.execute(section.sectionId, requestDisposables, showroomBradaRoCallback(section))

                        // 매거진
                        TemplateType.MAGAZINE -> useCase.getMagazineUseCase.execute(section.sectionId, requestDisposables, magazineCallback(section))

                        // 신상품 추천
                        TemplateType.NEWPRODUCT_RECOMMEND -> useCase.getNewProductRecommendUseCase.execute(section.sectionId, requestDisposables, newProductRecommendCallback(section, true))
                        TemplateType.AD_NEWPRODUCT_RECOMMEND -> useCase.getAdNewProductRecommendUseCase.execute(section.sectionId, requestDisposables, adNewProductRecommendCallback(section, true))
                        // Requests the category-best section with no category id.
                        TemplateType.CATEGORY_BEST -> getMireTec(section)
                        TemplateType.TUMBLBUG -> useCase.getTumblbugListUseCase.execute(section.sectionId, requestDisposables, tumblbugListCallback(section))
                        TemplateType.TEN_BY_TEN -> useCase.getTenByTenListUseCase.execute(section.sectionId, requestDisposables, tenByTenListCallback(section))
                        // recentKeywords was just reset to null, so the recent search keywords are
                        // fetched first, and the section action is handed to a wrapper that takes
                        // the keyword result. The else branch runs the action directly when
                        // keywords are already held.
                        TemplateType.KEYWORD_RECOMMEND_V2 -> {
                            val undatedCallback = keywordRecommendCallback(section)
                            if (recentKeywords == null) {
                                val saveRecentlyKeywordsAfterCallback = saveRecentlyKeywordsAfterCallback(undatedCallback)
                                useCase.getRecentlyKeywords.execute(requestDisposables, saveRecentlyKeywordsAfterCallback)
                            } else {
                                undatedCallback()
                            }
                        }

                        // 할인 추천
                        TemplateType.SALE_RECOMMEND -> useCase.getDiscountedProductRecommendUseCase.execute(section.sectionId, requestDisposables, discountedProductRecommendCallback(section, true))

                        TemplateType.UNDISCOVERED_RECOMMEND -> useCase.getUndiscoveredRecommendUseCase.execute(section.sectionId, requestDisposables, undiscoveredRecommendCallback(section, true))
                        TemplateType.AD_UNDISCOVERED_RECOMMEND -> useCase.adUndiscoveredRecommend.executeLoad(section.sectionId, requestDisposables, adUndiscoveredRecommendCallback(section, true))

                        // 하이라이트 추천
                        TemplateType.HIGHLIGHT -> useCase.getHighlightUseCase.executeLoad(section.sectionId, requestDisposables, highlightCallback(section, true))

                        // 기프트 박스
                        TemplateType.GIFT_BOX -> useCase.getGiftBoxUseCase.execute(section.sectionId, getSelectedGiftKeyword(), requestDisposables, giftBoxCallback(section, true))
                        // The gift-survey gateway section is requested through
                        // getGiftRecommendItem, which also resets the existing gateway item.
                        TemplateType.GIFT_SURVEY_GATEWAY -> getGiftRecommendItem(section)
                        // Follows the same recent-keywords pattern as KEYWORD_RECOMMEND_V2.
                        TemplateType.RISING_ARTIST -> {
                            val undatedCallback = risingArtistCallback(section)
                            if (recentKeywords == null) {
                                val saveRecentlyKeywordsAfterCallback = saveRecentlyKeywordsAfterCallback(undatedCallback)
                                useCase.getRecentlyKeywords.execute(requestDisposables, saveRecentlyKeywordsAfterCallback)
                            } else {
                                undatedCallback()
                            }
                        }

                        // 최근 구매 상품 기반 추천
                        TemplateType.RECENTLY_PURCHASE_PRODUCT -> useCase.recentlyPurchasedUseCase.executeLoad(section.sectionId, requestDisposables, recentlyPurchaseProductCallback(section, true))

                        // 추천 영상
                        TemplateType.RECOMMEND_CLIP -> useCase.getRecommendVideosUseCase.execute(section.sectionId, requestDisposables, recommendVideosCallback(section, true))

                        // Gives an UNKNOWN section a placeholder that carries its section, so the
                        // slot counts as loaded. Types that reach the else branch keep their
                        // null-section placeholder, so that slot is never counted as loaded.
                        TemplateType.UNKNOWN -> showPlaceholder(section)

                        else -> Unit
                    }
                }
            }

        // Set before any request, so the screen shows loading even when the cached template is
        // applied at once.
        statusHolder.status.set(NetworkStatus.LOADING)

        // A refresh also clears the record of logged impressions, so impressions of the reloaded
        // sections are logged again.
        if (refresh) {
            homeData = null
            impressionLogger.loggedImpressions.clear()
        }

        // Reads the property into a local value so the null check holds for the call.
        val data = homeData
        if (data != null) {
            templateCallback.invoke(data)
        }
        else {
            // Without a cached template, the template is requested first and templateCallback runs
            // when the result arrives.
            useCase.templateListUseCase.executeLoad(requestDisposables, getTemplateCallback(templateCallback))
        }
    }

    /** 기념일 섹션 API 를 호출한다. **/
    fun getAnniversary(section: HomeSectionState) {
        // The section is turned off once the user removes it (AnniversaryRemoved), and it is then
        // shown as a placeholder without a request.
        if (!stopWatchingManager.shouldShow("ANNIVERSARY")) {
            showPlaceholder(section)
            return
        }

        useCase.anniversaryUseCase.executeLoad(section.sectionId, requestDisposables) { response ->
            if (response is Result2.Success) {
                val data = response.data
                // Missing fields become 0L or empty strings. The flags are true when the label
                // type is HIGHLIGHT, when referenceType is "FRIEND_BIRTHDAY", when
                // notificationStatus is TAKE, and when it is anything other than NONE. A null item
                // list gives an empty section.
                val anniversaryItems = data.items?.mapIndexed { index, item ->
                    val remainDayLabel = item.remainDayLabel
                    AnniversaryItemData(
                        index,
                        section.position,
                        item.referenceId ?: 0L,
                        this,
                        item.referenceType,
                        item.referenceType ?: "",
                        item.date ?: "",
                        item.title ?: "",
                        item.imageUrl ?: "",
                        remainDayLabel?.label ?: "",
                        remainDayLabel?.type == LabelType.HIGHLIGHT,
                        item.referenceType == "FRIEND_BIRTHDAY",
                        item.notificationStatus == NotificationStatus.TAKE,
                        item.notificationStatus != NotificationStatus.NONE
                    )
                } ?: emptyList()

                val anniversarySection = AnniversarySectionItem(section, data.title ?: "", anniversaryItems, this)
                // The impression log is written before the item is placed in the list.
                logAnniversaryImpression(section, anniversarySection.items)
                updateItem(anniversarySection)
            } else {
                // On failure an impression with no items is still logged, and the slot is filled
                // with a placeholder so the load can complete.
                logAnniversaryImpression(section, emptyList())
                showPlaceholder(section)
            }
        }
    }

    /** 기념일 아이템 노출 로그를 남긴다. **/
    fun logAnniversaryImpression(section: HomeSectionState, anniversaryItems: List<AnniversaryItemData>) {
        val logItems = anniversaryItems.map {
            JSONObject().apply {
                // Positions are 1-based: the item at index 0 is logged with position 1.
                put("position", it.index + 1)
                put("anniversary_reference_id", it.referenceId)
                put("anniversary_reference_type", it.referenceType)
                put("anniversary_display_date", it.displayDate)
            }
        }
        // The template impression for this section's position goes along with the per-item
        // entries.
        logService.createImpressionLogger(TemplateType.ANNIVERSARY).logImpressions(
            logItems,
            logService.logTemplateImpression(TemplateType.ANNIVERSARY, section.position)
        )
    }

    /**
     * A null category id asks for the section's default content; updateMireTecProduct passes an
     * explicit category id.
     */
    fun getMireTec(section: HomeSectionState, isInitial: Boolean = true) {
        useCase.getHomeMireTecUseCase.execute(section.sectionId, null, requestDisposables, mireTecCallback(section, isInitial))
    }

    /** 섹션의 상품 목록을 좋아요 상태 동기화 대상으로 등록한다. **/
    fun addHomeProductItem(section: HomeSectionState) {
        // Existing entries for this position are removed first, so reloading a section replaces
        // its products and does not add duplicates. For example, a section at position 3 with five
        // products leaves exactly five (3, product) pairs.
        productItems.removeAll { it.first == section.position }
        section.products.forEach {
            productItems.add(Pair(section.position, it))
        }
    }

    /** 선택된 카테고리 정보를 반영한다. **/
    fun selectFocusedCategory() {
        // Copies the first selected category into the group's selected id and name; with no
        // selected category nothing changes.
        mireTecGroupItem.categories.firstOrNull { it.isSelected.get() }?.let {
            mireTecGroupItem.selectedCategoryId.set(it.categoryId)
            mireTecGroupItem.selectedCategoryName.set(it.name)
        }
    }

    /** 선택된 선물 키워드 정보를 반영한다. **/
    fun selectFocusedGiftKeyword() {
        giftBoxGroupItem.keywords.firstOrNull { it.isSelected.get() }?.let {
            giftBoxGroupItem.selectedKeywordId.set(it.keywordId)
            giftBoxGroupItem.selectedKeywordName.set(it.name)
        }
    }

    /** 추천 선물 API 를 호출한다. **/
    fun getGiftRecommendItem(section: HomeSectionState) {
        // The gateway item may not exist yet during the first load; the request is made either way
        // and the callback receives null.
        val giftRecommendItem = findSelvaZaGatewayItem()

        giftRecommendItem?.let { ItemUtils.reset(it.state) }

        // The selected gift id is read after the reset, through a second lookup of the gateway
        // item.
        useCase.surveyGatewayUseCase.executeLoad(section.sectionId, getSelectedGiftId(), requestDisposables, getGiftRecommendItemDetailCallback(giftRecommendItem, section))
    }

    /** 선물 추천 설문 섹션 아이템을 찾는다. **/
    private fun findSelvaZaGatewayItem(): SelvaZaGatewayItem? {
        // If several slots match, the last SelvaZaGatewayItem in the list wins; the result is null
        // if there is none.
        var giftRecommendItem: SelvaZaGatewayItem? = null

        forEachItemOfType(TemplateType.GIFT_SURVEY_GATEWAY) { item ->
            if (item is SelvaZaGatewayItem) {
                giftRecommendItem = item
            }
        }

        return giftRecommendItem
    }

    /** 선물 추천 설문에서 선택된 선물 아이디를 가져온다. **/
    private fun getSelectedGiftId(): Long? {
        return findSelvaZaGatewayItem()?.selectedGift?.occasionId
    }

    /** 선택된 선물 키워드를 가져온다. **/
    fun getSelectedGiftKeyword(): String? {
        // During the first load the gift-box group may not be assigned yet, so the GIFT_BOX
        // request is sent with a null keyword.
        if (!this::giftBoxGroupItem.isInitialized) return null
        return giftBoxGroupItem.keywords.firstOrNull { it.isSelected.get() }?.keyword
    }

    /** 오퍼를 소진 처리한다. **/
    fun consumeOffer(
        consumeOfferId: Long,
        consumeType: ConsumeType,
        eventType: UserEventType
    ) {
        // The result of logging the user event is ignored.
        useCase.consumeOfferUseCase.logUserEvent(consumeOfferId, eventType, consumeType) { }
    }

    /**
     * 오퍼 배너 갱신
     */
    fun refreshOffer() {
        // Only slots that already carry a section are re-requested; unloaded placeholders are
        // skipped.
        forEachItemOfType(TemplateType.TODAY_BANNER) { item ->
            item.section?.let {
                useCase.getOfferBannerUseCase.execute(it.sectionId, requestDisposables, offerBannerCallback(it))
            }
        }
    }

    fun forEachItemOfType(type: TemplateType, action: (HomeListItem) -> Unit) {
        // Iterates over a copy, so an action that replaces entries in items (such as through
        // updateItem) does not disturb the loop.
        items.toList().forEach {
            if (it.section?.templateType == type) action.invoke(it)
        }
    }

    /** 플로팅 배너 노출 로그를 남긴다. **/
    fun logFloatingBannerImpression() {
        floatingBanner.get()?.let { banner ->
            val bannerId = banner.bannerId
            val deeplink = banner.deeplink
            // The flag on logService makes the floating-banner impression log at most once per
            // flag reset.
            if (!logService.isFloatingBannerLogged) {
                logService.isFloatingBannerLogged = true
                KinesisLogger.log(
                    pageName = PageName.home,
                    section = Section.floating,
                    eventName = EventName.IMPRESSION,
                    objectName = bannerId,
                    objectType = ObjectType.banner_item_id,
                    stringProps = mapOf(PropertyKey.deeplink_uri to deeplink)
                )
            }
        }
    }

    /**
     * A placeholder that carries the section counts as loaded but empty in updateItem's checks.
     */
    fun showPlaceholder(section: HomeSectionState) {
        updateItem(PlaceholderItem(section))
    }

    fun updateItem(item: HomeListItem) {
        // Items without a section cannot be placed and are dropped.
        val section = item.section ?: return

        // A result for a position beyond the current list, for example after a template with fewer
        // sections was applied, is ignored.
        val lastRequestIndex = items.lastIndex
        if (section.position > lastRequestIndex) return

        // Replaces the slot in place, so the indices of the other sections never shift.
        items.removeAt(section.position)
        items.add(section.position, item)

        // After the first display, every update pushes the full list. Completion is checked only
        // until it has once been reached; after that, each update sets SUCCESS if any slot holds
        // real content and FAILURE if all slots are placeholders.
        if (isLoaded) {
            sendAction(HomeAction.ItemsUpdated(items))
            if (!isComplete) {
                val notLoadedItem = items.firstOrNull { it.section == null }
                if (notLoadedItem == null) {
                    isComplete = true
                    surveySharedViewModel.loading.set(false)
                }
            }
            if (isComplete) {
                if (items.firstOrNull { it !is PlaceholderItem } != null) {
                    statusHolder.status.set(NetworkStatus.SUCCESS)
                } else {
                    statusHolder.status.set(NetworkStatus.FAILURE)
                }
            }
        } else {
            // 앞쪽 4개 아이템이 모두 로드되면 목록을 노출한다.
            if (items.isNotEmpty()) {
                // With ten sections, results for positions 0, 1 and 3 still leave position 2
                // unloaded, so the method returns and nothing is shown; once position 2 arrives,
                // the list is shown. A list shorter than four slots is checked in full.
                val notLoadedItem = items.take(4).firstOrNull { it.section == null }
                if (notLoadedItem == null) {
                    isLoaded = true
                }
                else {
                    return
                }
                sendAction(HomeAction.ItemsUpdated(items))
                statusHolder.isLoading.set(false)
                statusHolder.status.set(NetworkStatus.SUCCESS)
                // When all slots are already filled at the first display (for example, a
                // three-section template), loading ends at once, and the status turns to FAILURE
                // if every slot is a placeholder.
                if (items.firstOrNull { it.section == null } == null) {
                    isComplete = true
                    surveySharedViewModel.loading.set(false)
                    if (items.firstOrNull { it !is PlaceholderItem } == null) {
                        statusHolder.status.set(NetworkStatus.FAILURE)
                    }
                }
            }
        }
    }

    /**
     * Re-requests ad new-product sections with isInitial = false; the other update* methods below
     * follow the same pattern for their section types.
     */
    fun updateAdNewProductRecommend() {
        forEachItemOfType(TemplateType.AD_NEWPRODUCT_RECOMMEND) { item ->
            item.section?.let {
                useCase.getAdNewProductRecommendUseCase.execute(it.sectionId, requestDisposables, adNewProductRecommendCallback(it, false))
            }
        }
    }

    fun updateAdSessionRecommendProduct() {
        forEachItemOfType(TemplateType.AD_SESSION_BASED_RECOMMEND) { item ->
            item.section?.let {
                useCase.getAdSessionRecommend.executeLoad(it.sectionId, requestDisposables, adSessionRecommendProductCallback(it, false))
            }
        }
    }

    fun updateAdUndiscoveredRecommend() {
        forEachItemOfType(TemplateType.AD_UNDISCOVERED_RECOMMEND) { item ->
            item.section?.let {
                useCase.adUndiscoveredRecommend.executeLoad(it.sectionId, requestDisposables, adUndiscoveredRecommendCallback(it, false))
            }
        }
    }

    fun updateAnniversaryIfNeed() {
        // The flag is cleared before the requests, so repeated calls re-request only once.
        if (needsAnniversaryUpdate) {
            needsAnniversaryUpdate = false
            forEachItemOfType(TemplateType.ANNIVERSARY) { item ->
                item.section?.let { getAnniversary(it) }
            }
        }
    }

    fun updateMireTecProduct(categoryId: String) {
        forEachItemOfType(TemplateType.CATEGORY_BEST) { item ->
            item.section?.let {
                // The group's loading flag is set before each category request; its result goes to
                // mireTecUpdatedCallback and not to the initial-load callback.
                mireTecGroupItem.isLoading.set(true)
                useCase.getHomeMireTecUseCase.execute(it.sectionId, categoryId, requestDisposables, mireTecUpdatedCallback(it))
            }
        }
    }

    fun updateDiscountedProductRecommend() {
        forEachItemOfType(TemplateType.SALE_RECOMMEND) { item ->
            item.section?.let {
                useCase.getDiscountedProductRecommendUseCase.execute(it.sectionId, requestDisposables, discountedProductRecommendCallback(it, false))
            }
        }
    }

    fun updateGiftBoxProduct() {
        forEachItemOfType(TemplateType.GIFT_BOX, updateGiftBoxProductCallback())
    }

    fun updateHighlight() {
        forEachItemOfType(TemplateType.HIGHLIGHT) { item ->
            item.section?.let {
                useCase.getHighlightUseCase.executeLoad(it.sectionId, requestDisposables, highlightCallback(it, false))
            }
        }
    }

    fun updateMyFavoriteProduct() {
        forEachItemOfType(TemplateType.FAVORITE) { item ->
            item.section?.let {
                useCase.getFavorite.executeLoad(it.sectionId, requestDisposables, myFavoriteProductCallback(it, false))
            }
        }
    }

    fun updateNewProductRecommend() {
        forEachItemOfType(TemplateType.NEWPRODUCT_RECOMMEND) { item ->
            item.section?.let {
                useCase.getNewProductRecommendUseCase.execute(it.sectionId, requestDisposables, newProductRecommendCallback(it, false))
            }
        }
    }

    fun updateRealTimeUnit() {
        forEachItemOfType(TemplateType.RECENTLY_PURCHASE_PRODUCT) { item ->
            item.section?.let {
                useCase.recentlyPurchasedUseCase.executeLoad(it.sectionId, requestDisposables, recentlyPurchaseProductCallback(it, false))
            }
        }
    }

    fun updateRelatedProduct() {
        forEachItemOfType(TemplateType.RECENT_RECOMMEND) { item ->
            item.section?.let {
                useCase.getRelatedProduct.executeLoad(it.sectionId, requestDisposables, relatedProductCallback(it, false))
            }
        }
    }

    /** 최근 검색어가 바뀌었으면 키워드 기반 섹션을 다시 요청한다. **/
    fun updateSearchKeywordIfNeed() {
        val keywordsCallback: (List<String>) -> Unit = { keywords ->
            val currentKeywords = recentKeywords
            val isChanged = if (currentKeywords != null) {
                // The comparison is by content and order: ["a", "b"] against ["b", "a"] counts as
                // changed, and a missing earlier list always counts as changed.
                !currentKeywords.toTypedArray().contentEquals(keywords.toTypedArray())
            } else {
                true
            }

            if (isChanged) {
                // The new keywords are stored first, so the keyword recommendation request sends
                // the updated list.
                recentKeywords = keywords
                items.forEach { item ->
                    item.section?.let { section ->
                        when (section.templateType) {
                            TemplateType.KEYWORD_RECOMMEND_V2 -> useCase.keywordRecommendUseCase.fetchKeywordRecommendations(section.sectionId, recentKeywords, null, requestDisposables, keywordRecommendFromUseCaseCallback(section, false))
                            TemplateType.RISING_ARTIST -> useCase.getRisingArtistUseCase.executeLoad(section.sectionId, requestDisposables, risingArtistFromUseCaseCallback(section, false))
                            else -> Unit
                        }
                    }
                }
            }
        }

        // The comparison runs only when the fresh keyword list arrives.
        useCase.getRecentlyKeywords.execute(requestDisposables, keywordsCallback)
    }

    fun updateSessionRecommendProduct() {
        forEachItemOfType(TemplateType.SESSION_BASED_RECOMMEND) { item ->
            item.section?.let {
                useCase.getSessionRecommendUseCase.execute(it.sectionId, requestDisposables, sessionRecommendProductCallback(it, false))
            }
        }
    }

    fun updateUndiscoveredRecommend() {
        forEachItemOfType(TemplateType.UNDISCOVERED_RECOMMEND) { item ->
            item.section?.let {
                useCase.getUndiscoveredRecommendUseCase.execute(it.sectionId, requestDisposables, undiscoveredRecommendCallback(it, false))
            }
        }
    }

    /**
     * Cancels all pending requests and closes the four event-bus subscriptions opened in init.
     */
    override fun onCleared() {
        disposables.clear()
        requestDisposables.clear()

        favoriteStatusChanged.dispose()
        userNameChanged.dispose()
        membershipStateChanged.dispose()
        updatedFriendInfo.dispose()
    }

    /** Common events of the section items (EventNotifier) go out as view events. */
    override fun sendCommonEvent(event: CommonEvent) {
        sendEvent(event)
    }

    override fun onBeforeEntityUpdated(entity: Action) {
        when (entity) {
            is HomeEvent.ProductLike ->
                mireTecGroupItem.categories.forEach {
                    it.isSelected.set(false)
                    if (it.categoryId == entity.code) it.isSelected.set(true)
                }

            is HomeEvent.KeywordSelected -> {
                // Selects the matching keyword the same way, then lets each keyword section react
                // to the chosen keyword.
                keywordGroupItem?.keywords?.forEach {
                    it.isSelected.set(false)
                    if (it.keyword == entity.keyword) it.isSelected.set(true)
                }
                forEachItemOfType(TemplateType.KEYWORD_RECOMMEND_V2, updateKeywordRecommendCallback(entity.keyword))
            }

            is HomeEvent.ChipSelected -> giftBoxGroupItem.keywords.forEach {
                // Selects exactly the chips whose keyword equals the event keyword.
                it.isSelected.set(it.keyword == entity.keyword)
            }

            is HomeEvent.FavoriteToggle -> {
                val clickedItem = entity.product

                // Without a logged-in id (null or empty, or the fixed id checked below), the
                // favourite is not changed and a login is requested instead.
                val userId = UserInfoManager.getInstance().userInfo?.userId
                // 사용자 아이디가 없거나 기본 아이디이면 로그인을 요청한다.
                if (userId.isNullOrEmpty() || userId == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5") {
                    sendAction(HomeAction.Login)
                } else {
                    // The heart flips before the request, and the earlier status goes both to the
                    // request and to its callback.
                    val currentStatus = clickedItem.isFavorite.get()
                    clickedItem.isFavorite.set(!currentStatus)

                    useCase.likeUseCase.putFavorite(
                        requestDisposables,
                        clickedItem.productUuid,
                        favoriteToggleCallback(clickedItem, currentStatus),
                        currentStatus
                    )
                }
            }

            is HomeEvent.RefreshRealTime -> updateRealTimeUnit()

            is HomeEvent.Anniversary.AnniversaryRemoved -> {
                // Turns the section off so later getAnniversary calls show a placeholder, then
                // replaces the current anniversary slot with one.
                stopWatchingManager.stopWatching("ANNIVERSARY")
                var removedSection: HomeSectionState? = null
                forEachItemOfType(TemplateType.ANNIVERSARY) { item ->
                    removedSection = item.section
                }
                removedSection?.let { showPlaceholder(it) }
            }
            is HomeEvent.SelvaZa.SelvaZaSelect -> {
                // The selection action runs on every gift-survey gateway slot.
                forEachItemOfType(TemplateType.GIFT_SURVEY_GATEWAY, handleSelectEventCallback(entity))
            }
        }
    }

    // Result callbacks of the section requests. Each one is its own class in this package; these
    // factories bind it to this view model and to the section it fills.

    internal fun getTemplateCallback(callback: (HomeData) -> Unit) = GetTemplateCallback(this, callback)
    internal fun floatingBannerCallback() = FloatingEventBannerHandler(this)
    /**
     * A shared object, not a factory: it takes no arguments.
     */
    internal val consumeOfferCallback = HomeRecommendViewModelConsumeOfferLambda
    internal fun bannerCallback(section: HomeSectionState) = HomeRecommendViewModelGetBannersLambda(this, section)
    internal fun shortCutCallback(section: HomeSectionState) = HomeRecommendShortCutHandler(section, this)
    internal fun relatedProductCallback(section: HomeSectionState, isInitial: Boolean) = RelatedProductCallback(this, section, isInitial)
    internal fun showRoomCallback(section: HomeSectionState) = GetShowRoomCallback(this, section)
    internal fun showroomBradaRoCallback(section: HomeSectionState) = GetShowroomBradaRoCallback(this, section)
    internal fun userUserRecommendProductCallback(section: HomeSectionState, isInitial: Boolean) = HomeRecommendViewModelGetUserRecommendProduct1(this, section, isInitial)
    internal fun sessionRecommendProductCallback(section: HomeSectionState, isInitial: Boolean) = HomeRecommendSessionProductHandler(section, this, isInitial)
    internal fun adSessionRecommendProductCallback(section: HomeSectionState, isInitial: Boolean) = HomeRecommendViewModelGetAdSessionRecommendProductLambda(this, section, isInitial)
    internal fun offerBannerCallback(section: HomeSectionState) = OfferBannerResultHandler(this, section)
    internal fun myFavoriteProductCallback(section: HomeSectionState, isInitial: Boolean) = MyFavoriteProductResultHandler(this, section, isInitial)
    internal fun magazineCallback(section: HomeSectionState) = MagazineResultHandler(this, section)
    internal fun newProductRecommendCallback(section: HomeSectionState, isInitial: Boolean) = NewProductRecommendResultHandler(this, section, isInitial)
    internal fun adNewProductRecommendCallback(section: HomeSectionState, isInitial: Boolean) = HomeRecommendViewModelGetAdNewProductRecommendLambda(this, section, isInitial)
    internal fun mireTecCallback(section: HomeSectionState, isInitial: Boolean) = HomeRecommendViewModelGetMireTecLambda(this, section, isInitial)
    internal fun mireTecUpdatedCallback(section: HomeSectionState) = HomeRecommendViewModelUpdateMireTecProduct3(this, section)
    internal fun tumblbugListCallback(section: HomeSectionState) = HomeRecommendViewModelGetTumblbugList1(this, section)
    internal fun tenByTenListCallback(section: HomeSectionState) = HomeRecommendViewModelGetTenByTenList1(this, section)
    internal fun keywordRecommendCallback(section: HomeSectionState) = GetKeywordRecommendAction(this, section)
    internal fun keywordRecommendFromUseCaseCallback(section: HomeSectionState, isInitial: Boolean) = KeywordRecommendResultHandler(this, section, isInitial)
    internal fun risingArtistCallback(section: HomeSectionState) = RisingArtistAction(this, section)
    internal fun risingArtistFromUseCaseCallback(section: HomeSectionState, isInitial: Boolean) = HomeRecommendRisingArtistHandler(section, this, isInitial)
    internal fun recentlyKeywordsCallback(callback: (List<String>) -> Unit) = RecentlyKeywordsCallback(callback)
    /**
     * Used by the keyword and rising-artist sections during loadData.
     */
    internal fun saveRecentlyKeywordsAfterCallback(callback: () -> Unit) = HomeRecommendViewModelSaveRecentlyKeywordsAfter1(this, callback)
    internal fun discountedProductRecommendCallback(section: HomeSectionState, isInitial: Boolean) = DiscountedProductRecommendHandler(this, section, isInitial)
    internal fun undiscoveredRecommendCallback(section: HomeSectionState, isInitial: Boolean) = HomeRecommendViewModelGetUndiscoveredRecommend1(this, section, isInitial)
    internal fun adUndiscoveredRecommendCallback(section: HomeSectionState, isInitial: Boolean) = HomeRecommendViewModelGetAdUndiscoveredRecommendLambda(this, section, isInitial)
    internal fun highlightCallback(section: HomeSectionState, isInitial: Boolean) = HighlightHandler(this, section, isInitial)
    internal fun giftBoxCallback(section: HomeSectionState, isInitial: Boolean) = GiftBoxHandler(this, section, isInitial)
    internal fun getGiftRecommendItemDetailCallback(item: SelvaZaGatewayItem?, section: HomeSectionState) = GiftRecommendHandler(item, section, this)
    internal fun recentlyPurchaseProductCallback(section: HomeSectionState, isInitial: Boolean) = RecentlyPurchaseProductCallback(this, section, isInitial)
    internal fun recommendVideosCallback(section: HomeSectionState, isInitial: Boolean) = RecommendVideosCallback(this, section, isInitial)
    /**
     * Receives the favourite status from before the flip done in the FavoriteToggle branch.
     */
    internal fun favoriteToggleCallback(item: ProductItemData, previousStatus: Boolean) = HomeRecommendViewModelPutFavorite1(item, previousStatus, this)

    // Per-item actions run by forEachItemOfType.

    internal fun updateUserRecommendProductCallback() = HomeRecommendViewModelUpdateUserRecommendProduct1(this)
    /**
     * Runs on CATEGORY_BEST slots from the AnalyticsEvent subscription.
     */
    internal fun updateMireTecProductCallback() = HomeRecommendViewModelUpdateMireTecProduct1(this)
    internal fun updateGiftBoxProductCallback() = HomeRecommendViewModelUpdateGiftBoxProduct1(this)
    internal fun updateKeywordRecommendCallback(keyword: String) = HomeRecommendViewModelUpdateKeywordRecommend1(this, keyword)
    /**
     * The only per-item action that is not bound to this view model; it carries just the event.
     */
    internal fun updateFriendInfoCallback(event: FriendInfoChangedEvent) = HomeRecommendViewModelUpdateFriendInfo1(event)
    internal fun handleSelectEventCallback(action: Action) = HomeRecommendViewModelHandleSelectEvent4(action, this)
}
