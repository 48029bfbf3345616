/*
 * Binds a RecommendItem to a header binding and fills the nested RecyclerView with its products
 * through one reused adapter.
 */
package recommend2

import android.view.View
import app.binding2.RecyclerHeaderBinding2
import app.category.shortcut.BaseViewHolder
import app.recommend4.RecommendItemType

class RecommendViewHolder(
    view: View
) : BaseViewHolder(view) {

    /**
     * This holder reuses one adapter across binds: it is set once and then refilled.
     */
    val recommendItemType = RecommendItemType(0)

    override fun bind(position: Int, item: Any) = with(item as RecommendItem) {
        val binding = this@RecommendViewHolder.binding as RecyclerHeaderBinding2? ?: return@with
        binding.run {
            if (viewModel != this@with) {
                setViewModel(this@with)
            }
            recyclerView.run {
                if (adapter == null) {
                    adapter = recommendItemType
                }
                navigator.attach(this, null)
                // Clearing before adding keeps products from a previously bound item out of the
                // nested list.
                recommendItemType.clearItems()
                recommendItemType.addItems(products)
            }
            executePendingBindings()
        }
    }

}
