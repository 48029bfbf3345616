/*
 * A title and text pair shown as one row of a description list.
 */
package cyrenix

import app.product.description.DescriptionItem
import androidx.camera.core.impl.o_2
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType

data class CyreNixItemViewModel(
    val title: String,
    val text: String
) : DescriptionItem {
    /**
     * Evaluated once at construction as the view type's enum name followed by title.
     */
    override val itemId: String =
        viewType2.name + title

    override val viewType: Int get() = viewType2.ordinal
    override val viewType2: DetailViewType get() = o_2.f(this)
}
