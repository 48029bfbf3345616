package app.userinfo.editable

import android.view.View
import app.binding2.BaseDetailBinding2
import app.home.realtime.BaseViewHolder
import detail.DetailModel

/**
 * The user info list's EDITABLE_ITEM row, bound through the generated BaseDetailBinding2's `detail`
 * (UserInfoEditableBinding: the row's label, value and edit click).
 */
class EditableItemViewHolder(
    view: View
) : BaseViewHolder(view) {

    /**
     * Throws ClassCastException if item is of another type; a missing binding is skipped.
     */
    override fun bind(position: Int, item: Any) {
        (binding as BaseDetailBinding2?)?.setDetail(item as DetailModel)
    }
}
