/*
 * Binds one gift theme page to its product list. When a different theme arrives, it first detaches
 * the previous theme's impression tracker. It then swaps in the new theme's products and attaches
 * the new tracker to the list. Pending bindings are flushed on every call.
 */
package brirenor

import android.view.View

import app.binding2.RecyclerHeaderBinding
import app.ui.list2.BindingViewHolder
import kr.zalnobex.me.idus.R
import recommend.gift.item.RecommendObviRiaBinder

class ObviRiaViewHolder(view : View) : BindingViewHolder<DrataRex2, RecyclerHeaderBinding>(view) {

    val productAdapter = RecommendObviRiaBinder(R.layout.item_search_recommend_gift_product)

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun bind(i : Int, data : DrataRex2) {
        (data as DrataRex2).let { newItem ->
            binding?.let { item ->
                val list = item.recyclerView
                // Rebinding the same theme skips this block, leaving the tracker and product items
                // as they are.
                if (item.photo != newItem) {
                    // The previous theme's tracker is unhooked first, because the new theme's
                    // tracker attaches to this same list below.
                    item.photo?.let {
                        it.seller.recyclerView = null
                        it.seller.detach()
                    }
                    item.setPhoto(newItem)
                    if (list.adapter == null) list.adapter = productAdapter
                    productAdapter.clearItems()
                    productAdapter.addItems(newItem.products)
                    newItem.seller.attach(list, null)
                }
                item.executePendingBindings()
            }
        }
    }
}
