package user.profile.item

import app.event3.BaseEventViewModel
import kr.zalnobex.me.idus.presentation.userinfo.item.UserInfoViewType
import userinfo.viewholder.ViewTypeItem

/**
 * The profile row of the user info list (item_user_info_profile), as its generated bindings
 * (ButtonImageBinding / LogoImageBinding4) read it: the profile image, and the view model the row's
 * click goes to (the binding sends it ScreenEvent.OnClose). Fields, because the Java binding reads
 * them as fields.
 */
class UserInfoProfileItem(
    @JvmField val imageUrl: String?,
    @JvmField val eventNotifier: BaseEventViewModel,
) : ViewTypeItem {

    /** PROFILE, the view type userinfo.viewholder.DateFormatter.toUserInfoViewType gives this item. */
    override val viewType: Int get() = UserInfoViewType.PROFILE.ordinal
}
