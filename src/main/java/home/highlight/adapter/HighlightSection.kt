package home.highlight.adapter

import androidx.camera.extensions.internal.sessionprocessor.a_2
import home.mapper.SectionItem
import app.home.action.ListImpressionData
import app.home.action.TemplateItem
import app.header.UnitHeaderViewModel

class HighlightSection(
    header: TemplateItem,
    val banner: UnitHeaderViewModel?,
    val highlights: List<HighlightData>,
    val listener: ListImpressionData
) : SectionItem {
    /**
     * The item id is the template id as text, so sections sharing a template id compare as the
     * same item.
     */
    private val itemId = header.templateId.toString()
    /**
     * The view type is derived from this instance through a_2.h, not from a stored field.
     */
    override fun getViewTypeOrdinal(): Int = a_2.h(this).ordinal
    override val header: TemplateItem = header
    override fun getItemId(): String = itemId
}
