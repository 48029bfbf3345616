/*
 * An exhibition detail list entry whose selection is kept in an observable so that bound views
 * follow its changes. Both view-type methods come from ExhibitionViewTypes.viewTypeOf, and the int
 * form is that entry's ordinal.
 */
package app.exhibition.detail.item

import app.event3.EntityEventListener
import exhibitionlist.ExhibitionDetailListItem
import kr.zalnobex.me.idus.presentation.exhibition.detail.view.ExhibitionDetailViewType
import viewtype.ExhibitionViewTypes

class ExhibitionDetailItem(
    val id: Int,
    val count: Int,
    val title: String?,
    val description: String?,
    val listener: EntityEventListener?,
    selected: Boolean,
) : ExhibitionDetailListItem {

    val selected = androidx.databinding.ObservableBoolean(selected)

    override fun getViewTypeEnum(): ExhibitionDetailViewType = ExhibitionViewTypes.viewTypeOf(this)

    override fun getViewType() = ExhibitionViewTypes.viewTypeOf(this).ordinal

}
