package app.shortcut.di

import analytics2.ProductCategoryTracker
import app.apis.holder.ApisHolderCopy
import category.CategoryHomeState
import app.factory.UserAgentBrandInfo
import app.home.survey.ObjectHolder
import product.holder.ProductApisHolder
import app.category.master.CategoryMasterItem
import app.factory.ProductDetailSection
import app.observer.ActionHandler
import app.observer.ResponseDispatcher2
import presentation.category.detail.CategoryDetailViewModel
import androidx.databinding.ObservableField
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.event3.BaseEventViewModel
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.common.enums.NetworkStatus

class ShortcutViewModel @AssistedInject constructor(
    @Assisted logService: ProductCategoryTracker,
    private val userCaseGroup: ObjectHolder,
    val layoutInfo: UserAgentBrandInfo,
) : BaseEventViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(logService: ProductCategoryTracker): ShortcutViewModel
    }

    val statusHolder = CategoryHomeState(0)
    private val disposables = CompositeDisposable()

    val items = ArrayList<ProductDetailSection>()
    val selectedItems = ArrayList<CategoryMasterItem>()
    val pendingItems = ArrayList<CategoryDetailViewModel>()
    private var _selectedShortcutId: Long? = null
    var shouldReset = true

    /** The shortcut row's items; the shortcut response handler appends to this list. */
    val shortcuts get() = items

    /** The master categories; selection marks one of them. */
    val masterCategoryItems get() = selectedItems

    /** The detail rows (details and dividers) in list order, read by scroll position. */
    val detailCategoryItems get() = pendingItems

    /** The id of the selected master category, or null before any selection. */
    val selectedShortcutId: Long? get() = _selectedShortcutId

    init {
        // Registers this view model with the tracker once, at construction.
        logService.attach(this)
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
                _selectedShortcutId != null && _selectedShortcutId == item.categoryId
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

        (statusHolder.title as ObservableField<NetworkStatus>).set(NetworkStatus.LOADING)
        items.clear()

        disposables.add(
            (userCaseGroup.first as ProductApisHolder).getShortcuts { result ->
                // The shortcut callback fills items itself.
                ResponseDispatcher2(11, this).invoke(result)
            }
        )

        // This reset runs after the shortcut request starts. Anything its callback already added
        // to pendingItems at this point is dropped.
        selectedItems.clear()
        pendingItems.clear()
        _selectedShortcutId = null
        shouldReset = true

        disposables.add(
            (userCaseGroup.second as ApisHolderCopy).getCategoryList { result ->
                ActionHandler(12, this).invoke(result)
            }
        )

        // Uses only what selectedItems holds at this moment. With no master categories, nothing is
        // selected and the id stays null.
        selectedItems.firstOrNull()?.let {
            selectShortcut(it.categoryId, false)
        }
    }
}
