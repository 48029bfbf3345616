package product.item

import androidx.recyclerview.widget.f_2
import listitem.ItemModel

class ProductItemModel(
    val id: Long
) : ItemModel {
    override val itemId: Long get() = id
    /**
     * The view type comes from the ordinal that f_2.a returns for this item.
     */
    override val viewType: Int get() = f_2.a(this).ordinal
}
