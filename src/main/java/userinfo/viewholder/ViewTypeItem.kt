/*
 * Marks user-info list items whose view type is a UserInfoViewType, the type toUserInfoViewType
 * accepts.
 */
package userinfo.viewholder

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.userinfo.item.UserInfoViewType

interface ViewTypeItem : ViewTypedItem<UserInfoViewType> {
}
