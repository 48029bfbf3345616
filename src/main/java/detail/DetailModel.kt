package detail

import app.event3.EntityEventListener
import kr.zalnobex.me.idus.presentation.userinfo.item.editable.UserInfoEditableItemType
import userinfo.viewholder.DateFormatter
import userinfo.viewholder.ViewTypeItem

/**
 * An editable row of the user info list (EDITABLE_ITEM: e-mail, phone, birthday), as the generated
 * UserInfoEditableBinding reads it (fields, since the Java binding reads fields): [title], the
 * current value as [subtitle], [actionText] on the row's button ("change" or "register"), and
 * [eventNotifier], which receives the button's screen event chosen by [type].
 */
class DetailModel(
    @JvmField val type: UserInfoEditableItemType,
    @JvmField val title: String,
    @JvmField val subtitle: String,
    @JvmField val actionText: String,
    @JvmField val eventNotifier: EntityEventListener
) : ViewTypeItem {

    init {
        // Resolves the view type at construction, as the other user info rows do.
        DateFormatter.toUserInfoViewType(this).name
    }

    override val viewType: Int
        get() = DateFormatter.toUserInfoViewType(this).ordinal
}
