/*
 * Category screen states: one case delivers the master and detail lists together, and the other
 * delivers shortcut sections.
 */
package app.category

import app.factory.ProductDetailSection
import presentation.category.detail.CategoryDetailViewModel
import base.BaseState
import app.category.master.CategoryMasterItem

sealed class CategoryState : BaseState() {
    /**
     * The lists are exposed as read-only List but not copied, so later changes to the caller's
     * ArrayList stay visible here.
     */
    class CategoriesLoaded(categoryMasterList: ArrayList<CategoryMasterItem>, categoryDetailList: ArrayList<CategoryDetailViewModel>) : CategoryState() {
        val categoryMasterList: List<CategoryMasterItem> = categoryMasterList
        val categoryDetailList: List<CategoryDetailViewModel> = categoryDetailList
    }

    class ShortcutsLoaded(categoryShortcutList: ArrayList<ProductDetailSection>) : CategoryState() {
        val categoryShortcutList: List<ProductDetailSection> = categoryShortcutList
    }
}
