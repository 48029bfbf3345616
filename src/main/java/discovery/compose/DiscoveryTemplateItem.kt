/*
 * Wraps a TemplateItem2 and an optional header view model as a SectionItem. Its view type comes
 * from MappingHelper's mapping of this item, and its id comes from the template id.
 */
package discovery.compose

import androidx.camera.extensions.internal.sessionprocessor.a_2
import androidx.camera.extensions.internal.sessionprocessor.MappingHelper
import app.header.UnitHeaderViewModel
import home.mapper.SectionItem
import app.home.action.TemplateItem2

class DiscoveryTemplateItem(
    override val template: TemplateItem2,
    val content: UnitHeaderViewModel?
) : SectionItem {

    /**
     * This is computed on every read, not fixed at construction.
     */
    override val viewType: Int
        get() = MappingHelper.toHomeRecommendViewType(this).ordinal
    override val itemId = template.templateId.toString()
}
