/*
 * Binds a list row according to the holder's fixed type. Type 0 treats the item as a
 * PointHistoryItem on a TextTripleBinding3, and any other type treats it as a PreviewState on a
 * PromoBinding. A null binding skips the row, and executePendingBindings applies the values
 * immediately.
 */
package app.binding4

import android.view.View
import app.binding2.PromoBinding
import app.binding2.TextTripleBinding3
import app.home.realtime.BaseViewHolder
import app.notice3.PreviewState

class BindingViewHolder(val type: Int, itemView: View) : BaseViewHolder(itemView) {


    override fun bind(position: Int, item: Any?) {
        when (type) {
            0 -> {
                val pointItem = item as PointHistoryItem?
                (binding as TextTripleBinding3?)?.run {
                    bindViewModel(pointItem)
                    executePendingBindings()
                }
            }

            else -> {
                val previewState = item as PreviewState?
                (binding as PromoBinding?)?.run {
                    setPromo(previewState)
                    executePendingBindings()
                }
            }
        }
    }

}
