package app.userinfo.footer

import userinfo.viewholder.DateFormatter
import userinfo.viewholder.ViewTypeItem

/**
 * The footer row that closes the user info list (FOOTER); it carries no data, so there is one
 * instance.
 */
object UserInfoFooterItem : ViewTypeItem {

    override val viewType: Int
        get() = DateFormatter.toUserInfoViewType(this).ordinal
}
