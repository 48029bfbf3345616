package app.productdetail.showroom

import android.view.View
import app.binding2.ConstraintRecyclerBinding
import app.home.realtime.BaseViewHolder

class DetailSectionViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, data: Any?) {
        val item = data as ShowroomListItemViewModel
        (binding as ConstraintRecyclerBinding?)?.let { b ->
            val recyclerView = b.recyclerView
            // Rebinding happens only when the item changes, which avoids extra work on repeated
            // binds.
            if (b.content != item) {
                b.content = item
                // The adapter is set only when it differs, so a later item with a different adapter
                // replaces the earlier one.
                if (recyclerView.adapter !== item.adapter) {
                    recyclerView.adapter = item.adapter
                    recyclerView.setHasFixedSize(true)
                }
            }
            // Applies the bindings at once so the row is drawn at the right size within this pass.
            b.executePendingBindings()
        }
    }
}
