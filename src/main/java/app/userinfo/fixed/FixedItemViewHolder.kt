package app.userinfo.fixed

import android.view.View
import android.widget.TextView
import app.binding2.ItemFieldBinding
import app.home.realtime.BaseViewHolder
import app.userinfo.description.UserInfoDescriptionItem

/**
 * The user info list's fixed rows: [kind] 1 is a FIXED_ITEM row (a UserInfoFixedItemViewModel
 * through the generated ItemFieldBinding's `item`), 0 a DESCRIPTION row (a UserInfoDescriptionItem,
 * whose text the row's TextView shows; its layout maps no binding).
 */
class FixedItemViewHolder(
    private val kind: Int,
    view: View
) : BaseViewHolder(view) {

    /**
     * Throws ClassCastException if item is of another type; a missing binding is skipped.
     */
    override fun bind(position: Int, item: Any) {
        if (kind == 1) {
            (binding as ItemFieldBinding?)?.setItem(item as UserInfoFixedItemViewModel)
        } else {
            (itemView as? TextView)?.text = (item as UserInfoDescriptionItem).text
        }
    }
}
