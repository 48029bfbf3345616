package app.product.description

import androidx.databinding.ObservableBoolean
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import kr.zalnobex.me.idus.v2.presentation.product.detail.viewmodel.ProductDetailViewModel

/**
 * The "more" row; expanded starts collapsed.
 */
data class DescriptionMoreItem(val eventNotifier: ProductDetailViewModel) : DescriptionItem {

    /**
     * toString is overridden, so the id depends only on eventNotifier; rows with the same notifier
     * share an id.
     */
    override val itemId: String = viewType2.name + this

    val expanded = ObservableBoolean(false)

    override val viewType2: DetailViewType
        get() = DetailViewType.PRODUCT_DESCRIPTION_MORE // o_2.f's branch for this class

    override val viewType: Int
        get() = DetailViewType.PRODUCT_DESCRIPTION_MORE.ordinal

    override fun toString(): String = "DescriptionMoreItemViewModel(eventNotifier=$eventNotifier)"
}
