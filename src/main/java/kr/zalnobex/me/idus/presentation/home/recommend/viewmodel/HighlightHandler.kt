/*
 * Builds the home highlight section from a Result2. A non-success result shows a placeholder. A
 * success maps each response item to a HighlightData view item and pairs the section with
 * promotion impression data whose JSON entries match the items one to one. It passes the section
 * to the view model through updateItem and then sends a BG kinesis event for the highlight
 * section.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import app.home.action.ListImpressionData
import home.highlight.adapter.HighlightData as HighlightItem
import highlights.HighlightSection
import kr.zalnobex.me.idus.api.model.main.HomeHighlightResponse
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.home.recommend.item.highlight.HighlightType
import org.json.JSONObject
import app.util.Result2
import kv.HomeSectionState
import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel

internal class HighlightHandler(
    private val viewModel: HomeRecommendViewModel,
    private val sectionState: HomeSectionState,
    private val isFirstLoad: Boolean
) : Function1<Result2<*>, Unit> {

    override fun invoke(resource: Result2<*>) {
        if (resource !is Result2.Success) {
            viewModel.showPlaceholder(sectionState)
            return
        }

        val data = resource.data as HomeHighlightResponse
        // promotionLogger must already be set, since the !! throws NullPointerException otherwise.
        // The template impression event uses the HIGHLIGHT template at this section's position.
        val impLoggers = viewModel.impressionLogger.promotionLogger!!
        val logEvent = viewModel.logService.logTemplateImpression(TemplateType.HIGHLIGHT, sectionState.position)
        // Each item's type string must match a HighlightType constant name exactly, or valueOf
        // throws IllegalArgumentException; a null type stays null. A null items list yields an
        // empty section.
        val items = data.items?.map { item ->
            HighlightItem(
                type = item.type?.let { HighlightType.valueOf(it) },
                title = item.label.orEmpty(),
                imageUrl = item.thumbnail?.imageUrl.orEmpty(),
                label = item.thumbnail?.badge?.label,
                position = sectionState.position,
                handler = viewModel
            )
        } ?: emptyList()

        // The title joins prefix and suffix with one space, so prefix "Today" and suffix "picks"
        // give "Today picks".
        viewModel.updateItem(
            HighlightSection(
                state = sectionState,
                title = data.title?.prefix + " " + data.title?.suffix,
                data = items,
                params = ListImpressionData(
                    impLoggers,
                    data.items?.map { item ->
                        JSONObject().apply {
                            // Impression entries carry only the raw type string and the badge
                            // label, with no position. A null badge goes through JSONObject.put,
                            // which removes the key instead of storing a value.
                            put("type", item.type)
                            put("badge", item.thumbnail?.badge?.label)
                        }
                    } ?: emptyList(),
                    logEvent,
                    !isFirstLoad
                )
            )
        )

        // This event is sent after updateItem on every success, whatever the value of isFirstLoad.
        KinesisLogger.log(
            pageName = PageName.home,
            section = Section.highlight,
            eventName = EventName.BG
        )
    }
}
