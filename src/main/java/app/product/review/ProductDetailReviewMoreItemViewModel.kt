/*
 * Review button row with its text and listener; itemId joins the view type name and the data class
 * string, so a different text yields a different id.
 */
package app.product.review

import androidx.camera.core.impl.o_2
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType

data class ProductDetailReviewMoreItemViewModel(val reviewAllButtonText: String, val eventNotifier: EntityEventListener) : ReviewItem {
    override val itemId: String = viewType2.name + this
    override val viewType: Int get() = viewType2.ordinal
    override val viewType2: DetailViewType get() = o_2.f(this)
}
