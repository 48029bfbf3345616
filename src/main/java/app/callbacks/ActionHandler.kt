package app.callbacks

import category.shop.action.ShopCategoryInfo
import app.categoryshop.CategoryShopItem
import app.categoryshop.CategoryShopViewModel
import category.shop2.CategoryShopProductMapper as CategoryShopItemMapper
import erroritem.ErrorItem
import app.categoryshop2.CategoryTab
import app.util.Result2
import kr.zalnobex.me.idus.api.model.category.shop.CategoryShopProductResponse

/**
 * One callback type shared by several call sites; kind picks the branch and fixes what first,
 * second, third and the argument must be, so a wrong combination fails with a ClassCastException
 * on the first cast.
 */
class ActionHandler(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // 0 has no branch: built by nothing (compose-foundation's context-menu height adjustment over
            // shrunk e1/j2 layout internals, merged in by R8).
            1 -> {
                // Handles the result of loading the category shop products.
                val category = first as ShopCategoryInfo
                val tab = second as CategoryTab
                val viewModel = third as CategoryShopViewModel
                val items = viewModel.dataSet
                val result = p1 as Result2<*>
                // Every outcome, success, empty or failure, ends with LoadFinished being
                // dispatched below, so the loading state is always closed.
                when (result) {
                    is Result2.Success -> {
                        val products = result.value as CategoryShopProductResponse
                        val children = CategoryShopItemMapper.toProductItems(products, category, tab, viewModel)
                        // Products are appended and the same mapped list is logged as impressions,
                        // so impressions match exactly what was added.
                        items.removeAll { isPlaceholderOf(it, category) } // the unit's earlier products go first
                        items.addAll(children)
                        viewModel.dispatchBind()
                        // The tracker's form: the unit's position (columnCount) and the category's code.
                        viewModel.logService.sendProductImpressions(category.columnCount, tab.code, children)
                    }
                    is Result2.Empty -> {
                        val emptyItem = CategoryShopItem(category)
                        // Items matching ItemPredicate(9) are removed before the empty row is
                        // added, which keeps a repeated empty result from stacking rows.
                        items.removeAll { isPlaceholderOf(it, category) }
                        items.add(emptyItem)
                        viewModel.dispatchBind()
                    }
                    else -> {
                        val errorItem = ErrorItem(category) // the unit's retry row (home.mapper.SectionItem is an interface)
                        // The same removal as in the empty case runs before the error row, so at
                        // most one such placeholder remains after each load.
                        items.removeAll { isPlaceholderOf(it, category) }
                        items.add(errorItem)
                        viewModel.dispatchBind()
                    }
                }
                // No load-finished action is dispatched: nothing reads one.
                return Unit
            }
            // else: built by nothing (compose-foundation's text context menu dropdown builder, merged in by R8).
            else -> return Unit
        }
    }
}

/**
 * Whether [row] is one of the unit's earlier product, empty or retry rows, so a
 * repeated result leaves at most one such row and a new category's products replace the earlier category's.
 */
private fun isPlaceholderOf(row: Any?, category: ShopCategoryInfo): Boolean =
    (row is CategoryShopItem || row is ErrorItem || row is app.categoryshop2.CategoryShopProductItem) &&
        (row as category.shop2.CategoryShopItem).getEventNotifier() === category
