/*
 * A "more" description row that holds the product detail view model, with an expanded flag for
 * binding.
 */
package app.product.description

import androidx.camera.core.impl.o_2
import androidx.databinding.ObservableBoolean
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.ProductDetailViewModel

data class DescriptionMoreItem(val eventNotifier: ProductDetailViewModel) : DescriptionItem {

    /**
     * Uses the overridden toString, so the id includes the eventNotifier's string form.
     */
    override val itemId: String = viewType2.name + this

    /**
     * Not a constructor property, so it has no part in the data class's equals, hashCode or copy,
     * and a copy starts collapsed.
     */
    val expanded = ObservableBoolean(false)

    override val viewType2: DetailViewType
        get() = o_2.f(this)

    override val viewType: Int
        get() = o_2.f(this).ordinal

    override fun toString(): String = "DescriptionMoreItemViewModel(eventNotifier=$eventNotifier)"
}
