/*
 * Binds a PritaNixItemViewModel into a point card layout and flushes the bindings at once; a null
 * binding skips the work.
 */
package pritanix

import android.view.View
import app.home.realtime.BaseViewHolder
import app.binding2.PointCardBase

class ProductViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, item: Any) {
        val viewModel = (item as PritaNixItemViewModel)
        (binding as PointCardBase?)?.apply {
            setItem(viewModel)
            executePendingBindings()
        }
    }
}
