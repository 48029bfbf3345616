/*
 * Casts the item to CasualGiftItemModel and the binding to TwoTextBinding3, sets it as summary,
 * then runs pending bindings immediately.
 */
package jr0

import pritanix.BaseViewHolder
import android.view.View
import app.binding2.TwoTextBinding3

class CasualGiftItemViewHolder(view: View) : BaseViewHolder(view) {

    override fun bind(positon: Int, item: Any?) {
        (item as CasualGiftItemModel?).also { model ->
            (binding as TwoTextBinding3?)?.apply {
                setSummary(model)
                executePendingBindings()
            }
        }
    }
}
