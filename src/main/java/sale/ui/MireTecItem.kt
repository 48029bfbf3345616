/*
 * Wraps a template item as a list section whose view type is worked out from the item itself and
 * whose id is the template id.
 */
package sale.ui

import androidx.databinding.ObservableBoolean
import androidx.camera.extensions.internal.sessionprocessor.a_2
import androidx.camera.extensions.internal.sessionprocessor.MappingHelper
import app.event3.EntityEventListener
import app.header.UnitHeaderViewModel
import app.home.action.TemplateItem2
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import home.mapper.SectionItem

class MireTecItem(
    private val product: TemplateItem2,
    val content: UnitHeaderViewModel?,
    val items: ArrayList<*>,
    val title: String,
    val position: Int,
    val impressionLogger: RecyclerImpressionTracker,
    val eventNotifier: EntityEventListener,
) : SectionItem {
    /**
     * Starts collapsed; as an ObservableBoolean it can drive data binding directly.
     */
    val expand = ObservableBoolean(false)

    override val viewType : Int
        get() = MappingHelper.toHomeRecommendViewType(this).ordinal

    override val template: TemplateItem2 get() {
        return product
    }

    /**
     * Computed once at construction, so the id stays fixed for the item's life.
     */
    override val itemId: String = product.templateId.toString()
}
