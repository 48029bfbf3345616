/*
 * Creates the user info list's view holders. The integer view type is turned back into a
 * UserInfoViewType by indexing the enum's values, and each type gets its own layout, inflated
 * within the parent, and its own holder class. Only holder creation is overridden here.
 */
package app.userinfo.ui

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.list2.SortedListAdapter
import app.userinfo.banner.BirthdayEventBannerViewHolder
import app.userinfo.UserInfoCenteredViewHolder
import app.userinfo.editable.EditableItemViewHolder
import app.userinfo.fixed.FixedItemViewHolder
import app.userinfo.footer.FooterViewHolder
import user.profile.item.UserInfoProfileViewHolder
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.userinfo.item.UserInfoViewType

class UserInfoAdapter :
    SortedListAdapter<UserInfoViewType, ViewTypedItem<UserInfoViewType>>() {
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return with(parent) {
            // The index works only when item view types are the enum ordinals. Any other int
            // throws ArrayIndexOutOfBoundsException, and reordering the enum changes which holder
            // each ordinal gets.
            when (UserInfoViewType.values()[i]) {
                UserInfoViewType.PROFILE -> UserInfoProfileViewHolder(
                    inflateView(R.layout.item_user_info_profile),
                )
                UserInfoViewType.FIXED_ITEM -> FixedItemViewHolder(
                    1,
                    inflateView(
                        R.layout.item_user_info_fixed,
                    ),
                )
                UserInfoViewType.EDITABLE_ITEM -> EditableItemViewHolder(
                    inflateView(R.layout.item_user_info_editable),
                )
                UserInfoViewType.CENTERED_ITEM -> UserInfoCenteredViewHolder(
                    inflateView(R.layout.item_user_info_centered),
                )
                // DESCRIPTION reuses FixedItemViewHolder with a first argument of 0 and its own
                // layout, where FIXED_ITEM passes 1.
                UserInfoViewType.DESCRIPTION -> FixedItemViewHolder(0, inflateView(R.layout.item_user_info_description))
                UserInfoViewType.FOOTER -> FooterViewHolder(
                    inflateView(R.layout.item_user_info_footer),
                )
                UserInfoViewType.BIRTHDAY_EVENT_BANNER -> BirthdayEventBannerViewHolder(
                    inflateView(R.layout.item_user_info_birthday_event_banner),
                )
            }
        }
    }
}
