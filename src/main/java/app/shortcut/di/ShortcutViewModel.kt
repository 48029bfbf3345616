package app.shortcut.di

import analytics2.ProductCategoryTracker
import app.apis.holder.ApisHolderCopy
import category.CategoryHomeState
import app.factory.UserAgentBrandInfo
import app.home.survey.ObjectHolder
import product.holder.ProductApisHolder
import app.shortcut.item.ShortcutItem
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.event3.BaseEventViewModel
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.common.enums.NetworkStatus

class ShortcutViewModel @AssistedInject constructor(
    @Assisted logService: ProductCategoryTracker,
    private val userCaseGroup: ObjectHolder<ProductApisHolder, ApisHolderCopy>,
    private val shortcutItemCalculator: UserAgentBrandInfo,
) : BaseEventViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(logService: ProductCategoryTracker): ShortcutViewModel
    }

    val statusHolder = CategoryHomeState(0)
    private val disposables = CompositeDisposable()

    val items = ArrayList<ShortcutItem>()
    val selectedItems = ArrayList<ShortcutItem>()
    private val pendingItems = ArrayList<ShortcutItem>()
    private var _selectedShortcutId: Long? = null
    private var shouldReset = true

    init {
        // Registers this view model with the tracker once, at construction.
        logService.track(this)
    }

    /**
     * Stores the flag after updating selection, so the marking is unaffected by it.
     */
    fun selectShortcut(shortcutId: Long, shouldReset: Boolean) {
        _selectedShortcutId = shortcutId

        // Only items in selectedItems are updated. At most the item whose id matches is marked
        // selected, and all others are cleared.
        selectedItems.forEach { item ->
            item.selected.set(
                _selectedShortcutId != null && _selectedShortcutId == item.id
            )
        }
        this.shouldReset = shouldReset
    }

    /**
     * dispose is final, unlike the clear in loadShortcuts.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    fun loadShortcuts() {
        // clear drops earlier subscriptions but keeps the container usable, so repeated loads
        // don't stack callbacks.
        disposables.clear()

        statusHolder.observableHotDeal.set(NetworkStatus.LOADING)
        items.clear()

        disposables.add(
            userCaseGroup.first.getShortcuts { status, shortcuts ->
                statusHolder.observableHotDeal.set(status)
                // The shortcut callback fills items and pendingItems itself.
                shortcutItemCalculator.loadSelectedItemCache(shortcuts, items, pendingItems)
            }
        )

        // This reset runs after the shortcut request starts. Anything its callback already added
        // to pendingItems at this point is dropped.
        selectedItems.clear()
        pendingItems.clear()
        _selectedShortcutId = null
        shouldReset = true

        disposables.add(
            userCaseGroup.second.getRecentlyViewedProducts { recentItems ->
                selectedItems.addAll(recentItems)
            }
        )

        // Uses only what selectedItems holds at this moment. With no recent items, nothing is
        // selected and the id stays null.
        selectedItems.firstOrNull()?.let {
            selectShortcut(it.id, false)
        }
    }
}
