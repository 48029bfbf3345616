package order

import androidx.databinding.ObservableField
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.result5.UiEvent
import app.event3.BaseEventViewModel
import app.util3.setTrue
import ui.state.SelectableItem
import app.binding4.PointHistoryItem
import app.liststate.ListState
import app.liststate.TextState
import loading.LoadingStates
import app.lifecycle2.PointPageLogger
import user.session.UserSession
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
    private var initialized: Boolean = false
    private val selectableItems = mutableListOf<SelectableItem>()

    // The list's loading row and footer row (the first-commit item factories of the point view model).
    private val cache: Any by lazy(PointViewModelLoadingItemFactory)

    private val data: Any by lazy(PointViewModelFooterItemFactory)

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
        ) { response ->
        }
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
            else -> return
        }
    }

    fun fetchUserData() {
        loadingState.loading.setTrue()
        // With no user info the id passed is the string "null", since toString is called on a
        // null.
        useCase.userDataLoader.fetch(UserSession.getInstance().userInfo?.numericId.toString()) { response ->
        }

        // The list fetch starts right away, not after the user data response.
        submitSelectedItem()
    }

    @AssistedFactory
    interface Factory {
        fun create(logService: PointPageLogger): OrderViewModel
    }

}
