/*
 * Detail-page row that owns its own CommonBannerAdapter, filled once at construction with the
 * given showrooms. Its itemId joins the view type name with the showroom list's toString, so the
 * id depends on each element's string form.
 */
package app.productdetail.showroom

import androidx.camera.core.impl.o_2
import banner.adapter.CommonBannerAdapter
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.banner.view.CommonBannerType
import detailtype.DetailViewItem
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType

class ShowroomListItemViewModel(
    val showroomId: String?,
    showrooms: List<ViewTypedItem<CommonBannerType>>,
) : DetailViewItem {
    val adapter = CommonBannerAdapter()
    override val viewType2: DetailViewType
        get() = o_2.f(this)
    override val itemId: String = viewType2.name + showrooms

    init {
        adapter.clearItems()
        adapter.addItems(showrooms)
    }

    override val viewType: Int get() {
        return viewType2.ordinal
    }
}
