/*
 * Describes one home-list section holding the recommended video items. It pairs the layout
 * template with an optional header and supplies the id and view type that the home list uses to
 * identify and lay out the section.
 */
package ui.home.recommend

import androidx.camera.extensions.internal.sessionprocessor.MappingHelper
import app.header.UnitHeaderViewModel
import app.home.action.TemplateItem2
import home.mapper.SectionItem

class RecommendSection(
    val unit: TemplateItem2,
    val tracker: UnitHeaderViewModel?,
    val homeRecommendVideoItemViewModels: List<HomeRecommendVideoItemViewModel>,
) : SectionItem {
    override val template: TemplateItem2 get() = unit
    /**
     * Built once at construction by joining the template id and header title; with a null header,
     * Kotlin's string template adds the text "null".
     */
    override val itemId: String = "${unit.templateId}${tracker?.title}"
    /**
     * The view type is the ordinal of the enum value that MappingHelper returns for this section.
     */
    override val viewType: Int
        get() = MappingHelper.toHomeRecommendViewType(this).ordinal
}
