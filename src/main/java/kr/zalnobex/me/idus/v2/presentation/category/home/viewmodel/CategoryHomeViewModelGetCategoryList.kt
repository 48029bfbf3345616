/*
 * Turns the category response into two view model lists: one master item per top-level category,
 * and a flat detail list of children, grandchildren, dividers and headers. Entries with no id or
 * no children are dropped. It then sends a Categories event and sets the view-state flags. A
 * failed call only sets the flags to failed and empty.
 */
package kr.zalnobex.me.idus.v2.presentation.category.home.viewmodel

import categorydetail.CategoryDetailItem
import categorydivider.CategoryDivider
import categorydivider.CategoryMasterHeader
import category.CategoryItem
import com.google.crypto.tink.shaded.protobuf.b1_2
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.v2.api.model.category.home.DisplayCategoryResponse
import result.ApiResult
import uievent.CategoryHomeUiEvent

internal fun CategoryHomeViewModel.handleGetCategoryList(response: ApiResult<DisplayCategoryResponse>) {
    if (response is ApiResult.Success) {
        response.data.items?.run {
            val categories: MutableList<CategoryItem> = mutableListOf()
            val categoryDetailItems: MutableList<CategoryDetailItem> = mutableListOf()

            forEachIndexed { index, category ->
                if (category.children.isNullOrEmpty()) return@forEachIndexed
                val parentId = category.id ?: return@forEachIndexed

                // Uses the index in the full response, so even when position 0 was skipped, every
                // kept category after it gets a divider.
                if (index > 0) {
                    categoryDetailItems.add(CategoryDivider(parentId))
                }

                val item = CategoryItem(
                    id = parentId,
                    name = category.desc ?: "",
                    categoryName = category.name ?: "",
                    isSaleLberry = category.saleLberry ?: false,
                    categoryHomeViewModel = this@handleGetCategoryList,
                )
                categories.add(item)

                val childCategories = category.children
                if (childCategories?.isNotEmpty() == true) {
                    // True when this is not the last response entry, even if every later entry
                    // gets dropped.
                    val hasMore = (size - 1) > index
                    childCategories.forEachIndexed { childIndex, childCategory ->
                        val childDetailItem = b1_2.k(parentId, childCategory, this@handleGetCategoryList)
                        if (childDetailItem != null) {
                            categoryDetailItems.add(childDetailItem)

                            childCategory.children?.forEach { childChildCategory ->
                                val grandChildItem = b1_2.k(parentId, childChildCategory, this@handleGetCategoryList)
                                if (grandChildItem != null) {
                                    categoryDetailItems.add(grandChildItem)
                                }
                            }

                            // Every child after the first gets a header, except the last child
                            // when more categories follow. With three children and hasMore true,
                            // only childIndex 1 gets one; with hasMore false, both 1 and 2 do.
                            if (childIndex > 0 && (childIndex != childCategories.size - 1 || !hasMore)) {
                                categoryDetailItems.add(CategoryMasterHeader(parentId))
                            }
                        }
                    }
                }
            }

            // Every master item gets the longest master name
            categories.maxByOrNull { it.name.length }?.run {
                // On a tie the first longest name wins; names "ab" and "abcd" both get endX
                // "abcd".
                categories.forEach { it.endX = name }
            }

            // The view model's lists are appended to, not replaced.
            this@handleGetCategoryList.categories.addAll(categories)
            this@handleGetCategoryList.categoryItems.addAll(categoryDetailItems)
        }

        // Outside the run block these names mean the view model's lists, so with null items the
        // event carries whatever they already hold.
        sendEvent(CategoryHomeUiEvent.Categories(categories = categories, categoryItems = categoryItems))

        viewState.run {
            categoryLiveData.set(categories.isNotEmpty() && categoryItems.isNotEmpty())
            networkStatusLiveData.set(NetworkStatus.SUCCESS)
            // Must follow the flag set above, since it is that flag's inverse.
            networkEmptyLiveData.set(!categoryLiveData.get())
        }
    } else {
        viewState.categoryLiveData.set(false)
        viewState.networkStatusLiveData.set(NetworkStatus.FAILURE)
        viewState.networkEmptyLiveData.set(true)
    }
}
