/*
 * Loads the shortcut row and the master and detail category lists for a category screen through
 * two API holders taken from the injected ObjectHolder. It publishes the results as list contents,
 * CategoryState events and the observable slots of statusHolder. loadShortcuts clears the lists
 * and status, starts both requests and keeps their disposables; each callback then appends to the
 * shared lists and sets the flags. selectShortcut marks one master category as selected, and
 * onCleared disposes any request still running. The instance attaches itself to the tracker passed
 * through the assisted factory as soon as it is built.
 */
package app.shortcut.di

import analytics2.ProductCategoryTracker
import app.apis.holder.ApisHolderCopy
import category.CategoryHomeState
import app.factory.UserAgentBrandInfo
import app.home.survey.ObjectHolder
import product.holder.ProductApisHolder
import app.category.master.CategoryMasterItem
import app.factory.ProductDetailSection
import app.category.CategoryState
import kr.zalnobex.me.idus.v2.api.model.category.home.DisplayCategoryResponse
import androidx.databinding.ObservableBoolean
import product.item.ProductItemModel
import product.item.ProductItemModelAlt
import app.util.Result2
import kr.zalnobex.me.idus.api.model.main.ShortCutResponse
import app.util3.toBooleanOrFalse
import presentation.category.detail.toCategoryItem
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

    /**
     * Its title, subtitle, loading and empty slots are cast in this class to
     * ObservableField<NetworkStatus> and ObservableBoolean, so they must hold those types or the
     * casts throw.
     */
    val statusHolder = CategoryHomeState(0)
    /**
     * clear() in loadShortcuts disposes an earlier load's requests but leaves the container
     * usable; dispose() in onCleared also disposes anything added afterwards.
     */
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
        logService.attach(this)
    }

    /**
     * Each master item's flag becomes whether its categoryId equals the new id; with ids 10 and
     * 20, selecting 20 sets false then true, and an id matching none clears them all.
     */
    fun selectShortcut(shortcutId: Long, shouldReset: Boolean) {
        _selectedShortcutId = shortcutId

        selectedItems.forEach { item ->
            item.selected.set(
                _selectedShortcutId != null && _selectedShortcutId == item.categoryId
            )
        }
        this.shouldReset = shouldReset
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun loadShortcuts() {
        // Disposing the previous load's requests first keeps their callbacks from appending to the
        // lists emptied below.
        disposables.clear()

        (statusHolder.title as ObservableField<NetworkStatus>).set(NetworkStatus.LOADING)
        // Clearing before the request makes the shortcut callback append to an empty list, so a
        // reload does not duplicate entries.
        items.clear()

        disposables.add(
            (userCaseGroup.first as ProductApisHolder).getShortcuts { result ->
                // The shortcut callback fills items itself.
                onShortcutsLoaded(result)
            }
        )

        selectedItems.clear()
        pendingItems.clear()
        _selectedShortcutId = null
        shouldReset = true

        disposables.add(
            (userCaseGroup.second as ApisHolderCopy).getCategoryList { result ->
                onCategoriesLoaded(result)
            }
        )

        // Uses only what selectedItems holds at this moment. With no master categories, nothing is
        // selected and the id stays null.
        selectedItems.firstOrNull()?.let {
            // selectedItems was emptied above, so an entry is found here only if the list was
            // filled again before this line, as when the category callback runs synchronously;
            // passing false turns shouldReset, just set true, to false.
            selectShortcut(it.categoryId, false)
        }
    }

    /**
     * The shortcut answer (moved here from app.observer.ResponseDispatcher2 kind 11).
     */
    private fun onShortcutsLoaded(p1: Any?) {
        val viewModel = this
        // The view model's status holder, whose `empty` slot the generated LoadingListBinding shows the shortcut list by.
        val uiState = viewModel.statusHolder
        val shortcuts = viewModel.shortcuts
        val response = p1 as Result2<*>
        // A value that is not a Result2 throws at the cast above; any result other than Success
        // leaves the list empty and sets empty to false.
        if (response is Result2.Success<*>) {
            // A null item list adds nothing but still sends the event, and empty ends up false.
            val list = (response.value as ShortCutResponse).items
            // Null entries still become sections with empty strings, and index is the position in
            // the response, null entries counted.
            list?.forEachIndexed { index, cut ->
                shortcuts.add(
                    ProductDetailSection(
                        // The banner item and set ids, the name shown, the image and the deep link,
                        // as the cell's binding shows them and its click event logs them.
                        cut?.id ?: "",
                        cut?.setId ?: "",
                        index,
                        viewModel.layoutInfo.majorVersion,
                        cut?.title ?: "",
                        cut?.imageUrl ?: "",
                        cut?.scheme ?: "",
                        viewModel
                    )
                )
            }
            // The event carries items itself, not a copy; empty is then set true when at least one
            // section was added, so three entries give true and none give false.
            viewModel.sendEvent(CategoryState.ShortcutsLoaded(shortcuts))
            (uiState.empty as ObservableBoolean).set(!shortcuts.isEmpty())
        } else {
            (uiState.empty as ObservableBoolean).set(false)
        }
    }

    /**
     * The display category answer (moved here from app.observer.ActionHandler kind 12).
     */
    @Suppress("UNCHECKED_CAST")
    private fun onCategoriesLoaded(input: Any?) {
        val vm = this
        val state = vm.statusHolder
        val categoryList = vm.detailCategoryItems
        val productList = vm.masterCategoryItems
        val result = input as Result2<*>
        when (result) {
            is Result2.Success<*> -> {
                val response = result.value as DisplayCategoryResponse
                response.items?.let { categories ->
                    val headers = mutableListOf<CategoryMasterItem>()
                    val products = mutableListOf<CategoryDetailViewModel>()
                    // A category is kept only when it has a non-null id and at least one child;
                    // any other adds no header and no rows.
                    categories.forEachIndexed { index, category ->
                        category.let { masterCategory ->
                            val children = masterCategory.categories
                            val id = masterCategory.id
                            if (!children.isNullOrEmpty() && id != null) {
                                // The test uses the response index, so every kept category except
                                // the one at position 0 gets a leading ProductItemModel, even when
                                // position 0 itself was skipped.
                                if (index > 0) {
                                    products.add(ProductItemModel(id))
                                }
                                headers.add(CategoryMasterItem(id, masterCategory.name ?: "", masterCategory.image ?: "", masterCategory.isNew.toBooleanOrFalse(), vm))
                                children.size.let { size ->
                                    if (size > 0) {
                                        // True while any category, kept or not, follows in the
                                        // response; with three categories, index 2 gives 2 > 2,
                                        // which is false.
                                        val hasNext = categories.size - 1 > index
                                        // A child that toCategoryItem turns into null is dropped
                                        // with its leaves and any divider; otherwise its leaves
                                        // follow it directly.
                                        children.forEachIndexed { depth, subCategory ->
                                            toCategoryItem(id, subCategory, vm)?.let { product ->
                                                products.add(product)
                                                subCategory.children?.let { leafList ->
                                                    for (leaf in leafList) {
                                                        toCategoryItem(id, leaf, vm)?.let { products.add(it) }
                                                    }
                                                }
                                                // Dividers follow every child from depth 1 on except
                                                // the last when another category follows: with three
                                                // children and hasNext true only depth 1 gets one,
                                                // with hasNext false depths 1 and 2 both do.
                                                if (depth > 0) {
                                                    if (depth != size - 1 || !hasNext) {
                                                        products.add(ProductItemModelAlt(id))
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The longest header name, the first one on a tie, is written to every
                    // header's linkUrl; with no headers nothing is set.
                    headers.maxByOrNull { it.name.length }?.let { longestHeader ->
                        headers.forEach { it.linkUrl = longestHeader.name }
                    }
                    vm.masterCategoryItems.addAll(headers)
                    vm.detailCategoryItems.addAll(products)
                }
                // The event goes out even when the response had no items; subtitle is true only
                // when both lists have entries and loading is set to its opposite, so failure and
                // an empty success both leave loading true.
                vm.sendEvent(CategoryState.CategoriesLoaded(productList, categoryList))
                (state.subtitle as ObservableBoolean).set(categoryList.isNotEmpty() && productList.isNotEmpty())
                (state.title as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
                (state.loading as ObservableBoolean).set(!(state.subtitle as ObservableBoolean).get())
            }
            else -> {
                (state.subtitle as ObservableBoolean).set(false)
                (state.title as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
                (state.loading as ObservableBoolean).set(true)
            }
        }
    }
}
