/*
 * Binds a CategoryShopListModel to a row holding a nested RecyclerView of shortcut items. On first
 * bind it attaches its own ShortCutAdapter and a divider decoration. When the bound model differs,
 * it replaces the adapter's items with the model's items.
 */
package shoplist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding2.BaseListBinding2
import app.category.shortcut.BaseViewHolder
import app.category.shortcut.ShortCutAdapter
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.v2.presentation.category.shop.item.shortcut.item.ShortCutListViewType
import kr.zalnobex.me.idus.R

class CategoryShopListHolder(view: View) : BaseViewHolder(view) {

    val listAdapter = ShortCutAdapter()

    override fun bind(position: Int, item: Any) {
        val cast = item as CategoryShopListModel

        (binding as BaseListBinding2?)?.let { binding ->
            val recyclerView = binding.recyclerView

            when {
                // Binding data equal to the current data skips the reset, so the nested list keeps
                // its items.
                binding.data != cast -> {
                    binding.setData(cast)

                    // The adapter and decoration are attached only once per RecyclerView; adding
                    // the decoration on every new model would stack dividers.
                    if (recyclerView.adapter == null) {
                        recyclerView.adapter = listAdapter
                        recyclerView.context.getDrawable(R.drawable.divider_f5f5f5_1dp)?.let {
                            recyclerView.addItemDecoration(ListDividerDecoration(recyclerView.context, it))
                        }
                    }

                    listAdapter.clearItems()
                    // This fills the adapter from the full items list, not from the model's
                    // trimmed displayItems.
                    listAdapter.addItems(cast.items as List<ViewTypedItem<ShortCutListViewType>>)
                }
            }

            // Runs on every bind so the binding takes effect now rather than on the next frame.
            binding.executePendingBindings()
        }
    }
}
