package app.ui.lambda

import androidx.camera.extensions.internal.sessionprocessor.a_2
import app.header.UnitHeaderViewModel
import app.home.action.TemplateItem2
import home.mapper.SectionItem

class DralaZaSection(
    override val header: TemplateItem2,
    val artist: UnitHeaderViewModel?,
    val dralaZaItems: List<DralaZaItemViewModel>,
) : SectionItem {
    /**
     * The id is the template id joined with the artist title. With no artist, toString() on null
     * appends the text "null", so the id is still non-null.
     */
    val itemIdKey = header.templateId + artist?.title.toString()
    var position = 0

    override fun getItemId(): String {
        return itemIdKey
    }

    /**
     * The view type comes from the ordinal of an enum. Reordering that enum changes the view type
     * numbers.
     */
    override fun getViewType(): Int {
        return a_2.h(this).ordinal
    }
}
