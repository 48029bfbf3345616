/*
 * Models the product detail tab bar as a list item. It holds the tabs, keeps the selected position
 * in an observable for the view to watch, and turns a tab choice into a view-type change sent to
 * the event listener.
 */
package app.product.tab

import androidx.camera.core.impl.o_2
import androidx.databinding.ObservableInt
import app.detail.event.DetailAction
import detailtype.DetailViewItem
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import tab.Tab

class ProductTabItem(
    val tabs: List<Tab>,
    val actionHandler: EntityEventListener
) : DetailViewItem {
    /**
     * The id joins the view type's name with this instance's string form, which ties it to this
     * object.
     */
    override val itemId: String = "${o_2.f(this).name}${this}"

    val selectedPosition = ObservableInt(0)
    val pageIndex = ObservableInt(0)

    override val viewType: Int
        get() = o_2.f(this).ordinal

    override val viewType2: DetailViewType
        get() = o_2.f(this)

    /**
     * Only positions 0 to 3 map to a view type.
     */
    val viewTypesByPosition: Map<Int, DetailViewType> = mapOf(
        0 to DetailViewType.PRODUCT_TAB,
        1 to DetailViewType.PRODUCT_REVIEW,
        2 to DetailViewType.PRODUCT_COMMENT,
        3 to DetailViewType.PRODUCT_RECOMMEND
    )

    /**
     * The position is stored first, so observers react before the action goes out; selectTab(2)
     * sends PRODUCT_COMMENT, while selectTab(5) only stores 5.
     */
    fun selectTab(position: Int) {
        selectedPosition.set(position)
        val viewType = viewTypesByPosition[position] ?: return
        actionHandler.onEntityUpdated(DetailAction.ChangeViewType(viewType))
    }
}
