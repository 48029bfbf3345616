/*
 * Builds the Tumblbug section of the home recommendation list from a funding-project response and
 * swaps it into the list at its template's slot. On success each project becomes a
 * TumblbugProjectItem, with missing fields defaulted to empty or zero, and one TumblbugMoreItem is
 * appended after them. A separate impression info entry is built for each project and tied to a
 * template impression event on the shared list impression logger before replaceItem is called. On
 * failure the template slot is handed to replaceWithProduct instead.
 */
package kr.zalnobex.me.idus.v2.presentation.home.recommend.viewmodel

import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.api.model.main.TumblbugResponse
import result.ApiResult
import org.json.JSONObject
import recommend.ImpressionParams
import recommend.RecommendTemplate
import tumblbug.TumblbugSection
import tumblbugitem.TumblbugMoreItem
import tumblbugitem.TumblbugProject
import tumblbugitem.TumblbugProjectItem

internal class HomeRecommendViewModelGetTumblbugListCallback(
    private val template: RecommendTemplate,
    private val viewModel: HomeRecommendViewModel,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val result = p1 as ApiResult<*>
        if (result is ApiResult.Success) {
            val data = result.data as TumblbugResponse
            viewModel.apply {
                val calculator = itemCalculator
                val logger = impressionLogger.listImpressionLogger
                // Project items come first and the More item is added last. When items is null,
                // the list holds only the More item.
                val tumblbugItemList = mutableListOf<Any>()
                tumblbugItemList.addAll(
                    data.items?.mapIndexed { index, item ->
                        val project = with(item) {
                            TumblbugProject(
                                id = id.orEmpty(),
                                title = title.orEmpty(),
                                creatorName = creatorName.orEmpty(),
                                fundedRate = fundedRate ?: 0,
                                imageUrl = imageUrl.orEmpty(),
                                url = url.orEmpty(),
                                category = category.orEmpty(),
                            )
                        }

                        // Position here is zero-based. The impression info below records position
                        // as index + 1, so the first project is 0 in the item and 1 in the log.
                        TumblbugProjectItem(
                            project = project,
                            position = index,
                            templateIndex = template.index,
                            viewModel = this,
                        )
                    }.orEmpty(),
                )
                // The More item's offset is read from the view model's item calculator when this
                // callback runs, not when the request was made.
                tumblbugItemList.add(
                    TumblbugMoreItem(
                        itemOffset = calculator.offset,
                        templateIndex = template.index,
                        url = data.url.orEmpty(),
                        viewModel = this,
                    ),
                )

                // Inside this block, index and this resolve to the template. The section therefore
                // takes its index and template from it, while viewModel still refers to the
                // constructor field.
                val tumblbugSection = with(template) {
                    val sectionTitle = data.title.orEmpty()
                    val subtitle = data.subtitle.orEmpty()
                    val url = data.url.orEmpty()
                    // The impression entries are built from the raw response items, so they line
                    // up one-to-one with the project items, but the More item has no entry.
                    val impressionParams = ImpressionParams(
                        impressionLogger = logger,
                        impressionInfoList = data.items?.mapIndexed { index, item ->
                            JSONObject().apply {
                                put(PropertyKey.project_id.name, item.id)
                                put(PropertyKey.position.name, index + 1)
                            }
                        }.orEmpty(),
                    )

                    TumblbugSection(
                        index = index,
                        sectionTitle = sectionTitle,
                        sectionSubtitle = subtitle,
                        sectionUrl = url,
                        items = tumblbugItemList,
                        viewModel = viewModel,
                        impressionParams = impressionParams,
                        template = this,
                    ).also {
                        // The event type is fixed to TUMBLBUG and uses the template index.
                        // Attaching it with the info list links each project entry to this event.
                        val type = TemplateType.TUMBLBUG
                        logService.run {
                            val logEvent = logTemplateImpression(type, index)
                            logger.attachLogEvent(impressionParams.impressionInfoList, logEvent)
                        }
                    }
                }
                // replaceItem is called only after the section is fully built and its impression
                // event is attached.
                replaceItem(tumblbugSection)
            }
        } else {
            // Any non-success result makes this slot fall back to the product content produced by
            // replaceWithProduct.
            viewModel.replaceWithProduct(template)
        }
    }
}
