/*
 * Converts the result of a Tumblbug section request into a section of project cards followed by a
 * footer. On success each project is first copied into project data with empty-string or zero
 * defaults, then wrapped with its zero-based index. One impression list with one-based positions
 * is both attached to the section and logged at once under a template impression event, before
 * updateItem receives the section. Any other result is passed to handleSectionError.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import av.TumblbugSection
import bv.TumblbugFooter
import bv.TumblbugItemData
import bv.TumblbugProjectData
import app.home.action.ListImpressionData
import kv.HomeSectionState
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.api.model.main.TumblbugResponse
import kotlin.jvm.internal.Lambda
import org.json.JSONObject
import resource.Resource
import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel

internal class HomeRecommendViewModelGetTumblbugList1(
    private val viewModel: HomeRecommendViewModel,
    private val request: HomeSectionState
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(result: Any?): Unit {
        val res = result as Resource<*>
        val request = request
        val viewModel = viewModel
        when (res) {
            is Resource.Success<*> -> {
                val contents = res.data as TumblbugResponse

                // This takes two passes: the first replaces nulls with defaults and the second
                // adds the index, so the third project gets i = 2. A null project list gives no
                // cards.
                val items = contents.projects?.map { project ->
                    TumblbugProjectData(
                        project.projectId ?: "",
                        project.projectUrl ?: "",
                        project.projectImage ?: "",
                        project.dDay ?: 0,
                        project.catchPhrase ?: "",
                        project.projectTitle ?: "",
                        project.pledged ?: ""
                    )
                }?.mapIndexed { i, data ->
                    TumblbugItemData(
                        data,
                        i,
                        request.sumUuid,
                        viewModel
                    )
                } ?: emptyList()

                val footer = TumblbugFooter(
                    viewModel.itemCalculator.itemSize,
                    request.sumUuid,
                    viewModel,
                    contents.link ?: ""
                )

                // Built from the raw projects rather than the cards. Positions start at 1, so the
                // card with i = 2 is logged at position 3.
                val impressionItems = contents.projects?.mapIndexed { idx, data ->
                    JSONObject().apply {
                        put("project_id", data.projectId)
                        put("position", idx + 1)
                    }
                } ?: emptyList()

                // The same impressionItems list goes both into the section's ListImpressionData
                // and into the logImpressions call below.
                val section = TumblbugSection(
                    request.sumUuid,
                    viewModel,
                    ListImpressionData(viewModel.impressionLogger.tumblbugLogger, impressionItems, null, false),
                    contents.title ?: "",
                    contents.background ?: "",
                    contents.link ?: "",
                    items + footer,
                    request
                )

                val logEvent = viewModel.logService.templateImpressionEvent(
                    TemplateType.TUMBLBUG,
                    request.sumUuid
                )

                viewModel.impressionLogger.tumblbugLogger.run {
                    logImpressions(
                        items = impressionItems,
                        logEvent = logEvent
                    )
                }

                viewModel.updateItem(section)
            }
            else -> {
                // Any result other than Success is reported as a section error for this request.
                viewModel.handleSectionError(request = request)
            }
        }
    }
}
