/*
 * A single row kind, CATEGORY, so every row here shares one type.
 */
package kr.zalnobex.me.idus.presentation.category.home.master.view

enum class CategoryMasterViewType {
    CATEGORY
}
