/*
 * Holds immutable list row data, which ItemViewHolder kind 0 binds into thumbnail item rows.
 */
package app.viewholder

import app.bookmark.SearchResultViewModel

class ListItemModel(
    val type: Int,
    val title: String?,
    val subtitle: String?,
    val imageUrl: String?,
    val linkUrl: String?,
    val label: String?,
    val payload: SearchResultViewModel?
)
