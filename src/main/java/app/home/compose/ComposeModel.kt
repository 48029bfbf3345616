package app.home.compose

import androidx.camera.extensions.internal.sessionprocessor.MappingHelper
import app.event3.EntityEventListener
import app.header.UnitHeaderViewModel
import app.home.action.ListImpressionData
import app.home.action.TemplateItem2
import home.mapper.SectionItem

/**
 * The crowdfunding (Tumblbug) projects row of the home feed: its optional unit header, the project
 * items, the page the "more" link opens, the impression data of the projects and the container that
 * receives clicks.
 */
class ComposeModel(
    val state: TemplateItem2,
    val data: UnitHeaderViewModel?,
    val items: List<Any>,
    val url: String,
    val templateId: Int,
    val listImpressionData: ListImpressionData,
    val viewContainer: EntityEventListener
) : SectionItem {
    override val template: TemplateItem2 get() = state

    override val itemId: String = templateId.toString()

    override val viewType: Int get() = MappingHelper.toHomeRecommendViewType(this).ordinal
}
