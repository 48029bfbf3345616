/*
 * Binds a BottomSheetItem's product state into a DetailCardBinding.
 */
package app.talk.bottomsheet2

import android.view.View
import app.home.realtime.BaseViewHolder
import app.binding2.DetailCardBinding

class NormeRioViewHolder(view: View) : BaseViewHolder(view) {

    /**
     * Any item other than a BottomSheetItem throws a ClassCastException here; with a null binding,
     * nothing is set.
     */
    override fun bind(position: Int, item: Any) {
        (item as BottomSheetItem).let {
            (binding as DetailCardBinding?)?.item = it.viewModel
        }
    }
}
