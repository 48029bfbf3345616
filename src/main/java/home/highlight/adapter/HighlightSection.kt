/*
 * Wraps a highlight unit's template, optional banner header, highlights and impression listener as
 * one section row.
 */
package home.highlight.adapter

import androidx.camera.extensions.internal.sessionprocessor.a_2
import androidx.camera.extensions.internal.sessionprocessor.MappingHelper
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
     * The id is the template id as text, and the view type is mapped again from this section on
     * every read.
     */
    override val itemId = header.templateId.toString()
    override val viewType: Int get() = MappingHelper.toHomeRecommendViewType(this).ordinal
    override val template: TemplateItem = header
}
