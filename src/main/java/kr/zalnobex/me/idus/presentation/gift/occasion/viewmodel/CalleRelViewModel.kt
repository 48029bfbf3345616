/*
 * Drives the gift-occasion screen by loading themed product sections page by page through the
 * occasion use case. The sections go into one flat item list together with an optional banner and
 * a loading footer, and GiftOccasionEvent values tell the view to redraw, show targets, ask for
 * login or open a chatbot. Each loaded page appends ThemeSectionItem entries and one
 * ImpressionLogger per theme, and the two lists stay aligned by position. Favorite toggles go out
 * through putFavorite and come back through the EventBus subscription made in init. Picking a
 * target or retrying the empty view calls reload, which resets paging before calling loadData
 * again.
 */
package kr.zalnobex.me.idus.presentation.gift.occasion.viewmodel

import action.Action
import banner.BannerItem
import base.BaseViewModel
import binding.FieldBinder
import category.shop2.ItemCalculator
import app.home.action.ListImpressionData
import contract.GiftOccasionAction
import contract.GiftOccasionEvent
import emptyview.EmptyViewAction
import emptyview.EmptyViewState
import eventbus.EventBus
import busevent.FavoriteChangedEvent
import footer.LoadingFooterItem
import impression.ImpressionLogger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kr.zalnobex.me.idus.R
import analytics.KinesisEvent as LogEvent
import kr.zalnobex.me.idus.domain.favorite.FavoriteRepository
import listitem.GiftOccasionListItem
import logging.LogService
import occasion.UserOccasionManager
import productitem.ProductItem2
import product.ProductItemMapper
import provider.StringProvider
import resource.Resource
import targetitem.TargetItem
import targetselection.ThemeSelectionState
import themeitem.ThemeMoreItem
import themeitem.ThemeProductItem
import themesection.ThemeSectionItem
import usecase.OccasionUseCase
import user.session.UserSession as UserInfoManager
import viewstate.AnniversaryViewState

import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner

import java.util.ArrayList

import kr.zalnobex.me.idus.api.model.chatbot.ChatbotStatus
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.legacy.base.exception.NewInternalServerException
import kr.zalnobex.me.idus.presentation.gift.occasion.view.SyreNoViewType

import org.json.JSONArray
import org.json.JSONObject

class CalleRelViewModel(
    val occasionId: Long?,
    var targetId: String?,
    private val logService: LogService,
    private val useCase: OccasionUseCase,
    private val itemCalculator: ItemCalculator,
    private val stringProvider: StringProvider,
    private val userOccasionManger: UserOccasionManager
) : BaseViewModel() {
    /**
     * Paging token for the next request. After a successful page it holds the response's next
     * value, and null means there is no further page, so the loading footer is not appended.
     */
    var cursor: String? = null
    /**
     * Held on its own because it is created in init outside compositeDisposable, so onCleared has
     * to dispose it separately.
     */
    private val favorite: Disposable
    /**
     * While true, loadData skips the full-screen loading state, a failed load shows the footer
     * retry instead of the error screen, and the banner is not placed.
     */
    var isRefreshing: Boolean = false
    /**
     * Holds one logger per theme section, in load order. loadData reads the logger at a section's
     * position, so this list must be cleared together with items.
     */
    private val impressionLoggers = ArrayList<ImpressionLogger>()
    private val compositeDisposable = CompositeDisposable()
    /**
     * Flat adapter list of theme sections, the banner and the loading footer. It is emitted whole
     * after every load result.
     */
    private val items = ArrayList<GiftOccasionListItem>()
    private val viewState = AnniversaryViewState(1)
    val networkStatus: ObservableField<NetworkStatus> = ObservableField(NetworkStatus.SUCCESS)
    private val themeSelectionState =
        ThemeSelectionState(1)
    private val emptyViewState =
        EmptyViewState(this)
    private val loadingFooterItem: LoadingFooterItem =
        LoadingFooterItem(this)

    /**
     * Subscribes once for the life of the view model. Every FavoriteChangedEvent, including those
     * published by putFavorite, is handled on the main thread.
     */
    init {
        this.favorite = EventBus.observe(FavoriteChangedEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                val id = event.productUuid
                // Searches the products of all loaded sections, and only the first match is
                // updated. If the product is not on this screen, nothing changes.
                val targetItem = this.sectionItems().flatMap { it.items }
                    .filterIsInstance<ThemeProductItem>()
                    .firstOrNull {
                        it.product.response.uuid == id
                    }
                targetItem?.product?.isFavorite?.set(event.isFavorite)
            }
    }

    /**
     * Keeps only the ThemeSectionItem entries, in list order, and leaves out the banner and
     * footer. The sections' count and order give each new section its position.
     */
    private fun sectionItems(): ArrayList<ThemeSectionItem> {
        return items.filterIsInstance<ThemeSectionItem>() as ArrayList<ThemeSectionItem>
    }

    /**
     * Requests one page for the current occasion, target and cursor. A null occasionId is sent as
     * 0. The callback updates state and emits the item list, whatever the outcome.
     */
    fun loadData() {
        // A swipe refresh already shows its own indicator, so the full-screen loading state is set
        // only for an ordinary load.
        if (!this.isRefreshing) {
            FieldBinder.setTrue(this.viewState.isLoading)
            this.networkStatus.set(NetworkStatus.LOADING)
        }

        useCase.calleRel.execute(
            this.occasionId ?: 0L, this.targetId, this.cursor, this.compositeDisposable,
            { result ->
                FieldBinder.setFalse(this.viewState.isLoading)
                // Both indicators are cleared on every result, whether it succeeds or fails.
                FieldBinder.setFalse(this.viewState.isSwipeRefreshing)
                val z1 = result is Resource.Success
                if (z1) {
                    this.networkStatus.set(NetworkStatus.SUCCESS)
                    // The footer is removed before new sections are appended and added back at the
                    // end, so it stays the last item.
                    this.items.remove(this.loadingFooterItem)
                    // Section count before this page, used as the offset for new positions. For
                    // example, with 3 sections loaded and 2 new themes, the new positions are 3
                    // and 4.
                    val size = this.sectionItems().size
                    val response = result.data.data
                    val list = response.themes
                    // Adds one logger per theme with a base event that has no theme fields yet.
                    // The second loop below replaces that event once the sections exist.
                    list?.forEach { _ ->
                        val lifecycle = (logService.lifecycleOwner as LifecycleOwner).lifecycle
                        val builder = LogEvent.Builder()
                        builder.pageName(PageName.gift_occasion)
                        builder.eventName(EventName.IMPRESSION)
                        builder.putString(PropertyKey.gift_target_id, logService.targetId)
                        builder.putNumber(PropertyKey.gift_occasion_id, logService.occasionId)
                        this.impressionLoggers.add(ImpressionLogger(lifecycle, LogEvent(builder)))
                    }
                    this.cursor = response.pagination?.next
                    this.viewState.title.set(response.title)
                    this.viewState.description.set(response.description)
                    // A null target list becomes an empty list. Missing ids and names become empty
                    // strings, and a missing selected flag becomes false.
                    val data = response.targets
                    val item =
                        (if (data != null) data.map { item ->
                            TargetItem(
                                this,
                                item.id ?: "",
                                item.name ?: "",
                                item.selected ?: false
                            )
                        } else null) ?: emptyList()
                    this.themeSelectionState.updateItems(item)
                    this.emit(GiftOccasionEvent.ShowTargets(item))
                    val currentOccasionId = this.occasionId ?: 0L
                    val currentTargetId = this.targetId
                    // Builds one ThemeSectionItem per theme, placed at offset plus index. It takes
                    // the logger at that same position from impressionLoggers, which works because
                    // one logger was just added for each theme.
                    val emit = list?.mapIndexed { index, themeResponse ->
                        val position = index + size
                        val themeId = themeResponse.id ?: ""
                        val keyword = themeResponse.keyword ?: ""
                        val products = themeResponse.products
                        // Product positions in the impression payload are 1-based. The first
                        // product is logged as position 1.
                        val impression = ListImpressionData(
                            this.impressionLoggers.get(position),
                            products?.mapIndexed { productIndex, product ->
                                JSONObject().put("position", productIndex + 1)
                                    .put("product_uuid", product.uuid)
                                    .put("product_log_detail", product.logDetail)
                            } ?: emptyList(),
                            null,
                            false
                        )
                        // Holds the product items in response order, and a more item goes after
                        // them only when the theme reports hasMore.
                        val themeItems = ArrayList<Any>()
                        themeItems.addAll(
                            products?.mapIndexed { productIndex, product ->
                                ThemeProductItem(
                                    themeId,
                                    keyword,
                                    position,
                                    ProductItemMapper.map(product, productIndex, viewModel = this),
                                    this
                                )
                            } ?: emptyList()
                        )
                        if (themeResponse.hasMore == true) {
                            themeItems.add(
                                ThemeMoreItem(
                                    this.itemCalculator.spanCount,
                                    position,
                                    currentOccasionId,
                                    this,
                                    themeId,
                                    keyword,
                                    currentTargetId
                                )
                            )
                        }
                        ThemeSectionItem(
                            currentOccasionId,
                            themeId,
                            keyword,
                            currentTargetId,
                            position,
                            themeItems,
                            keyword,
                            impression,
                            this
                        )
                    } ?: emptyList()
                    this.items.addAll(emit)
                    // The banner is placed only on a non-refresh load. Any existing banner is
                    // removed first, so at most one banner is ever in the list.
                    if (!this.isRefreshing) {
                        val emitZ = response.banner
                        if (emitZ != null) {
                            val t1 = items.find { it.viewType == SyreNoViewType.BANNER }
                            t1?.let { items.remove(it) }
                            val last = BannerItem(
                                emitZ.imageUrl ?: "",
                                emitZ.link ?: "",
                                this
                            )
                            // The banner goes right after the fifth theme section.
                            val af = sectionItems().getOrNull(4)
                            // The banner is inserted only if a fifth section exists and its index
                            // is above 0. With four or fewer sections loaded, no banner is added
                            // on this load.
                            val t2 = af?.let { element ->
                                items.indexOf(element).takeIf { it > 0 }
                            }
                            if (t2 != null) {
                                items.add(t2 + 1, last)
                            }
                        }
                    }
                    // A null cursor means the last page, so the footer is left out and no further
                    // load is triggered from it.
                    if (cursor != null) {
                        items.add(loadingFooterItem)
                    }
                    FieldBinder.setFalse(loadingFooterItem.isRetryVisible)
                    isRefreshing = false
                    // For each new section, emits its logger so the view can register it, then
                    // gives that logger the section's product list and a full event with theme id,
                    // keyword and a 1-based unit position. A section at position 0 logs
                    // unit_position 1.
                    emit.forEach { item ->
                        this.emit(
                            GiftOccasionEvent.AddImpressionLogger(
                                item.impression.b as ImpressionLogger
                            )
                        )
                        val list = item.items.filterIsInstance<ThemeProductItem>()
                            .map { it.product }
                        val builder = LogEvent.Builder()
                        builder.pageName(PageName.gift_occasion)
                        builder.eventName(EventName.IMPRESSION)
                        builder.putString(PropertyKey.gift_target_id, logService.targetId)
                        builder.putNumber(PropertyKey.gift_occasion_id, logService.occasionId)
                        builder.putString(PropertyKey.gift_theme_id, item.themeId)
                        builder.putString(PropertyKey.theme_keyword, item.keyword)
                        builder.putNumber(PropertyKey.unit_position, item.position + 1)
                        val array = JSONArray()
                        list.forEachIndexed { index, product ->
                            array.put(
                                JSONObject().put("position", index + 1)
                                    .put("product_uuid", product.response.uuid)
                                    .put("product_log_detail", product.response.logDetail)
                            )
                        }
                        builder.productList = array
                        (item.impression.b as ImpressionLogger).updateItems(
                            item.impression.c as List<JSONObject>,
                            LogEvent(builder)
                        )
                    }
                } else {
                    // During a refresh, a failure shows only the footer retry, and the loaded
                    // items and the network status stay as they were. Any other failure shows the
                    // full error state.
                    if (result is Resource.Error) {
                        if (this.isRefreshing) {
                            FieldBinder.setTrue(this.loadingFooterItem.isRetryVisible)
                        } else {
                            // The default error view is used unless the throwable is a
                            // NewInternalServerException with code 404. In that case its message
                            // is shown and the default view is hidden.
                            this.viewState.errorMessage.set("")
                            FieldBinder.setTrue(this.viewState.isDefaultErrorVisible)
                            val error = (result.throwable as? NewInternalServerException)
                            if (error != null) {
                                if (error.code == 404) {
                                    this.viewState.errorMessage.set(error.message)
                                    FieldBinder.setFalse(this.viewState.isDefaultErrorVisible)
                                }
                            }
                            this.networkStatus.set(NetworkStatus.FAILURE)
                        }
                    } else {
                        // Handles a result that is neither Success nor Error. It ends the refresh,
                        // marks the status as SUCCESS and drops the footer.
                        this.isRefreshing = false
                        this.networkStatus.set(NetworkStatus.SUCCESS)
                        this.items.remove(this.loadingFooterItem)
                    }
                }
                // When the load did not fail and no sections exist, the empty view is filled with
                // its text and a retry button. Its visibility always follows whether any sections
                // exist.
                val z = this.networkStatus.get() != NetworkStatus.FAILURE
                if (z) {
                    val z2 = this.sectionItems().isEmpty()
                    if (z2) {
                        this.emptyViewState.isButtonVisible.set(true)
                        this.emptyViewState.message.set(this.stringProvider.getString(R.string.empty_occasion_text))
                        this.emptyViewState.isButtonVisible.set(true)
                        this.emptyViewState.buttonText.set(this.stringProvider.getString(R.string.error_re_search))
                    }
                    this.emptyViewState.isVisible.set(this.sectionItems().isEmpty())
                }
                // The screen counts as empty when there are no sections or the load failed.
                this.viewState.isEmpty.set(this.sectionItems().isEmpty() || this.networkStatus.get() == NetworkStatus.FAILURE)
                this.emit(GiftOccasionEvent.UpdateItems(this.items))
            }
        )
    }

    /**
     * Resets paging, clears the footer retry and empties both items and loggers, so positions
     * start again at 0 before the first page is requested.
     */
    fun reload() {
        this.cursor = null
        FieldBinder.setFalse(this.loadingFooterItem.isRetryVisible)
        this.items.clear()
        this.impressionLoggers.clear()
        this.loadData()
        this.emit(GiftOccasionEvent.ScrollToTop)
    }

    /**
     * Disposes every request held in compositeDisposable and the separate favorite subscription.
     */
    public override fun onCleared() {
        this.compositeDisposable.dispose()
        this.favorite.dispose()
    }

    /**
     * Handles view actions. Each recognised action returns right after handling, and any other
     * action is ignored.
     */
    public override fun onBeforeEntityUpdated(entity: Action) {
        if (entity is GiftOccasionAction.FavoriteClick) {
            // Sends the product's current favorite state, and putFavorite flips it only after the
            // request succeeds.
            val favoriteItem = entity.item.product
            // A missing, empty or guest user id has to log in first.
            val userId = UserInfoManager.getInstance().userInfo?.userId
            // Compares against one fixed id as well as null and empty.
            val isGuest: Boolean = userId.isNullOrEmpty() ||
                userId == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"
            if (isGuest) {
                this.emit(GiftOccasionEvent.ShowLogin)
            } else {
                putFavorite(
                    this.useCase.favorite,
                    favoriteItem.response.uuid,
                    favoriteItem.isFavorite.get(),
                    favoriteItem
                )
            }
            return
        }
        // Works as a toggle. Tapping the selected target clears it and sets selectedIndex to -1,
        // while tapping another selects it and deselects the rest.
        if (entity is GiftOccasionAction.TargetClick) {
            val checkedThemeItem = this.themeSelectionState.items.filterIsInstance<TargetItem>()
                .firstOrNull { it.id == entity.targetId }
            this.themeSelectionState.items.forEachIndexed { index, d ->
                if (d == checkedThemeItem) {
                    if (FieldBinder.isTrue(d.isSelected)) {
                        FieldBinder.setFalse(d.isSelected)
                        this.themeSelectionState.selectedIndex.set(-1)
                    } else {
                        FieldBinder.setTrue(d.isSelected)
                        this.themeSelectionState.selectedIndex.set(index)
                    }
                } else {
                    FieldBinder.setFalse(d.isSelected)
                }
            }
            // The new targetId is the first selected item, or null when none is selected. The log
            // service gets the same value before the reload.
            val selectedTheme =
                this.themeSelectionState.items.filterIsInstance<TargetItem>()
                    .firstOrNull { it.isSelected.get() }
            this.targetId = selectedTheme?.id
            logService.targetId = targetId
            this.reload()
            return
        }
        // Hides the retry button and loads the next page with the current cursor.
        if (entity is GiftOccasionAction.RetryLoadMore) {
            FieldBinder.setFalse(this.loadingFooterItem.isRetryVisible)
            this.loadData()
            return
        }
        if (entity is EmptyViewAction.Retry) {
            this.reload()
            return
        }
    }

    /**
     * Sends the favorite request with isFollow set to the state before the click. On success it
     * sets the opposite value and publishes a FavoriteChangedEvent, so other screens and this
     * screen's subscriber update. On any other result nothing changes.
     */
    private fun putFavorite(
        repository: FavoriteRepository,
        id: String,
        isFollow: Boolean,
        item: ProductItem2
    ) {
        repository.execute(
            this.compositeDisposable,
            id,
            {
                if (it is Resource.Success) {
                    val z = !isFollow
                    item.isFavorite.set(z)
                    EventBus.publish(
                        FavoriteChangedEvent(
                            z,
                            false,
                            item.response.uuid
                        )
                    )
                }
            },
            isFollow
        )
    }

    /**
     * Attaches this view model to the log service, syncs the current target and records the
     * occasion, with a null occasionId saved as 0.
     */
    public override fun onInit() {
        super.onInit()
        logService.attach(this)
        logService.targetId = targetId
        userOccasionManger.saveOccasion(occasionId ?: 0L)
    }

    /**
     * OPEN shows the chatbot and emits its url, or an empty string if the url is missing. CLOSE
     * hides it. Any other status or a failed request leaves the visibility unchanged.
     */
    fun getChatbotStatus() {
        useCase.chatbot.execute(
            this.compositeDisposable,
            result@ { result ->
                if (result is Resource.Success) {
                    val item = result.data
                    when (item.status) {
                        ChatbotStatus.OPEN -> {
                            this.viewState.isChatbotVisible.set(true)
                            this.emit(GiftOccasionEvent.ChatbotOpened(item.url ?: ""))
                        }
                        ChatbotStatus.CLOSE -> this.viewState.isChatbotVisible.set(false)
                        else -> return@result
                    }
                }
            })
    }
}
