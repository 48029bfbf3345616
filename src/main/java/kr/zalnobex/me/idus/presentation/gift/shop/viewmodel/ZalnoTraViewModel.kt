/*
 * Drives a gift shop list screen. It keeps the rows in a list indexed by template position, fills
 * them from use case requests and publishes them to the view as list actions, alongside header,
 * loading and network flags. resetState empties everything and requests templates for the current
 * occasion and reference. Each template first gets a loading row and then its own request, whose
 * result replaceItem puts at the template's position before updateList republishes. Choosing or
 * clearing a reference goes through selectReference or clearReference, and view events arrive in
 * onBeforeEntityUpdated. A generation counter keeps responses of an older reset from touching the
 * list.
 */
package kr.zalnobex.me.idus.presentation.gift.shop.viewmodel

import aireview.AiReviewItem
import android.net.Uri
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import anniversary.AnniversaryHeader
import gift.anniversary.GiftAnniversaryEvent
import anniversarylist.AnniversaryItem
import app.event3.BaseEventViewModel
import sale.bus.EventBus as ActionRouter
import app.event4.UpdateFriendInfo
import chatbotevent.ChatbotEvent
import com.google.android.gms.internal.ads.tf_2
import category.shop2.ItemCalculator as w7_2
import com.google.android.gms.internal.ads.xq0_2
import com.google.firebase.messaging.u_2
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.result5.UiEvent as ViewEvent
import giftlist.ItemViewModelSection
import zalnotra.ZalnoTraTab
import app.filter.ListItemState
import app.filter.SelectedAnniversary
import app.filter.ShopTemplateEvent
import app.filter.TemplateState
import app.state.list.CustomEngravingBaseModel
import app.gift.shop.ZalnoTraUseCases
import app.zalnotra.ZalnoTraTracker
import provider.StringProvider
import impression.ImpressionLogger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import zalnotra.ViewModelState
import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraTemplateType
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.common.chatbot.ChatbotViewModel
import loading.ItemViewModelLoading
import analytics.KinesisEvent as LogEvent
import app.util3.isTrue
import app.util3.setFalse
import app.util3.setTrue
import org.json.JSONObject
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.event4.FavoriteStatusChanged
import app.event4.ItemEvent
import app.event4.OnReSelectedBottomNavigation
import app.gift.shop.AnniversaryRequest
import app.result5.BaseState as ActionEvent
import kr.zalnobex.me.idus.common.util.BottomNavigationType
import app.prefs.PreferenceStorage as PreferenceStore
import kr.zalnobex.me.idus.v2.api.model.gift.ObviRia
import productlist.ItemViewModel
import querystring.toQueryPair
import session.UserSession

/**
 * Built by the assisted Factory: the chatbot view model and the tracker come from the caller, and
 * the other members come from injection.
 */
class ZalnoTraViewModel @AssistedInject constructor(
    val itemCalculator: w7_2,
    val useCase: ZalnoTraUseCases,
    val stringProvider: StringProvider,
    @Assisted val chatbotViewModel: ChatbotViewModel,
    @Assisted val logService: ZalnoTraTracker,
    val userOccasionManager: u_2) : BaseEventViewModel() {

    @AssistedFactory
    interface Factory {
        /**
         * The view model it returns binds itself to the tracker only when initialize() runs.
         */
        fun create(
            chatbotViewModel: ChatbotViewModel,
            logService: ZalnoTraTracker): ZalnoTraViewModel
    }

    val viewState = tf_2()

    /**
     * Its c field is cast to a map from template to impression logger in two places. resetState
     * flushes and empties that map, and logAiReviewImpression adds to it.
     */
    val loadingTasks = xq0_2(
        logService.createImpressionLogger(Section.order_list),
        logService.createImpressionLogger(Section.gift_sent))
    /**
     * Every UpdateFriendInfo on the router rebuilds the list on the main thread. This subscription
     * is kept apart from disposables and released in dispose().
     */
    val updateSubscription: Disposable =
        ActionRouter
            .listen(UpdateFriendInfo::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { resetState() }

    val disposables = CompositeDisposable()
    /**
     * Rows in template order: a template's position is its index here, which replaceItem relies
     * on.
     */
    val items = ArrayList<ViewModelState>()
    /**
     * Base of the chatbot recommendation request; the sent message is appended to it as a query
     * parameter.
     */
    var baseUrl = ""
    /**
     * Stays false until the first four rows have templates; once true, every updateList call
     * publishes the rows.
     */
    var hasLoaded = false
    /**
     * Becomes true once no row lacks a template, and is reset only by resetState.
     */
    var allItemsLoaded = false
    /**
     * Incremented on each resetState; template responses captured under an older value are
     * dropped.
     */
    private var templateGeneration = 0
    /**
     * Pairs of template position and product, rebuilt per position by updateHeaderPairs and
     * emptied by resetState.
     */
    val headerPairs = ArrayList<Pair<Int, ObviRia>>()
    var selectedTab: ZalnoTraTab? = null

    /**
     * -1 means no occasion. The value is set from the user occasion on reset and from a tapped
     * chip, and goes back to -1 when the occasion prefs are cleared.
     */
    var currentOccasionId = -1L
    val stickyHeader = ObservableField<AnniversaryHeader>()
    /**
     * The reference that header and template requests are made for; null means none, and the
     * tracker is kept in step with it.
     */
    var selectedReference: SelectedAnniversary? = null
    /**
     * Fallback for nextRefreshDate when the use case has no expiry date.
     */
    var lastUpdated: Date? = null
    /**
     * Set by onActionEvent and consumed once by updateAnniversaryIfNeed, which refetches the
     * anniversary rows.
     */
    var pendingAnniversaryUpdate = false
    /**
     * Set by the sticky header handler. The next updateList after the list has loaded sends a
     * delayed FooterState and clears this flag.
     */
    var pendingListUpdate = false
    /**
     * A reference to apply later; refreshOccasion and updateAnniversaryIfNeed apply it with
     * selectReference and then set it to null.
     */
    var pendingReference: SelectedAnniversary? = null
    var shouldRefresh = false
    /**
     * When true, clearReference sets viewState.h back on.
     */
    var headerVisible = false

    /**
     * The reference is stored and shared with the tracker before the header request, because
     * fetchOccasionItems reads it. After the header arrives, the whole list is rebuilt.
     */
    fun selectReference(referenceType: String, referenceId: Long, userOccasionId: Long?) {
        selectedReference = SelectedAnniversary(referenceType, referenceId, userOccasionId)
        (viewState.h as ObservableBoolean).setFalse()
        logService.selectedReference = selectedReference
        if (userOccasionManager.p() != null) {
            clearOccasionPrefs()
        }
        fetchOccasionItems { resetState() }
    }

    /**
     * Drops the reference and the header banner without reloading anything; reloading is left to
     * the caller.
     */
    fun clearReference() {
        selectedReference = null
        stickyHeader.get()?.banner?.set(null)
        if (headerVisible)
            (viewState.h as ObservableBoolean).setTrue()
        logService.selectedReference = null
    }

    /**
     * Writes -1 under both the occasion id key and the expiry key, and resets currentOccasionId to
     * match.
     */
    fun clearOccasionPrefs() {
        val prefs = userOccasionManager.b as PreferenceStore
        prefs.putLong(-1L, "pref_key_user_gift_occasion_id")
        prefs.putLong(-1L, "pref_key_expired_time")
        currentOccasionId = -1L
    }

    /**
     * Runs action on each row whose template has the given type; rows without a template are
     * skipped.
     */
    fun forEachItemOfType(type: ZalnoTraTemplateType, action: (ViewModelState) -> Unit) {
        items.forEach { if (it.template?.type == type) action(it) }
    }

    /**
     * Fetches the anniversaries of one template; the result replaces that template's row.
     */
    fun fetchItemDetail(templateState: TemplateState) {
        useCase.getAnniversaries(templateState, disposables) { item -> replaceItem(item) }
    }

    /**
     * Marks the row as loading and rebuilds the template's URL with the row's filter query added.
     * It then fetches products for the category, and the result replaces the row.
     */
    fun loadFilteredProducts(templateState: TemplateState, categoryId: Long?) {
        (findItem(templateState) as? ItemViewModel)?.isLoading?.setTrue()

        val builder = Uri
            .parse(templateState.apiUrl)
            .run {
                // The new builder takes only the encoded path and query, so the URL it builds
                // carries no scheme or authority from apiUrl.
                Uri
                    .Builder()
                    .encodedPath(encodedPath)
                    .apply {
                        // Every value of a repeated parameter is copied, so a=1&a=2 stays as two
                        // entries.
                        queryParameterNames.forEach { name ->
                            getQueryParameters(name).forEach { value ->
                                appendQueryParameter(name, value)
                            }
                        }
                    }
            }

        (findItem(templateState) as? ItemViewModel)
            ?.filterQuery()
            ?.toQueryPair()
            ?.forEach {
                // Filter pairs are appended after the original query, so a name already present
                // appears twice rather than being replaced.
                builder.appendQueryParameter(it.first, it.second)
            }

        useCase.getProducts(templateState, builder.build().toString(), categoryId, disposables) { item -> replaceItem(item) }
    }

    /**
     * Marks the section as loading and requests the page after cursor, with the remaining filters
     * passed as null; the result replaces the section row.
     */
    fun loadGiftList(templateState: TemplateState, cursor: Long?) {
        (findItem(templateState) as? ItemViewModelSection)?.isLoading?.setTrue()
        useCase.getGiftList(
            templateState,
            cursor,
            null,
            null,
            null,
            null,
            null,
            disposables) { item -> replaceItem(item) }
    }

    /**
     * Clears rows, header pairs, impression state and the chat, then requests templates for the
     * current occasion and reference. The list fills in two steps: placeholders first, then each
     * template's own content.
     */
    fun resetState() {
        (viewState.c as ObservableBoolean).setTrue()
        selectedTab = null
        hasLoaded = false
        allItemsLoaded = false
        items.clear()
        headerPairs.clear()
        logService.impressedUnits.clear()
        logService.impressedProducts.clear()
        logService.impressedPositions.clear()
        logService.isImpressionSent = false
        @Suppress("UNCHECKED_CAST")
        val loggers = loadingTasks.c as MutableMap<TemplateState, ImpressionLogger>
        // Each logger is given an empty log list before the map is emptied, so no logger carries
        // over past the reset.
        for (entry in loggers.entries) {
            entry.value.log(emptyList())
        }
        loggers.clear()
        chatbotViewModel.closeChat()
        chatbotViewModel.resetChat()

        currentOccasionId = userOccasionManager.p() ?: -1L
        // Captured so that this request's callbacks can tell whether a later reset has started.
        // For example, two quick resets give 1 then 2, and the templates of the first request are
        // ignored.
        val requestGeneration = ++templateGeneration
        useCase.getTemplates(
            userOccasionManager.p(),
            selectedReference?.referenceType,
            selectedReference?.referenceId,
            disposables) { templates ->
            if (requestGeneration != templateGeneration) return@getTemplates
            // An earlier reset's templates that arrived meanwhile give way: the list is these templates only.
            items.clear()
            templates.forEach { items.add(ItemViewModelLoading(it)) }
            // This publishes the placeholders. While hasLoaded is false, this is where the list
            // first becomes visible, provided its first four rows have templates.
            updateList()
            // Each placeholder is then filled by its own template's request.
            templates.forEach { template ->
                useCase.getTemplate(template, disposables) { item ->
                    if (requestGeneration == templateGeneration) replaceItem(item)
                }
            }
        }
    }

    fun hasSelectedReference() = selectedReference != null

    /**
     * Matches by template equality and returns the first match, or null if no row matches.
     */
    fun findItem(templateState: TemplateState) = items.firstOrNull { it.template == templateState }

    fun loadTemplateItems(templateState: TemplateState) {
        useCase.getTemplate(templateState, disposables) { item -> replaceItem(item) }
    }

    /**
     * With refresh set, the header pairs for this template's position are rebuilt from the
     * template passed in, before the row is replaced.
     */
    fun fetchStickyItems(templateState: TemplateState, refresh: Boolean) {
        useCase.getStickyItems(templateState, disposables) { item ->
            if (refresh) updateHeaderPairs(templateState)
            replaceItem(item)
        }
    }

    /**
     * Marks the page as loading and requests the header for the saved occasion and the current
     * reference. It stores the header and then runs onLoaded.
     */
    fun fetchOccasionItems(onLoaded: () -> Unit) {
        (viewState.c as ObservableBoolean).setTrue()
        useCase.getOccasion(
            userOccasionManager.p(),
            selectedReference?.referenceId,
            selectedReference?.referenceType,
            disposables) { header ->
            stickyHeader.set(header)
            onLoaded()
        }
    }

    /**
     * A pending reference wins: it is applied through selectReference, which reloads header and
     * list, and is then cleared. Otherwise the header and list simply reload.
     */
    fun refreshOccasion() {
        val reference = pendingReference
        if (reference != null) {
            selectReference(reference.referenceType, reference.referenceId, reference.userOccasionId)
            pendingReference = null
            return
        }
        fetchOccasionItems { resetState() }
    }

    fun replaceWithLoading(templateState: TemplateState) {
        // Puts a loading row back at the template's position.
        replaceItem(ItemViewModelLoading(templateState))
    }

    /**
     * Swaps in the row at its template's position and republishes. A row without a template is
     * dropped without publishing. A position past the end leaves the rows unchanged: with 3 rows,
     * position 5 only calls updateList.
     */
    fun replaceItem(item: ViewModelState) {
        val templateState = item.template ?: return
        val position = templateState.position
        if (position <= items.lastIndex) {
            items.removeAt(position)
            items.add(position, item)
        }
        updateList()
    }

    /**
     * Builds one JSON entry per anniversary with positions counted from 1, and logs them under the
     * coming-anniversary key for this template's position.
     */
    fun logAnniversaryImpressions(templateState: TemplateState, anniversaries: List<AnniversaryItem>) {
        val logs = anniversaries.mapIndexed { index, anniversary ->
            JSONObject().apply {
                put("position", index + 1)
                put("anniversary_reference_id", anniversary.referenceId)
                put("anniversary_reference_type", anniversary.referenceType)
                put("anniversary_display_date", anniversary.displayDate)
                put("gift_occasion_id", anniversary.calleRelId)
            }
        }
        logService.anniversaryLogger.log(
            logs,
            ZalnoTraTracker.sectionKey(Section.coming_anniversary, templateState.position))
    }

    /**
     * Reuses or creates this template's logger in the shared map and builds entries from the
     * selected keyword's products. It hands the logger to the view before logging through it.
     */
    fun logAiReviewImpression(templateState: TemplateState, item: AiReviewItem) {
        @Suppress("UNCHECKED_CAST")
        val loggers = loadingTasks.c as MutableMap<TemplateState, ImpressionLogger>
        val logger = loggers[templateState]
            ?: logService.createImpressionLogger(Section.ai_review_unit).also { loggers[templateState] = it }

        // Only the first selected keyword counts. With none selected there are no entries, the
        // occasion id is 0 and the keyword is empty.
        val selectedKeyword = item.content.keywords.firstOrNull { it.isSelected.get() }
        val products = selectedKeyword?.products?.map { it } ?: emptyList()
        val logs = products.mapIndexed { index, product ->
            JSONObject().apply {
                put("position", index + 1)
                put("product_uuid", product.uuid)
                put("product_log_detail", product.product.logInfo.detail)
            }
        }
        sendAction(ListItemState.ImpressionLoggerState(logger))

        val type = templateState.type
        val calleRelId = selectedKeyword?.calleRelId ?: 0L
        val keyword = selectedKeyword?.keyword ?: ""
        val position = templateState.position
        val builder = LogEvent.Builder()
        builder.page(PageName.gift_shop)
        builder.section = Section.ai_review_unit
        builder.eventName(EventName.IMPRESSION)
        builder.putString(PropertyKey.review_keyword, ZalnoTraTracker.keywordOf(type))
        builder.putString(PropertyKey.ai_review_keyword, keyword)
        builder.putNumber(PropertyKey.gift_occasion_id, calleRelId)
        // Template positions are row indexes from 0, while unit_position counts from 1, so
        // position 2 is logged as 3.
        builder.putNumber(PropertyKey.unit_position, position + 1)
        logger.log(logs, LogEvent(builder))
    }

    /**
     * Launched on viewModelScope behind a 1 ms delay. It either applies the pending reference or
     * reloads the header; in the second case the list resets only if the reference appeared or
     * vanished while the header was loading.
     */
    fun updateAnniversaryIfNeed() {
        viewModelScope.launch {
            // Runs after the current main-thread work has finished
            delay(1L)
            val reference = pendingReference
            if (reference != null) {
                selectReference(reference.referenceType, reference.referenceId, reference.userOccasionId)
                pendingReference = null
            } else {
                // Compared again after the header arrives. For example, a reference cleared in the
                // meantime turns true into false and triggers resetState.
                val hadReference = hasSelectedReference()
                fetchOccasionItems {
                    if (hadReference != hasSelectedReference()) resetState()
                }
                if (pendingAnniversaryUpdate) {
                    // Cleared before the refetch, so a later call does not refetch again unless
                    // onActionEvent sets the flag anew.
                    pendingAnniversaryUpdate = false
                    forEachItemOfType(ZalnoTraTemplateType.ANNIVERSARY) { item ->
                        item.template?.let { fetchItemDetail(it) }
                    }
                }
            }
        }
    }

    /**
     * Works in two phases. Before hasLoaded, it waits for the first four rows to have templates.
     * After that, every call publishes the rows and, once all rows have templates, sets the
     * network status.
     */
    fun updateList() {
        if (hasLoaded) {
            sendAction(ListItemState.ItemListState(items))
            if (!allItemsLoaded) {
                if (items.firstOrNull { it.template == null } == null) {
                    allItemsLoaded = true
                }
            }
            if (allItemsLoaded) {
                @Suppress("UNCHECKED_CAST")
                val networkStatus = viewState.a as ObservableField<NetworkStatus>
                // Success needs at least one row that is not a placeholder; a list made only of
                // placeholders sets FAILURE.
                if (items.firstOrNull { it !is ItemViewModelLoading } != null) {
                    networkStatus.set(NetworkStatus.SUCCESS)
                    (viewState.d as ObservableBoolean).setFalse()
                    (viewState.c as ObservableBoolean).setFalse()
                } else {
                    networkStatus.set(NetworkStatus.FAILURE)
                }
            }
            if (pendingListUpdate) {
                pendingListUpdate = false
                // FooterState follows 200 ms after the list, and only once per set flag.
                viewModelScope.launch {
                    delay(200L)
                    sendAction(ListItemState.FooterState)
                }
            }
        } else if (items.isNotEmpty()) {
            // The list is shown once the first items have their templates
            if (items.take(4).firstOrNull { it.template == null } == null) {
                hasLoaded = true
                sendAction(ListItemState.ItemListState(items))
                (viewState.d as ObservableBoolean).setFalse()
                (viewState.c as ObservableBoolean).setFalse()
                // Called again now that hasLoaded is true, so the loaded phase sets allItemsLoaded
                // and the network status at once. The rows are therefore sent twice here.
                updateList()
                (viewState.b as ObservableBoolean).setTrue()
            }
        }
    }

    override fun dispose() {
        // Releases pending use case requests and the router subscription.
        disposables.dispose()
        updateSubscription.dispose()
    }

    /**
     * First publishes the product uuid for any product-click event, then handles the event by its
     * type; other types stop after that first step.
     */
    override fun onBeforeEntityUpdated(entity: ViewEvent) {
        productUuidOf(entity)?.let { state.productClickEvent.value = it }
        when (entity) {
            is ShopTemplateEvent.LikeClicked -> {
                val product = entity.product
                val userUuid = UserSession.getInstance().userInfo?.uuid
                // A missing user or the shared guest account has to log in first
                var isGuest = true
                try {
                    // A missing or empty uuid keeps the user a guest; otherwise only the one fixed
                    // guest uuid counts as a guest.
                    if (userUuid != null && "" != userUuid) {
                        isGuest = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
                    }
                } catch (e: Exception) {
                }
                if (isGuest) {
                    sendAction(ListItemState.LoginRequired)
                } else {
                    // The new like state shows at once, and the old one is restored if the request
                    // reports failure.
                    val wasLiked = product.isLiked.get()
                    product.isLiked.set(!wasLiked)
                    useCase.toggleLike(disposables, product.uuid, { isSuccess ->
                        if (!isSuccess) product.isLiked.set(wasLiked)
                    }, wasLiked)
                }
            }
            is ShopTemplateEvent.KeywordSelected -> {
                val templateState = entity.template
                val keyword = entity.keyword
                state.keyword.value = keyword
                val item = findItem(templateState) as? AiReviewItem ?: return
                val content = item.content
                val visibleProducts = content.visibleProducts
                // Exactly the matching keyword is selected and its products become the visible
                // ones, while the others are deselected. With no match, every keyword is
                // deselected and the visible products stay as they were.
                for (reviewKeyword in content.keywords) {
                    if (reviewKeyword.keyword == keyword) {
                        reviewKeyword.isSelected.setTrue()
                        visibleProducts.clear()
                        visibleProducts.addAll(reviewKeyword.products)
                        continue
                    }
                    reviewKeyword.isSelected.setFalse()
                }
                logAiReviewImpression(templateState, item)
            }
            is ShopTemplateEvent.GiftList.LoadMore -> {
                loadGiftList(entity.template, entity.cursor)
            }
            is ShopTemplateEvent.ProductList.CategorySelected -> {
                val templateState = entity.template
                val categoryId = entity.categoryId
                val item = findItem(templateState) as? ItemViewModel ?: return
                // Every category receives the new selected id, but only the matching one is marked
                // as selected.
                for (category in item.categories) {
                    if (category.id == categoryId) {
                        category.isSelected.setTrue()
                    } else {
                        category.isSelected.setFalse()
                    }
                    category.selectedId = categoryId
                }
                loadFilteredProducts(templateState, categoryId)
            }
            is ShopTemplateEvent.ProductList.FilterSelected -> {
                val templateState = entity.template
                val selectedFilter = entity.filter
                val item = findItem(templateState) as? ItemViewModel ?: return
                val selectedFilterIndex = item.selectedFilterIndex
                // Tapping the selected filter again deselects it and sets the index to -1. Tapping
                // another filter selects it and deselects the rest.
                item.filters.forEachIndexed { index, filter ->
                    if (filter == selectedFilter) {
                        if (filter.isSelected.isTrue()) {
                            filter.isSelected.setFalse()
                            selectedFilterIndex.set(-1)
                        } else {
                            filter.isSelected.setTrue()
                            selectedFilterIndex.set(index)
                        }
                    } else {
                        filter.isSelected.setFalse()
                    }
                }
                // The current category is kept when only the filter changes.
                loadFilteredProducts(templateState, item.selectedCategory()?.id)
            }
            is ShopTemplateEvent.Anniversary.Selected -> {
                (viewState.f as ObservableBoolean).setFalse()
                selectReference(entity.referenceType, entity.referenceId, entity.userOccasionId)
            }
            is GiftAnniversaryEvent.Selected -> {
                (viewState.f as ObservableBoolean).setFalse()
                selectReference(entity.referenceType, entity.referenceId, entity.userOccasionId)
            }
            is ShopTemplateEvent.Header.Reference.Closed -> {
                // Only when a reference is set: it is marked for refresh and cleared, with no
                // reload here.
                if (hasSelectedReference()) {
                    shouldRefresh = true
                    clearReference()
                }
            }
            is ShopTemplateEvent.ShowroomSelection.ShowroomSelected -> {
                // The showroom's id is the display category of its custom engraving list, for this tab's occasion and reference.
                val categoryId = entity.showroomId.toLongOrNull() ?: return
                // A negative occasion id is passed as null. A non-numeric showroom id ends the
                // handling before this point.
                state.showroomSelectEvent.value = CustomEngravingBaseModel(
                    categoryId, currentOccasionId.takeIf { it >= 0 }, selectedReference?.referenceId, selectedReference?.referenceType)
            }
            is GiftAnniversaryEvent.Reset -> {
                // Unlike Closed, this case clears the reference, tells the view, and reloads at
                // once.
                clearReference()
                sendAction(ListItemState.ReferenceCleared)
                resetState()
            }
            is ChatbotEvent.Recommend.MessageSent -> {
                // Only while the chat is open: each recommendation row reloads from baseUrl, with
                // the message added as a query parameter.
                if (!chatbotViewModel.isClosed) {
                    val builder = Uri.parse(baseUrl).buildUpon()
                    builder.appendQueryParameter("message", entity.message)
                    forEachItemOfType(ZalnoTraTemplateType.DEAR_RECOMMEND) { item ->
                        item.template?.let {
                            loadTemplateItems(it.copy(apiUrl = builder.build().toString()))
                        }
                    }
                }
            }
        }
    }

    override fun initialize() {
        super.initialize()
        // Binds the tracker to this view model after the base setup.
        logService.bind(this)
    }

    /** Scroll flags of the list: e and f are reset on pause, g shows the scroll-to-top button. */
    val scrollState = tf_2()

    /** What the fragment observes: the keyword bar's text, the list rows and product clicks. */
    val state = State()

    inner class State {
        val keyword = MutableLiveData<String>()

        /** The rows, updated with every list action the view model sends. */
        val items = MediatorLiveData<List<ViewModelState>>().apply {
            // Each ItemListState action is copied into a new list, so later changes to items do
            // not alter the list already posted.
            addSource(viewActions) { event ->
                (event.content as? ListItemState.ItemListState)?.let { value = ArrayList(it.items) }
            }
        }

        /** The uuid of the product last clicked in any unit. */
        val productClickEvent = MutableLiveData<String>()

        /** The custom engraving list a showroom row asks for (the screen the gift shop's ShowroomSelected opens). */
        val showroomSelectEvent = MutableLiveData<CustomEngravingBaseModel>()
    }

    /**
     * Expose the use cases, the occasion manager and the rows as read-only properties.
     */
    val useCases: ZalnoTraUseCases get() = useCase
    val preferenceHolder: u_2 get() = userOccasionManager
    val zalnoTraItems: List<ViewModelState> get() = items

    /** When the templates expire; past it the fragment reloads on resume. */
    val nextRefreshDate: Date? get() = useCase.expiredDate ?: lastUpdated

    /** The request the first resume checks the anniversaries with. */
    val anniversaryRequest: AnniversaryRequest
        get() = AnniversaryRequest(
            userOccasionManager.p(),
            selectedReference?.referenceId,
            selectedReference?.referenceType)

    /** Loads the header and the list again; a pending reference is applied first. */
    fun refresh() = refreshOccasion()

    /**
     * Same as refresh(): both run refreshOccasion.
     */
    fun applyPendingReference() = refreshOccasion()

    /**
     * Alias of updateAnniversaryIfNeed.
     */
    fun updateAnniversaryIfNeeded() = updateAnniversaryIfNeed()

    /** A favourite changed elsewhere: the products with that uuid show the new state. */
    fun onFavoriteStatusChanged(event: FavoriteStatusChanged) {
        // Ignored events change nothing. Otherwise every product with the uuid takes the new like
        // state, both in product rows and in every keyword of AI review rows.
        if (event.isIgnore) return
        items.forEach { item ->
            val products = when (item) {
                is ItemViewModel -> item.products
                is AiReviewItem -> item.content.keywords.flatMap { keyword -> keyword.products.map { it.product.item } }
                else -> emptyList()
            }
            products.filter { it.uuid == event.uuid }.forEach { it.isLiked.set(event.isFavorite) }
        }
    }

    /** An item changed elsewhere: the list is reloaded the next time a reference is applied. */
    fun onItemEvent(event: ItemEvent) {
        shouldRefresh = true
    }

    /** An action of another screen (an anniversary added, changed or removed) reloads on resume. */
    fun onActionEvent(event: ActionEvent) {
        pendingAnniversaryUpdate = true
    }

    /** Tapping the gift tab again reloads it. */
    fun onReSelected(event: OnReSelectedBottomNavigation) {
        // Other tabs are ignored; the gift tab runs refreshOccasion, so a pending reference is
        // applied first.
        if (event.bottomNavigationType == BottomNavigationType.GIFT_RECOMMEND) {
            applyPendingReference()
        }
    }

    /**
     * Maps each product-click event type to its product uuid; any other event gives null and
     * leaves productClickEvent untouched.
     */
    private fun productUuidOf(entity: ViewEvent): String? = when (entity) {
        is ShopTemplateEvent.Showroom.ProductClick -> entity.productUuid
        is ShopTemplateEvent.OrderList.ProductClick -> entity.productUuid
        is ShopTemplateEvent.GiftSent.ProductClick -> entity.productUuid
        is ShopTemplateEvent.CustomEngraving.ProductClick -> entity.productUuid
        is ShopTemplateEvent.BestGift.ProductClick -> entity.productUuid
        is ShopTemplateEvent.AiReviewProductClick -> entity.item.response.productUuid
        else -> null
    }

    /**
     * Replaces the pairs for this position with one pair per product of the template, so repeated
     * calls do not duplicate them. For example, position 1 with two products leaves exactly two
     * pairs for 1.
     */
    fun updateHeaderPairs(templateState: TemplateState) {
        headerPairs.removeAll { it.first == templateState.position }
        for (product in templateState.products) {
            headerPairs.add(Pair(templateState.position, product))
        }
    }
}
