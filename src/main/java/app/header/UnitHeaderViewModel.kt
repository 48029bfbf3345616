/*
 * Immutable header content plus a replaceable click callback that the image and the more button
 * share.
 */
package app.header

import androidx.compose.ui.text.AnnotatedString

data class UnitHeaderViewModel(
    val title: AnnotatedString,
    val description: String?,
    val subTitleInfo: SubTitleInfo?,
    val imageUrl: String?,
    val infoIcon: InfoIconModel?,
    val scheme: String?,
    val moreButtonText: String?,
    var onMoreClick: (() -> Unit)?,
) {
    /**
     * These flags are derived once at construction from the nullable fields.
     */
    val hasInfoIcon = infoIcon != null
    val hasMoreButton = moreButtonText != null
}
