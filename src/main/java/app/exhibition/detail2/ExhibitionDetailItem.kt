/*
 * An exhibition detail item whose enum view type comes from viewTypeOf applied to itself; its
 * integer item view type is that enum's ordinal.
 */
package app.exhibition.detail2

import app.exhibition.ExhibitionDetailItem as ExhibitionDetailItemBase
import kr.zalnobex.me.idus.presentation.exhibition.detail.view.ExhibitionDetailViewType
import viewtype.viewTypeOf

class ExhibitionDetailItem : ExhibitionDetailItemBase {
    override val viewType: ExhibitionDetailViewType
        get() = viewTypeOf(this)

    override val itemViewType: Int
        get() = viewTypeOf(this).ordinal
}
