/*
 * Turns a category response into two lists on the view model and then publishes them. The list of
 * masters is flattened into CategoryItem entries and a mixed row list of detail items, level-3
 * items and dividers. The new entries are appended to viewModel.categories and
 * viewModel.categoryItems. The UI state is then posted from those lists and the observables are
 * updated. Any result that is not Success only updates the observables to the failure values.
 */
package kr.zalnobex.me.idus.presentation.category.home.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import state.CategoryHomeUiState
import factory.LogServiceFactory
import app.util3.toBooleanOrFalse
import category.CategoryItem
import kr.zalnobex.me.idus.api.model.category.home.DisplayCategoryResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import resource.Resource
import functions.Function1
import divider.DetailDivider
import divider.MasterDivider

internal class CategoryListHandler(private val viewModel: CategoryHomeViewModel) : Function1<Resource<Any?>, Unit> {
    override fun invoke(p1: Resource<Any?>) {
        if (p1 is Resource.Success) {
            // The Success data must be a DisplayCategoryResponse or the cast throws; when
            // categories is null no entries are added, but state is still posted from the lists
            // already on the view model.
            val responses = (p1.data as DisplayCategoryResponse).categories
            responses?.let { res ->
                val categories = mutableListOf<CategoryItem>()
                val categoryItems = mutableListOf<Item>()

                // A master with null or empty details, or a null id, adds nothing at all, neither
                // a CategoryItem nor a divider.
                res.forEachIndexed { order, masterCategory ->
                    if (!masterCategory.details.isNullOrEmpty()) {
                        masterCategory.id?.let {
                            // order is the index in the full response, not among the included
                            // masters, so if the master at index 0 is skipped, the first included
                            // master still gets a MasterDivider before it.
                            if (order > 0) {
                                categoryItems.add(MasterDivider(it))
                            }

                            categories.add(
                                CategoryItem(
                                    it,
                                    masterCategory.name.orEmpty(),
                                    masterCategory.englishName.orEmpty(),
                                    masterCategory.code.toBooleanOrFalse(),
                                    viewModel
                                )
                            )

                            masterCategory.details?.let { details ->
                                val detailsSize = if (details.isNotEmpty()) details.size else 0
                                var hasNextMaster = false

                                if (detailsSize > 0) {
                                    // This is true whenever this master is not the last one in the
                                    // response, even if every later master will be skipped. For
                                    // example, with three masters, order 1 gives 2 > 1, which is
                                    // true.
                                    hasNextMaster = res.size - 1 > order
                                }

                                details.forEachIndexed { detailOrder, detailCategory ->
                                    val detailItem = LogServiceFactory.createItem(it, detailCategory, viewModel)
                                    if (detailItem != null) {
                                        categoryItems.add(detailItem)

                                        // The level-3 items go directly after their parent detail
                                        // and before any divider that follows it.
                                        detailCategory.children?.forEach { level3 ->
                                            val level3Item =
                                                LogServiceFactory.createItem(
                                                    it,
                                                    level3,
                                                    viewModel
                                                )
                                            level3Item?.let {
                                                categoryItems.add(it)
                                            }
                                        }

                                        // No divider follows the first detail, and none follows
                                        // the last detail when another master comes next. With
                                        // three details and hasNextMaster true, the rows are D0,
                                        // D1, divider, D2; for the last master they are D0, D1,
                                        // divider, D2, divider.
                                        if (detailOrder > 0 && !(detailOrder == (detailsSize - 1) && hasNextMaster)) {
                                            categoryItems.add(DetailDivider(it))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Every item gets the longest master name as its groupName; on a tie maxByOrNull
                // keeps the first one. For names "Art" and "Jewelry", all items get "Jewelry".
                val maxLengthCategory = categories.maxByOrNull { it.name.length }
                maxLengthCategory?.let {
                    categories.forEach { category ->
                        category.groupName = maxLengthCategory.name
                    }
                }

                if (categories.isNotEmpty()) {
                    viewModel.categories.addAll(categories)
                }

                if (categoryItems.isNotEmpty()) {
                    viewModel.categoryItems.addAll(categoryItems)
                }
            }

            // These are read back from the view model, so the posted state holds everything
            // appended so far, including entries from earlier calls.
            val categories = viewModel.categories
            val items = viewModel.categoryItems

            viewModel.postState(CategoryHomeUiState.Categories(categories, items))
            // b is derived from d, so d must be set first. d is true only when both lists are
            // non-empty.
            viewModel.observables.run {
                (d as ObservableBoolean).set(categories.isNotEmpty() && items.isNotEmpty())
                (a as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
                (b as ObservableBoolean).set(!(d as ObservableBoolean).get())
            }
        } else {
            viewModel.observables.run {
                (d as ObservableBoolean).set(false)
                (a as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
                (b as ObservableBoolean).set(true)
            }
        }
    }
}
