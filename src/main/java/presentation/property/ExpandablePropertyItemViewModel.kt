/*
 * Holds one expandable title and value row for the product detail list, with a flag that tracks
 * whether it is open.
 */
package presentation.property

import androidx.databinding.ObservableBoolean
import detailtype.DetailViewItem
import androidx.camera.core.impl.o_2
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType

data class ExpandablePropertyItemViewModel(
    val propertyTitle: String,
    val propertyValue: String,
    val desc: CharSequence,
    val showLine: Boolean = true
) : DetailViewItem {

    /**
     * Declared in the body, so it is left out of equals, hashCode and copy, and a copy starts
     * collapsed.
     */
    val expanded = ObservableBoolean(false)

    /**
     * Computed once at construction from the type's name plus the title, so rows of one type
     * differ only by title.
     */
    override val itemId = viewType2.name + propertyTitle

    override val viewType2: DetailViewType get() = o_2.f(this)

    override val viewType: Int get() = viewType2.ordinal
}
