package category

import kr.jalveren.clazz.offline.client.api.enums.Scope
import kr.jalveren.clazz.offline.client.ui.categories.views.adapters.CategoryRecyclerViewAdapter

/**
 * One row of the offline class category list: a title row ([type] TYPE_TITLE) heading a group, or
 * a category or region row of [scope] with its [id] and image.
 */
data class CategoryItem(
    val type: CategoryRecyclerViewAdapter.RecyclerViewType,
    val scope: Scope,
    val title: String?,
    val id: Int? = null,
    val imageUrl: String? = null
)
