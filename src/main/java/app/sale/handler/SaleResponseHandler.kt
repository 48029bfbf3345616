/*
 * Applies a sale product list response to the sale screen's state held by SaleViewModel, as a
 * function object the caller invokes with each Result2. On a first or refreshed page, a success
 * rebuilds the category filter, quick filter bar, count/sort and product grid units in one state
 * update. On a later page, a success appends products to the existing grid. Empty and failure
 * results only change the grid, the count and the loading-more flag. Along the way it rewrites the
 * view model's shared filter lists, pagination and category fields, and the log service's filter
 * value and tracker, so those reflect this response once it returns.
 */
package app.sale.handler

import app.discount.log.DiscountLogViewModel
import app.product.ui.ProductItemStateFactory
import app.sale.mapper.SaleMapper
import app.url.buildQuery
import app.url.parseQuery
import app.util.Result2
import kotlinx.coroutines.flow.update
import kr.zalnobex.me.idus.api.model.sale.SaleDiscountProductListResponse
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleProductEmptyStateType
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleUnit
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleViewModel

/**
 * 상품 목록 Result 처리 핸들러
 */
internal class SaleResponseHandler(
    private val viewModel: SaleViewModel,
    private val shouldUpdateState: Boolean,
    private val isLoadMore: Boolean
) : (Result2<SaleDiscountProductListResponse>) -> Unit {

    /**
     * Clears the fetching flag before the result is examined, so it is false after every outcome.
     * isLoadMore chooses between replacing units and appending to the grid. shouldUpdateState is
     * only passed through to finishInitialLoadingIfNeeded at the end of each branch.
     */
    override fun invoke(result: Result2<SaleDiscountProductListResponse>) {
        viewModel.isFetching = false
        // selectedFilters is a mutable list of key/value pairs owned by the view model. This
        // method removes and adds entries in place, so later requests see the edits.
        val selectedFilters = viewModel.selectedFilters
        val uiState = viewModel._uiState

        when (result) {
            is Result2.Success -> {
                val body = result.value
                val selectedFilterValues = viewModel.selectedFilterValues
                val logService = viewModel.logService
                val pagination = body.pagination
                val products = body.products
                // Stored before any unit is built, so pagination is updated even when the page has
                // no products.
                viewModel.pagination = pagination
                // When the response carries a sort query, every existing "sort" pair is swapped
                // for the parsed pairs, so the server's sort replaces the one that was sent. With
                // no sort in the body, the old sort pairs stay.
                body.sort?.query?.let { query ->
                    val newSorts = parseQuery(query)
                    selectedFilters.removeAll(selectedFilters.filter { it.first == "sort" }.toSet())
                    selectedFilters.addAll(newSorts)
                }

                // The first page is merged inside a single update block that starts from
                // currentState, so collectors see one new units list instead of one emission per
                // unit.
                if (!isLoadMore) {
                    // === Batch 모드: 한 번의 CAS로 모든 유닛 업데이트 ===
                    uiState.update { currentState ->
                        val currentUnits = currentState.units.toMutableList()

                        // 1. CategoryFilterUnit 업데이트
                        body.discountCategoryFilter?.let { filters ->
                            val items = filters.mapIndexed { index, item ->
                                CategoryFilterItemViewModel(
                                    eventNotifier = viewModel,
                                    position = index,
                                    type = item.type.orEmpty(),
                                    name = item.label.orEmpty(),
                                    imageUrl = item.imageUrl,
                                    isSelected = item.selected ?: (index == 0)
                                )
                            }
                            // selectedCategoryType comes from the first item marked selected. An
                            // item without a selected flag counts as selected only at index 0, so
                            // when the server sends no flags the first category is chosen.
                            val unit = SaleUnit.CategoryFilterUnit(
                                selectedCategoryType = items.firstOrNull { it.isSelected }?.type,
                                categories = items,
                                eventNotifier = viewModel
                            )
                            // Replaces an existing category unit in place. Otherwise the unit is
                            // inserted before the first unit with a larger unitPosition, or
                            // appended. With unit positions [0, 3] and a new position 2,
                            // indexOfFirst returns 1 and the unit lands between them, so an
                            // ordered list stays ordered. The same pattern repeats for every unit
                            // below.
                            val existingIndex = currentUnits.indexOfFirst { it is SaleUnit.CategoryFilterUnit }
                            if (existingIndex >= 0) {
                                currentUnits[existingIndex] = unit
                            } else {
                                val insertIndex = currentUnits.indexOfFirst { it.unitPosition > unit.unitPosition }
                                if (insertIndex >= 0) {
                                    currentUnits.add(insertIndex, unit)
                                } else {
                                    currentUnits.add(unit)
                                }
                            }
                            // lastRequestKey keeps the first category's type. The empty-state
                            // checks compare categoryType against it, so a selected category other
                            // than the first counts as a category with no products.
                            viewModel.lastRequestKey = unit.categories.firstOrNull()?.type
                            viewModel.categoryType = unit.selectedCategoryType
                            logService.discountType = unit.selectedCategoryType.orEmpty()
                        }

                        // 2. QuickFilterBarUnit 업데이트
                        val filterItem = body.quickFilter
                            ?.find { it.sectionType == "FILTER" }
                            ?.let { SaleMapper.toQuickFilterItem(it, viewModel) }

                        // Sections other than "FILTER" and "SORT" become quick filter chips. The
                        // "FILTER" section found above becomes the filter button, and "SORT"
                        // sections are not shown in the bar. A null quickFilter gives no button
                        // and an empty chip list.
                        val filterItemList = body.quickFilter
                            ?.filter { it.sectionType != "FILTER" && it.sectionType != "SORT" }
                            ?.map { SaleMapper.toQuickFilterItem(it, viewModel) }
                            ?: emptyList()

                        val quickFilterUnit = SaleUnit.QuickFilterBarUnit(
                            filterButton = filterItem,
                            quickFilters = filterItemList,
                            eventNotifier = viewModel
                        )

                        val selectedFilterList = quickFilterUnit.quickFilters
                        // Each chip's subtitle is parsed as a query into key/value pairs; these
                        // pairs are what tie chips to the selected values.
                        val parsedKeyValuePairs = selectedFilterList.associateWith { item ->
                            parseQuery(item.subtitle)
                        }
                        val allKeys = parsedKeyValuePairs.values.flatMap { queryList -> queryList.map { it.first } }.toSet()
                        // Selected values whose key appears in no chip's query are dropped from
                        // both selectedFilterValues and selectedFilters. Example: with selected
                        // [("price","LOW"),("color","RED")] and chips whose queries only use
                        // "price", the color pair is removed from both lists.
                        val deselectedFilter = selectedFilterValues.filterNot { it.first in allKeys }
                        selectedFilterValues.removeAll(deselectedFilter)
                        selectedFilters.removeAll(deselectedFilter)

                        // A chip is marked selected when its parsed query contains any remaining
                        // selected pair, matched on both key and value. Chips are never set back
                        // to false here, so otherwise they keep the state SaleMapper gave them.
                        parsedKeyValuePairs.forEach { (item, queryList) ->
                            if (selectedFilterValues.isNotEmpty()) {
                                for (queryValue in selectedFilterValues) {
                                    if (queryList.contains(queryValue)) {
                                        item.selected.set(true)
                                        break
                                    }
                                }
                            }
                        }

                        // Built after the sort swap and the removal above, so the logged filter
                        // value holds only the pairs still in selectedFilters.
                        val filterValue = buildQuery(selectedFilters)
                        logService.filterValue = filterValue
                        val quickFilterIndex = currentUnits.indexOfFirst { it is SaleUnit.QuickFilterBarUnit }
                        if (quickFilterIndex >= 0) {
                            currentUnits[quickFilterIndex] = quickFilterUnit
                        } else {
                            val insertIndex = currentUnits.indexOfFirst { it.unitPosition > quickFilterUnit.unitPosition }
                            if (insertIndex >= 0) {
                                currentUnits.add(insertIndex, quickFilterUnit)
                            } else {
                                currentUnits.add(quickFilterUnit)
                            }
                        }

                        // 3. ProductCountSortUnit & ProductGridUnit 업데이트
                        if (!products.isNullOrEmpty()) {
                            // The displayed total comes from pagination.itemSize, not from the
                            // number of products in this page. It falls back to 0 when pagination
                            // is absent.
                            val resultCount = pagination?.itemSize ?: 0
                            val selectedSortLabel = body.sort?.label.orEmpty()
                            val countSortUnit = SaleUnit.ProductCountSortUnit(
                                totalCount = resultCount,
                                selectedSortLabel = selectedSortLabel,
                                eventNotifier = viewModel
                            )
                            val countIndex = currentUnits.indexOfFirst { it is SaleUnit.ProductCountSortUnit }
                            if (countIndex >= 0) {
                                currentUnits[countIndex] = countSortUnit
                            } else {
                                val insertIndex = currentUnits.indexOfFirst { it.unitPosition > countSortUnit.unitPosition }
                                if (insertIndex >= 0) {
                                    currentUnits.add(insertIndex, countSortUnit)
                                } else {
                                    currentUnits.add(countSortUnit)
                                }
                            }

                            val isShowOnlyImage = viewModel.isShowOnlyImage
                            // Positions are zero-based within this first page. Load-more continues
                            // the numbering from the grid's current size.
                            val productItems = products.mapIndexed { index, item ->
                                val productItemState = ProductItemStateFactory.createItemState(
                                    response = item,
                                    position = index,
                                    isShowOnlyImage = isShowOnlyImage,
                                    eventNotifier = viewModel
                                )
                                DiscountProductItemViewModel(
                                    eventNotifier = viewModel,
                                    position = index,
                                    product = productItemState
                                )
                            }
                            // isLoadingMore is false and emptyStateType is null, so a fresh page
                            // clears any spinner or empty state left by an earlier result.
                            val productGridUnit = SaleUnit.ProductGridUnit(
                                products = productItems,
                                isLoadingMore = false,
                                emptyStateType = null
                            )
                            val gridIndex = currentUnits.indexOfFirst { it is SaleUnit.ProductGridUnit }
                            if (gridIndex >= 0) {
                                currentUnits[gridIndex] = productGridUnit
                            } else {
                                val insertIndex = currentUnits.indexOfFirst { it.unitPosition > productGridUnit.unitPosition }
                                if (insertIndex >= 0) {
                                    currentUnits.add(insertIndex, productGridUnit)
                                } else {
                                    currentUnits.add(productGridUnit)
                                }
                            }
                            // categoryType was just set from the category unit when the body had
                            // one; otherwise the value from an earlier response is used for the
                            // impression. The tracker's items are replaced with this page's
                            // products.
                            val categoryTypeValue: String = viewModel.categoryType.orEmpty()
                            val productJson = DiscountLogViewModel.toProductJson(productGridUnit.products)
                            val impression = DiscountLogViewModel.buildDiscountImpression(categoryTypeValue, logService.filterValue)
                            logService.hotdealTracker.value.run { replaceItems(productJson, impression, true) }
                        } else {
                            // 상품이 없는 경우 EmptyState 처리
                            val activeFilters = selectedFilters.filterNot { it.first == "sort" }
                            // Sort pairs are ignored. Any remaining distinct filter counts as a
                            // filtered search, except when exactly one pair is left and its value
                            // is "LIST". Example: [("sort","POP"),("view","LIST")] leaves one LIST
                            // pair, so the result is false.
                            val isFilterNoResults = activeFilters.toSet().let { filterSet ->
                                filterSet.isNotEmpty() && !(filterSet.size == 1 && filterSet.first().second == "LIST")
                            }
                            val isCategoryNoProducts = viewModel.categoryType != null
                                    && viewModel.categoryType != viewModel.lastRequestKey

                            // The checks are ordered: filtered search first, then a non-first
                            // category, else the general empty state. Example: selected category
                            // "B" with first category "A" and no active filters gives
                            // CATEGORY_NO_PRODUCTS.
                            val emptyType = when {
                                isFilterNoResults -> SaleProductEmptyStateType.FILTER_NO_RESULTS
                                isCategoryNoProducts -> SaleProductEmptyStateType.CATEGORY_NO_PRODUCTS
                                else -> SaleProductEmptyStateType.ALL_NO_PRODUCTS
                            }

                            val selectedSortLabel = body.sort?.label.orEmpty()
                            // The count unit is still inserted or replaced, with a total of 0, so
                            // the bar shows zero next to the empty grid while keeping the
                            // response's sort label.
                            val emptyCountSortUnit = SaleUnit.ProductCountSortUnit(
                                totalCount = 0,
                                selectedSortLabel = selectedSortLabel,
                                eventNotifier = viewModel
                            )
                            val countIndex = currentUnits.indexOfFirst { it is SaleUnit.ProductCountSortUnit }
                            if (countIndex >= 0) {
                                currentUnits[countIndex] = emptyCountSortUnit
                            } else {
                                val insertIndex = currentUnits.indexOfFirst { it.unitPosition > emptyCountSortUnit.unitPosition }
                                if (insertIndex >= 0) {
                                    currentUnits.add(insertIndex, emptyCountSortUnit)
                                } else {
                                    currentUnits.add(emptyCountSortUnit)
                                }
                            }

                            val emptyGridUnit = SaleUnit.ProductGridUnit(
                                products = emptyList(),
                                isLoadingMore = false,
                                emptyStateType = emptyType
                            )
                            val gridIndex = currentUnits.indexOfFirst { it is SaleUnit.ProductGridUnit }
                            if (gridIndex >= 0) {
                                currentUnits[gridIndex] = emptyGridUnit
                            } else {
                                val insertIndex = currentUnits.indexOfFirst { it.unitPosition > emptyGridUnit.unitPosition }
                                if (insertIndex >= 0) {
                                    currentUnits.add(insertIndex, emptyGridUnit)
                                } else {
                                    currentUnits.add(emptyGridUnit)
                                }
                            }
                        }

                        currentState.copy(units = currentUnits)
                    }
                } else {
                    // 추가 로드: 기존 ProductGridUnit 뒤에 다음 페이지 상품을 붙임
                    val list = products.orEmpty()
                    // The offset is read from a snapshot taken before the update. The new items
                    // are built outside the update block from that count.
                    val currentState = uiState.value
                    val currentGridUnit = currentState.units.filterIsInstance<SaleUnit.ProductGridUnit>().firstOrNull()

                    // With no grid unit in the state, the new page is dropped and nothing changes,
                    // not even the loading flag.
                    if (currentGridUnit != null) {
                        // Example: with 20 products already shown, 3 arriving products get
                        // positions 20, 21 and 22, both in the item and in its product state.
                        val impressionOffset = currentGridUnit.products.size

                        val newItems = list.mapIndexed { index, item ->
                            DiscountProductItemViewModel(
                                eventNotifier = viewModel,
                                position = index + impressionOffset,
                                product = ProductItemStateFactory.createItemState(
                                    response = item,
                                    position = index + impressionOffset,
                                    isShowOnlyImage = viewModel.isShowOnlyImage,
                                    eventNotifier = viewModel
                                )
                            )
                        }

                        // Appends the new items to every ProductGridUnit in the list and clears
                        // its loading flag. Other units are kept as they are.
                        uiState.update { state ->
                            state.copy(
                                units = state.units.map { unit ->
                                    if (unit is SaleUnit.ProductGridUnit) {
                                        unit.copy(
                                            products = unit.products + newItems,
                                            isLoadingMore = false
                                        )
                                    } else {
                                        unit
                                    }
                                }
                            )
                        }

                        logService.hotdealTracker.value.run {
                            // Only the new items are added to the tracker, on top of the list that
                            // replaceItems set for the first page.
                            items.addAll(DiscountLogViewModel.toProductJson(newItems))
                        }
                    }
                }

                // Reached after both first-page and load-more successes, with the flag given at
                // construction.
                viewModel.finishInitialLoadingIfNeeded(shouldUpdateState)
            }

            is Result2.Empty -> {
                // An Empty result during load-more only turns off the load-more spinner and
                // leaves the other units untouched.
                if (!isLoadMore) {
                    // An Empty result has no body, so this classification relies on the filters
                    // and category left by earlier responses. It uses the same rules as the
                    // no-products case in the success branch.
                    val activeFilters = selectedFilters.filterNot { it.first == "sort" }
                    val isFilterNoResults = activeFilters.toSet().let { filterSet ->
                        filterSet.isNotEmpty() && !(filterSet.size == 1 && filterSet.first().second == "LIST")
                    }
                    val isCategoryNoProducts = viewModel.categoryType != null
                            && viewModel.categoryType != viewModel.lastRequestKey

                    val emptyType = when {
                        isFilterNoResults -> SaleProductEmptyStateType.FILTER_NO_RESULTS
                        isCategoryNoProducts -> SaleProductEmptyStateType.CATEGORY_NO_PRODUCTS
                        else -> SaleProductEmptyStateType.ALL_NO_PRODUCTS
                    }
                    val emptyGridUnit = SaleUnit.ProductGridUnit(
                        products = emptyList(),
                        isLoadingMore = false,
                        emptyStateType = emptyType
                    )
                    // The grid is replaced or inserted first. A second update then zeroes the
                    // count.
                    uiState.update { currentState ->
                        val currentUnits = currentState.units.toMutableList()
                        val gridIndex = currentUnits.indexOfFirst { it is SaleUnit.ProductGridUnit }
                        if (gridIndex >= 0) {
                            currentUnits[gridIndex] = emptyGridUnit
                        } else {
                            val insertIndex = currentUnits.indexOfFirst { it.unitPosition > emptyGridUnit.unitPosition }
                            if (insertIndex >= 0) {
                                currentUnits.add(insertIndex, emptyGridUnit)
                            } else {
                                currentUnits.add(emptyGridUnit)
                            }
                        }
                        currentState.copy(units = currentUnits)
                    }

                    // The count unit is rewritten only when it is present and is never inserted
                    // here. Its sort label and notifier are copied from the old unit.
                    uiState.update { currentState ->
                        currentState.copy(
                            units = currentState.units.map { unit ->
                                if (unit is SaleUnit.ProductCountSortUnit) {
                                    SaleUnit.ProductCountSortUnit(
                                        totalCount = 0,
                                        selectedSortLabel = unit.selectedSortLabel,
                                        eventNotifier = unit.eventNotifier
                                    )
                                } else {
                                    unit
                                }
                            }
                        )
                    }
                } else {
                    uiState.update { currentState ->
                        currentState.copy(
                            units = currentState.units.map { unit ->
                                if (unit is SaleUnit.ProductGridUnit) {
                                    unit.copy(isLoadingMore = false)
                                } else {
                                    unit
                                }
                            }
                        )
                    }
                }
                viewModel.finishInitialLoadingIfNeeded(shouldUpdateState)
            }

            is Result2.Failure -> {
                // On a first-page failure every unit is left unchanged. On a load-more failure
                // only the grid's loading flag is cleared, so the spinner stops.
                if (isLoadMore) {
                    uiState.update { currentState ->
                        currentState.copy(
                            units = currentState.units.map { unit ->
                                if (unit is SaleUnit.ProductGridUnit) {
                                    unit.copy(isLoadingMore = false)
                                } else {
                                    unit
                                }
                            }
                        )
                    }
                }
                // Still called on failure, so initial loading ends whatever the outcome.
                viewModel.finishInitialLoadingIfNeeded(shouldUpdateState)
            }
        }
    }
}
