package app.category

import app.factory.ProductDetailSection
import categorydetail.CategoryDetail
import app.result5.BaseState
import categorymaster.CategoryMaster

sealed class CategoryState : BaseState() {
    /**
     * Lists come in as mutable ArrayLists but are exposed only as read-only Lists.
     */
    class CategoriesLoaded(categoryMasterList: ArrayList<CategoryMaster>, categoryDetailList: ArrayList<CategoryDetail>) : CategoryState() {
        val categoryMasterList: List<CategoryMaster> = categoryMasterList
        val categoryDetailList: List<CategoryDetail> = categoryDetailList
    }

    /**
     * Exposes the shortcut sections through a read-only List type.
     */
    class ShortcutsLoaded(categoryShortcutList: ArrayList<ProductDetailSection>) : CategoryState() {
        val categoryShortcutList: List<ProductDetailSection> = categoryShortcutList
    }
}
