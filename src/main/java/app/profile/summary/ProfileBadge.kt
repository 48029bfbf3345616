/*
 * A plain holder for one profile badge's display fields; label, icon, description, link and stats
 * may be null.
 */
package app.profile.summary

import android.text.SpannableStringBuilder
import app.bookmark.SearchResultViewModel
import app.product.ui.ProductItemState

class ProfileBadge(
    val count: Int,
    val level: Int,
    val id: Long,
    val label: String?,
    val icon: ProductItemState?,
    val color: Int,
    val description: SpannableStringBuilder?,
    val link: String?,
    val active: Boolean,
    val stats: SearchResultViewModel?,
)
