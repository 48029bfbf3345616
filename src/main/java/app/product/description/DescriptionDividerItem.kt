/*
 * A description row with no content, whose id is made from its view type's name and the object's
 * default string form.
 */
package app.product.description

import androidx.camera.core.impl.o_2
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType

class DescriptionDividerItem : DescriptionItem {

    /**
     * Evaluated once during construction; the default toString of a plain class differs between
     * instances, so separate dividers get separate ids.
     */
    override val itemId: String = viewType2.name + this

    override val viewType2: DetailViewType
        get() = o_2.f(this)

    override val viewType: Int
        get() = o_2.f(this).ordinal
}
