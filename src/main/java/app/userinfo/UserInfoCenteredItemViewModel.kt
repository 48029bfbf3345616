/*
 * Holds one centered user-info row's title, colour, weight and padding settings with its event
 * listener, and gets its list view type by passing itself to DateFormatter.toUserInfoViewType.
 */
package app.userinfo

import androidx.annotation.ColorInt
import userinfo.viewholder.DateFormatter
import userinfo.viewholder.ViewTypeItem
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.presentation.userinfo.item.centered.UserInfoCenteredItemType

internal data class UserInfoCenteredItemViewModel(
    val type: UserInfoCenteredItemType,
    val title: String,
    @ColorInt val textColor: Int,
    val bold: Boolean,
    val hasBottomPadding: Boolean,
    val eventNotifier: EntityEventListener
) : ViewTypeItem {

    init {
        // Resolves the view type at construction; the result is not stored.
        DateFormatter.toUserInfoViewType(this).name
    }

    override val viewType: Int get() {
        // Recomputed on each read; the ordinal follows the enum's declaration order.
        return DateFormatter.toUserInfoViewType(this).ordinal
    }
}
