package user.profile.item

import android.view.View
import app.binding2.ButtonImageBinding
import app.home.realtime.BaseViewHolder

/**
 * The profile row of the user info list (UserInfoViewType.PROFILE), bound through the generated
 * ButtonImageBinding's `item`.
 */
class UserInfoProfileViewHolder(
    view: View
) : BaseViewHolder(view) {

    /**
     * Throws ClassCastException if item is of another type; a missing binding is skipped.
     */
    override fun bind(position: Int, item: Any) {
        (binding as ButtonImageBinding?)?.setItem(item as UserInfoProfileItem)
    }
}
