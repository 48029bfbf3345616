package order

import android.text.SpannableStringBuilder
import androidx.databinding.ObservableField
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.model.joinToCharSequence
import app.notice3.PreviewState
import app.util.Result2
import kr.zalnobex.me.idus.legacy.data.api.data.sideMenu.PointHistory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import event.UiEvent
import app.event3.BaseEventViewModel
import app.util3.setTrue
import ui.state.SelectableItem
import app.binding4.PointHistoryItem
import app.liststate.ListState
import app.liststate.TextState
import app.reward.RewardType
import loading.LoadingStates
import app.lifecycle2.PointPageLogger
import session.UserSession
import usecase.OrderUseCase
import kr.zalnobex.me.idus.presentation.myinfo.point.viewmodel.PointViewModelFooterItemFactory
import kr.zalnobex.me.idus.presentation.myinfo.point.viewmodel.PointViewModelLoadingItemFactory

/**
 * logService is used only at construction, to attach this view model; it is assisted because it
 * comes from the caller.
 */
class OrderViewModel @AssistedInject constructor(
    private val useCase: OrderUseCase,
    @Assisted logService: PointPageLogger
) : BaseEventViewModel() {
    val items: MutableList<Any> = mutableListOf()
    var selectedId: String? = null
    /** True while a page of the list is being requested (PointActivity loads no more until it arrives). */
    var initialized: Boolean = false
        private set
    private val selectableItems = mutableListOf<SelectableItem>()

    // The list's loading row and footer row (the item factories of the point view model).
    private val cache: Any by lazy(PointViewModelLoadingItemFactory)

    private val data: Any by lazy(PointViewModelFooterItemFactory)

    /** The row shown at the end of the list while the next page loads. */
    val loadingItem: Any get() = cache

    private val pages = MutableLiveData<List<Any>>()

    private val filters = MutableLiveData<List<SelectableItem>>()

    /** What PointActivity observes: the list's row events and its pages. */
    val uiEvents = UiEvents()

    inner class UiEvents {
        /** The row events sent with sendEvent, each delivered once. */
        val viewEvents: LiveData<Any> get() = this@OrderViewModel.viewEvents.singleEvent

        /** The whole list after each page (or failed page) arrives. */
        fun pageEvents(): LiveData<List<Any>> = pages

        /** The history's filter chips (the first page's filters), shown above the list. */
        fun filterEvents(): LiveData<List<SelectableItem>> = filters
    }

    val state = ObservableField(PointHistoryItem(0f))
    val loadingState = LoadingStates()


    init {
        logService.attach(this)
    }

    /**
     * Fetches the list filtered by the first selected item, or unfiltered when none is selected,
     * resuming from selectedId.
     */
    fun submitSelectedItem() {
        initialized = true
        useCase.itemListLoader.fetch(
            filter = selectableItems.firstOrNull { it.selected.get() }?.key,
            cursor = selectedId
        ) { response -> onPageLoaded(response) }
    }

    /**
     * A text event selects the matching item, deselects the rest, and restarts the list from the
     * start.
     */
    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            is TextState.Text -> {
                selectableItems.forEach {
                    it.selected.set(it.key == entity.value)
                }
                // Cursor and items are reset before refetching so old pages are not mixed with the
                // new filter.
                selectedId = null
                items.clear()
                fetchUserData()
                onEntityAdded(ListState.Empty)
            }
            // A filter chip's tap (ToggleTextBinding) names the chosen filter's item.
            is RewardType.Typed -> onBeforeEntityUpdated(TextState.Text(entity.type.key))
            else -> return
        }
    }

    fun fetchUserData() {
        loadingState.loading.setTrue()
        // With no user info the id passed is the string "null", since toString is called on a
        // null.
        useCase.userDataLoader.fetch(UserSession.getInstance().userInfo?.numericId.toString()) { response ->
            when (response) {
                is Result2.Success -> {
                    state.set(
                        response.value.run { PointHistoryItem(pointAvailable ?: 0f, pointTobeAdd ?: 0f, pointTobeExpire ?: 0f) }
                    )
                    // The summary is the list's header row (PointAdapter's HEADER), ahead of the history.
                    items.removeAll { it is PointHistoryItem }
                    items.add(0, state.get()!!)
                    pages.value = items.toList()
                }
                is Result2.Failure -> if (items.isEmpty() && selectedId == null) {
                    handleError(response.error, true)
                }
                is Result2.Empty -> {}
            }
        }

        // The list fetch starts right away, not after the user data response.
        submitSelectedItem()
    }

    /**
     * A page replaces the loading row with its entries; the first page also brings the filters. The
     * page's next cursor becomes selectedId (none: the last page, which ends with the footer row).
     */
    private fun onPageLoaded(response: Result2<PointHistory>) {
        initialized = false
        loadingState.loading.set(false)
        items.remove(cache)
        when (response) {
            is Result2.Success -> {
                val page = response.value
                if (selectableItems.isEmpty()) {
                    page.filters.orEmpty().forEach { filter ->
                        selectableItems += SelectableItem(filter.type.orEmpty(), filter.label.orEmpty(), filter.selected == true, this)
                    }
                    filters.value = selectableItems.toList()
                }
                page.items.orEmpty().mapTo(items) { item ->
                    PreviewState(
                        item.id.orEmpty(),
                        item.titleLabel.orEmpty(),
                        item.description.orEmpty(),
                        item.subDescription.orEmpty(),
                        // The label's parts come as HTML (coloured amounts): shown as their styled text.
                        SpannableStringBuilder(HtmlCompat.fromHtml(joinToCharSequence(list = item.pointLabel).toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)),
                        item.expiredNotice.orEmpty()
                    )
                }
                selectedId = page.paginationCursor?.next
                if (selectedId == null && data !in items) {
                    items.add(data)
                }
            }
            is Result2.Failure -> handleError(response.error, items.isEmpty())
            is Result2.Empty -> {}
        }
        pages.value = items.toList()
    }

    @AssistedFactory
    interface Factory {
        fun create(logService: PointPageLogger): OrderViewModel
    }

}
