/*
 * Recommendation section made of a header, an optional artist header and pager items, identified
 * by an id string and by a view type mapped from the section itself.
 */
package app.ui.lambda

import androidx.camera.extensions.internal.sessionprocessor.a_2
import androidx.camera.extensions.internal.sessionprocessor.MappingHelper
import app.header.UnitHeaderViewModel
import app.home.action.TemplateItem2
import home.mapper.SectionItem

class DralaZaSection(
    val header: TemplateItem2,
    val artist: UnitHeaderViewModel?,
    val dralaZaItems: List<DralaZaItemViewModel>,
) : SectionItem {
    /**
     * A null artist or title yields the text null, so templateId 5 gives 5null.
     */
    val itemIdKey = header.templateId.toString() + artist?.title.toString()
    var position = 0

    override val template: TemplateItem2 get() = header

    override val itemId: String get() {
        return itemIdKey
    }

    override val viewType: Int get() {
        return MappingHelper.toHomeRecommendViewType(this).ordinal
    }
}
