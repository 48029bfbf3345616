/*
 * Holds the view types of the category master list; CATEGORY is its only value.
 */
package kr.zalnobex.me.idus.v2.presentation.category.home.master.view

enum class CategoryMasterViewType {
    CATEGORY
}
