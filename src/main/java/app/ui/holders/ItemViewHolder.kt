/*
 * Binds a row by casting data to a nullable ViewTypeProvider, which throws for other types, then
 * flushing pending CardPreviewBinding updates.
 */
package app.ui.holders

import android.view.View
import app.binding2.CardPreviewBinding
import app.home.realtime.BaseViewHolder

class ItemViewHolder(view: View) : BaseViewHolder(view) {

    override fun bind(position: Int, data: Any?) {
        data as ViewTypeProvider?
        (binding as CardPreviewBinding?)?.executePendingBindings()
    }

}
