package app.userinfo.description

import userinfo.viewholder.DateFormatter
import userinfo.viewholder.ViewTypeItem

/**
 * A description row of the user info list (DESCRIPTION): one line of [text] between the rows, such
 * as a section title or the server's message (the user info view model adds one for each).
 */
data class UserInfoDescriptionItem(
    val text: String
) : ViewTypeItem {

    override val viewType: Int
        get() = DateFormatter.toUserInfoViewType(this).ordinal
}
