package category

import android.text.SpannableStringBuilder
import app.discovery.BriveLorItem
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.item.BriveLorListViewType
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.viewmodel.BriveLorViewModel

/**
 * A category shop row of the discovery list (BriveLorViewModel builds it from the response's categoryShop; ImageTextBinding5
 * shows it): [imageUrl] (the shop thumbnail), [subtitle] (the joined title words) and [title] (the link label, shown with
 * an arrow). A click reports to [extras], the list's view model.
 */
class CategoryShopItem(
    @JvmField val position: Int,
    @JvmField val id: String,
    @JvmField val subtitle: SpannableStringBuilder,
    @JvmField val imageUrl: String,
    @JvmField val title: String,
    @JvmField val extras: BriveLorViewModel
) : BriveLorItem {

    override val viewType3: BriveLorListViewType get() = BriveLorListViewType.CATEGORY_SHOP

    override val viewType: Int get() = viewType3.ordinal

    // Prefixed with the view type name, as the product and showroom rows do, so equal ids of other row types stay apart.
    override val itemId: String = viewType3.name + id
}
