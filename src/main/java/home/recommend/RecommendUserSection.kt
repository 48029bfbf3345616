package home.recommend

import androidx.camera.extensions.internal.sessionprocessor.MappingHelper
import app.header.UnitHeaderViewModel
import app.home.action.TemplateItem2
import app.home.userrecommend.UserRecommendItem
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import home.mapper.SectionItem

class RecommendUserSection(
    val model: TemplateItem2,
    val content: UnitHeaderViewModel?,
    val subtitle: String,
    val items: List<UserRecommendItem>,
    val presenter: RecyclerImpressionTracker,
    campaignTitle: String,
    campaignTriggerType: String,
) : SectionItem {
    /**
     * The template id is the identity, so two sections from the same template are treated as the
     * same item.
     */
    override val itemId: String = "${model.templateId}"
    override val template: TemplateItem2 get() = model

    /**
     * The view type is the ordinal of the mapped enum, so reordering that enum changes every view
     * type.
     */
    override val viewType: Int get() = MappingHelper.toHomeRecommendViewType(this).ordinal
}
