/*
 * Exposes o_2.f(this) as viewType2, with its ordinal as viewType and its name as itemId.
 */
package app.product.detail2

import androidx.camera.core.impl.o_2
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType

class DetailTypeItem(): detailtype.DetailViewItem {
    override val viewType: Int
        get() = o_2.f(this).ordinal;

    /**
     * Stored once at construction, while both getters recompute on each read.
     */
    override val itemId: String = o_2.f(this).name

    override val viewType2: DetailViewType
        get() = o_2.f(this);
}
