/*
 * Builds and updates the gift shop screen as one list of items, one slot per template that the
 * server returns. reset asks for the template list, fills every slot with a loading placeholder
 * and then starts one load per template. Each load's callback builds a section item and puts it
 * into its slot through replaceItem, or puts in a template-bound placeholder when the load fails.
 * After every replacement refreshState decides whether the loading flags can be hidden and whether
 * the screen ends as success or failure. Impression loggers, the product index and the log service
 * caches are shared state, and reset clears all of them before it loads again.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.shop.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import base.BaseViewModel

import binding.hide
import binding.show

import carousel.ShowroomCarouselItem

import carouselitem.ShowroomCarouselMoreItem
import carouselitem.ShowroomCarouselProductItem

import com.google.android.gms.internal.ads.ry_2
import com.google.android.gms.internal.ads.u21
import com.google.android.gms.internal.ads.xd0_2

import contract.GiftShopEvent
import contract.GiftShopTemplate
import kr.zalnobex.me.idus.v2.presentation.gift.shop.viewmodel.ViewAction

import event.LogEvent

import zalnotra.ZalnoTraListItem
import zalnotra.ItemCalculator

import grid.ShowroomGridItem

import griditem.ShowroomGridProductItem
import griditem.ShowroomGridRowItem

import impression.ImpressionParams

import io.reactivex.disposables.CompositeDisposable

import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.v2.api.model.gift.shop.ZalnoTraLineBannerResponse
import kr.zalnobex.me.idus.v2.api.model.gift.shop.ZalnoTraMainBannerResponse
import kr.zalnobex.me.idus.v2.api.model.gift.shop.ZalnoTraProductListResponse
import kr.zalnobex.me.idus.v2.api.model.gift.shop.ZalnoTraTemplateItem
import kr.zalnobex.me.idus.v2.api.model.gift.shop.ZalnoTraTemplateType
import kr.zalnobex.me.idus.v2.api.model.gift.survey.SelvaZaResponse
import kr.zalnobex.me.idus.v2.presentation.common.BannerAutoScrollHandler
import kr.zalnobex.me.idus.v2.presentation.gift.shop.item.showroom.ShowroomType
import kr.zalnobex.me.idus.v2.presentation.gift.shop.log.ZalnoTraLogService

import linebanner.LineBannerItem

import app.logging2.AppLog as ErrorLogger

import mainbanner.MainBannerItem

import mainbannerpage.MainBannerPageItem

import mapper.toProductInfo

import result.ApiResult

import org.json.JSONObject

import placeholder.PlaceholderItem

import product.ProductInfo

import recentpurchase.RecentPurchaseItem

import recentpurchaseitem.RecentPurchaseMoreItem
import recentpurchaseitem.RecentPurchaseProductItem

import rxbus.EventBus

import rxevent.FavoriteChangedEvent

import sentgift.ZalnoTraSentGiftItem

import sentgiftitem.ZalnoTraSentGiftListItem

import session.UserSession

import shortcut.ShortcutSectionItem

import shortcutitem.ShortcutItem

import usecase.GiftShopUseCase

/**
 * Holds the section list and load progress for one screen. Results arrive in any order from many
 * callbacks, so every change to the list goes through replaceItem, keyed by template position.
 */
class ZalnoTraViewModel(
    private val autoScrollHandler: BannerAutoScrollHandler,
    private val itemCalculator: ItemCalculator,
    private val useCase: GiftShopUseCase,
    private val logService: ZalnoTraLogService
) : BaseViewModel() {

    // State
    private val uiState: xd0_2 = xd0_2(1)
    /**
     * Loggers that are reused across reloads: the code reads member a as a map of per-template
     * showroom loggers, b as the recent-purchase logger and c as the sent-gift logger. reset
     * empties the map but keeps b and c.
     */
    private val impressionLoggers: u21 =
            u21(
                    logService.createListImpressionLogger(Section.order_list),
                    logService.createListImpressionLogger(Section.gift_sent))

    /**
     * Every use-case request is registered here, and onCleared disposes them together.
     */
    private val disposables = CompositeDisposable()

    /**
     * One entry per template, in template order, so a template's position is also its index here.
     * Entries start as PlaceholderItem(null) and are swapped for loaded sections or error
     * placeholders.
     */
    private val items = ArrayList<ZalnoTraListItem>()
    /**
     * Pairs of template position and product for every product section that has loaded;
     * addTotalProductItem keeps at most one set of pairs per position.
     */
    private val totalProductItems = ArrayList<Pair<Int, ProductInfo>>()

    /**
     * Set from the template list in reset and used only to read the templates back before the
     * loads are started.
     */
    private var currentState: ry_2? = null
    /**
     * True once the first four slots (or all of them, if there are fewer) hold items with a
     * template, meaning the top of the screen can be shown.
     */
    private var isLoadingDone = false
    /**
     * True once every slot holds an item with a template, so no load is still pending; reset
     * clears both flags.
     */
    private var isPhaseTwoDone = false

    /**
     * Called after each slot replacement. Phase one waits for the top slots; phase two waits for
     * all slots and then picks SUCCESS or FAILURE for the whole screen.
     */
    fun refreshState() {
        when (isLoadingDone) {
            false -> {
                // A slot is still loading when its template() is null, which is true only for the
                // initial PlaceholderItem(null). Error placeholders carry a template, so a failed
                // section counts as finished. Example: with six templates whose first four have
                // answered, take(4) finds no null template and phase one ends even though slots 4
                // and 5 are pending.
                if (items.take(4).firstOrNull { it.template() == null } == null) {
                    isLoadingDone = true // phase 1 done
                    postAction(ViewAction.ItemsUpdated(items))
                    (uiState.c as ObservableBoolean).hide()
                    (uiState.b as ObservableBoolean).hide()

                    // Runs the phase-two branch at once, so that a list that finished in one go
                    // still gets its final status without waiting for another replacement.
                    refreshState()
                }
            }
            true -> {
                // Posts the list on every update after phase one, so each section appears as soon
                // as it arrives.
                postAction(ViewAction.ItemsUpdated(items))
                if (!isPhaseTwoDone) {
                    // Phase two ends only when no slot is left with a null template; once set, the
                    // flag is not checked again until reset.
                    if (items.firstOrNull { it.template() == null } == null) {
                        isPhaseTwoDone = true
                    }
                }
                when (isPhaseTwoDone) {
                    true -> {
                        // Succeeds if at least one slot holds a real section. If every template
                        // failed, every slot is an error placeholder and the screen is marked
                        // FAILURE instead.
                        if (items.firstOrNull { it !is PlaceholderItem } != null) {
                            (uiState.a as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
                            (uiState.b as ObservableBoolean).hide()
                        } else {
                            (uiState.a as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
                        }
                    }
                    false -> {
                        // phase 2
                    }
                }
            }
        }
    }

    /**
     * Only log events are handled, and of those only GiftShopEvent.Favorite does anything; other
     * events are ignored.
     */
    override fun onBeforeEntityUpdated(entity: app.result5.UiEvent) {
        if (entity !is LogEvent) return
        when (entity) {
            is GiftShopEvent.Favorite -> {
                val userInfo = UserSession.getInstance().currentUser()
                // A missing or empty user uuid, or a match with the fixed uuid in the next line,
                // is treated as not logged in, so the view is asked to show login instead of
                // changing the favorite.
                if (userInfo?.uuid.isNullOrEmpty() ||
                                userInfo?.uuid == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"
                ) {
                    postAction(ViewAction.LoginRequired)
                } else {
                    val product = entity.product
                    // The old value is kept before the toggle, because both the request and the
                    // success callback are built from it.
                    val isFavorite = product.isFavorite.get()
                    // Flips the favorite state in the UI before the request returns, so the heart
                    // changes at once.
                    product.isFavorite.set(!isFavorite)
                    useCase.favorite.put(
                            disposables,
                            product.uuid(),
                            {
                                // On success the state is set to the flipped value again and a
                                // FavoriteChangedEvent is broadcast so that other screens can
                                // update the same product. On failure the error is logged and the
                                // flipped state shown in the UI is left as it is.
                                when (it) {
                                    is ApiResult.Success -> {
                                        product.isFavorite.set(!isFavorite)
                                        val response =
                                                FavoriteChangedEvent(!isFavorite, false, product.uuid())
                                        EventBus.subject.onNext(response)
                                    }
                                    is ApiResult.Failure -> {
                                        ErrorLogger.log(it.error)
                                    }
                                    else -> {}
                                }
                            },
                            isFavorite
                    )
                }
            }
        }
    }

    /**
     * Starts a full reload: it clears the list, the product index, the log caches and the showroom
     * loggers, and then requests the template list that drives every section load.
     */
    fun reset() {
        (uiState.b as ObservableBoolean).show()
        currentState = null
        items.clear()
        totalProductItems.clear()

        // Clears the log service caches so that impressions and sent events are logged again for
        // the fresh list.
        logService.impressionCache.clear()
        logService.sentCache.clear()
        logService.loggedEventIds.clear()
        (impressionLoggers.a as MutableMap<GiftShopTemplate, ListImpressionLogger>).run {
            // Each showroom logger is given an empty item list before the map is dropped, so none
            // of them keeps the old carousel's items.
            forEach { it.value.setItems(emptyList()) }
            clear()
        }

        // API 호출하기
        useCase.zalnoTraTemplate.invoke(disposables) { result ->
            when (result) {
                is ApiResult.Success -> {
                    val templateResponse = result.value

                    // 탬플릿에서 주어진 아이템들에 맞게 예상 Item들을 초기 설정
                    val templates = templateResponse.units.toSentAdd()
                    currentState = ry_2(templates)

                    // 템플릿을 기반으로 로딩 아이템 생성하기
                    isLoadingDone = false
                    isPhaseTwoDone = false
                    // Adds exactly one placeholder per template, so that every position from 0 to
                    // templates.size - 1 is a valid index for replaceItem.
                    templates.forEach { _ -> items.add(PlaceholderItem(null)) }

                    // The section loads are started only after all placeholders exist, because any
                    // callback may call replaceItem, which ignores positions outside the list.
                    currentState?.let {
                        val stateTemplates = it.b as List<GiftShopTemplate>?
                        stateTemplates?.forEach { template ->
                            when (template.type) {
                                // Each template type is routed to its own loader and add function.
                                // Grid and carousel showrooms use the same showroom loader with
                                // the template type passed along, but different builders.
                                ZalnoTraTemplateType.BANNER -> {
                                    useCase.mainBanner.load(
                                            template.templateId,
                                            disposables
                                    ) { mainBannerResult -> addBanner(mainBannerResult, template) }
                                }
                                ZalnoTraTemplateType.SHORTCUT_THEME,
                                ZalnoTraTemplateType.SHORTCUT_TARGET -> {
                                    useCase.shortcut.load(template.templateId, disposables) {
                                            shortcutResult ->
                                        addShortcut(shortcutResult, template)
                                    }
                                }
                                ZalnoTraTemplateType.SHOWROOM_GRID -> {
                                    useCase.showroom.load(template.templateId, template.type, disposables) {
                                            showroomResult ->
                                        addShowroomGrid(showroomResult, template)
                                    }
                                }
                                ZalnoTraTemplateType.SHOWROOM_CAROUSEL -> {
                                    useCase.showroom.load(template.templateId, template.type, disposables) {
                                            showroomResult ->
                                        addShowroomCarousel(showroomResult, template)
                                    }
                                }
                                ZalnoTraTemplateType.BANNER_TUTORIAL -> {
                                    useCase.lineBanner.load(template.templateId, disposables) {
                                            lineBannerResult ->
                                        addLineBanner(lineBannerResult, template)
                                    }
                                }
                                ZalnoTraTemplateType.RECENT_PURCHASES_LIST -> {
                                    useCase.recentPurchase.load(template.templateId, disposables) {
                                            recentPurchaseResult ->
                                        addRecentPurchases(recentPurchaseResult, template)
                                    }
                                }
                                ZalnoTraTemplateType.SENT_GIFT_BOX -> {
                                    // Sent gifts load through the public loadSentGiftList, which
                                    // the sections can call again later; here the call passes true
                                    // for showLogs.
                                    loadSentGiftList(template, true)
                                }
                                else -> {
                                    // Unknown template types get an error placeholder straight
                                    // away, so that their slot counts as finished and phase two
                                    // can still end.
                                    setErrorItem(template)
                                }
                            }
                        }
                    }
                }
                else -> {
                    (uiState.c as ObservableBoolean).hide()
                    (uiState.b as ObservableBoolean).hide()
                    // The template call failed, so no slots were created: the list posted here is
                    // the one just cleared, and the screen is marked FAILURE.
                    postAction(ViewAction.ItemsUpdated(items))
                    (uiState.a as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
                }
            }
        }
    }

    /**
     * Loads the sent-gift section for a template, builds its rows and impression params, and puts
     * the section into its slot. showLogs is passed inverted as the last argument of refreshItems.
     */
    fun loadSentGiftList(template: GiftShopTemplate, showLogs: Boolean) {
        useCase.sentGiftList.load(template.templateId, disposables) { result ->
            when (result) {
                is ApiResult.Success -> {
                    // Reuses the one sent-gift logger created with the view model, so a reload
                    // refreshes its items instead of making a new logger.
                    val impressionLogger = impressionLoggers.c as ListImpressionLogger
                    // Null fields from the server become empty strings or zero, so a partial entry
                    // still makes a row. A null items list gives an empty section, not an error.
                    val sentGiftItems =
                            result.value.items?.mapIndexed { index, item ->
                                val product = item.product
                                ZalnoTraSentGiftListItem(
                                        index,
                                        template.position,
                                        item.orderNumber ?: "",
                                        item.receiver?.name ?: "",
                                        item.receiver?.postfix ?: "",
                                        item.giftCount ?: 0L,
                                        product?.displayName ?: "",
                                        ProductInfo(
                                                product?.productUuid ?: "",
                                                product?.productName ?: "",
                                                product?.productImage ?: "",
                                                false,
                                                false,
                                                0,
                                                0.0,
                                                product?.tooltipMessage),
                                        product?.badge,
                                        this)
                            }
                                    ?: emptyList()

                    // One JSON object per gift, built in the same order as the rows, with a
                    // 1-based position: index 0 is logged as position 1.
                    val params =
                            result.value.items?.mapIndexed { index, item ->
                                JSONObject().apply {
                                    put(PropertyKey.position.name, index.inc())
                                    put(PropertyKey.order_num.name, item.orderNumber)
                                    put(PropertyKey.product_uuid.name, item.product?.productUuid)
                                }
                            }
                                    ?: emptyList()

                    val impressionParam = ImpressionParams(impressionLogger, params, null, false)

                    val sent =
                            ZalnoTraSentGiftItem(
                                    template,
                                    template.title,
                                    sentGiftItems,
                                    impressionParam,
                                    this)

                    // ImpressionLogger Action 전달
                    postAction(ViewAction.ImpressionLogger(impressionLogger))
                    // The logger gets the new params together with a log template bound to this
                    // section's position on the screen.
                    impressionLogger.refreshItems(
                            params,
                            logService.createImpressionLog(Section.gift_sent, template.position),
                            !showLogs)

                    // 해당 위치의 아이템 교체
                    replaceItem(sent)
                }
                else -> {
                    setErrorItem(template)
                }
            }
        }
    }

    /**
     * Builds the main banner pager from the banner list. Missing fields become empty strings, and
     * the shared autoScrollHandler is passed into the banner item.
     */
    private fun addBanner(result: ApiResult<ZalnoTraMainBannerResponse>, template: GiftShopTemplate) {
        when (result) {
            is ApiResult.Success -> {
                val banners =
                        result.value.banners?.mapIndexed { index, banner ->
                            MainBannerPageItem(
                                    index,
                                    banner.bannerId ?: "",
                                    banner.imageUrl ?: "",
                                    banner.title ?: "",
                                    banner.subTitle ?: "",
                                    banner.linkUrl ?: "",
                                    banner.backgroundColor ?: "",
                                    this)
                        }
                                ?: emptyList()
                replaceItem(MainBannerItem(template, banners, autoScrollHandler))
            }
            else -> {
                setErrorItem(template)
            }
        }
    }

    /**
     * Builds a shortcut section whose entries all take the shortcutType of the response; a null
     * item list gives an empty section.
     */
    private fun addShortcut(result: ApiResult<SelvaZaResponse>, template: GiftShopTemplate) {
        when (result) {
            is ApiResult.Success -> {
                val response = result.value
                val shortcuts =
                        response.items?.mapIndexed { index, item ->
                            ShortcutItem(
                                    index,
                                    item.id ?: "",
                                    item.title ?: "",
                                    item.imageUrl ?: "",
                                    item.linkUrl ?: "",
                                    response.shortcutType,
                                    this)
                        }
                                ?: emptyList()
                replaceItem(ShortcutSectionItem(template, template.title, shortcuts, this))
            }
            else -> {
                setErrorItem(template)
            }
        }
    }

    /**
     * Lays the products out in rows of six. Each product gets its column (index % 6) and its row
     * (index / 6): product 13 is column 1 of row 2.
     */
    private fun addShowroomGrid(result: ApiResult<ZalnoTraProductListResponse>, template: GiftShopTemplate) {
        when (result) {
            is ApiResult.Success -> {
                val showroomId = template.showroomId
                val gridProducts =
                        result.value.products?.mapIndexed { index, product ->
                            ShowroomGridProductItem(
                                    template,
                                    showroomId,
                                    product.toProductInfo(),
                                    index % 6,
                                    template.sameIndex,
                                    template.position,
                                    index / 6,
                                    this)
                        }
                                ?: emptyList()
                // 6개씩 한 줄로 묶기
                val rows = gridProducts.windowed(6, 6).map { ShowroomGridRowItem(showroomId, it) }
                // template.products is set before addTotalProductItem, which reads it to update
                // the product index.
                template.products = gridProducts.map { it.productInfo }
                // Rows come from windowed(6, 6), which keeps only full groups: 14 products give
                // two rows of six, while all 14 stay in template.products.
                replaceItem(ShowroomGridItem(template, showroomId, template.title, rows, this))
                addTotalProductItem(template, this)
            }
            else -> {
                setErrorItem(template)
            }
        }
    }

    /**
     * Builds a horizontal showroom carousel with an optional "more" cell, its own impression
     * logger, and an entry in the product index.
     */
    private fun addShowroomCarousel(
            result: ApiResult<ZalnoTraProductListResponse>,
            template: GiftShopTemplate
    ) {
        when (result) {
            is ApiResult.Success -> {
                // Carousels get one logger per template, created on first use and reused when the
                // same template loads again until reset clears the map.
                val showroomLoggers = impressionLoggers.a as MutableMap<GiftShopTemplate, ListImpressionLogger>
                var logger = showroomLoggers[template]
                if (logger == null) {
                    logger = logService.createListImpressionLogger(Section.showroom)
                    showroomLoggers[template] = logger
                }
                val response = result.value
                val showroomId = template.showroomId
                val productItems =
                        response.products?.mapIndexed { index, product ->
                            ShowroomCarouselProductItem(
                                    template,
                                    showroomId,
                                    product.toProductInfo(),
                                    index,
                                    template.sameIndex,
                                    template.position,
                                    this)
                        }
                                ?: emptyList()
                // The list has type Any because it mixes product cells with one trailing more cell
                // of a different type.
                val carouselItems = ArrayList<Any>()
                carouselItems.addAll(productItems)
                template.products = productItems.map { it.productInfo }
                // A null hasMore counts as false, so the more cell appears only when the server
                // says true.
                val hasMore = response.hasMore == true
                if (hasMore) {
                    carouselItems.add(
                            ShowroomCarouselMoreItem(
                                    showroomId,
                                    itemCalculator.carouselSize,
                                    template.sameIndex,
                                    template.position,
                                    this))
                }
                // The impression params cover only the products, not the more cell, and use
                // 1-based positions that match the product indexes.
                val params =
                        response.products?.mapIndexed { index, product ->
                            JSONObject().apply {
                                put(PropertyKey.position.name, index.inc())
                                put(PropertyKey.product_uuid.name, product.productUuid)
                            }
                        }
                                ?: emptyList()
                val carousel =
                        ShowroomCarouselItem(
                                template,
                                showroomId,
                                template.title,
                                carouselItems,
                                ImpressionParams(logger, params, null, false),
                                hasMore,
                                this)
                // The logger is sent to the view before setItems is called and before the section
                // reaches the list.
                postAction(ViewAction.ImpressionLogger(logger))
                // Showroom impressions are logged with the showroom id, the carousel type, the
                // screen position and the template's index among showrooms.
                logger.setItems(
                        carousel.impressionParams.params,
                        logService.createShowroomImpressionLog(
                                carousel.showroomId,
                                ShowroomType.carousel,
                                template.position,
                                template.sameIndex))
                replaceItem(carousel)
                addTotalProductItem(template, this)
            }
            else -> {
                setErrorItem(template)
            }
        }
    }

    /**
     * A line banner has no children and no impression logger; a missing image or link becomes an
     * empty string.
     */
    private fun addLineBanner(result: ApiResult<ZalnoTraLineBannerResponse>, template: GiftShopTemplate) {
        when (result) {
            is ApiResult.Success -> {
                val response = result.value
                replaceItem(LineBannerItem(template, response.imageUrl ?: "", response.linkUrl ?: "", this))
            }
            else -> {
                setErrorItem(template)
            }
        }
    }

    /**
     * Builds the recent-purchase carousel. It follows the carousel steps but uses the shared
     * recent-purchase logger and has no showroom id.
     */
    private fun addRecentPurchases(
            result: ApiResult<ZalnoTraProductListResponse>,
            template: GiftShopTemplate
    ) {
        when (result) {
            is ApiResult.Success -> {
                // This logger is created once in impressionLoggers, so every recent-purchase
                // section in the list shares it.
                val logger = impressionLoggers.b as ListImpressionLogger
                val response = result.value
                val productItems =
                        response.products?.mapIndexed { index, product ->
                            RecentPurchaseProductItem(
                                    template,
                                    product.toProductInfo(),
                                    product.label ?: "",
                                    index,
                                    template.position,
                                    this)
                        }
                                ?: emptyList()
                val recentItems = ArrayList<Any>()
                recentItems.addAll(productItems)
                // template.products holds only the products, without the more cell, because it
                // feeds the product index in addTotalProductItem.
                template.products = productItems.map { it.productInfo }
                val hasMore = response.hasMore == true
                if (hasMore) {
                    recentItems.add(
                            RecentPurchaseMoreItem(itemCalculator.recentPurchaseSize, template.position, this))
                }
                val params =
                        response.products?.mapIndexed { index, product ->
                            JSONObject().apply {
                                put(PropertyKey.position.name, index.inc())
                                put(PropertyKey.product_uuid.name, product.productUuid)
                            }
                        }
                                ?: emptyList()
                val recent =
                        RecentPurchaseItem(
                                template,
                                template.title,
                                recentItems,
                                ImpressionParams(logger, params, null, false),
                                hasMore,
                                this)
                postAction(ViewAction.ImpressionLogger(logger))
                logger.setItems(
                        recent.impressionParams.params,
                        logService.createImpressionLog(Section.order_list, template.position))
                replaceItem(recent)
                addTotalProductItem(template, this)
            }
            else -> {
                setErrorItem(template)
            }
        }
    }

    /**
     * An error placeholder keeps the template, so its slot counts as finished in refreshState but
     * not as content.
     */
    fun setErrorItem(template: GiftShopTemplate) {
        replaceItem(PlaceholderItem(template))
    }

    /**
     * Items without a template are dropped. A position past the end of the list is ignored too, as
     * happens when a callback arrives after reset has cleared the list and before new placeholders
     * exist.
     */
    fun replaceItem(item: ZalnoTraListItem) {
        item.template()?.let {
            if (it.position <= items.lastIndex) {
                // Removing and inserting at the same index keeps every other slot at its position,
                // so the other pending callbacks still hit the right slot.
                items.removeAt(it.position)
                items.add(it.position, item)
                // Every successful replacement rechecks the load phases, so the last callback to
                // arrive is the one that sets the final status.
                refreshState()
            }
        }
    }

    override fun onCleared() {
        // Disposing stops every request that is still pending, so no callback touches the list
        // after the view model is gone.
        disposables.dispose()
    }

    override fun onStart() {
        super.onStart()
        // Log observation starts each time the screen starts, with this view model passed to the
        // log service.
        logService.observeLogs(this)
    }

    companion object {
        /**
         * Replaces a section's entries in the product index: older pairs for the same position are
         * removed first, so reloading a section never leaves duplicates. Example: reloading
         * position 3 with two products removes its old pairs and adds (3, p0) and (3, p1).
         */
        fun addTotalProductItem(
                template: GiftShopTemplate,
                model: ZalnoTraViewModel
        ) {
            model.totalProductItems.removeAll { it.first == template.position }
            template.products.forEach {
                model.totalProductItems.add(Pair(template.position, it))
            }
        }

    }

    // 탬플릿 아이템을 화면용 템플릿으로 변환하면서 같은 타입(그리드/캐러셀 쇼룸은 하나로 취급) 안에서의 순번 계산
    fun List<ZalnoTraTemplateItem>?.toSentAdd(): List<GiftShopTemplate> {
        // Counts per template type in the order they are met; grid and carousel showrooms share
        // the SHOWROOM counter.
        val sameTypeCounts = LinkedHashMap<ZalnoTraTemplateType, Int>()
        // A null list becomes empty, so a response without units gives no templates and no slots.
        return orEmpty().mapIndexed { index, item ->
            val countType =
                    if (item.templateType == ZalnoTraTemplateType.SHOWROOM_GRID ||
                                    item.templateType == ZalnoTraTemplateType.SHOWROOM_CAROUSEL
                    ) {
                        ZalnoTraTemplateType.SHOWROOM
                    } else {
                        item.templateType
                    }
            val count = sameTypeCounts[countType]
            // The first template of a type gets 0, the next ones 1, 2 and so on. Example: BANNER,
            // SHOWROOM_GRID, SHOWROOM_CAROUSEL, BANNER gives per-type indexes 0, 0, 1, 1, while
            // the list positions are 0 to 3.
            sameTypeCounts[countType] = if (count == null) 0 else count + 1
            // The list index passed here is the position that replaceItem later uses as the slot
            // index, and the per-type count becomes the index among templates of the same kind.
            GiftShopTemplate(
                    item.title ?: "",
                    item.extraInfo?.showroomId ?: "",
                    item.templateType,
                    index,
                    sameTypeCounts[countType] ?: 0,
                    item.urls?.list ?: "")
        }
    }

    interface Factory
}
