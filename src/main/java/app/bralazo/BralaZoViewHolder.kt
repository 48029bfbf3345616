/*
 * Binds a BralaZoState into a RecyclerBinding8 row and gives the nested list one GiftListAdapter
 * per holder, rebinding only when a different state arrives.
 */
package app.bralazo

import android.view.View
import app.binding2.RecyclerBinding8
import app.home.realtime.BaseViewHolder
import gift.receive.GiftListAdapter
import kr.zalnobex.me.idus.R

class BralaZoViewHolder(
    view: View,
) : BaseViewHolder(view) {

    private val adapter = GiftListAdapter(R.layout.layout_receive_gift_point_received_point_item)

    override fun bind(
        position: Int,
        item: Any,
    ) {

        val state = item as BralaZoState
        // A null binding skips the bind, but a non-null binding of another type throws
        // ClassCastException.
        val binding = binding as RecyclerBinding8? ?: return

        with(binding) {
            if (this.item != state) {
                this.item = state
                // The adapter is attached only on the first bind, and later binds reuse it.
                if (recyclerView.adapter == null) {
                    recyclerView.adapter = adapter
                }
                // Pushes the new item to the views immediately instead of on the next frame.
                executePendingBindings()
            }
        }

    }
}
