/*
 * Binds a DravaRioItem to a TextRecyclerBinding whose nested horizontal RecyclerView shows the
 * item's images through one adapter that each holder owns and reuses across binds.
 */
package app.dravario

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding2.TextRecyclerBinding
import app.category.shortcut.BaseViewHolder
import app.ui.magazine.DimensionUtils
import app.ui.spacing.HorizontalSpacingDecoration
import product.detail.adapter.ProductFeatureLayoutItem

class DravaRioViewHolder(view: View) : BaseViewHolder(view) {
    private val adapter = ProductFeatureLayoutItem(1)

    override fun bind(position: Int, item: Any?) {
        (item as DravaRioItem).let { dravaRioItem ->
            (binding as TextRecyclerBinding?)?.let { binding ->
                val recyclerView: RecyclerView = binding.recyclerView

                // setItem is called only when the binding's callback differs from this item, which
                // avoids redundant rebinding when the same item is bound again.
                if (binding.callback != dravaRioItem) {
                    binding.setItem(dravaRioItem)
                }

                // A null adapter means this is the first bind, so the adapter and the 4 dp spacing
                // decoration are attached once; running this on every bind would stack decorations
                // and widen the gaps.
                if (recyclerView.adapter == null) {
                    recyclerView.adapter = adapter
                    val horizontalSpacing = DimensionUtils.dpToPx(context = recyclerView.context, dp = 4)
                    recyclerView.addItemDecoration(HorizontalSpacingDecoration(horizontalSpacing, 0))
                }
                // Clearing before adding keeps a recycled holder from showing the previous item's
                // images.
                adapter.let {
                    it.clearItems()
                    it.addItems(dravaRioItem.images)
                }

                // Applies the data binding at once, so the views show the new item before the next
                // layout pass.
                binding.executePendingBindings()
            }
        }
    }
}
