package app.userinfo.footer

import android.view.View
import app.home.realtime.BaseViewHolder

/**
 * The footer row that closes the user info list (FOOTER). Its item, UserInfoFooterItem, carries no
 * data, so the row shows its layout as inflated.
 */
class FooterViewHolder(
    view: View
) : BaseViewHolder(view) {

    /**
     * Throws ClassCastException if item is of another type.
     */
    override fun bind(position: Int, item: Any) {
        item as UserInfoFooterItem
    }
}
