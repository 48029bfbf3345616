/*
 * Holds the state of a product filter screen and keeps it in sync with the selections the user
 * makes. The initial query string is parsed into querySet. loadCategoryFacets then fills tabGroups
 * and sections from a repository. Click events change item checked flags, and
 * updateSelectionStates recomputes section, tab and overall selection state before rebuilding
 * querySet from the checked items. fetchProducts sends that querySet for a product count and emits
 * an ApplyFilter event. Requests go to favorite-specific URLs when intentModel.from is "FAVORITE"
 * and otherwise use a ProductListRequest.
 */
package app.filter.presenter

import app.delegate.ProviderHolder
import app.event3.BaseEventViewModel
import filter.state.ArtistProductAction
import filter.state.FilterEvent
import app.result5.UiEvent as UiEventAlias
import app.filter.listener.FilterIntentModel
import logging.LogService
import app.resources.ResourceStringProvider
import app.search.filter.FilterItem2
import recommendation.engraving.SurveyAnswerState
import app.url.groupValuesByKey
import filterquery.parseQuery
import app.util.Result2
import app.util3.TextUtils2
import app.util3.orFalse
import app.util3.toggle
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.filter.ApplyFilterResponse
import kr.zalnobex.me.idus.api.model.filter.FilterList
import kr.zalnobex.me.idus.api.model.product.ProductListRequest
import kr.zalnobex.me.idus.v2.presentation.common.filter.enums.FilterSelectType
import kr.zalnobex.me.idus.presentation.common.filter.views.adapter.FilterViewType
import quickfilter.FilterModelMapper
import quickfilter.FilterOption
import quickfilter.FilterSection2

/**
 * The first three parameters come from the assisted factory at creation time. The repository
 * holder and the string provider are injected.
 */
class FilterListPresenter @AssistedInject constructor(
    @Assisted queryString: String,
    @Assisted val intentModel: FilterIntentModel?,
    @Assisted logService: LogService,
    val filterUseCase: ProviderHolder,
    val stringProvider: ResourceStringProvider,
) : BaseEventViewModel() {

    // 현재 선택된 필터의 쿼리 파라미터
    val querySet: LinkedHashSet<Pair<String, String>> = linkedSetOf()

    /**
     * Sent as the path of ApplyFilter. rebuildQuerySet resets it to null and then sets it from the
     * last checked leaf item that carries a parentValue. A click also sets it from the clicked
     * item.
     */
    var parentValue: String? = null
    @JvmField
    val allSelectedFlags = SurveyAnswerState()
    /**
     * Every repository call receives this container, and onCleared disposes it.
     */
    val compositeDisposable = CompositeDisposable()
    val tabGroups: MutableList<FilterOption> = mutableListOf()
    val sections = mutableListOf<FilterSection2>()
    @JvmField
    var onComplete: (() -> Unit)? = null

    /**
     * Dagger generates this factory, and callers pass the three assisted values through create.
     */
    @AssistedFactory
    interface FilterListPresenterFactory {
        fun create(
            queryString: String,
            intentModel: FilterIntentModel?,
            logService: LogService,
        ): FilterListPresenter
    }

    init {
        logService.register(this)
        // Seeding querySet here matters because rebuildQuerySet returns early while sections is
        // empty, so the parsed query survives until sections load.
        querySet.addAll(queryString.parseQuery())
    }

    /**
     * Rebuilds querySet from the current selections before requesting the count, so the count
     * matches what is on screen.
     */
    fun fetchProducts() {
        rebuildQuerySet()
        if (intentModel?.from == "FAVORITE") {
            // Works on a copy, so the added "from" pair reaches only the URL and never querySet.
            // In this branch the pair is always ("from", "FAVORITE").
            val set = querySet.toMutableSet().apply {
                intentModel?.from?.let {
                    add("from" to it)
                }
            }
            val url = TextUtils2.appendQuery("api/v1/filters/favorite/product-count", set)
            filterUseCase.filterCountRepository.getFavoriteProductCount(url, compositeDisposable, ::handleApplyResult)
        } else {
            val request = buildProductListRequest()
            filterUseCase.filterCountRepository.getProductCount(request, compositeDisposable, ::handleApplyResult)
        }
    }

    /**
     * Clears every item at every depth, then re-checks the first child of each SINGLE section as
     * its default. It iterates over a copy of sections.
     */
    fun selectDefaults() {
        sections.toMutableList().forEach { filterSection ->
            filterSection.childrenItem.resetSelection()
            when (filterSection.selectType) {
                FilterSelectType.SINGLE -> {
                    filterSection.childrenItem.firstOrNull()?.checked?.set(true)
                }
                else -> Unit
            }
            // Runs once per section inside the loop, so querySet is rebuilt after each section is
            // reset.
            updateSelectionStates()
        }
        sendAction(ArtistProductAction.Reset)
    }

    /**
     * Both lists are cleared before the request, so handleFilterListResult replaces the old tabs
     * and sections instead of appending to them.
     */
    fun loadCategoryFacets() {
        tabGroups.clear()
        sections.clear()

        val from = intentModel?.from
        if (from == "FAVORITE") {
            // Same copy-and-add as in fetchProducts, so querySet itself stays unchanged.
            val set = querySet.toMutableSet().apply {
                intentModel?.from?.let { add("from" to it) }
            }
            val url = TextUtils2.appendQuery("/api/v5/favorite-product/category-facet?", set)
            filterUseCase.filterListRepository.loadCategoryFacet(url, compositeDisposable, ::handleFilterListResult)
        } else {
            val request = buildProductListRequest()
            filterUseCase.filterListRepository.loadFilterList(request, compositeDisposable, ::handleFilterListResult)
        }
    }

    fun handleApplyResult(result: Result2<ApplyFilterResponse>) {
        // A missing count is reported as 0. The event carries this presenter's querySet object
        // itself.
        when (result) {
            is Result2.Success -> sendEvent(
                FilterEvent.ApplyFilter(
                    productTotal = result.value.count ?: 0,
                    path = parentValue,
                    querySet = querySet,
                    message = result.value.message
                )
            )
            is Result2.Failure -> handleError(result.error, true)
            else -> Unit
        }
    }

    fun handleFilterListResult(result: Result2<FilterList>) {
        when (result) {
            is Result2.Success -> {
                val tabs = result.value.filterTabGroups()
                tabGroups.addAll(tabs)
                val key =
                    if (intentModel?.from.orEmpty() == "FAVORITE") 999 else 3
                val filterSections = result.value.filterSections(key)

                sections.addAll(filterSections)
                updateSelectionStates()
                sendAction(ArtistProductAction.Loaded(tabGroups, sections))
            }
            is Result2.Failure -> handleError(result.error, true)
            is Result2.Empty -> Unit
        }
    }

    /**
     * A tab starts highlighted when its section equals intentModel.section. A missing label or
     * section becomes an empty string, and a missing tabGroup yields an empty list.
     */
    private fun FilterList.filterTabGroups(): List<FilterOption> = tabGroup?.map {
        FilterOption(
            it.label.orEmpty(),
            it.section == intentModel?.section,
            it.isSelected.orFalse(),
            it.section.orEmpty()
        )
    }.orEmpty()

    /**
     * Maps each section with its position in the list. Click handling later uses item.index to
     * look up a section in this same list.
     */
    private fun FilterList.filterSections(key: Int): List<FilterSection2> =
        section?.mapIndexed { index, section ->
            val title = section.label.orEmpty()
            val subTitle = section.validatedResult.orEmpty()
            // A non-empty validatedResult replaces the label as the shown title.
            val displayTitle = if (subTitle.isEmpty()) title else subTitle
            val selectType = section.selectType?.let {
                try {
                    // valueOf throws for any name that is not an enum constant. The catch turns
                    // that into null, so unknown or missing types fall back to SINGLE.
                    FilterSelectType.valueOf(it)
                } catch (e: Exception) {
                    null
                }
            } ?: FilterSelectType.SINGLE
            // 하위 항목이 없으면 칩 형태로 표시
            val viewType = if (section.children.isNullOrEmpty()) {
                "CHIP"
            } else {
                // Without children the section shows as CHIP. Otherwise it takes the first child's
                // viewType, or an empty string when that is null.
                section.children?.firstOrNull()?.viewType.orEmpty()
            }
            val children = section.children?.let {
                FilterModelMapper.toChildItems(
                    index,
                    section.groupSection.orEmpty(),
                    section.selectType.orEmpty(),
                    it,
                    this@FilterListPresenter
                )
            } ?: emptyList()
            // The section model carries no notices, so no section shows a description.
            val description = ""
            FilterSection2(
                section.section.orEmpty(),
                section.groupSection.orEmpty(),
                selectType,
                viewType,
                children,
                description,
                title,
                displayTitle,
                key,
                this@FilterListPresenter
            )
        }.orEmpty()

    /**
     * The order of steps matters here. MULTI parents are derived from their children first,
     * section flags are computed from those results, tab flags from the section flags, and the
     * overall flag last.
     */
    fun updateSelectionStates() {
        allSelectedFlags.second.toggle()

        sections.filter { it.selectType == FilterSelectType.MULTI }.forEach { section ->
            section.childrenItem.forEach { updateParentState(it) }
        }

        sections.forEach { section ->
            when (section.selectType) {
                FilterSelectType.SINGLE -> {
                    // For SINGLE, hasSelection is true only when the first (default) child is
                    // unchecked. First child checked gives false, first child unchecked gives
                    // true, and no children also gives false.
                    section.childrenItem.firstOrNull()?.takeIf { !it.checked.get() }?.let {
                        section.hasSelection.set(true)
                    } ?: section.hasSelection.set(false)
                }
                FilterSelectType.MULTI -> {
                    // For MULTI, a checked visible item or any item with a selected descendant
                    // counts as a selection.
                    val hasCheckedChildren = section.visibleItems.any { it.checked.get() }
                    val hasSelectedSubChildren = section.childrenItem.any { it.isAnySelected() }
                    section.hasSelection.set(hasCheckedChildren || hasSelectedSubChildren)
                }
            }
        }
        // A tab is selected when any section whose key equals the tab's queryValue has a
        // selection.
        tabGroups.forEach { tab ->
            tab.selected.set(sections.filter { it.key == tab.queryValue }.any { it.hasSelection.get() })
        }

        allSelectedFlags.first.set(sections.any { section ->
            section.childrenItem.any { it.isAnySelected() }
        } || tabGroups.any { it.selected.get() })

        rebuildQuerySet()
    }

    /**
     * An item becomes checked only when all its direct children are checked. An empty children
     * list also counts as all checked. Children are processed before their parent, so a change at
     * any depth reaches this level in the same call.
     */
    private fun updateParentState(item: FilterItem2) {
        // Items whose children are null are left as they are. Only items with a children list,
        // even an empty one, are recomputed.
        item.children?.also { children ->
            item.children?.forEach { childItem ->
                updateParentState(childItem)
            }
            children.filter { !it.checked.get() }.let { unChecked ->
                item.checked.set(unChecked.isEmpty())
            }
        }
    }

    fun rebuildQuerySet() {
        // While sections is empty nothing is rebuilt, which keeps querySet and parentValue as they
        // were.
        if (sections.isEmpty()) return
        parentValue = null
        querySet.clear()
        // For items with children, only the checked children add pairs, and the item's own flag is
        // ignored. Leaf items add their own pairs when checked. Because querySet is a
        // LinkedHashSet, a pair produced by two items appears once.
        sections.forEach { section ->
            section.childrenItem.forEach { item ->
                item.children?.let { children ->
                    children.filter { it.checked.get() }.forEach { child ->
                        querySet.addAll(child.parentName.orEmpty().parseQuery())
                    }
                } ?: run {
                    if (item.checked.get()) {
                        querySet.addAll(item.parentName.orEmpty().parseQuery())
                        item.parentValue?.let { parentValue = it }
                    }
                }
            }
        }
    }

    /**
     * Non-numeric category, theme or target ids become null through toIntOrNull.
     */
    fun buildProductListRequest(): ProductListRequest = ProductListRequest(
        from = intentModel?.from,
        discountFilterType = intentModel?.discountFilterType,
        filters = querySet.groupValuesByKey() as Map<String, List<String>>,
        searchWord = intentModel?.searchWord,
        displayCategoryId = intentModel?.displayCategoryId?.toIntOrNull(),
        artistUuid = intentModel?.artistUuid,
        showroomId = intentModel?.showroomId,
        showroomKeywordId = intentModel?.showroomKeywordId,
        themeId = intentModel?.themeId?.toIntOrNull(),
        targetId = intentModel?.targetId?.toIntOrNull(),
    )

    override fun onCleared() {
        compositeDisposable.dispose()
    }

    override fun onBeforeEntityUpdated(entity: UiEventAlias) {
        when (entity) {
            is FilterEvent.ItemClickEvent -> {
                // The clicked item's parentValue is recorded before any limit check, so it is set
                // even when the click is refused.
                val item = entity.item
                item.parentValue?.let { parentValue = it }
                val boolean = item.checked
                val limitMessage: String?
                val selectedCount: Int
                when (item.title) {
                    "DISPLAY_CATEGORY" -> {
                        limitMessage = stringProvider.getString(R.string.filter_category_limit)
                        selectedCount = when (item.filterViewType) {
                            // Example: with 18 category pairs and a checkbox that has 3 unchecked
                            // children, the count is 18 + 3 - 1 = 20, which reaches LIMIT_COUNT
                            // and triggers the toast.
                            FilterViewType.CHECKBOX -> countCategoryQueries(querySet) +
                                (item.children?.filter { !it.checked.get() }?.size ?: 0) - 1
                            FilterViewType.CHIP -> countCategoryQueries(querySet)
                            else -> 0
                        }
                    }
                    "ATTRIBUTE_ALL" -> {
                        limitMessage = stringProvider.getString(R.string.filter_attribute_limit)
                        selectedCount = when (item.filterViewType) {
                            FilterViewType.CHIP -> countAttributeQueries(querySet)
                            else -> 0
                        }
                    }
                    else -> {
                        limitMessage = null
                        selectedCount = 0
                    }
                }
                // A count at or above LIMIT_COUNT yields the message only for sections that have
                // one. For other titles the message stays null.
                val message = if (selectedCount >= LIMIT_COUNT) limitMessage else null

                // The limit applies only when the item is currently unchecked, so unchecking is
                // never blocked.
                if (!boolean.get() && !message.isNullOrEmpty()) {
                    sendAction(ArtistProductAction.ShowToast(message))
                } else {
                    val section = sections.getOrNull(item.index)
                    when (item.filterViewType) {
                        FilterViewType.CHECKBOX -> {
                            // A checkbox passes its new state down to every direct child, both
                            // checked and multiSelected.
                            boolean.toggle()
                            item.children?.forEach {
                                it.checked.set(boolean.get())
                                it.multiSelected.set(boolean.get())
                            }
                        }
                        FilterViewType.CHIP -> {
                            when (item.selectType) {
                                FilterSelectType.SINGLE -> {
                                    // 무조건 하나는 선택하기 위함
                                    if (!boolean.get()) {
                                        boolean.toggle()
                                        section?.visibleItems?.filter { it != item }?.forEach {
                                            it.checked.set(false)
                                        }
                                    }
                                }
                                FilterSelectType.MULTI -> {
                                    // MULTI chips flip both flags independently of the other
                                    // items.
                                    boolean.toggle()

                                    val multiSelected = item.multiSelected
                                    multiSelected.toggle()
                                }
                            }
                        }
                        FilterViewType.RADIO -> {
                            // 무조건 하나는 선택하기 위함
                            if (!boolean.get()) {
                                boolean.toggle()
                                section?.visibleItems?.filter { it != item }?.forEach {
                                    it.checked.set(false)
                                }
                            }
                        }
                        else -> Unit
                    }
                }
                // Runs after every click, including refused ones, so the derived flags and
                // querySet are always recomputed.
                updateSelectionStates()
            }

            is FilterEvent.ItemIndexEvent -> {
                // An out-of-range index is ignored.
                val section = sections.getOrNull(entity.index)
                section?.updateVisibleItems()
            }
        }
    }

    /**
     * True when a direct child is checked, or when an unchecked child has a selected descendant.
     * Checked children are not descended into because they already count. A leaf returns false.
     */
    private fun FilterItem2.isAnySelected(): Boolean {
        val anySelected = children?.any { it.checked.get() }.orFalse()
        val anySelectedInChild =
            children?.any { if (it.checked.get().orFalse()) false else it.isAnySelected() }.orFalse()
        return anySelected || anySelectedInChild
    }

    /**
     * Clears both flags at every depth, and null children are treated as an empty list.
     */
    private fun List<FilterItem2>.resetSelection() {
        forEach {
            it.checked.set(false)
            it.multiSelected.set(false)
            (it.children ?: emptyList()).resetSelection()
        }
    }

    companion object {
        /**
         * Upper bound used by the click handler. Once the matching pair count reaches 20,
         * selecting another item is refused with a toast.
         */
        private const val LIMIT_COUNT = 20

        /**
         * Pairs with either of the two category keys count toward the category limit.
         */
        private fun countCategoryQueries(querySet: Set<Pair<String, String>>): Int =
            querySet.filter { it.first == "display_category_id" || it.first == "category_uuid" }.size

        private fun countAttributeQueries(querySet: Set<Pair<String, String>>): Int =
            querySet.filter { it.first == "product_attribute" }.size
    }
}
