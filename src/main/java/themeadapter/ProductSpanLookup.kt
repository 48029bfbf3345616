package themeadapter

import androidx.recyclerview.widget.GridLayoutManager
import kr.zalnobex.me.idus.presentation.gift.theme.view.DrataRexActivity
import kr.zalnobex.me.idus.presentation.gift.theme.view.DrataRexListViewType

/** Product cards take one column of the gift theme grid; the count and banner rows fill the whole row. */
class ProductSpanLookup(val activity: DrataRexActivity, val layoutManager: GridLayoutManager) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        if (activity.productAdapter.getItemViewType(position) == DrataRexListViewType.PRODUCT.ordinal) 1 else layoutManager.spanCount
}
