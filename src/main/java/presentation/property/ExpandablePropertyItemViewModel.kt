package presentation.property

import androidx.databinding.ObservableBoolean
import detailtype.DetailViewItem
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType

data class ExpandablePropertyItemViewModel(
    val propertyTitle: String,
    val propertyValue: String,
    val desc: CharSequence,
    val showLine: Boolean = true
) : DetailViewItem {

    /**
     * Declared in the body, so it is left out of equals, hashCode and copy.
     */
    val expanded = ObservableBoolean(false)

    override val itemId = viewType2.name + propertyTitle

    override val viewType2: DetailViewType get() = DetailViewType.PRODUCT_EXPANDABLE_PROPERTY // o_2.f's branch for this class

    override val viewType: Int get() = viewType2.ordinal
}
